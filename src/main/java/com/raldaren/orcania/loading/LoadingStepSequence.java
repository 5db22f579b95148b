/*
 * Runs child loading steps one after another in insertion order, with currentIndex marking the
 * step in progress. Each child gets the sequence as its listener, so a child's onStepDone calls
 * advance, which moves the index on and starts the next child or, past the last one, passes
 * completion on through LoadingStep.onStepDone. Message, name and progress come from the current
 * child, with fallbacks once all are done.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import java.util.ArrayList;

/**
 * A sequence of steps which are loaded one after another
 */
public class LoadingStepSequence extends LoadingStep implements LoadingCallback
{
    private static String LOG_TAG = "LoadingStepsBulk";
    ArrayList<LoadingStep> steps = new ArrayList<LoadingStep>();
    int currentIndex = 0;

    public LoadingStepSequence(LoadingCallback parent)
    {
        super(parent);
    }

    private void advance()
    {
        currentIndex++;
        // Example: with 3 children, the third finishing moves the index from 2 to 3,
        // getCurrentStep returns null and the sequence completes.
        if(getCurrentStep() == null)
        {
            Logger.logMessage("SPR-421", "getCurrentStep() == null: " + this.getStepName());
            super.onStepDone();
        }
        else
        {
            this.start();
        }
    }

    @Override
    public void start()
    {
        LoadingStep current = getCurrentStep();
        // When there is no current step, start does nothing.
        if(current != null)
        {
            Logger.logMessage("SPR-421", "load() Step: " + current.getStepName());
            current.start();
        }
    }

    public void addSteps(LoadingStep ... newSteps)
    {
        if(newSteps != null)
        {
            for(LoadingStep step : newSteps)
            {
                steps.add(step);
                // If any child is silent the sequence becomes silent too, and update then ticks
                // its unfinished silent children.
                if(!isSilent() && step.isSilent())
                {
                    silent = true;
                }

                step.setListener(this);
            }
        }
    }

    @Override
    public void update()
    {
        for(LoadingStep step : steps)
        {
            if(!step.isFinished() && step.isSilent())
            {
                step.update();
            }
        }
    }

    @Override
    public String getLoadingMessage()
    {
        // Once the index has passed the last child the localized DONE text is shown.
        return ((getCurrentStep() != null) ? steps.get(currentIndex).getLoadingMessage() : LocalizationManager.getCurrentData().DONE);
    }

    @Override
    public String getStepName()
    {
        return ((getCurrentStep() != null) ? steps.get(currentIndex).getStepName() : "BulkStep");
    }

    @Override
    public float getProgress()
    {
        try
        {
            LoadingStep currentStep = getCurrentStep();
            if(currentStep != null)
            {
                return currentStep.getProgress();
            }
        }
        catch (Exception e)
        {
            // An exception from the child's getProgress is reported and turned into -1, the value
            // for no known progress.
            Logger.reportError(LOG_TAG, "getStepPercentage", e);
        }

        return -1;
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    @Override
    public void onStepDone()
    {
        advance();
    }

    public LoadingStep getCurrentStep()
    {
        // This returns null for an empty list or an index past the end, which is the sequence's
        // test for being finished.
        return ((steps != null && steps.size() > currentIndex) ? steps.get(currentIndex) : null);
    }
}
