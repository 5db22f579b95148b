/*
 * Builds a dialog that asks the player to like the game's page and offers three choices.
 * addButtons lays out the three buttons and routes each click to funcOk, funcCancel or funcNever.
 * Cancel and never also call counters on D, and never closes the dialog through closeOracle. Ok
 * grants a reward and opens the like page. The label text, ok text and the extra actor under the
 * label come from the current localization data.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;

public class LikeUsContainer extends AbstractOracleContainer
{
	/**
	 * Closes the dialog before calling D.setLikeUsNever, so the close happens even if that call
	 * fails.
	 */
	final void funcNever()
	{
		closeOracle();
		D.setLikeUsNever();
	}
	
	private String getNeverText()
	{
		return LocalizationManager.getCurrentData().NEVER;
	}

	/**
	 * Each button plays the same click action and sound, then runs the matching handler from the
	 * AfterMethod callback once the click is done.
	 */
	@Override
	protected void addButtons()
	{
		SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, getOkText(),Assets.instance.defaultFont);
		ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcOk();
			}
		});
		
		SpartaniaButton cancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.ORANGE, getCancelText(),Assets.instance.defaultFont);
		ClickableFactory.setClick(cancel, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcCancel();
			}
		});
		
		SpartaniaButton never = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, getNeverText(),Assets.instance.defaultFont);
		ClickableFactory.setClick(never, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcNever();
			}
		});
		  
		Group buttonGroup = new Group();
		// The group is three button widths plus 60 pixels wide, so the gaps come out at 30 each.
		// With 200-pixel buttons, ok spans 0–200, never is centred on 330 (230–430) and cancel is
		// right-aligned at 660 (460–660).
		buttonGroup.setSize(3 * ok.getWidth() + 60, ok.getHeight());
		
		ok.setPosition(0, 0, Align.bottomLeft);
		cancel.setPosition(buttonGroup.getWidth(), 0, Align.bottomRight);
		never.setPosition(buttonGroup.getWidth() / 2, 0, Align.bottom);
		
		buttonGroup.addActor(ok);
		buttonGroup.addActor(cancel);
		buttonGroup.addActor(never);
		tbl.add(buttonGroup).align(Align.bottom);
	}
	
	@Override
	protected void funcCancel()
	{
		super.funcCancel();
		D.addDeclineLikeUsCount();
	}
	
	/**
	 * Calls D, then asks RewardsManager to grant the like reward on this stage with the amount 1,
	 * then opens the like page through the platform social service. Unlike the never button,
	 * nothing here closes the dialog.
	 */
	@Override
	protected void funcOk()
	{
		D.clickOnFacebookLike();
		RewardsManager.rewardFacebookLikeIfNeeded( getStage(), 1 );
		GameHolder.instance.getSocialService().openLikePage();
	}

	/**
	 * The extra actor is a white label with the creators' reward text.
	 */
	@Override
	protected Actor getActor()
	{
		return new Label(LocalizationManager.getCurrentData().CREATORS_REWARD, new LabelStyle(Assets.instance.defaultFont, Color.WHITE));
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationManager.getCurrentData().LIKE_FACEBOOK;
	}
	
	@Override
	protected String getOkText()
	{
		return LocalizationManager.getCurrentData().LIKE;
	}
}
