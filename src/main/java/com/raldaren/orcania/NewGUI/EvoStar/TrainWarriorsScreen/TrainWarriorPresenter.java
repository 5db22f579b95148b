/*
 * Shows a warrior type's texture with a warrior icon and an amount label. updateWarriorAmount
 * rewrites the label and hides the presenter when nothing remains.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.assets.spine.UnitType;

public class TrainWarriorPresenter extends ActorBaseContainer{

	private Label lbl;
	private UnitType warriorType;

	public TrainWarriorPresenter(UnitType warriorType) {
		super(UnitType.getTexture(warriorType));
		this.warriorType = warriorType;
        setHeight(1);
        setScale(0.6f);
		lbl = new Label("", new LabelStyle(GameHolder.instance.resourceManager.countFont,Color.WHITE));

		Image warrior = new Image(GameHolder.instance.resourceManager.warriorIcon);

		warrior.setPosition(getWidth() * 0.8f,100);

		this.addActor(lbl);
		this.addActor(warrior);
	}

	public UnitType getWarriorType() {
		return warriorType;
	}

	/**
	 * Shows text such as "X3" and resets the label position on every update. An amount of zero or
	 * less hides the whole presenter.
	 */
	public void updateWarriorAmount(int newAmount){
		lbl.setText("X"+newAmount);
		lbl.setPosition(10, 125);
		setVisible(newAmount > 0);
	}
}
