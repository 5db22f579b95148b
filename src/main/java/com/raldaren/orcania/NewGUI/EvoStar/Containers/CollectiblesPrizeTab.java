/*
 * Shows every collectible on shelves inside a scroll container. It keeps RankingListTab's loading
 * flow, but fills the list from Perets.getCollectiblesData locally instead of fetching it.
 * requestData clears the loading and error flags, fills the scroll container and updates the view.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.CollectibleType;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankingListTab;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class CollectiblesPrizeTab extends RankingListTab {

	public CollectiblesPrizeTab(float awidth, float aheight) {
		super(awidth, aheight);
	}
	
	@Override
	protected void setScrollContainer() {
		scrollContainer = new ScrollContainer(getWidth() - 100, getHeight() - 170, false);
	}

	/**
	 * Packs the shown items into shelves of GRID_COLS_COUNT. dif counts the skipped commander
	 * entries, so difI is the item's position among the shown ones. With 4 columns, shown items
	 * 0–3 fill the first shelf, and at difI 4 that shelf is added before the item goes on the next
	 * one. The last shelf is added after the loop even when it is empty.
	 */
	public void addCollectiblesRow()
	{
		ArrayList<CollectibleActor> shelfCollectibles = new ArrayList<CollectibleActor>();
		// Negative spacing makes neighbouring shelves overlap by 25 px.
		scrollContainer.space(-25);
		int dif = 0;
		for (int i = 0; i < Perets.getCollectiblesData().size(); i++) {			
			int difI = i - dif; 
			if( (difI / GameConstants.getConstsData().GRID_COLS_COUNT > 0) &&
				(difI % GameConstants.getConstsData().GRID_COLS_COUNT == 0) )
			{
				CollectiblesShelf shelf = new CollectiblesShelf(shelfCollectibles.toArray(new CollectibleActor[shelfCollectibles.size()]));
				shelfCollectibles.clear();
				scrollContainer.addItem(shelf);
			}
			
			CollectiblesDataModel data = Perets.getCollectiblesData().get(i);
			// only the commander collectible matching the player's gender is shown; skipped ones don't count toward a shelf
			boolean collect = ((data.bonusImprove == CollectibleType.COMMANDER_MALE && Perets.gameData().isMale()) || (data.bonusImprove == CollectibleType.COMMANDER_FEMALE && !Perets.gameData().isMale()));
			if( !collect && (data.bonusImprove == CollectibleType.COMMANDER_MALE || data.bonusImprove == CollectibleType.COMMANDER_FEMALE ) )
			{
				dif++;
			}else 
			{
				shelfCollectibles.add(new CollectibleActor(data,1.0f));
			}
		}
		CollectiblesShelf shelf = new CollectiblesShelf(shelfCollectibles.toArray(new CollectibleActor[shelfCollectibles.size()]));
		shelfCollectibles.clear();
		scrollContainer.addItem(shelf);
	}
	
	@Override
	protected void fillScroll(boolean initFirstTime, boolean byUserRefresh) {
		scrollContainer.setPosition(getWidth()/2 - 10 , 0,Align.center);
		scrollContainer.setY(60);
		addCollectiblesRow();
	}

	@Override
	public void requestData() {
		isLoading = false;
		isError = false;
		fillScroll(false, false);
		updateView();
	}

	/**
	 * Scrolls back to the top, so the tab opens at the first shelf the next time it is shown.
	 */
	@Override
	public void hide() {
		setVisible(false);
		scrollContainer.getScrollPane().setScrollY(0);
	}

	@Override
	public void show() {
		setVisible(true);
	}
	
}
