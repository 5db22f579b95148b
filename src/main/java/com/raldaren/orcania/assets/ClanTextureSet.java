/*
 * Gathers the clan atlas and the clan building, rank, flag and emblem regions from Assets.Textures
 * into one object, and gives out rank regions by index through getRegion.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.assets.Assets;

public class ClanTextureSet {

	public TextureAtlas atlas = Assets.Textures.clanAtlas;

	/**
	 * Array sizes match the regions assigned in the constructor: six buildings, five ranks, five
	 * flags, four emblems.
	 */
	private TextureRegion[] buildingRegions = new TextureRegion[6];
	private TextureRegion[] rankRegions = new TextureRegion[5];
	private TextureRegion[] flagRegions = new TextureRegion[5];
	private TextureRegion[] emblemRegions = new TextureRegion[4];

	public ClanTextureSet() {
		// Region references are read from Assets.Textures at construction, so a static field that
		// is still null then leaves its slot null, and a region replaced later is not seen by an
		// existing set.
		super();
		
		// Building regions:
		buildingRegions[0] = Assets.Textures.clanBuildingRegion0;
		buildingRegions[1] = Assets.Textures.clanBuildingRegion1;
		buildingRegions[2] = Assets.Textures.clanBuildingRegion2;
		buildingRegions[3] = Assets.Textures.clanBuildingRegion3;
		buildingRegions[4] = Assets.Textures.clanBuildingRegion4;
		buildingRegions[5] = Assets.Textures.clanBuildingRegion5;

		// Rank regions:
		rankRegions[0] = Assets.Textures.clanRankRegion0;
		rankRegions[1] = Assets.Textures.clanRankRegion1;
		rankRegions[2] = Assets.Textures.clanRankRegion2;
		rankRegions[3] = Assets.Textures.clanRankRegion3;
		rankRegions[4] = Assets.Textures.clanRankRegion4;
		
		// Flag regions:
		flagRegions[0] = Assets.Textures.clanFlagRegion0;
		flagRegions[1] = Assets.Textures.clanFlagRegion1;
		flagRegions[2] = Assets.Textures.clanFlagRegion2;
		flagRegions[3] = Assets.Textures.clanFlagRegion3;
		flagRegions[4] = Assets.Textures.clanFlagRegion4;

		// Emblem regions:
		emblemRegions[0] = Assets.Textures.clanEmblemRegion0;
		emblemRegions[1] = Assets.Textures.clanEmblemRegion1;
		emblemRegions[2] = Assets.Textures.clanEmblemRegion2;
		emblemRegions[3] = Assets.Textures.clanEmblemRegion3;
	}
	
	/**
	 * Valid ranks are 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public TextureRegion getRegion(int rank){
		return rankRegions[rank];
	}
	
}
