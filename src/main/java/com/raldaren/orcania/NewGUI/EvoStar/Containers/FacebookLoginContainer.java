/*
 * Shows a prompt inviting the player to log in with Facebook, with the creators' reward text as
 * its body and three buttons. Log in starts the login and closes the prompt at once; the reward is
 * granted later, and only if the login completes. Cancel runs the inherited cancel and counts a
 * decline. Never closes the prompt and records the opt-out. The buttons are placed in the
 * inherited tbl table.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.PeretsError;

public class FacebookLoginContainer extends AbstractOracleContainer
{
	//region Logic
	@Override
	protected void addButtons()
	{
		SpartaniaButton okBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, getOkText(), Assets.Textures.labelFont);
		ClickableFactory.setClick(okBtn, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override public void after() {
				funcOk();			
			}
		});
		
		SpartaniaButton cancelBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.ORANGE, getCancelText(), Assets.Textures.labelFont);
		ClickableFactory.setClick(cancelBtn, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override public void after() {
				funcCancel();			
			}
		});
		
		SpartaniaButton neverBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, getNeverText(), Assets.Textures.labelFont);
		ClickableFactory.setClick(neverBtn, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override public void after() {
				funcNever();			
			}
		});

		Group buttonsGroup = new Group();
		
		// The width is three button widths plus 60, so with equal widths from the shared shape
		// each gap is 30. For example, 200-wide buttons give a width of 660, with buttons at
		// 0-200, 230-430 and 460-660.
		buttonsGroup.setSize((okBtn.getWidth() * 3) + 60, okBtn.getHeight());
		
		okBtn.setPosition(0, 0, Align.bottomLeft);
		// Never sits in the middle and cancel at the right edge; their anchor alignment sets this,
		// not the order they are added.
		neverBtn.setPosition(buttonsGroup.getWidth() / 2, 0, Align.bottom);
		cancelBtn.setPosition(buttonsGroup.getWidth(), 0, Align.bottomRight);

		buttonsGroup.addActor(okBtn);
		buttonsGroup.addActor(cancelBtn);
		buttonsGroup.addActor(neverBtn);
		
		tbl.add(buttonsGroup).align(Align.bottom);
	}
	
	@Override
	protected void funcCancel()
	{
		super.funcCancel();
		// Counted after the inherited cancel handling has run.
		D.addDeclineLikeUsCount();
	}
	
	@Override
	protected void funcOk() 
	{
		// Login completes asynchronously. On success the reward check runs against this
		// container's stage, and a failure is ignored.
		SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {
			@Override public void onComplete(Object result) 
			{
				RewardsManager.rewardFacebookLoginIfNeeded(FacebookLoginContainer.this.getStage(), true);
			}
			@Override public void onFail(PeretsError error) {}
		});
	    
	    // Closes right away, without waiting for the login result.
	    closeOracle();
	}
	
	final void funcNever()
	{
		closeOracle();
		// Records the opt-out after the prompt has been closed.
		D.setLikeUsNever();
	}

	private String getNeverText() {
		return LocalizationManager.getCurrentData().NEVER;
	}
	
	@Override
	protected Actor getActor()
	{
		String actorTxt = LocalizationManager.getCurrentData().CREATORS_REWARD;
		
		return new Label(actorTxt, new Label.LabelStyle(Assets.Textures.labelFont, Color.WHITE));
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationManager.getCurrentData().LOG_IN_FACEBOOK;
	}

	@Override
	protected String getOkText()
	{
		return LocalizationManager.getCurrentData().LOG_IN;
	}

	//endregion
	
}
