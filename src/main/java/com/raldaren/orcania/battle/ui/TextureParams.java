/*
 * A type with no members; TextureSet keeps an instance looked up by set index from
 * Perets.textureParamsResult.
 */
package com.raldaren.orcania.battle.ui;

public class TextureParams {

}
