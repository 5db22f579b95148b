/*
 * Horizontal group that chains the given actors. It sizes itself to their summed widths plus
 * padding between them and to the tallest height, adds each actor and disables touch on the group
 * and every child. Update runs Init again over the current children.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ChainContainer extends HorizontalGroup {

	float padding = 0;

	public ChainContainer(float padding, boolean transform, Actor... actors) {
		super();
		this.padding = padding;
		Init(actors);
		// Alignment, packing and transform are applied after Init has added the actors and set the
		// initial size.
		align(Align.bottom);
		pack();
		setTransform(transform);
	}
	
	public ChainContainer(float padding, Actor... actors) {
		this(padding, true, actors);
	}

	private void calcChainSize(float padding, Actor... actors) {
		float sumWidth = 0;
		float bigHeight = 0;
		for (Actor actor : actors) {
			sumWidth += actor.getWidth() + padding;
			if (bigHeight < actor.getHeight()) {
				bigHeight = actor.getHeight();
			}
		}
		// Padding is counted once per actor, and one is removed at the end. For example, widths 50
		// and 30 with padding 10 give 100 - 10 = 90. An empty list gives width -padding and height
		// 0.
		setSize(sumWidth - padding, bigHeight);
	}

	public void Init(Actor... actors) {
		Actor[] chained;
		if (actors == null) {
			// reuse the current children
			Array<Actor> children = this.getChildren();
			chained = (Actor[]) children.toArray();
		} else {
			chained = actors;
		}
		calcChainSize(padding, chained);
		this.setTouchable(Touchable.disabled);
		float position = 0;

		for (Actor actor : chained) {
			actor.setPosition(position, 0, Align.center);
			position += padding;

			this.addActor(actor);

			actor.setTouchable(Touchable.disabled);
		}
	}

	public void Update() {
		Init((Actor[]) null);
	}
}
