/*
 * Callback pair for a timer: one call when time runs out, one when the action completes.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

public interface TimerListener {
    void timesUp();
    void actionCompleted();
}
