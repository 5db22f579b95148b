/*
 * Draws a clan flag as a table: a pole image above a white flag image tinted by a flag color
 * index, optionally overlaid with a tinted emblem in its own group. The constructors store the
 * indices, build the images in init and then lay them out in create; an emblem index of -1 means
 * there is no emblem and no container. With subscribe set to true, the flag registers on the event
 * bus, and the three handlers restyle it from picker events unless setUpdateFlag(false) has muted
 * them. update() restyles the flag directly, without going through events.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;

public class ClanFlag extends Table {

	private int flagColor;
	private int emblemColor;
	private float scale;
	private com.badlogic.gdx.scenes.scene2d.ui.Table tbl;
	private Image pole;
	private Image flag;
	private Emblem emblem;
	private Group emblemContainer;
	/**
	 * Gates all three event handlers; it is true until setUpdateFlag changes it.
	 */
	private boolean updateFlag = true;

	public ClanFlag(int flagColor, float scale) {
		// An emblem index of -1 builds a flag with no emblem and no emblem container.
		this(flagColor, -1, -1, scale, false);
	}

	public ClanFlag(int flagColor, int emblemIndex, int emblemColor, float scale) {
		this(flagColor, emblemIndex, emblemColor, scale, false);
	}

	public ClanFlag(int flagColor, int emblemIndex, int emblemColor, float scale, boolean subscribe) {
		this.flagColor = flagColor;
		this.emblemColor = emblemColor;
		this.scale = scale;
		// init must run before create, because create reads the sizes of the pole, flag and emblem
		// images that init makes.
		init(ClanFlagColor.getFlagColorByIndex(flagColor), emblemIndex, emblemColor);
		create(emblemIndex != -1);
		if (subscribe) EventBus.register(this);
	}

	private void create(boolean withEmblem) {
		tbl = new Table();
		tbl.add(pole).width(pole.getWidth() * scale).height(pole.getHeight() * scale).row();
		// The negative top padding pulls the flag up by the pole's scaled height so the flag
		// overlaps the pole instead of sitting below it.
		tbl.add(flag).width(flag.getWidth() * scale).height(flag.getHeight() * scale).padTop(-pole.getHeight() * scale).padRight(-10 * scale);
		tbl.pack();
		add(tbl);
		if (withEmblem) {			
			emblemContainer = new Group();
			// The container takes the emblem's scaled size, and the emblem is scaled around its
			// centre so that it fills the container.
			emblemContainer.setSize(emblem.getWidth() * scale, emblem.getHeight() * scale);
			emblem.setOrigin(Align.center);
			emblem.setScale(scale);
			emblem.setPosition(emblemContainer.getWidth() / 2, emblemContainer.getHeight() / 2, Align.center);
			emblemContainer.addActor(emblem);
			// The negative left padding moves the emblem cell back over the flag table; for
			// example, a table 100 wide at scale 0.5 gives padLeft -95.
			add(emblemContainer).padLeft(-tbl.getWidth() + 10 * scale).padTop(tbl.getHeight() * 0.10f);
		}
		pack();
	}

	private void init(Color flagColor, int emblemIndex, int emblemColor) {
		pole = new Image(TextureCache.getClanPoleRegion());
		flag = new Image(TextureCache.getFlagWhiteRegion());
		flag.setColor(flagColor);
		if (emblemIndex != -1) {
			emblem = new Emblem(emblemIndex);
			emblem.setColor(EmblemColor.getColorByIndex(emblemColor));
		}
	}

	public int getEmblemColor() {
		return emblemColor;
	}

	public int getEmblemIndex() {
		return emblem.getIndex();
	}

	public int getFlagColor() {
		return flagColor;
	}

	@Subscribe
	public void onEmblemChanged(EmblemChangedEvent event) {
		if(updateFlag ) {
			// The previous emblem is removed first so only one is shown; the new emblem reuses the
			// stored emblemColor.
			if (emblem != null) emblemContainer.removeActor(emblem);
			emblem = new Emblem(event.getIndex());
			emblem.setColor(EmblemColor.getColorByIndex(emblemColor));
			emblem.setOrigin(Align.center);
			emblem.setScale(scale);
			emblem.setPosition(emblemContainer.getWidth() / 2, emblemContainer.getHeight() / 2, Align.center);
			emblemContainer.addActor(emblem);
		}
	}

	@Subscribe
	public void onEmblemColorChanged(EmblemColorChangedEvent event) {
		if(updateFlag ) {
			// The index is stored so that later emblem swaps in onEmblemChanged keep this color.
			emblemColor = event.getColor();
			emblem.setColor(EmblemColor.getColorByIndex(emblemColor));
		}
	}

	@Subscribe
	public void onFlagColorChanged(FlagColorChangedEvent event) {
		if(updateFlag ) {
			// The index is stored so that getFlagColor reports the new color, which
			// FlagPickerContainer posts on click.
			flagColor = event.getColor();
			flag.setColor(ClanFlagColor.getFlagColorByIndex(flagColor));
		}
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

	/**
	 * The new emblem replaces the displayed one when the flag has an emblem container. flagColor
	 * is not stored.
	 */
	public void update(int flagColor, int emblemIndex, int emblemColor) {
		flag.setColor(ClanFlagColor.getFlagColorByIndex(flagColor));
		if (emblemIndex != -1) {
			// Without a container, the new emblem is still stored, so getEmblemIndex returns it,
			// but it is never added to the stage.
			if (emblem != null && emblemContainer != null) emblemContainer.removeActor(emblem);
			emblem = new Emblem(emblemIndex);
			emblem.setColor(EmblemColor.getColorByIndex(emblemColor));
			if (emblemContainer != null) {
				emblem.setOrigin(Align.center);
				emblem.setScale(scale);
				emblem.setPosition(emblemContainer.getWidth() / 2, emblemContainer.getHeight() / 2, Align.center);
				emblemContainer.addActor(emblem);
			}
		}
	}
}
