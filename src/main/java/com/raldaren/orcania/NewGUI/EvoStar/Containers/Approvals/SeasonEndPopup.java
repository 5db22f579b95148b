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
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

public class SeasonEndPopup extends ApprovalBoxContainer {

   private long                 legendaryTrophies;
   private long                 ambrosiaPrize;
   
   /**
    * Chooses both the description text and whether a prize row is built at all.
    */
   private boolean hasAnyDataToShow; 
   
   /**
    * The fields must be set before buildContentForPopup, which reads them through
    * getDescriptionString and the prize checks.
    */
   public SeasonEndPopup(Evostar ev, SeasonInfoResult inSeason) {
      super();
      
      legendaryTrophies = ev.lastSeasonPrizes.legendaryTrophies;
      ambrosiaPrize = ev.lastSeasonPrizes.ambrosiaPrize;
      hasAnyDataToShow = ev.lastSeasonPrizes.shouldShowData;
      
      addActor(buildContentForPopup(inSeason));
      D.setLastSeasonPopupAsSeen(inSeason.name);
      
   }
   
   /**
    * Wrapping, centred label at 80% of the popup width, with its top edge anchored at y and its
    * centre at the horizontal middle.
    */
   private void addPlaceLabel(String txt, Label.LabelStyle style, float y) {

      Label l = new Label(txt, style);
      l.setAlignment(Align.center);
      l.setWidth(getWidth()*.8f);
      l.setWrap(true);
      l.setPosition(getWidth() / 2, y, Align.top);
      addActor(l);
   }
   
   /**
    * Builds an English ordinal suffix from the last digit, except that a last-two-digit value of
    * 11 to 13 is forced to case 0, which falls to "th". Examples: 1 gives "st", 22 gives "nd", 23
    * gives "rd", 111 and 13 give "th", and 104 gives "th".
    */
   private String getNumberEnding(int number) {
      String numberEnding;
      // 11, 12 and 13 always take "th"
      int lastDigits = number % 100;
      switch ((lastDigits >= 11 && lastDigits <= 13) ? 0 : number % 10) {
         case 1:  numberEnding = "st"; break;
         case 2:  numberEnding = "nd"; break;
         case 3:  numberEnding = "rd"; break;
         default: numberEnding = "th"; break;
      }
      
      return numberEnding;
   }
   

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
    * Places only the OK button, centred at y = 80.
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
    * A null amount is shown as 0, with the icon left of a packed number label.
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


   public Actor buildContentForPopup(SeasonInfoResult inSeason)
   {
      // The description sits just under the title, at the title height minus the title font's cap
      // height.
      addPlaceLabel(getDescriptionString(), new Label.LabelStyle(GameHolder.instance.resourceManager.smallFont, Color.WHITE), getTitleHeight() - getTitleFont().getCapHeight());
      
      Table mainTable = new Table();
      mainTable.setSize(getWidth()*.8f, getHeight()*.4f);
      
      Actor   legendarytrophiesPrize = addCurrency(legendaryTrophies, GameHolder.instance.resourceManager.legendaryTrophyIcon);
      Actor   ambrosiaActor = addCurrency(ambrosiaPrize, AtlasManager.getCurrencyRegion(Currency.gems));

      // A prize cell is added only when shouldShowData is true and that amount is positive, so the
      // row may hold zero, one or two cells.
      if (hasAnyDataToShow) {
         
         if (legendaryTrophies > 0) {
            mainTable.add(legendarytrophiesPrize).align(Align.center);
         }
         
         if (ambrosiaPrize > 0) {
            mainTable.add(ambrosiaActor).align(Align.center);
         }
         
         mainTable.row();
         
      }

      // A positive rank is formatted into PLACE with its suffix, for example rank 3 gives "3rd".
      // Any other value shows DIDNT_MAKE instead.
      int rank = inSeason.getUserRankFromWinners(Perets.getUserId());
      if (rank > 0) {
         addPlaceLabel(LocalizationManager.format( LocalizationManager.getCurrentData().PLACE, rank + getNumberEnding(rank)), 
                                       new Label.LabelStyle(GameHolder.instance.resourceManager.smallFont, Color.WHITE), getTitleHeight() - getTitleFont().getCapHeight() -50f);
      } else {
         addPlaceLabel(LocalizationManager.getCurrentData().DIDNT_MAKE ,new Label.LabelStyle(GameHolder.instance.resourceManager.smallFont, Color.WHITE), 
                                                      getTitleHeight() - getTitleFont().getCapHeight() -50f);
      }
      
      mainTable.pack();
      // Packed before positioning, so it is centred at 45% of the popup height using its real
      // size.
      mainTable.setPosition(getWidth()*.5f, getHeight()*.45f, Align.center);
      addActor(mainTable);
      
      Group upgradeLevelProgressGroup = new Group();
      upgradeLevelProgressGroup.setSize(getWidth()*.6f, getHeight()*.25f);

      mainTable.toFront();

      return mainTable;
   }

   /**
    * No cancel button is offered.
    */
   @Override
   protected SpartaniaButton getButtonCancel() {
      return null;
   }

   @Override
   protected String getDescriptionString() {
      // The EARNED_SEASON or DIDNT_EARN text is picked by the same flag that gates the prize row.
      return (hasAnyDataToShow) ? LocalizationManager.getCurrentData().EARNED_SEASON : LocalizationManager.getCurrentData().DIDNT_EARN;
   }
   
   @Override
   protected String getTitleString() {
      return LocalizationManager.getCurrentData().SEASON_END;
   }
}
