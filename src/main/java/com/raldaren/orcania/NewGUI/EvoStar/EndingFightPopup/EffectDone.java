package com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup;

/**
 * Lets an effect report when it is done.
 */
public interface EffectDone {
    /**
     * Returns true once the effect has finished and the next step may start.
     */
    boolean isDone();
}
