/*
 * Abstract attacking building whose range, detection radius and damage come from its level stats,
 * with damage raised by the owner's collectible bonus. A ChargeAi aimed at this building is ticked
 * by a TickAction on every frame, and the stats are read again after each upgrade.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.units.ai.ChargeAi;

public abstract class RangedBuilding extends ActiveBuilding {

    ChargeAi ticker;

    protected Double range;
    protected Double detect;
    protected Double damage;

    public RangedBuilding(Box2DGUIScreen screen, boolean enemy, PeretsBuilding building, float x, float y, BattleView panel) {
        super(screen, enemy, building, x, y, panel);

        // Stats are loaded before the ticker and its action exist, so the first tick already sees
        // range, detect and damage.
        setupUpgradeBar();

        ticker = new ChargeAi();
        ticker.setTarget(this);

        // Forever restarts TickAction on each frame; TickAction itself skips the tick while the
        // fight is paused.
        this.addAction(Actions.forever(new TickAction(this)));
    }

    @Override
    public boolean isAirborne() {
        return true;
    }

    protected void setupUpgradeBar() {
        StatsModel stats = building.getLevelData().buildingStats;
        range = stats.range;
        detect = stats.detect;
        // A non-selectable building takes its bonus from the opponent data in the camp info; a
        // selectable one uses the local player's game data.
        damage = CollectiblesBonusHelper.getBuildingDamageWithBonus(building, !isSelectable() ? getFightingScreen().getCampInfo().opponent.spartania :Perets.gameData(), stats.dmg);
    }

    @Override
    public boolean isWithinDetect(float dist) {
        // Inclusive: a distance equal to detect counts. detect must be non-null, because the
        // comparison unboxes it.
        return dist <= detect;
    }

    @Override
    public Double getDamage() {
        return damage;
    }

    @Override
    public boolean isInAttackRange(float dist) {
        // Inclusive bound, e.g. range 150 accepts a distance of exactly 150.
        return dist <= range;
    }

    @Override
    protected void onUpgraded() {
        super.onUpgraded();
        // Runs after the superclass upgrade handling, so the new level's values replace range,
        // detect and damage.
        setupUpgradeBar();
    }

}
