/*
 * Builds the profile popup for a player: a name, level and clan header, a row with the trophy
 * count, the legendary trophy count when positive, and a rank derived from trophies, plus an
 * upgrades-to-next-level line when the profile is the local user's. Both constructors fill the
 * fields first, either from loose values or from an Evostar model, and then call
 * buildContentForPopup, which reads those fields. So any new field must be assigned before that
 * call. Only an OK button is placed, and it just closes the popup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;

public class PlayerProfilePopup extends ApprovalBoxContainer {

   protected long                trophies;
   protected long                legendaryTrophies;
   protected String              userName;
   protected Integer              level;
   protected boolean             isLocalUser;
   protected UserClanModel       clan;
   
   
   
   /**
    * Uses the superclass's default constructor; the int level is boxed into the Integer field,
    * whose toString feeds the header.
    */
   public PlayerProfilePopup(long trophies, long legendaryTrophies, String userName, int level, String userId, UserClanModel clan) {
      super();
      
      this.trophies = trophies;
      this.legendaryTrophies = legendaryTrophies;
      this.userName = userName;
      this.level = level;
      // Decides later whether the leveling line is added.
      this.isLocalUser = Perets.isLocalUser(userId);
      this.clan = clan;

      // Must stay after every field assignment, because the content is built from the fields.
      addActor(buildContentForPopup(userId));
      
   }
   
   public PlayerProfilePopup(Evostar evostar, String userId) {
      // Same flow as the other constructor, except that .650f is passed to the superclass.
      super(.650f);
      
      this.trophies = evostar.resources.getNewTrophies();
      this.legendaryTrophies = evostar.resources.getLegendaryTrophies();
      this.userName = evostar.name;
      this.level = evostar.level;
      this.isLocalUser = Perets.isLocalUser(userId);
      this.clan = evostar.clan;

      addActor(buildContentForPopup(userId));
   }
   
   
   
   /**
    * Reads the logged-in user's own level from Perets.gameData(), not the level field, which is
    * why it is only called when isLocalUser is true. Below MAX_USER_LEVEL it formats
    * UPGRADES_LEVEL with the number of upgrades needed. At or above the cap it still returns a
    * label, just an empty one, so the caller needs no null check.
    */
   private Label localPlayerLevelingInfo() {
      
      int  currentLevel = Perets.gameData().level;
      final Label levelinInfoLabel;
      
      if (currentLevel < GameConstants.getConstsData().MAX_USER_LEVEL) {
         levelinInfoLabel = packedLabel("" + LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADES_LEVEL, Perets.gameData().getNumOfUpgradesForNextLevel()), Color.WHITE);
      } else {
         levelinInfoLabel = packedLabel("", Color.WHITE);
      }
      
      return levelinInfoLabel;

  }
   
   /**
    * Cancel and OK both only close the current popup through PopupHelper.
    */
   @Override
   protected ActionRunnable actionCancel() {
      return new ActionRunnable(new ActionTask() {
         
         @Override
         public void run() {
            PopupHelper.closePopup();
         }
      });
   }

   @Override
   protected ActionRunnable actionOk() {
      return new ActionRunnable(new ActionTask() {
         
         @Override
         public void run() {
            PopupHelper.closePopup();
         }
      });
   }

   /**
    * Lays out just the OK button, centred horizontally at y = 80; no cancel button exists because
    * getButtonCancel returns null.
    */
   @Override
   protected void addButtons() {
      buttonOK = getButtonOK();
      if (buttonOK != null ) {
         buttonOK.setPosition(getWidth() / 2, 80, Align.center);
         addActor(buttonOK);
      }
   }
   
   /**
    * A null amount is shown as 0. The icon sits left of the number in a packed, centred
    * HorizontalGroup, so the returned actor already has its final size for table layout.
    */
   protected Actor addCurrency(Long amount, TextureRegion image) {
      Long   value = amount == null ? 0l : amount;
      Label amountLabel = new Label(value.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.smallFont,Color.WHITE));
      amountLabel.pack();
      
      Image image1 = new Image(image);
      
      HorizontalGroup hg = new HorizontalGroup();
      hg.align(Align.center);
      hg.addActor(image1);
      hg.addActor(amountLabel);
      hg.pack();
      
      return hg;
   }
   


   /**
    * Header row spans three columns. The second row always gets trophies, then legendary trophies
    * only if positive, then the rank, so the rank shifts left when there are none. For example,
    * legendaryTrophies = 0 gives the cells trophies, rank.
    */
   public Actor buildContentForPopup(String userId)
   {
      Table mainTable = new Table();
      mainTable.setSize(getWidth()*.8f, getHeight()*.42f);
            
      Actor   _trophiesActor = addCurrency(trophies, GameHolder.instance.resourceManager.trophyIcon);
      Actor   _legendaryTrophiesActor = addCurrency(legendaryTrophies, GameHolder.instance.resourceManager.legendaryTrophyIcon);

      // level is an Integer field, so it must be non-null here.
      UserNameLevelContainer userNamelevlabel = new UserNameLevelContainer(this.userName, this.level.toString(), userId, clan);
      
      mainTable.add(userNamelevlabel).padBottom(20f).colspan(3);
      mainTable.row();
      
      // legendary trophies are only shown once the player has some
      if (legendaryTrophies > 0) {
          mainTable.add( _trophiesActor).padRight(10f).align(Align.center);
          mainTable.add( _legendaryTrophiesActor).padRight(10f).align(Align.center);
          
      } else {
          mainTable.add( _trophiesActor).padRight(10f).align(Align.center);
 
      }

      // rank to be added
      mainTable.add(getRank()).row();

      
      mainTable.pack();
      // The table is packed first so that centring at 55% of the popup height uses its real size.
      mainTable.setPosition(getWidth()*.5f, getHeight()*.55f, Align.center);
      addActor(mainTable);

      
      Group upgradeLevelProgressGroup = new Group();
      upgradeLevelProgressGroup.setSize(getWidth()*.6f, getHeight()*.25f);
      
      if (isLocalUser) {
         Label levelingInfoLabel = localPlayerLevelingInfo();
         // y = -145 is relative to the group, whose top edge is anchored at 75% of the popup
         // height (the literal 2 is libGDX Align.top).
         levelingInfoLabel.setY(-145);
         upgradeLevelProgressGroup.addActor(levelingInfoLabel);
         upgradeLevelProgressGroup.setPosition(getWidth()*.5f, getHeight()*.75f,2 );
         addActor(upgradeLevelProgressGroup);
      }
      
      // Raised above the leveling group, which was added after it.
      mainTable.toFront();

      return mainTable;
   }

   /**
    * A null cancel button tells addButtons-style layout code there is nothing to place.
    */
   @Override
   protected SpartaniaButton getButtonCancel() {
      return null;
   }

   /**
    * Empty because all body content comes from buildContentForPopup.
    */
   @Override
   protected String getDescriptionString() {
      return "";
   }
   
   /**
    * Both the rank image and the rank name are looked up from regular trophies only; legendary
    * trophies play no part.
    */
   protected Actor getRank() {
      Table t = new Table();
      
      Image rankImage = RankHelper.getRankImage(trophies);
      t.add(rankImage);
      
      Label lRankName = new Label(RankHelper.getRankName(trophies), new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));
      t.add(lRankName);
      
      t.pack();
      return t;
  }

   @Override
   protected String getTitleString() {
      return LocalizationManager.getCurrentData().PLAYER_PROFILE;
   }
   
   /**
    * Fills its parent and wraps text centred, so its final bounds come from the parent rather than
    * from the pack call.
    */
   protected Label packedLabel(String text, Color col) {
      Label label = new Label(text, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,col));
      label.pack();
      label.setWrap(true);
      label.setFillParent(true);
      label.setAlignment(Align.center);
      
      return label;
   }
   
  
}
