/*
 * Asks the player to confirm finishing a chest slot's opening at once for gems and, on
 * confirmation, sends that request and shows the opened chest. The slot index selects the chest
 * slot in the game data, both for the price shown on the OK button and for the request itself. The
 * popup closes as soon as the request is issued, and the listener callbacks handle its result.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ChainContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

public class ChestFinishNowPopup extends ApprovalBoxSpartania
{
	/**
	 * Position in the game data's chest slot list; it must be valid when the buttons are built,
	 * since calcPrice looks it up.
	 */
	int slotIndex;
	
	public ChestFinishNowPopup(Actor additionalActor, int slotIndex)
	{
		super(additionalActor);
		this.slotIndex = slotIndex;
		// Buttons need slotIndex for the price, so they are added once it is set
		super.addButtons();
	}

	@Override
	protected SpartaniaButton getButtonOK()
	{		
		SpartaniaButton but = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
		
		Image gemsImage = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
		// The gem icon and the price text are grouped in a ChainContainer and centred on the
		// button.
		ChainContainer label = new ChainContainer(10, gemsImage, new Label(calcPrice(), new LabelStyle(Assets.instance.labelFont, Color.WHITE)));
		label.setPosition(but.getWidth() / 2, but.getHeight() / 2, Align.center);
		but.addActor(label);
		
		ClickableFactory.setClick(but, EvoActions.basicGUI, Sounds.guiSound1,new AfterMethod()
		{			
			@Override
			public void after()
			{
				// Runs the action at once on the thread that handled the click instead of posting
				// it.
				actionOk().run();
			}
		});
		
		return but;
	}

	private String calcPrice()
    {
		// Reads the slot's finish-now gem price and turns it into the label text; slotIndex must
		// be a valid position in chestSlots.
		return Perets.gameData().chestSlots.get(slotIndex).getFinishNowGemsPrice().toString();
    }

	@Override
	protected Color getTitleColor()
	{
		return Colors.SKY_BLUE;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationManager.getCurrentData().ASK_OPEN;
	}

	@Override
	protected String getDescriptionString()
	{
		return LocalizationManager.getCurrentData().WILL_OPEN;
	}
	
	@Override
	protected ActionRunnable actionOk()
	{
		return new ActionRunnable(new ActionTask(){

			public void run()
			{		
				// On success the returned slot data and the index open an OpenChestContainer; on
				// failure the error text is shown in red as a temporary message.
				LocalPerets.finishOpenChestNow(slotIndex, new LoadingActionListener<ChestSlotData>(new IPeretsActionCompleteListener<ChestSlotData>()
				{
					@Override
					public void onComplete(ChestSlotData slot)
					{
						new OpenChestContainer(slot, slotIndex);
					}
					
					@Override
					public void onFail(PeretsError error)
					{
						TempTextMessageHelper.showMessage(error.getMessage(), Color.RED);
					}
				}));
				
				// Closes the popup right after the request is issued, without waiting for its
				// result.
				PopupHelper.closePopup();	
			}			
		});
	}
	
	@Override
	protected void addButtons()
	{}
}
