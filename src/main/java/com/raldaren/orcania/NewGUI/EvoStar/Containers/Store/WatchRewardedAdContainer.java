/*
 * Builds a store tile offering a rewarded video. The tile has fixed titles, a tube image, a reward
 * amount and a corner badge, plus one swappable element at the bottom. That element is a "watch
 * video" label when the store ad cooldown has passed, or a countdown timer otherwise. refresh()
 * swaps that element and tints the fixed parts white or gray to match; it runs at construction and
 * when the timer finishes. A click either requests an ad, shows a loading indicator and closes the
 * popup, or reports the time left.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.SpartaniaAbstractCountDownTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

public class WatchRewardedAdContainer extends ActorBaseContainer
{
    /**
     * Built only while the cooldown runs; the click handler reads it to report the remaining time.
     */
    SpartaniaAbstractCountDownTimer timer;
    private Image freeCorner;
    private Image tube;
    private Label mainTitle;
    private Label secondaryTitle;
    private Label amount;
    private Label watchVideoLbl;


    public WatchRewardedAdContainer()
    {
        super(GameHolder.instance.resourceManager.watchAdBackground);
        init();
        EventBus.register(this);
    }

    private void addAmount()
    {
        // Drawn with the amount font as e.g. "x5" for a reward of 5; its text never changes after
        // creation.
        amount = new Label("x" + GameConstants.getConstsData().ADS_REWARD,new Label.LabelStyle(Assets.Textures.amountFont, Color.WHITE));
        amount.setPosition(getWidth() * .6f,getHeight() * .45f,1);
        addActor(amount);
    }

    private void addClick()
    {
        ClickableFactory.setClick(this, EvoActions.basicGUI,Sounds.changeTabs,new AfterMethod()
        {
            @Override
            public void after()
            {
                // The cooldown is checked again at click time, not taken from which bottom element
                // is shown.
                if(canWatchAd())
                {
                    GameHolder.instance.showLoading();
                    startWatchingAd();
                }
                else
                {
                    TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().NEXT_AD_IN, timer.timeFormatted(timer.getTimerTime())));
                }
            }
        });
    }

    private void addFreeCorner()
    {
        freeCorner = new Image(Assets.Textures.freeCornerTexture);
        // Align.topRight puts the badge's top-right corner 7 right of and 5 above the tile's
        // top-right corner, so it sticks out past the edge.
        freeCorner.setPosition(getWidth() + 7,getHeight() + 5,Align.topRight);
        addActor(freeCorner);
    }

    private void addPricebase()
    {
        Image pricebase = new Image(Assets.Textures.priceBaseTexture);
        // The price base, timer and watch-video label share this centre point at 12% height; being
        // added earlier, the base is drawn beneath them.
        pricebase.setPosition(getWidth() / 2,getHeight() * .12f,1);
        addActor(pricebase);
    }

    private void addStaticElements()
    {
        // Addition order sets draw order, and all of these must exist before refresh recolors
        // them.
        addTitleLabel();
        addPricebase();
        addFreeCorner();
        addTube();
        addAmount();
    }

    private void addTimer()
    {
        timer = new SpartaniaAbstractCountDownTimer()
        {
            @Override
            public long getTimerTime()
            {
                // Remaining = last store reward + frequency - now; e.g. last 1000, frequency 300,
                // now 1250 leaves 50 until the label returns.
                return Perets.gameData().profile.lastRewardForAdWatchingStore + GameConstants.getConstsData().REWARDED_ADS_FREQUENCY - Perets.now();
            }

            @Override
            public String timeFormatted(long timerTime)
            {
                return TimeFormatter.formatDurationFull(timerTime,true,false);
            }

            @Override
            protected void doOnFinish()
            {
                // At zero, refresh replaces the timer with the watch-video label and restores
                // white tinting.
                refresh();
            }
        };

        timer.setPosition(getWidth() / 2,getHeight() * .12f,1);
        addActor(timer);
    }

    private void addTitleLabel()
    {
        mainTitle = new Label(LocalizationManager.getCurrentData().WATCH_SHORT_VIDEO,new Label.LabelStyle(Assets.Textures.regularFont, Color.WHITE));
        mainTitle.setPosition(getWidth() / 2,getHeight() * .9f,Align.top);
        addActor(mainTitle);


        secondaryTitle = new Label(LocalizationManager.getCurrentData().AND_GET,new Label.LabelStyle(Assets.Textures.regularFont, Color.WHITE));
        secondaryTitle.setPosition(getWidth() / 2,getHeight() * .82f,Align.top);
        addActor(secondaryTitle);
    }

    private void addTube()
    {
        tube = new Image(Assets.Textures.tubeTexture);
        tube.setPosition(getWidth() / 2,getHeight() / 2,1);
        addActor(tube);
    }

    private void addWathVideoLabel()
    {
        watchVideoLbl = new Label(LocalizationManager.getCurrentData().WATCH_VIDEO,new Label.LabelStyle(Assets.Textures.regularFont, Color.WHITE));
        watchVideoLbl.setPosition(getWidth() / 2,getHeight() * .12f,1);
        addActor(watchVideoLbl);
    }

    // True once the cooldown since the last store ad reward has passed
    boolean canWatchAd()
    {
        // Uses the same sum as the timer, so the label and the timer never disagree on the state.
        return Perets.gameData().profile.lastRewardForAdWatchingStore + GameConstants.getConstsData().REWARDED_ADS_FREQUENCY - Perets.now() <= 0;
    }

    private void init()
    {
        // Static elements must come first, because setColored inside refresh calls setColor on
        // mainTitle, secondaryTitle, amount, tube and freeCorner.
        addStaticElements();
        refresh();
        addClick();
    }

    void refresh()
    {
        // Only the bottom element is rebuilt: the old timer and label are removed, and just one of
        // them is added back.
        if(timer != null)
        {
            timer.remove();
        }

        if(watchVideoLbl != null)
        {
            watchVideoLbl.remove();
        }

        if(!canWatchAd())
        {
            addTimer();
        }
        else
        {
            addWathVideoLabel();
        }
        setColored();
    }

    // Greys out the container while the ad is on cooldown
    private void setColored()
    {
        Color col;

        if(canWatchAd())
        {
            col = Color.WHITE;
        }
        else
        {
            col = Color.GRAY;
        }
        // base comes from ActorBaseContainer; the price base and the bottom element are not
        // tinted.
        base.setColor(col);
        mainTitle.setColor(col);
        secondaryTitle.setColor(col);
        amount.setColor(col);
        tube.setColor(col);
        freeCorner.setColor(col);
    }

    void startWatchingAd()
    {
        GameHolder.instance.getRewardedAdService().requestRewardedVideo(true);
        // The popup is closed straight after the video is requested.
        PopupHelper.closePopup();
    }
}
