package com.raldaren.orcania.loading;

/**
 * A step group to hold steps which occur in parallel after login
 */
class ParallelAfterLoginStep extends LoadingStepGroup
{
    /**
     * Group whose steps start together after login.
     */
    final LoadingScreen owner;

    ParallelAfterLoginStep(LoadingScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public String getStepName()
    {
        // Name reported in logs and analytics while this group runs.
        return "parallelAfterLoggedInToPeretsBulk";
    }
}
