/*
 * Draws a particle effect once: after drawing a frame in which the effect is complete, it resets
 * the effect and detaches itself, so a pool sees it as free.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.EffectPooler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;

public class OneTimeParticleEffectContainer extends ParticleEffectContainer
{
	public OneTimeParticleEffectContainer(ParticleEffect effect)
	{
		super(effect);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if (effect.isComplete())
		{
			effect.reset();
			this.remove();
		}
	}
}
