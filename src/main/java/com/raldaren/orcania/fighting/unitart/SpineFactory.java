/*
 * Maps unit types to shared UnitAnimations objects and builds animation actors and unit skeletons
 * from them. The map and unitRenderer are static but are filled by the constructor, so a
 * SpineFactory must be constructed before any static method is used. Each new instance replaces
 * both with fresh objects. Lookups by UnitType go straight to the map, while lookups by name use a
 * fixed string chain that ends at unitRenderer.
 */
package com.raldaren.orcania.fighting.unitart;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.spine.ArcherAnimations;
import com.raldaren.orcania.assets.spine.BuilderAnimations;
import com.raldaren.orcania.assets.spine.ChieftainFemaleAnimations;
import com.raldaren.orcania.assets.spine.ChieftainMaleAnimations;
import com.raldaren.orcania.assets.spine.GoblinAnimations;
import com.raldaren.orcania.assets.spine.OracleAnimations;
import com.raldaren.orcania.assets.spine.OrcBruteAnimations;
import com.raldaren.orcania.assets.spine.OrcWizardAnimations;
import com.raldaren.orcania.assets.spine.SoccubusAnimations;
import com.raldaren.orcania.assets.spine.TrollAnimations;
import com.raldaren.orcania.assets.spine.UnitAnimations;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.assets.spine.WargRiderAnimations;
import com.raldaren.orcania.events.EventBus;

import java.util.HashMap;

public class SpineFactory {

    public static OracleAnimations unitRenderer;

    private static HashMap<UnitType, UnitAnimations> unitAnimations;

    public SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
    private static String tag = "SpineHelper";

    public SpineFactory() {
        // Types that share an animation class still get separate instances, for example antiTank
        // and archer.
        unitAnimations = new HashMap<UnitType, UnitAnimations>();

        unitAnimations.put(UnitType.commander_male, new ChieftainMaleAnimations());
        unitAnimations.put(UnitType.commander_female, new ChieftainFemaleAnimations());

        unitAnimations.put(UnitType.tank, new OrcBruteAnimations());
        unitAnimations.put(UnitType.lasher, new SoccubusAnimations());
        unitAnimations.put(UnitType.antiTank, new ArcherAnimations());
        unitAnimations.put(UnitType.smallFighters, new GoblinAnimations());

        unitAnimations.put(UnitType.archer, new ArcherAnimations());
        unitAnimations.put(UnitType.mage, new OrcWizardAnimations());
        unitAnimations.put(UnitType.soldier, new GoblinAnimations());
        unitAnimations.put(UnitType.horseman, new WargRiderAnimations());
        unitAnimations.put(UnitType.griffin, new TrollAnimations());

        unitRenderer = new OracleAnimations();

        EventBus.register(this);
    }

    /**
     * Names are matched exactly. "smallFighters" returns the soldier entry and "elephant" shares
     * griffin's. "lasher" and any unknown name fall through to unitRenderer, as "oracle" does. A
     * null name throws on equals.
     */
    public static UnitAnimations getAnimationByName(String unitName) {
        if (unitName.equals("commander_male")) {
            return getCommanderAnimation(true);
        } else if (unitName.equals("commander_female")) {
            return getCommanderAnimation(false);
        } else if (unitName.equals("tank")) {
            return unitAnimations.get(UnitType.tank);
        } else if ((unitName.equals("antiTank"))) {
            return unitAnimations.get(UnitType.antiTank);
        } else if ((unitName.equals("smallFighters"))) {
            return unitAnimations.get(UnitType.soldier);
        } else if ((unitName.equals("archer"))) {
            return unitAnimations.get(UnitType.archer);
        } else if (unitName.equals("mage")) {
            return unitAnimations.get(UnitType.mage);
        } else if (unitName.equals("soldier")) {
            return unitAnimations.get(UnitType.soldier);
        } else if (unitName.equals("horseman")) {
            return unitAnimations.get(UnitType.horseman);
        } else if (unitName.equals("griffin") || unitName.equals("elephant")) {
            return unitAnimations.get(UnitType.griffin);
        } else if (unitName.equals("oracle")) {
            return unitRenderer;
        } else
            return unitRenderer;
    }

    public static UnitAnimations getCommanderAnimation(boolean male) {
        UnitType commanderType = male ? UnitType.commander_male : UnitType.commander_female;
        return unitAnimations.get(commanderType);
    }

    public static BuilderAnimations createChestRenderer() {
        return new BuilderAnimations();
    }

    public static AnimationPresenter createActor(UnitType unitType, SpineAnimations animationType, float scale) {
        // A scale below 0.3 sets the second argument: 0.25 gives true and 0.3 gives false. A type
        // not put in the map by the constructor makes get return null, and this call then throws
        // NullPointerException.
        com.esotericsoftware.spine.Animation animationData = unitAnimations.get(unitType).getAnimation(animationType, scale < 0.3F);
        AnimationPresenter animation = new AnimationPresenter(animationData);
        return animation;
    }

    public static AnimationSet createLevelActor(float scale, UnitType unitType, boolean enemy) {
        // Uses the same below-0.3 test as createActor for the second createView argument.
        return unitAnimations.get(unitType).createView(scale, scale < 0.3F, enemy);
    }

    public static AnimationSet createUnit(UnitType unitType, boolean enemy) {
        return createUnitWithOptions(unitType, enemy, false);
    }

    public static AnimationSet createUnitWithOptions(UnitType unitType, boolean enemy, boolean flipped) {
        // Units are always built at 0.3, with true passed to createView, although the createActor
        // test would give false for 0.3.
        float scale = 0.3f;

        if (flipped) {
            // When flipped, unitType is ignored and the view comes from a new BuilderAnimations
            // built on each call.
            return createChestRenderer().createView(scale, true, enemy, false);
        }
        return unitAnimations.get(unitType).createView(scale, true, enemy, false);
    }
}
