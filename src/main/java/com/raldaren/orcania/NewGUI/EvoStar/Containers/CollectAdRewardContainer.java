/*
 * Oracle-style popup that offers the reward for a watched ad. Its single button calls funcOk,
 * which hands the reward to RewardsManager with a gem-log category chosen by isFromStore. In the
 * callback the popup closes and the last-watched-ad record is updated. For the commander case it
 * also posts WatchedCommanderAdEvent.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.WatchedCommanderAdEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.D;

/**
 * Container contains the ad popup
 *
 */
public class CollectAdRewardContainer extends AbstractOracleContainer{

	/**
	 * Chooses between store and commander for the gem log and the last-watched-ad record, and
	 * decides whether the event is posted.
	 */
	boolean isFromStore;

    public CollectAdRewardContainer(boolean isFromStore) {
	    this.isFromStore = isFromStore;
    }

    @Override
	protected void addButtons() {
		SpartaniaButton getReward  = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL,  ButtonColor.BLUE,  getOkText(), Assets.Textures.mainFont);

		ClickableFactory.setClick(getReward, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

            @Override
            public void after() {
                funcOk();
            }
        });

		// tbl is the inherited layout table; the button is aligned to the bottom of its cell.
		tbl.add(getReward).align(Align.bottom);
	}

	@Override
	protected void funcOk() {

        RewardsManager.rewardWatchedAd(getStage(), new  AfterMethod() {

            @Override
            public void after() {
                // These steps run only when RewardsManager calls back, not when the button is
                // pressed.
                closeOracle();
                D.updateLastWatchedAd(isFromStore);

	           if(!isFromStore)
		           EventBus.postOnMainThread(new WatchedCommanderAdEvent());
            }
        }, isFromStore ? GainedGemsLog.gemsFromAdsByStore : GainedGemsLog.gemsFromAdsByCommander);
	}

	@Override
	protected Actor getActor() {
		// Body text fills the localized ADS_REWARD template with the configured reward amount.
		return new Label(LocalizationManager.format(LocalizationManager.getCurrentData().ADS_REWARD, GameConstants.getConstsData().ADS_REWARD), new LabelStyle(Assets.Textures.infoFont, Color.WHITE));
	}

	@Override
	protected String getOkText() {
		return LocalizationManager.getCurrentData().COLLECT_PRIZE;
	}
}
