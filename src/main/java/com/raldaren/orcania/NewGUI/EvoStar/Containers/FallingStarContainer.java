/*
 * Moves a particle effect down its parent like a falling star. Each frame it either steps the
 * position by the current velocity or, once it reaches the parent's y, respawns at the top of the
 * stage with a new random angle and a reset effect.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.logging.Logger;

import java.util.Random;

public class FallingStarContainer extends BaseContainer{

    private final ParticleEffectContainer particleEffectContainer;
    private final ParticleEffect effect;
    private float totalSpeed;
    Random random;
    float xSpeed, ySpeed;

    public FallingStarContainer(ParticleEffect effect, float totalSpeed){
        super(10,10); // there is no size, there's no texture
        this.effect = effect;
        this.totalSpeed = totalSpeed;
        particleEffectContainer = new ParticleEffectContainer(this.effect);
        random = new Random();
        createPositionAction();
        createMovement();
        setSpeedAndPosition();

        addActor(particleEffectContainer);
    }

    private void createMovement() {

    }

    private void createPositionAction() {
        addAction(Actions.forever(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                if(outOfBounds()){
                    // Respawn x falls between 20% and 100% of the parent width, and y is the stage
                    // height.
                    setPosition(getParent().getWidth()*0.2f + getParent().getWidth()*0.8f*random.nextFloat(), getStage().getHeight());
                    setSpeedAndPosition();
                }else{
                    setPosition(getX()+xSpeed*delta, getY()+ySpeed*delta);
                }
                // Returning true ends the action each frame, and forever restarts the sequence, so
                // this body runs once per frame.
                return true;
            }
        })));
    }

    final boolean outOfBounds(){
        return getY() <= getParent().getY();
    }

    final void setSpeedAndPosition(){
        float angle = CalcHelper.randomInt(45, 135);
        // For a positive totalSpeed, angles in 45 to 135 make sin(180+angle) negative, so the star
        // moves down. At 90, ySpeed is -totalSpeed and xSpeed is about 0; at 45, xSpeed is about
        // -0.71 times totalSpeed.
        ySpeed = (float) Math.sin(Math.toRadians(180+angle)) * totalSpeed;
        xSpeed = (float) Math.cos(Math.toRadians(180-angle)) * totalSpeed;
        Logger.logMessage("speed", xSpeed+"");
        particleEffectContainer.setAngle(angle);
        effect.reset();
    }

}
