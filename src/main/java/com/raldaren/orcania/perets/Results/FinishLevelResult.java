/*
 * Gathers the outcome of a finished battle: who won, whether time ran out, the opponent, kill
 * counts per unit type, stolen food and gold, trophies and gems gained, and friend, barbarian and
 * war flags. The first constructor copies each count out of the passed CharacterAmounts into a
 * flat field and also keeps that object in kills. It alone decides whether a chest is granted. The
 * second constructor delegates to the first and then adds battle time and the replay, so the chest
 * decision runs exactly once either way.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ForgotOpenChestHelper;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.Fighting.CharacterAmounts;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Perets;

public class FinishLevelResult extends PeretsResult {

    public boolean       localPlayerWon;
    public boolean       isTimeUp;
    public Long battleTime;
    public OpponentIdentificationModel opponent;
    public Long localCommanderDestroyed;
    public Long localSoldierDestroyed;
    public Long localArcherDestroyed;
    public Long localTankDestroyed;
    public Long localMageDestroyed;
    public Long localHorsemanDestroyed;
    public Long localElephantDestroyed;
    public Long localLasherDestroyed;
    public Long localAntiTankDestroyed;
    public Long localSmallFightersDestroyed;
    public Long localFoodStolen;
    public Long localGoldStolen;
    public Long localGotTrophies;
    public Long localGotGems;
    public Long totalLocalSoldiers;
    public String facebookName;
    public boolean isFacebookFriend;
    public boolean isBarbarianAttack;
    public boolean isAsRealEnemy;
    public String warId;
    public CharacterAmounts kills;
    public ChestLevel chestLevel;
    public ReplayModel levelReplayModel;

    /**
     * kills must be non-null because its fields are read at once. opponent is only dereferenced
     * when the player won and the attack is neither a barbarian attack nor against a friend,
     * because the && chain stops before isRealEnemy otherwise.
     */
    public FinishLevelResult(boolean localPlayerWon, boolean isTimeUp, OpponentIdentificationModel opponent, CharacterAmounts kills, Long localFoodStolen, Long localGoldStolen, Long localGotTrophies, Long localGotGems, Long totalLocalSoldiers,
                             String facebookName, boolean  isFacebookFriend, boolean isBarbarianAttack, boolean isAsRealEnemy, String warId) {

        this.localPlayerWon = localPlayerWon;
        this.isTimeUp = isTimeUp;
        this.opponent = opponent;
        // Each count is the same Long reference as in kills at this moment, so a later
        // reassignment of a field in kills is not mirrored here.
        this.localCommanderDestroyed = kills.localCommanderDestroyed;
        this.localSoldierDestroyed = kills.localSoldierDestroyed;
        this.localArcherDestroyed = kills.localArcherDestroyed;
        this.localTankDestroyed = kills.localTankDestroyed;
        this.localMageDestroyed = kills.localMageDestroyed;
        this.localHorsemanDestroyed = kills.localHorsemanDestroyed;
        this.localElephantDestroyed = kills.localElephantDestroyed;
        this.localLasherDestroyed = kills.localLasherDestroyed;
        this.localAntiTankDestroyed = kills.localAntiTankDestroyed;
        this.localSmallFightersDestroyed = kills.localSmallFightersDestroyed;
        this.localFoodStolen = localFoodStolen;
        this.localGoldStolen = localGoldStolen;
        this.localGotTrophies = localGotTrophies;
        this.localGotGems = localGotGems;
        this.totalLocalSoldiers = totalLocalSoldiers;
        this.facebookName = facebookName;
        this.isFacebookFriend = isFacebookFriend;
        this.isBarbarianAttack = isBarbarianAttack;
        this.isAsRealEnemy = isAsRealEnemy;
        this.warId = warId;
        this.kills = kills;

        // A chest is granted only on a win against a real enemy, with isBarbarianAttack and
        // isFacebookFriend both false, and only when gameData reports a free chest slot, meaning
        // an index above -1. Otherwise chestLevel stays null.
        if(localPlayerWon && !isBarbarianAttack && !isFacebookFriend && opponent.isRealEnemy() && Perets.gameData().getAvailableChestSlotIndex() > -1) {
            this.chestLevel = D.getChest();
            // If forgot to open chest, send on its behalf.
            ForgotOpenChestHelper.sendForgotToOpenChestIfNeeded();

            // chestLevel was set before the helper call, so this message shows the level just
            // granted.
            Logger.logMessage("CHEST", "Got chest level " + this.chestLevel);
        }
    }

    /**
     * battleTime and levelReplayModel are assigned only after delegation, so the chest check in
     * the first constructor never sees them.
     */
    public FinishLevelResult(boolean localPlayerWon, boolean isTimeUp, Long battleTime, OpponentIdentificationModel opponent, CharacterAmounts kills, Long localFoodStolen, Long localGoldStolen, Long localGotTrophies, Long localGotGems, Long totalLocalSoldiers,ReplayModel levelReplayModel,
                             String facebookName, boolean  isFacebookFriend, boolean isBarbarianAttack, boolean isAsRealEnemy, String warId) {
        this(localPlayerWon,isTimeUp,opponent,kills,localFoodStolen,localGoldStolen,localGotTrophies,localGotGems,totalLocalSoldiers,facebookName,isFacebookFriend,isBarbarianAttack,isAsRealEnemy,warId);
        this.battleTime = battleTime;
        this.levelReplayModel = levelReplayModel;
    }
}
