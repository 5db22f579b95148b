package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ClanMembersPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.ClanModel;

/**
 * Clan row for ranking lists. It adds a rank number, a trophy count and a button that opens the
 * clan's member list.
 */
public class ClanRankingRow extends ClanRow
{
   public ClanRankingRow(ClanModel clanModel, float maxWidth, int rank)
   {
      super(clanModel, maxWidth, rank);
   }
   
   /**
    * Create the button that shows this clan's members
    */
   private SpartaniaButton getMembersButton()
   {
      // Create the button
      SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN, LocalizationManager.getCurrentData().MEMBERS, Assets.Textures.mainFont);
      
      // Set the click action
      ClickableFactory.setClick(
            btn, 
            ActionsFactory.EvoActions.basicGUI,
            Sounds.changeTabs, 
            new AfterMethod()
            {
               @Override
               public void after()
               {
                  // The popup needs the member list. If there is no model or no member list, a red
                  // notice is shown instead.
                  if (clanModel != null && clanModel.clanMembers != null)
                  {
                     // Create the popup
                     ClanMembersPopup gp = new ClanMembersPopup(clanModel);

                     // Show the popup
                     PopupHelper.showPopup((Actor) gp);
                  }
                  else
                  {
                     TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_CLAN_MEMBERS, Color.RED);
                  }
               }
            }
            );
      
      // Return the button
      return btn;
   }
   
   @Override
   protected void init(ClanModel clanModel, int rank)
   {
      // Create the main table
      content = new Table();
      
      // Create the rank label
      Label rankLine;
      // A rank of -1 means unranked. An empty label keeps the column in place so the rows stay
      // aligned.
      if(rank != -1)
      {
         rankLine = new Label("#" + rank, new Label.LabelStyle(Assets.Textures.mainFont, Color.WHITE));
      }
      else
      {
         rankLine = new Label("", new Label.LabelStyle(Assets.Textures.mainFont, Color.WHITE));
      }
      
      rankLine.pack();
      
      // Create the clan flag
      clanFlag = new ClanFlag(clanModel.flagColorIndex, clanModel.emblemIndex, clanModel.emblemColorIndex, 0.3f);
      
      // Add these two to the table
      content.add(rankLine).width(15).padRight(50);
      // The flag is drawn at 0.3 scale to fit the row height.
      content.add(clanFlag).padRight(10);
      
      // Create the clan name
      Label clanName = new Label(clanModel.name, new Label.LabelStyle(Assets.Textures.rowFont, Color.WHITE));
      
      // Create the clan size label
      Label clanSize = new Label(clanModel.clanSize + "/" + clanModel.clanCapacity, new Label.LabelStyle(GameHolder.instance.resourceManager.rowFont, Colors.TEAL));
      
      // Create a group for the clan name and clan size
      WidgetGroup textHolder = new WidgetGroup();
      
      // Position the clan size
      clanSize.setY(clanName.getY() - 30);
      
      // Add the clan name and clan size
      textHolder.addActor(clanName);
      // The size line is 30 px below the name inside one cell, so both share the 150 px column.
      textHolder.addActor(clanSize);
      
      // Add the group to the content
      content.add(textHolder).width(150).padRight(50);
      
      // Create the trophy icon
      Image trophy = new Image(com.raldaren.orcania.assets.Assets.Textures.trophyIcon);
      
      // Add the trophy icon to the content
      content.add(trophy).padRight(20);
      
      // Create the trophy label
      Label trophyLabel = new Label(clanModel.trophies + "", new Label.LabelStyle(com.raldaren.orcania.assets.Assets.Textures.rowFont, Color.WHITE));
      
      // Add the trophy label
      content.add(trophyLabel).width(150).padRight(90);
      
      // Create the members button
      SpartaniaButton membersButton = getMembersButton();
      
      // Add the clan members button
      content.add(membersButton);

      // Pack the table
      content.pack();
   }
}
