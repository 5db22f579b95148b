/*
 * Outcome of a platform sign-in: completed, failed with an error text, or canceled.
 */
package com.raldaren.orcania.platform;

public interface PlatformLoginEvents {
    void onComplete();

    void onFail(String error);

    void onCanceled();
}
