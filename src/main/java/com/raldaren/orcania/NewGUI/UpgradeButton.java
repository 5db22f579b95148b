/*
 * A green square button with an upgrade icon above a localized label. A click goes through
 * ClickableFactory with the basic GUI action and sound, then opens the building info popup and
 * runs the caller's optional callback.
 */
package com.raldaren.orcania.NewGUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class UpgradeButton extends SpartaniaButton {

	private Label lbl;
	private Image icon;

	public UpgradeButton(final PeretsBuilding building, final AfterMethod afterMethod) {
		super(ButtonShape.SQUARE, ButtonColor.GREEN);
		// addIcon must run before addLabel, because the label is placed relative to the icon's
		// bottom edge.
		addIcon();
		addLabel();
		addClick(building, afterMethod);
	}

	private void addClick(final PeretsBuilding building, final AfterMethod afterMethod) {
		ClickableFactory.setClick(this , ActionsFactory.EvoActions.basicGUI , Sounds.guiSound1 , new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showBuildingInfo(building);
				// The callback is optional, and the popup opens even when it is null.
				if (afterMethod != null) { afterMethod.after(); }
			}
		});
	}

	private void addIcon() {
		icon = new Image(Assets.textures.upgradeIcon);
		// The icon's top sits 10 px below the button's top, and the label is centred 5 px below
		// the icon.
		icon.setPosition(getWidth()/2 ,  getHeight() - 10 , Align.top);
		addActor(icon);
	}

	private void addLabel() {
		LabelStyle labelStyle = new LabelStyle(Assets.textures.labelFont, Color.WHITE);
		lbl = new Label(LocalizationManager.getCurrentData().UPGRADE, labelStyle);
		lbl.setSize(lbl.getPrefWidth(), lbl.getPrefHeight());
		lbl.setPosition(getWidth()/2 , icon.getY(Align.bottom)  - 5 , Align.center);
		addActor(lbl);
	}
}
