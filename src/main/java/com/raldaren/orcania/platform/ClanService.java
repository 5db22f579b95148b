/*
 * Platform interface of three no-argument void calls that return nothing.
 */
package com.raldaren.orcania.platform;

public interface ClanService {
    void initialize();

    void save();

    void onBattleStarted();
}
