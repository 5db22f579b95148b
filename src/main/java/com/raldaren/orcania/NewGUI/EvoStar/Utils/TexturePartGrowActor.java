/*
 * Wraps a texture slice as a scene2d actor so it can sit in a stage and be moved or scaled by
 * actions. Each draw copies the actor's position into the slice before drawing it, and the scale
 * setters forward their values so the actor and the slice stay in step.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TexturePartGrowActor extends Actor {
	private TextureDrawByPart texturePart;

	public TexturePartGrowActor(TextureDrawByPart texturePart) {
		this.texturePart = texturePart;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		this.texturePart.setPosition(this.getX(), this.getY());
		// The cast requires the stage's batch to be a SpriteBatch.
		this.texturePart.draw((SpriteBatch)batch);
	}

	/**
	 * Return the TextureDrawByPart object of this actor.
	 */
	public TextureDrawByPart getTexturePart() {
		return this.texturePart;
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		texturePart.setScaleX(scaleX);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		texturePart.setScaleY(scaleY);
	}
}
