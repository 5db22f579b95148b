/*
 * Generic completion callback: a typed result on success, an error text on failure.
 */
package com.raldaren.orcania.social;

public interface SocialCallback<T> {
    void onComplete(T result);

    void onFail(String error);
}
