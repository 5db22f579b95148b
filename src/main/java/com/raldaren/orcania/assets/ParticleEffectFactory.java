/*
 * Builds a new ParticleEffect for an EffectType. It loads the effect's emitter file from the
 * internal data/GUI/ folder, then resolves the emitters' images from the shared texture atlas.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ParticleEffectFactory
{
	private static String guiPath = "data/GUI/";
	private static String fireEffectFile = "fireEffect";
	private static String flowRocksEffectFile = "flowRocksEffect2";
	private static String bigExplosionFile = "BigBadaBoom1";
	private static String fireballFile = "fireball5";
	private static String iceballFile = "iceball5";
	private static String iceBuildingFile = "iceBuildingEffect";


	/**
	 * Each call returns a fresh effect, so effects of the same type do not share emitter state.
	 */
	public static ParticleEffect createEffect(EffectType effectType)
	{
		ParticleEffect result = new ParticleEffect();
		TextureAtlas atlas = AtlasManager.getAtlas();

		switch (effectType)
		{
			case FIRE:
				result.loadEmitters(Gdx.files.internal(guiPath + fireEffectFile));
				break;
			case FLOW_ROCKS:
				result.loadEmitters(Gdx.files.internal(guiPath + flowRocksEffectFile));
				break;
			case BIG_EXPLOSION:
				result.loadEmitters(Gdx.files.internal(guiPath + bigExplosionFile));
				break;
			case FIREBALL:
				result.loadEmitters(Gdx.files.internal(guiPath + fireballFile));
				break;
			case FREEZE:
				result.loadEmitters(Gdx.files.internal(guiPath + iceballFile));
				break;
			case ICE_BUILDING:
				result.loadEmitters(Gdx.files.internal(guiPath + iceBuildingFile));
				break;
			default:
				break;
		}

		// Images are resolved only after the emitters are loaded, because the atlas lookup uses
		// the image names those emitters list.
		result.loadEmitterImages(atlas);
		return result;
	}
}
