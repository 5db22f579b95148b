/*
 * Callback for an action that ends with a typed payload or a PeretsError.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.PeretsError;

public interface IPeretsActionCompleteListener<E>
{
    void onComplete(E payload);
    void onFail(PeretsError err);
}
