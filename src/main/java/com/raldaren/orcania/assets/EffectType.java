/*
 * Kinds of particle effect that ParticleEffectFactory can build.
 */
package com.raldaren.orcania.assets;

public enum EffectType
{
	FIRE, FLOW_ROCKS, BIG_EXPLOSION, FIREBALL, FREEZE, ICE_BUILDING;
}
