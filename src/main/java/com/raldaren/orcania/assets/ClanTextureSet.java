package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.FontStyles;

/**
 * Holds the clan atlas regions taken from FontStyles when the set is built, so they must already
 * be loaded by then.
 */
public class ClanTextureSet {

	public TextureAtlas atlas = FontStyles.clanAtlas;

	/**
	 * Fixed sizes: 6 buildings, 5 ranks, 5 flags, 4 emblems; any index outside these ranges
	 * throws.
	 */
	private TextureRegion[] buildingRegions = new TextureRegion[6];
	private TextureRegion[] rankRegions = new TextureRegion[5];
	private TextureRegion[] flagRegions = new TextureRegion[5];
	private TextureRegion[] emblemRegions = new TextureRegion[4];

	public ClanTextureSet() {
		super();
		
		// Building regions:
		buildingRegions[0] = FontStyles.clanBuildingRegion0;
		buildingRegions[1] = FontStyles.clanBuildingRegion1;
		buildingRegions[2] = FontStyles.clanBuildingRegion2;
		buildingRegions[3] = FontStyles.clanBuildingRegion3;
		buildingRegions[4] = FontStyles.clanBuildingRegion4;
		buildingRegions[5] = FontStyles.clanBuildingRegion5;

		// Rank regions:
		rankRegions[0] = FontStyles.clanRankRegion0;
		rankRegions[1] = FontStyles.clanRankRegion1;
		rankRegions[2] = FontStyles.clanRankRegion2;
		rankRegions[3] = FontStyles.clanRankRegion3;
		rankRegions[4] = FontStyles.clanRankRegion4;
		
		// Flag regions:
		flagRegions[0] = FontStyles.clanFlagRegion0;
		flagRegions[1] = FontStyles.clanFlagRegion1;
		flagRegions[2] = FontStyles.clanFlagRegion2;
		flagRegions[3] = FontStyles.clanFlagRegion3;
		flagRegions[4] = FontStyles.clanFlagRegion4;

		// Emblem regions:
		emblemRegions[0] = FontStyles.clanEmblemRegion0;
		emblemRegions[1] = FontStyles.clanEmblemRegion1;
		emblemRegions[2] = FontStyles.clanEmblemRegion2;
		emblemRegions[3] = FontStyles.clanEmblemRegion3;
	}
	
	/**
	 * Only ranks 0 to 4 are valid, and any other value throws ArrayIndexOutOfBoundsException.
	 */
	public TextureRegion getRegion(int rank){
		return rankRegions[rank];
	}
	
}
