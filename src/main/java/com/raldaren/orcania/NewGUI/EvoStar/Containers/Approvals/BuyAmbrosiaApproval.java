/*
 * Single-button notice about buying ambrosia, with a localized title and text, a sky blue title
 * and the ambrosia icon at 1.3 times scale. Its long orange OKAY button plays the tab change sound
 * and then closes the popup through the inherited OK action.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;

public class BuyAmbrosiaApproval extends ApprovalBoxSpartania {

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().BUY_AMBROSIA_TITLE;
	}

	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().BUY_AMBROSIA_TEXT;
	}
	
	@Override
	protected Color getTitleColor() {
		return Colors.SKY_BLUE;
	}
	
	@Override
	protected Actor additionalActor() {
		// Called by the parent's default constructor after the description is laid out, so the
		// icon is added once per popup.
		Image actor = new Image(Assets.Textures.ambrosiaIcon);
		actor.setScale(1.3f);
		return actor;
	}
	
	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().OKAY) ;
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				// actionOk is looked up at click time, so it resolves to the inherited action that
				// closes the popup.
				actionOk().run();
			}
		});
		return button ;
	}
	
	@Override
	protected ActionRunnable actionOk() {
		return super.actionOk();
	}
	
	@Override
	public void setAdditionalActorPosition(Actor additionalActor) {
	    // Centers the icon at 45 percent of the popup height, which is y 162 on a popup 360 high.
	    additionalActor.setPosition(this.getWidth() / 2f, this.getHeight() * .45f, Align.center);
	}
}
