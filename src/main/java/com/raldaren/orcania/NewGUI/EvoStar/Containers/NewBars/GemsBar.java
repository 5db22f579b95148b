/*
 * Gem bar kept always full, with a store icon on its right edge, that opens the store when its
 * parent is tapped. The constructor passes 10 and the gem count to AmountBar, calls setAlwaysFull
 * and adds the icon. The click handler is attached from a one-time action on the bar's first act,
 * when its parent is available. Tapping shows a "shop closed" message during an attack or battle.
 * Otherwise it opens the store directly, or after a confirmation box when the new shop is enabled
 * and the camp shown is not the player's own.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;

public class GemsBar extends AmountBar{
	public GemsBar(long currentAmount) {
		super(Assets.Textures.barBase, Assets.Textures.barTop, Assets.Textures.gemsBarFill,10,currentAmount,BarType.GEMS_BAR);
		
		setAlwaysFull();
		
		addStoreIcon();
		
		// The click goes on the parent group, which exists only once the bar is on stage;
		// returning true below ends the action, so the handler is set on the first frame only.
		addAction(new Action()
		{
			@Override
			public boolean act(float delta) 
			{
				ClickableFactory.setClick(GemsBar.this.getParent(), EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() 
				{
					@Override
					public void after() 
					{
						// Assumes the active screen is a FightingScreen, since the cast depends on
						// it.
						FightingScreen screen = (FightingScreen)GameHolder.instance.getScreen();
						
						// The store is refused while barbarians attack or a battle is active.
						if (screen.isBarbarianAttacking || screen.isBattleActive)
						{
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SHOP_CLOSED, Color.RED);
						}
						else
						{
							if(GameConstants.getConstsData().showNewShop)
							{
								// Viewing another camp asks the player to confirm leaving the
								// battle, and the store opens only from the OK action.
								if(! screen.getCampInfo().isMyCamp)
								{
									PopupHelper.showPopup(new ApprovalBoxSpartania() {
										
										@Override
										protected ActionRunnable actionOk() {
											return new ActionRunnable(new ActionTask() {
												
												@Override
												public void run() {
													PopupHelper.showPopup(new NewStorePopup());
												}
											});
										}
										
										@Override
										protected String getDescriptionString() {
											return LocalizationManager.getCurrentData().LEAVE_BATTLE;
										}
										
										@Override
										protected String getTitleString() {
											return LocalizationManager.getCurrentData().GO_STORE;
										}
									});
								}
								else
								{
									PopupHelper.showPopup(new NewStorePopup());
								}
							}
							else
							{
								PopupHelper.showPopup(new NewStorePopup());
							}
							
						}
						
					}
				}, false, true);
				return true;
			}
		});
	}
	
	
	
	private void addStoreIcon() 
	{
		Group storeIconGroup = new Group();
		
		Image storeIcon = new Image(Assets.Textures.storeIcon);
		
		// The group is 10 units larger than the icon; the icon is scaled to 0.9 around its centre
		// and nudged 3 left, and the group is centred on the bar's right edge, so half of it
		// overhangs the bar.
		storeIconGroup.setSize(storeIcon.getWidth() + 10, storeIcon.getHeight() + 10);
		storeIcon.setOrigin(Align.center);
		storeIcon.setScale(.90f);
		storeIcon.setPosition(storeIconGroup.getWidth() / 2 - 3 , storeIconGroup.getHeight() / 2 , Align.center);
		storeIconGroup.setPosition(this.getWidth(), this.getHeight() / 2 , Align.center);
		storeIconGroup.addActor(storeIcon);
		addActor(storeIconGroup);
	}
}
