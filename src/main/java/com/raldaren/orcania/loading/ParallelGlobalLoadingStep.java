package com.raldaren.orcania.loading;

/**
 * A step group to hold global loading steps which occur in parallel
 */
class ParallelGlobalLoadingStep extends LoadingStepGroup
{
    /**
     * Group whose global steps start together.
     */
    final LoadingScreen owner;

    ParallelGlobalLoadingStep (LoadingScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public String getStepName()
    {
        // Name reported in logs and analytics while this group runs.
        return "parallelGlobalLoading";
    }
}
