package com.raldaren.orcania.hud;

/**
 * The state decides which HUD layout FightingHudHelper shows.
 */
public enum BattleState
{
    /**
     * When I'm defending.
     */
    defense,
    /**
     * When I'm attacking someone
     */
    offense,
    /**
     * World is shown for attack, but attack isn't initialized yet.
     */
    beforeBattleStarted,
    /**
     * Reached from pre-battle or replay once the battle starts; the timer runs and is shown.
     */
    afterBattleStarted,
    visit, replay,
}
