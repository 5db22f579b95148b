/*
 * Carries a battle replay as a PeretsResult: the defending team, the opponent's collectibles and
 * the attacker's recorded actions. fillActionsArray turns the raw action array into a libGDX Array
 * sorted by time, and setObjectForServer writes that Array back into the raw array field.
 * getStartLevelResult builds level start data marked as a replay, and copy makes a deep copy.
 */
package com.raldaren.orcania.perets.Models.Inbox;

import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import com.raldaren.orcania.perets.Models.BattleActionModel;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.StartLevelResult;

import java.util.Comparator;
import java.util.HashMap;

public class ReplayModel extends PeretsResult
{
    /**
     * The defending team model
     */
    public Evostar defenceTeam;
    
    public HashMap<Integer,FoundCollectiblesModel> opponentCollectiblesList;
    /**
     * Array of the actions
     */
    public BattleActionModel[] attackingUserActions;
    /**
     * Did the currently logged in user win
     */
    public boolean didWin;
    
    public Array<BattleActionModel> actionsArray;
    
    public ReplayModel copy()
    {
        Gson gson = GsonHelper.gson();
         // A Gson round trip through the shared instance copies every field Gson serializes;
         // defenceTeam is then replaced by its own copy() result.
         ReplayModel copy = gson.fromJson(gson.toJson(this), ReplayModel.class);  
         if(this.defenceTeam != null) // If the defence team isn't null, clone it also
         {
             copy.defenceTeam = this.defenceTeam.copy();
         }
         return copy;
    }
    
    /**
     * Replaces any previous actionsArray; attackingUserActions must be non-null, or reading its
     * length throws NullPointerException.
     */
    public void fillActionsArray()
    {
        this.actionsArray = new Array<BattleActionModel>();
        this.actionsArray.addAll(this.attackingUserActions, 0, this.attackingUserActions.length);
        this.actionsArray.sort(new Comparator<BattleActionModel>() 
        {
            @Override
            public int compare(BattleActionModel first, BattleActionModel second) 
            {
                // Sorts ascending by actionTimesStamp, so actions are in recorded order.
                return first.actionTimesStamp.compareTo(second.actionTimesStamp);
            }
        });        
    }
    
    /**
     * Requires defenceTeam to be non-null. Both sides get the logged in user's id and are marked
     * real, online and unshielded. The attacker gets a copy of the team, but the defender shares
     * this model's own defenceTeam object.
     */
    public StartLevelResult getStartLevelResult()
    {
        //Create the attacking player
        OpponentIdentificationModel attackingPlayer = new OpponentIdentificationModel();
        attackingPlayer.spartania = this.defenceTeam.copy();
        attackingPlayer.isRealEnemy = true;
        attackingPlayer._id = Perets.LoggedInUser._id;
        attackingPlayer.onlineStatus = true;
        attackingPlayer.shieldStatus = false;
        
        //Create the defending player
        OpponentIdentificationModel defendingPlayer = new OpponentIdentificationModel();
        defendingPlayer.spartania = this.defenceTeam;
        defendingPlayer.isRealEnemy = true;
        defendingPlayer._id = Perets.LoggedInUser._id;
        defendingPlayer.onlineStatus = true;
        defendingPlayer.shieldStatus = false;
        // Because defenceTeam is shared rather than copied, this assignment also changes this
        // replay's own team; a null map becomes an empty HashMap.
        defendingPlayer.spartania.foundCollectiblesList = opponentCollectiblesList == null ? new HashMap<Integer, FoundCollectiblesModel>():opponentCollectiblesList;
        
        StartLevelResult startLevelResult = new StartLevelResult(attackingPlayer, defendingPlayer, false, true, true);
        startLevelResult.isReplay = true;
        return startLevelResult; 
    }
    
    /**
     * Copies actionsArray element by element into a new array; when actionsArray is null,
     * attackingUserActions is left unchanged.
     */
    public void setObjectForServer()
    {
        if(actionsArray != null)
        {
            BattleActionModel[] actions = new BattleActionModel[actionsArray.size];
            for (int i = 0; i < actionsArray.size; i++) 
            {
                actions[i] = actionsArray.get(i);
            }
            this.attackingUserActions = actions;
        }
    }
}
