package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Result struct for get opponents list action.
 */
public class OpponentsListResult extends PeretsResult {

   /**
    * Logging tag.
    */
   private final String TAG = "OpponentsListResult";

   /**
    * Never assigned in this class, so it may stay null unless it is filled from outside.
    */
   private ArrayList<OpponentIdentificationModel> opponents;

   public OpponentsListResult() { }

   /**
    * Gets a pseudo-random opponent from current list.
    */
   private OpponentIdentificationModel getRandomMatchFromList(){
      OpponentIdentificationModel res = null;

      //if there are matches to return
      if(opponents.size() > 0){

         //Fetch a pseudo-random match from list
         int indx = CalcHelper.randomInt(0, opponents.size()-1);
         res = opponents.get(indx);
      }
      else{
         Logger.logError(TAG, "No opponents, returned fake opponent.");
         // The fake opponent has _id "FAKE", so it never matches the user and ends the retry loop
         // in getRandomMatch.
         res = CreateFakeOpponent.createFakeEnemyInMyRange();
      }

      return res;
   }

   /**
    * Gets true if clients identification model is in opponents list, false otherwise.
    */
   private boolean isPlayerInList(ArrayList<OpponentIdentificationModel> opponents) {
      for (OpponentIdentificationModel model : opponents) {
         // model._id must not be null.
         if(model._id.equals(Perets.getUserId())){
            return true;
         }
      }
      return false;
   }

   public  ArrayList<OpponentIdentificationModel> getOpponents() {
	   return opponents;
   }

   /**
    *  Get a list of opponents sorted by their levels ascending.
    * @return ArrayList of OpponentIdentificationModel sorted by level ascending.
    */
   public ArrayList<OpponentIdentificationModel> getOpponentsByLevelAscending() {

      // Sorts the shared list in place, which changes the order that getOpponents() sees. A null
      // level throws.
      Collections.sort(opponents, new Comparator<OpponentIdentificationModel>() {
         @Override
         public int compare(OpponentIdentificationModel op0, OpponentIdentificationModel op1) {
            return op0.spartania.level.compareTo(op1.spartania.level);
         }
      });

      return opponents;
   }

   /**
    * Get a list of opponents sorted by their levels descending.
    * @return ArrayList of OpponentIdentificationModel sorted by level descending.
    */
   public ArrayList<OpponentIdentificationModel> getOpponentsByLevelDescending() {

      Collections.sort(opponents, new Comparator<OpponentIdentificationModel>() {
         @Override
         public int compare(OpponentIdentificationModel op0, OpponentIdentificationModel op1) {
            return  op1.spartania.level.compareTo(op0.spartania.level);
         }
      });

      return opponents;
   }

   /**
    *  Get a list of opponents sorted by their legendary trophies.
    * @return ArrayList of OpponentIdentificationModel sorted by legendary trophies.
    */
   public ArrayList<OpponentIdentificationModel> getOpponentsByLegendaryTrophies() {

      // Adds the player to the shared list, and the player stays in it. Later random picks can
      // then return the player, which getRandomMatch filters out.
      if(!isPlayerInList(opponents)){
         OpponentIdentificationModel playerAsOpponent = new OpponentIdentificationModel();
         playerAsOpponent._id = Perets.getUserId();
         playerAsOpponent.spartania = Perets.gameData();
         opponents.add(playerAsOpponent);
      }

      Collections.sort(opponents, new Comparator<OpponentIdentificationModel>() {
         @Override
         public int compare(OpponentIdentificationModel op0, OpponentIdentificationModel op1) {
            // A null resources object throws during the sort.
            Long l0 = op0.spartania.resources.getLegendaryTrophies();
            Long l1 = op1.spartania.resources.getLegendaryTrophies();
            // l1 compared to l0 gives descending order, with the highest trophies first.
            return l1.compareTo(l0);
         }
      });

      return opponents;

   }

   /**
    *  Get a list of opponents sorted by their new trophies.
    * @return ArrayList of OpponentIdentificationModel sorted by new trophies.
    */
   public ArrayList<OpponentIdentificationModel> getOpponentsByNewTrophies() {

      // Same permanent insertion as in the legendary trophies sort.
      if(!isPlayerInList(opponents)){
         OpponentIdentificationModel playerAsOpponent = new OpponentIdentificationModel();
         playerAsOpponent._id = Perets.getUserId();
         playerAsOpponent.spartania = Perets.gameData();
         opponents.add(playerAsOpponent);
      }

      Collections.sort(opponents, new Comparator<OpponentIdentificationModel>() {
         @Override
         public int compare(OpponentIdentificationModel op0, OpponentIdentificationModel op1) {
            Long l0 = op0.spartania.resources.getNewTrophies();
            Long l1 = op1.spartania.resources.getNewTrophies();
            return l1.compareTo(l0);
         }
      });

      return opponents;
   }

   /**
    * Gets a pseudo-random match from the opponents list.
    * @return a random OpponentIdentificationModel.
    */
   public OpponentIdentificationModel getRandomMatch(){
      OpponentIdentificationModel off = null;

      if (opponents != null) {

         //Fetch a pseudo-random match
         off = getRandomMatchFromList();

         //Need to make sure the player isn't getting himself
         int failSafe = 0;
         // At most 2×size retries. The player can still be drawn every time.
         while (off._id.equals(Perets.LoggedInUser._id) && failSafe < (opponents.size() * 2)) {
            off = getRandomMatchFromList();
            failSafe++;
         }

         // Returns null if every try drew the player.
         off = off._id.equals(Perets.LoggedInUser._id) ? null : off;
      }

      return off;
   }

   /**
    *
    * @return Checks field opponents for null and size,return if empty or not.
    */
   public boolean isEmpty() {
      // Returns true for a null list as well as an empty one.
      return (opponents == null || opponents.size() == 0);
   }
}
