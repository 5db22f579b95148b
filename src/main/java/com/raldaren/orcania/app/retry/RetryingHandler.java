package com.raldaren.orcania.app.retry;

import com.raldaren.orcania.loading.LoadingCallback;
import com.raldaren.orcania.loading.LoadingStep;

/**
 * Common handler for failures by retrying the operation a fixed number of times before calling the super's implementation 
 */
public abstract class RetryingHandler extends LoadingStep implements LoadingCallback {
    
    /**
     * Counts retries used in the current failure cycle; showError sets it back to 0 once the error
     * is finally shown, so the next cycle gets the full allowance again.
     */
    private int retryCount = 0;
    
    private int maxRetries;
    
    /**
     * C'tor that takes the number of retries 
     * @param maxRetries Maximum number of retries
     */
    public RetryingHandler(int maxRetries) {
        // No listener is passed to LoadingStep in this form.
        this(maxRetries, null);
    }
    
    /**
     * C'tor that takes the number of retries and a callback passed to the super class
     * @param maxRetries Maximum number of retries
     * @param listener Callback passed to the super class
     */
    public RetryingHandler(int maxRetries, LoadingCallback listener) {
        super(listener);
        this.maxRetries = maxRetries;
    }

    /**
     * Reruns start() for configured number of retries before showing error
     * message, then resets the retry count
     */
    @Override
    public void showError(String title, String message) {
        // With maxRetries 3, start() reruns three times and the fourth failure shows the error; a
        // value of 0 or less shows it on the first failure.
        if (retryCount < maxRetries) {
            retryCount++;
            start();
        } else {
            // The count is reset only after the super call returns, so the next failure starts
            // with no retries used.
            super.showError(title, message);
            retryCount = 0;
        }
    }

    
}
