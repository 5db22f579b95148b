package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Archers register real shooting animations plus victory and tutorial poses.
 */
public class ArcherAnimations extends UnitAnimations {
	public ArcherAnimations() {
		super("data/FightingScreen/Spine/OrcArcher.json", UnitType.archer);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("ShootHigh"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Run"));
		// attack1 and attack3 both map to ShootLow, attack2 to ShootHigh.
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("ShootLow"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("ShootHigh"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("ShootLow"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		animationsMap.put(SpineAnimations.tutorialAnimation, skeleton.f("PoseTutorial"));
		return skeleton;
	}
}
