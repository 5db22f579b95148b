/*
 * A LoadingStepSequence built with the given parent callback, whose step name is always
 * "loadingBulk2" rather than that of its current child.
 */
package com.raldaren.orcania.loading;

class SecondaryBulkLoadingStep extends LoadingStepSequence
{
    final LoadingScreen owner;

    SecondaryBulkLoadingStep (LoadingScreen owner, LoadingCallback callback)
    {
        super(callback);
        this.owner = owner;
    }

    @Override
    public String getStepName ()
    {
        return "loadingBulk2";
    }

}
