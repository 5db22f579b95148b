/*
 * Base popup that stacks a label, a fixed 400x75 area with an actor centred in it, and any buttons
 * a subclass adds, all in one Table; the group takes the table's preferred size. Subclasses change
 * it through overridable hooks. The constructor calls these hooks, so an override runs before the
 * subclass's own fields are set.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class AbstractOracleContainer extends WidgetGroup
{

	protected Table tbl;

	public AbstractOracleContainer()
	{
		tbl = new Table();

		setLabel();
		// This private no-argument method is separate from Group.addActor(Actor), which is called
		// with tbl below.
		addActor();
		addButtons();

		tbl.pack();

		addActor(tbl);

		setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
	}

	private void addActor()
	{
		Group grp = new Group();

		grp.setSize(400f, 75f);

		Actor actor = getActor();
		// The centre of the actor goes to x 200, y 37.5, the middle of the fixed area.
		actor.setPosition(grp.getWidth() / 2f, grp.getHeight() / 2f, Align.center);

		grp.addActor(actor);

		tbl.add(grp).row();
	}

	private Label getLabel()
	{
		return new Label(getLabelText(), new LabelStyle(Assets.textures.labelFont, getLabelColor()));
	}

	private void setLabel()
	{
		tbl.add(getLabel()).align(Align.bottom).row();
	}

	protected void addButtons()
	{
	};

	/**
	 * Clears the whole tutorialStage, not only this popup.
	 */
	protected void closeOracle()
	{
		GameHolder.instance.tutorialStage.clear();
	}

	protected String getCancelText()
	{
		return LocalizationManager.getCurrentData().NOT_NOW;
	}

	protected Color getLabelColor()
	{
		return Colors.GOLD;
	}

	protected String getLabelText()
	{
		return "";
	}

	protected String getOkText()
	{
		return LocalizationManager.getCurrentData().OK;
	}

	/**
	 * By default cancelling just closes the popup.
	 */
	protected void funcCancel()
	{
		closeOracle();
	}

	protected void funcOk()
	{
	}

	protected Actor getActor()
	{
		return new Group();
	}
}
