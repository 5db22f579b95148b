/*
 * Confirmation dialog for saving a clan's edited settings, showing a wrapped description under the
 * title. Confirming runs the base OK action and then sends the edited ClanModel through
 * ClansRequestsHelper. On success the new values are copied into the locally held clan data. Every
 * outcome posts an UpdateClanSettingsEvent built from Perets.currClanData, which still holds the
 * old values when the edit fails.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.PeretsError;

public class EditClanApprovalContainer extends ApprovalBoxTwoButtons {

	/**
	 * Edited settings to send; they are only read when the user confirms.
	 */
	protected final ClanModel clan;
	
	public EditClanApprovalContainer(ClanModel clan) {
		super(true);

		this.clan = clan;
		Label desc = new Label(this.getDescriptionString(), new Label.LabelStyle(GameHolder.instance.resourceManager.descriptionFont, Color.WHITE));
		desc.setAlignment(Align.center);
		desc.setWidth(this.getWidth() * 0.8f);
		desc.setWrap(true);
		// The label is top-aligned at the title height minus its own height and centred
		// horizontally. Its width is 80% of the dialog so long text wraps.
		desc.setPosition(getWidth() / 2, getTitleHeight() - desc.getHeight(), Align.top);
		this.addActor(desc);
	}
        
	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().EDIT_CLAN;
	}
	
	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().ABOUT_SAVE;
	}
	
	@Override
	protected SpartaniaButton getButtonCancel() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().CANCEL);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
            	actionCancel().run();
            }
        });
		return button;
	}
	
	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, LocalizationManager.getCurrentData().YES);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
            	actionOk().run();
            }
        });
		return button;
	}
	
	@Override
	protected ActionRunnable actionOk() {
		// Fetched when actionOk is called, so the returned runnable can run the base OK behaviour
		// before the request.
		final ActionRunnable superOk = super.actionOk();
		
		return new ActionRunnable(new ActionTask() {
			
			@Override
			public void run() {
				
				superOk.run();
				
				// The callbacks are wrapped in LoadingActionListener with true as its second
				// argument. onFail receives a PeretsError and onComplete receives the server's
				// BooleanResult.
				ClansRequestsHelper.editClan(clan, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
					
					@Override
					public void onFail(PeretsError pe) {
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().REACH_SERVER, Color.RED);
						// Re-posting the unchanged current clan data lets listeners fall back to
						// the settings as they stood before the edit.
						EventBus.postOnMainThread(new UpdateClanSettingsEvent(Perets.currClanData));
					}
					
					@Override
					public void onComplete(BooleanResult t) {
		                // A false result leaves every local value untouched; only this branch
		                // calls hideLoading itself.
		                if (!t.result) {
		                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().INTERNAL_ERROR, Color.RED);
		                    EventBus.postOnMainThread(new UpdateClanSettingsEvent(Perets.currClanData));
		                    GameHolder.instance.hideLoading();
		                }
		                else {
		                	// Update local values
		                    Perets.currClanData.flagColorIndex = clan.flagColorIndex;
		                    Perets.gameData().clan.flagColorIndex = clan.flagColorIndex;
		                    
		                    Perets.currClanData.emblemIndex = clan.emblemIndex;
		                    Perets.gameData().clan.emblemIndex = clan.emblemIndex;
		                    
		                    Perets.currClanData.emblemColorIndex = clan.emblemColorIndex;
		                    Perets.gameData().clan.emblemColorIndex = clan.emblemColorIndex;
		                    
		                    Perets.currClanData.minJoinTrophies = clan.minJoinTrophies;
		                    Perets.currClanData.requiresInvite = clan.requiresInvite;
		                    
		                    // Posted after all copies so listeners see the complete new settings;
		                    // the chat poll then asks for fresh data straight away.
		                    EventBus.postOnMainThread(new UpdateClanSettingsEvent(Perets.currClanData));
		                    ChatSocketManager.requestImmediatePoll();
		                }
					}
				}, true));
			}
		});
	}
	
	@Override
	protected ActionRunnable actionCancel() {
		// Returns the inherited cancel action unchanged.
		final ActionRunnable superCancel = super.actionCancel();
		
		return superCancel;
	}
}
