/*
 * Runs a set of child loading steps side by side and lets completion pass on only once every child
 * reports finished. start launches each unfinished child, update ticks only the unfinished silent
 * ones, and the group's message, name and progress come from the first unfinished child in
 * insertion order. Each added child gets the group as its listener, and the group turns silent if
 * any child is silent.
 */
package com.raldaren.orcania.loading;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A group of steps which can be loaded in parallel
 */
public class LoadingStepGroup extends LoadingStep
{
    private HashMap<String,Boolean> stepStates;
    ArrayList<LoadingStep> steps = new ArrayList<LoadingStep>();

    @Override
    public void start()
    {
        for(LoadingStep step : steps)
        {
            if(!step.isFinished())
            {
                step.start();
            }
        }
    }

    public void addSteps(LoadingStep ... newSteps)
    {
        if(newSteps != null)
        {
            for(LoadingStep step : newSteps)
            {
                steps.add(step);
                if(!silent && step.isSilent())
                {
                    silent = true;
                }

                step.setListener(this);
            }
        }

        stepStates = new HashMap<String, Boolean>();
        for(LoadingStep step : newSteps)
        {
            stepStates.put(step.getStepName(), false);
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
        // With every child finished the placeholder "...." is returned here, "....." for the name
        // and -1 for progress.
        String ret = "....";
        for(LoadingStep step : steps)
        {
            if(!step.isFinished())
            {
                ret = step.getLoadingMessage();
                break;
            }
        }
        return ret;
    }

    @Override
    public String getStepName()
    {
        String ret = ".....";
        for(LoadingStep step : steps)
        {
            if(!step.isFinished())
            {
                ret = step.getStepName();
                break;
            }
        }
        return ret;
    }

    @Override
    public float getProgress()
    {
        // -1 stands for no known progress, so children returning -1 are skipped and the first
        // child with a real value is used.
        float ret = -1;
        for(LoadingStep step : steps)
        {
            if(!step.isFinished() && step.getProgress() != -1)
            {
                ret = step.getProgress();
                break;
            }
        }
        return ret;
    }

    @Override
    public void onStepDone()
    {
        // Counts the unfinished children; e.g. with 3 children of which 2 are finished the count
        // is 1 and nothing happens, and when the last finishes it reaches 0 and
        // LoadingStep.onStepDone is called. The child that calls back must already report
        // isFinished, or the count cannot reach 0.
        int onList = steps.size();
        for(LoadingStep step : steps)
        {
            onList = step.isFinished() ? onList - 1 : onList;
        }

        if(onList == 0)
        {
            super.onStepDone();
        }
    }
}
