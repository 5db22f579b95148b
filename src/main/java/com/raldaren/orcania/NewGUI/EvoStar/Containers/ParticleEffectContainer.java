/*
 * Wraps a libGDX ParticleEffect in a scene2d actor. The effect starts when the container is built,
 * advances on each act and draws with the stage batch. Position calls move the effect along with
 * the actor, and scale calls go to the effect itself.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleEffectContainer extends Actor
{
    protected ParticleEffect effect;

    public ParticleEffectContainer(ParticleEffect particleEffect)
    {
        super();
        effect = particleEffect;
        effect.start();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        effect.draw(batch);
    }

    public void flipY()
    {
        effect.flipY();
    }

    @Override
    public void moveBy(float x, float y)
    {
        super.moveBy(x, y);
        // Shifts the effect by the same delta, measured from the first emitter's position, so the
        // effect needs at least one emitter.
        effect.setPosition(((ParticleEmitter) effect.getEmitters().get(0)).getX()+x, ((ParticleEmitter) effect.getEmitters().get(0)).getY()+y);
    }

    /**
     * Sets the emission angle of the first emitter.
     */
    public void setAngle(float angle)
    {
        ((ParticleEmitter) effect.getEmitters().get(0)).getAngle().setHigh(angle);
        ((ParticleEmitter) effect.getEmitters().get(0)).getAngle().setLow(angle);
    }

    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        effect.setPosition(x, y);
    }

    @Override
    public void setScale(float scale)
    {
        // Scales the particle values through scaleEffect instead of calling super, so the actor's
        // own scale stays unchanged.
        effect.scaleEffect(scale);
    }



}
