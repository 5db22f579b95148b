/*
 * Runnable that, when run, disables the Toggleable it was given by calling setEnabled(false).
 */
package com.raldaren.orcania.callbacks;

/**
 * Basic Callback runnable
 */
class CallbackRunnable implements Runnable
{
    final Toggleable target;

    CallbackRunnable(Toggleable obj)
    {
        this.target = obj ;
    }

    @Override
    public void run()
    {
        target.setEnabled(false);
    }
}
