/*
 * Callback given to the retry dialog built in LoadingErrorHandler; it clears the errorShowing flag
 * that the handler set, then asks the loading screen to retry loading.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class RetryLoadingAction implements AfterMethod
{
    final LoadingErrorHandler parent;

    RetryLoadingAction (LoadingErrorHandler parent)
    {
        this.parent = parent;
    }

    @Override
    public void after ()
    {
        parent.owner.errorShowing = false;
        parent.owner.retryLoading();
    }
}
