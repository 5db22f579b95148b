/*
 * Callback for a long action: percentage updates, then a typed payload or PeretsError.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.PeretsError;

public interface IPeretsProgressListener<E>
{
    void onProgressUpdate(Double progress);
    void onComplete(E payload);
    void onFail(PeretsError err);
}
