/*
 * A settings entry: a clickable icon button with a caption centred on its top edge, whose icons
 * can later be swapped while the same click handler is kept.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;

public class SettingsItemContainer extends Group
{

	/**
	 * Kept so that changeState can attach the same handler to each replacement button.
	 */
	private AfterMethod onClick;

	private Label buttonUpperLabel;

	private ActorCenterTextContainer button;

	public SettingsItemContainer(String label, Actor icon, Actor buttonInnerIcon, AfterMethod onClick)
	{
		this.onClick = onClick;

		buttonUpperLabel = new Label(label, new Label.LabelStyle(GameHolder.instance.resourceManager.settingsLabelFont, Color.WHITE));

		// The width follows the inner icon, and the height adds the caption font's cap height so
		// the caption centred on the icon's top edge fits; a 100-high icon with cap height 20
		// gives 120.
		this.setSize(buttonInnerIcon.getWidth(), buttonInnerIcon.getHeight() + buttonUpperLabel.getStyle().font.getCapHeight());

		button = new ActorCenterTextContainer(buttonInnerIcon, icon);

		button.setPosition(this.getWidth() / 2, 0, Align.bottom);

		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.guiSound1, onClick);

		buttonUpperLabel.setSize(buttonUpperLabel.getPrefWidth(), buttonUpperLabel.getPrefHeight());

		buttonUpperLabel.setPosition(buttonInnerIcon.getWidth() / 2, buttonInnerIcon.getHeight(), Align.center);

		this.addActor(button);

		this.addActor(buttonUpperLabel);

	}

	public void changeState(Actor icon, Actor buttonInnerIcon)
	{
		// The old button is removed first, so only one button is drawn and clickable.
		button.remove();

		button = new ActorCenterTextContainer(buttonInnerIcon, icon);

		button.setPosition(this.getWidth() / 2, 0, Align.bottom);

		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.guiSound1, onClick);

		this.addActor(button);

		// The new button was added after the caption, so the caption is brought to the front to
		// stay drawn over it.
		buttonUpperLabel.toFront();
	}

}
