package com.raldaren.orcania.loading;

import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.GameHolder;

/**
 * Base for screens that drive a LoadingStepSequence built once by the subclass.
 */
public abstract class StepScreen extends BaseScreen implements LoadingCallback
{
    protected LoadingStepSequence stepRunner;

    public StepScreen(GameHolder game, String screenName)
    {
        super(game, screenName);

        // createStep runs from the superclass constructor path, before subclass field initializers
        // have run. It must not depend on them.
        this.stepRunner = this.createStep();

    }

    /**
     * Return a step sequence object corresponding to whatever needs doing
     */
    public abstract LoadingStepSequence createStep();


    /**
     * Fire off the loading sequence
     */
    protected void startStep()
    {
        if (this.stepRunner != null)
        {
            this.stepRunner.start();
        }
    }

    /**
     * Updates the step sequence while it is unfinished and silent
     */
    protected void advanceStep()
    {

        if (this.stepRunner != null)
        {
            if (!this.stepRunner.isFinished())
            {
                if ( this.stepRunner.isSilent())
                {
                    this.stepRunner.update();
                }
            }
        }
    }

    @Override
    public void render(float dt)
    {
        super.render(dt);
    }
}
