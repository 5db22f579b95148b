/*
 * Receives what loading steps report: a step done, an error given as display text plus full text,
 * and the finish.
 */
package com.raldaren.orcania.loading;

public interface LoadingCallback
{
    void onStepDone();
    void showError(String display, String full);
    void onFinish();
}
