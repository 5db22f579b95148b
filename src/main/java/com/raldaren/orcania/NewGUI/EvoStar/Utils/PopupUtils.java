/*
 * Static helpers that wrap a popup group in a FocusContainer and add navigation buttons to it.
 * surroundWithFocus centers the group in a new container and can add a close button.
 * setNextPopupWithBack builds on it and always adds a back button that closes the popup and then
 * runs a caller-supplied step.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.orcania.app.popup.PopupHelper;

public class PopupUtils
{
	private static void addBackButton(Group backGroup, Group nextGroup, final AfterMethod method) 
	{
		Image backBtn = new Image(GameHolder.instance.resourceManager.backButtonRegion);
		ClickableFactory.setClick(backBtn, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.closePopup();
				// Runs after the popup closes; method must not be null, since it is called without
				// a check.
				method.after();
			}
		});
		// Placed 30 units from the left and 40 below the top of the inner group, not the focus
		// container.
		backBtn.setPosition(30, nextGroup.getHeight() - 40, Align.center);
		nextGroup.addActor(backBtn);
		
	}

	private static void addExitButton(Group container)
	{
		Image m_exitBtn = new Image(GameHolder.instance.resourceManager.closeButtonRegion);
		ClickableFactory.setClick(m_exitBtn, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.closePopup();
			}
		});
		// The top-right corner sits 15 units in from the right edge and 40 below the top of the
		// group.
		m_exitBtn.setPosition(container.getWidth() - 15, container.getHeight() - 40, Align.topRight);
		m_exitBtn.setName("CLOSE_POPUP_BTN");
		container.addActor(m_exitBtn);
	}

	public static Group setNextPopupWithBack(Group actor, boolean backButtonLeft, AfterMethod method) 
	{
		// backButtonLeft is passed on as addExit, so it decides whether a close button is added as
		// well.
		FocusContainer ret = PopupUtils.surroundWithFocus(actor, backButtonLeft);
		
		PopupUtils.addBackButton(ret, actor, method);
		return ret;
	}

	public static FocusContainer surroundWithFocus(Group guild, boolean addExit) 
	{
		FocusContainer ans = new FocusContainer(new Image());
		ans.addActor(guild);
		guild.setPosition(ans.getWidth()/2, ans.getHeight()/2, Align.center);
		if (addExit)
		{
			PopupUtils.addExitButton(guild);
		}
		
		return ans;
	}
}
