/*
 * Single-method callback, gotHit, taking no arguments and returning nothing.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

public interface UserGetHitListener
{
    public void gotHit();
}
