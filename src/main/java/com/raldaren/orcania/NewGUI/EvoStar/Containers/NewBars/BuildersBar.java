/*
 * Shows builders as free/total for a camp and opens the builder store when its parent is clicked.
 * setAlwaysFull keeps the fill at 100, so the starting amounts of 10 and 0 play no part and only
 * the text changes. It registers on the event bus. It recomputes its text and store icon whenever
 * building progress, a finished building, a bought builder or a started process is posted.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.BuildersStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuilderBoughtEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.BuildingProgressEvent;
import com.raldaren.orcania.events.sound.ProcessStartedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.Assets;

public class BuildersBar extends AmountBar
{
	private PeretsCamp camp;
	private Group plusIcon;

	public BuildersBar(PeretsCamp camp)
	{
		super(Assets.Textures.barBase, Assets.Textures.barTop, Assets.Textures.barFillBuilders, 10, 0, BarType.BUILDERS_BAR);

		this.camp = camp;
		setAlwaysFull();
		// The click is bound inside an action because the parent is only known once the bar is in
		// a group. Returning true ends the action after its first act, so the handler is attached
		// once.
		addAction(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				ClickableFactory.setClick(getParent(), ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
				{
					@Override
					public void after()
					{
						// Assumes the current screen is a FightingScreen. While a barbarian attack
						// or a battle is active, a red message is shown instead of the store
						// popup.
						FightingScreen fs = (FightingScreen) GameHolder.instance.getScreen();
						if (fs.isBarbarianAttacking || fs.isBattleActive)
						{
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().BUILDINGS_HIDING, Color.RED);
						}
						else
						{
							BuildersStorePopup buildersStorePopup = new BuildersStorePopup();
							PopupHelper.showPopup((Actor) buildersStorePopup);
						}

					}
				}, false, true);
				return true;
			}
		});

		update();
		EventBus.register(this);
	}

	private Group createStoreIcon()
	{
		Group group = new Group();
		Image storeIcon = new Image(Assets.Textures.storeIcon);
		group.setSize(storeIcon.getWidth() + 10, storeIcon.getHeight() + 10);
		storeIcon.setOrigin(Align.center);
		storeIcon.setScale(0.9f);
		storeIcon.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		group.setPosition(getWidth()-3, getHeight()/2,Align.center);
		group.addActor(storeIcon);
		return group;
	}
	private void deleteStoreIcon(Group group) {
		this.removeActor(group);
	}
	private void update()
	{
		// A camp with no type gets no text and no icon change.
		if (camp.getType() != null)
		{
			int totalBuilders = 0;

			// With merged builders, free is the merged count minus the defence camp's processes,
			// e.g. 5 builders with 2 defence processes shows 3/5. Otherwise it is the available
			// count of the camp of this type minus this camp's own processes.
			if (GameConstants.getConstsData().MERGE_BUILDERS)
			{
				totalBuilders = Perets.gameData().getMergedBuildersCount();

				// Make sure to subtract possible defence process
				setText(totalBuilders - Perets.gameData().getCampByCampType(PeretsCampType.Defence).getNumOfProcesses() + "/" + totalBuilders);
			}
			else
			{
				PeretsCamp campByType = Perets.gameData().getCampByCampType(camp.getType());
				totalBuilders = campByType.buildersAvailable;

				setText(totalBuilders - camp.getNumOfProcesses() + "/" + totalBuilders);
			}

			// Below the maximum the store icon is created once and then reused; adding it again
			// while it is already a child just re-adds it, as scene2d's addActor removes it from
			// its old parent first.
			if (totalBuilders < GameConstants.getConstsData().MAX_BUILDERS)
			{
				if (plusIcon == null) plusIcon = createStoreIcon();
				this.addActor(plusIcon);
			}
			else{
				deleteStoreIcon(plusIcon);
			}


		}
	}

	@Subscribe
	public void onConvertFinished(BuildingProgressEvent e)
	{
		update();
	}

	@Subscribe
	public void onUpgradeFinished(BuildingEvent e)
	{
		update();
	}

	@Subscribe
	public void onBuilderPurchased(BuilderBoughtEvent e)
	{
		update();
	}

	@Subscribe
	public void onProcessStarted(ProcessStartedEvent e)
	{
		update();
	}
}
