/*
 * Builds one horizontal row that sums up the player's top-tier season reward: a localized placing
 * title, a rank badge, a rewards caption, then ambrosia, lucky coin and chest icons. The
 * constructor looks up the user's rank once. Each add method then appends its piece, so the call
 * order is the left-to-right order on screen. Ambrosia comes from the TopTierPrizes passed in,
 * while lucky coins and chests are read from Perets.gameData().topTierSeasonPrizes. Each reward
 * piece is skipped when its value is null or not positive, or when its list is null or empty.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.SeasonPrizeChest;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.TopTierPrizes;
import com.raldaren.orcania.perets.Perets;

public class TopTierPrizesGroup extends HorizontalGroup{

	// ================================================================================================================
    // Public Section
    // ================================================================================================================

    public TopTierPrizesGroup(TopTierPrizes prizes) {
    	
    	this.prizes = prizes;
    	
    	// Rank among the season winners for the current user id. It decides both the title wording
    	// and which badge is shown.
    	myPlace = Perets.StaticSeasonInfo.getUserRankFromWinners(Perets.getUserId());
    	
    	// Five pixels between every piece of the row.
    	this.space(5);
    	addPlaceTitle();
    	addPlaceBadge();
    	addRewardsLabel();
    	addAmbrosia();
    	addLuckyCoins();    	
    	addChests();
	}
    
    // ================================================================================================================
    // Private Section
    // ================================================================================================================
    
    private void addAmbrosia() {
    	
    	// The null test runs first so that a missing boxed amount is never compared with 0.
    	if(prizes.ambrosia != null && prizes.ambrosia > 0)
    	{
    		Group ambrosia = new Group();
			
			Image coinsIcon = new Image(Assets.Textures.ambrosiaIcon);
			Label amount = new Label(prizes.ambrosia+"", new LabelStyle(Assets.Textures.textFont, Color.WHITE));
	
			// The group keeps the full icon size while the icon shrinks to 75%. A 100x100 icon
			// becomes 75x75 inside a 100x100 group.
			ambrosia.setSize(coinsIcon.getWidth(), coinsIcon.getHeight());
			coinsIcon.setSize(coinsIcon.getWidth() * .75f, coinsIcon.getHeight() * .75f);
			ambrosia.addActor(coinsIcon);
			amount.pack();
			amount.setPosition(coinsIcon.getWidth() / 2, 0, Align.center);
			ambrosia.addActor(amount);
	
			// Children are drawn without a transform matrix; the group is neither scaled nor
			// rotated here.
			ambrosia.setTransform(false);
			// The icon's bottom is lifted to 30% of its scaled height and the amount's bottom to
			// 15%. With a 75-pixel icon these are 22.5 and 11.25, so the number starts below the
			// icon's lower edge.
			coinsIcon.setPosition(coinsIcon.getX(Align.center), coinsIcon.getHeight() * .3f, Align.bottom);
			amount.setPosition(amount.getX(Align.center), coinsIcon.getHeight() * .15f, Align.bottom);
			
			this.addActor(ambrosia);
    	}
	}
    
    private void addChests() {
		
    	// A missing or empty chest list adds nothing to the row.
    	if(Perets.gameData().topTierSeasonPrizes.chests == null || Perets.gameData().topTierSeasonPrizes.chests.size() == 0)
    	{
    		return;
    	}
    	
    	final HorizontalGroup wrapper = new HorizontalGroup();
    	
        // Negative spacing makes each chest overlap the next by 10 pixels.
        wrapper.space(-10);
        
        for (SeasonPrizeChest chest : Perets.gameData().topTierSeasonPrizes.chests) 
        {        	
            // The boxed chestLevel is mapped to a ChestLevel by serial number, and every chest is
            // drawn in its closed state.
            final Image img = new Image(TextureCache.getChestRegion(ChestLevel.getBySerialNumber(chest.chestLevel.intValue()), ChestState.CLOSED));

            // Scales to 80% about the bottom centre, so the chests shrink toward a shared
            // baseline.
            img.setOrigin(Align.bottom);
            img.setScale(0.8f);
            wrapper.addActor(img);
        }
        
        wrapper.pack();

        this.addActor(wrapper);
	}
    
    private void addLuckyCoins() {
		
    	// A null or non-positive coin count adds nothing.
    	if(Perets.gameData().topTierSeasonPrizes.luckyCoins == null || Perets.gameData().topTierSeasonPrizes.luckyCoins <= 0)
    	{
    		return;
    	}
    	
    	final HorizontalGroup wrapper = new HorizontalGroup();
    	
        // One coin image is added per coin, each overlapping the previous one by 25 pixels. A
        // count of 3 gives three icons.
        wrapper.space(-25);
        
        for (int i=0; i < Perets.gameData().topTierSeasonPrizes.luckyCoins; i++) 
        {        	
            final Image img = new Image(Assets.Textures.luckyCoinIcon);
            img.setScale(0.75f);
            wrapper.addActor(img);
        }
        
        wrapper.pack();

        this.addActor(wrapper);
	}
    
    private void addPlaceBadge() {
    	
    	// The badge appears only when the cache has a region for this rank; otherwise the row has
    	// no badge.
    	TextureRegion placeRegion = TextureCache.getRankRegion(myPlace);
    	
    	if(placeRegion != null)
    	{
    		Image img = new Image(placeRegion);
        	addActor(img);
    	}    	                	
	}
    
    private void addPlaceTitle() {
		
    	String place = placeName(myPlace);
    	// The localized place string is formatted into RANK_PLACE_YOU_CAME.
    	String title = LocalizationManager.format(LocalizationManager.getData().RANK_PLACE_YOU_CAME, place);
    	
    		Label placeTitle = new Label(title, new LabelStyle(Assets.Textures.textFont, Color.WHITE));
    		this.addActor(placeTitle);
    }
    
    private void addRewardsLabel() {
		
    	String title = LocalizationManager.getData().REWARDS + ":";
		
    		Label rewardsTitle = new Label(title, new LabelStyle(Assets.Textures.textFont, Color.WHITE));
    		this.addActor(rewardsTitle);
    }
    
    /**
     * Ranks 1 to 5 each get their own localized string. Any other value, including 0, a negative
     * rank or 6 and above, falls back to RANK_PLACE_TOP_AMOUNT.
     */
    private String placeName(final int placementNumber)
    {
    	final String place;
    	
		switch(placementNumber)
		{
		case 1:
			place = LocalizationManager.getData().RANK_PLACE_FIRST;
			break;
		case 2:
			place = LocalizationManager.getData().RANK_PLACE_SECOND;
			break;
		case 3:
			place = LocalizationManager.getData().RANK_PLACE_THIRD;
			break;
		case 4:
			place = LocalizationManager.getData().RANK_PLACE_FOURTH;
			break;
		case 5:
			place = LocalizationManager.getData().RANK_PLACE_FIFTH;
			break;
		default:
			place = LocalizationManager.getData().RANK_PLACE_TOP_AMOUNT;
			break;
		}
		
		return place;
    }
	
	// ================================================================================================================
    // Fields
    // ================================================================================================================

    private TopTierPrizes prizes;
    /**
     * Set once in the constructor from getUserRankFromWinners; read by the title and the badge.
     */
    private int myPlace;
}
