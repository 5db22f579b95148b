/*
 * Builds a clickable commander ad box that switches between two states on a cooldown. When the
 * cooldown has passed, it shows bottles, the reward count and a glitter effect. Otherwise it shows
 * a countdown timer. refresh() removes the state-dependent actors and rebuilds them; it runs at
 * construction, when the timer ends, when the box rejoins a stage, and on each
 * WatchedCommanderAdEvent. A click either requests an ad behind a loading indicator or reports how
 * long remains.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.ShinyGlitterGroup;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.SpartaniaAbstractCountDownTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

public class WatchAdCommanderContainer extends Group
{
    /**
     * Set only when refresh finds the cooldown still running; it keeps pointing at the last timer
     * built even after refresh detaches it.
     */
    SpartaniaAbstractCountDownTimer timer;
    private Image box;
    private Image bottles;
    private Label prizeAmount;
    private ShinyGlitterGroup shiny;
    /**
     * Tracks bus registration so setStage never registers twice and only unregisters a registered
     * box.
     */
    private boolean registered;

    public WatchAdCommanderContainer()
    {
        init();
        // Registering here lets ad events reach the box before it is on a stage; the flag stops
        // the first setStage from registering again.
        EventBus.register(this);
        registered = true;
    }

    @Override
    protected void setStage(Stage stage)
    {
        super.setStage(stage);
        // Rejoining a stage re-registers and refreshes, because the cooldown may have ended or an
        // ad event may have been missed while off the bus.
        if(stage != null && !registered)
        {
            EventBus.register(this);
            registered = true;
            refresh();
        }
        else if(stage == null && registered)
        {
            EventBus.unregister(this);
            registered = false;
        }
    }

    private void addBottlesIfNeeded()
    {
        // These three actors exist only after the cooldown; refresh has already removed any
        // earlier copies.
        if(canWatchAd())
        {
            bottles = new Image(Assets.Textures.bottlesTexture);
            // Alignment 1 is libGDX Align.center, so the bottles are centred at 40% of the width
            // and 90% of the height.
            bottles.setPosition(getWidth() * 0.4f,getHeight() * .9f,1);
            bottles.addAction(Actions.fadeIn(0.3f));
            addActor(bottles);

            // Shows the configured reward as a multiplier, e.g. a reward of 5 reads "x5".
            prizeAmount = new Label("x" + GameConstants.getConstsData().ADS_REWARD,new Label.LabelStyle(Assets.Textures.regularFont, Color.WHITE));
            prizeAmount.setPosition(getWidth() / 2,getHeight() * .1f,1);
            addActor(prizeAmount);

            shiny = new ShinyGlitterGroup(10, getWidth(), getHeight());
            // Alignment 4 is Align.bottom, so the glitter is centred horizontally on the box's
            // bottom edge.
            shiny.setPosition(getWidth() / 2,0,4);
            addActor(shiny);
        }
    }

    private void addClick()
    {
        ClickableFactory.setClick(this, EvoActions.basicGUI,Sounds.changeTabs,new AfterMethod()
        {
            @Override
            public void after()
            {
                // The cooldown is checked again at click time rather than inferred from which
                // actors are showing.
                if(canWatchAd())
                {
                    GameHolder.instance.showLoading();
                    startWatchingAd();
                }
                else
                {
                    // Puts the timer's current remaining time into the localized NEXT_AD_IN text.
                    TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().NEXT_AD_IN, timer.timeFormatted(timer.getTimerTime())));
                }
            }
        });
    }

    private void addTimerIfNeeded()
    {
        if(!canWatchAd())
        {
            timer = new SpartaniaAbstractCountDownTimer()
            {
                @Override
                protected BitmapFont getTimerFont()
                {
                    return Assets.Textures.regularFont;
                }

                @Override
                public long getTimerTime()
                {
                    // Remaining = last commander reward + frequency - now; e.g. last 1000,
                    // frequency 300, now 1200 leaves 100, and it reaches 0 exactly when canWatchAd
                    // turns true.
                    return Perets.gameData().profile.lastRewardForAdWatchingCommander + GameConstants.getConstsData().REWARDED_ADS_FREQUENCY - Perets.now();
                }

                @Override
                public String timeFormatted(long timerTime)
                {
                    return TimeFormatter.formatDurationFull(timerTime,true,false);
                }

                @Override
                protected void doOnFinish()
                {
                    // When the countdown ends, refresh swaps the timer for the bottles view.
                    refresh();
                }
            };
            timer.setPosition(getWidth() / 2,getHeight() * .12f,1);
            addActor(timer);
        }
    }

    // True once the cooldown since the last commander ad reward has passed
    boolean canWatchAd()
    {
        // Uses the same sum as the timer's remaining time, so both agree on the moment the
        // cooldown ends.
        return Perets.gameData().profile.lastRewardForAdWatchingCommander + GameConstants.getConstsData().REWARDED_ADS_FREQUENCY - Perets.now() <= 0;
    }

    private void init()
    {
        // The box image goes first because it sets the group's size, and every later position is a
        // fraction of that width and height.
        setBoxImage();
        refresh();
        addClick();
    }

    void refresh()
    {
        // Each state-dependent actor is detached before rebuilding, so repeated refreshes do not
        // stack duplicates; the box image stays.
        if(bottles != null)
        {
            bottles.remove();
        }

        if(timer != null)
        {
            timer.remove();
        }

        if(shiny != null)
        {
            shiny.remove();
        }

        if(prizeAmount != null)
        {
            prizeAmount.remove();
        }

        addBottlesIfNeeded();
        addTimerIfNeeded();
    }

    private void setBoxImage()
    {
        box = new Image(Assets.Textures.commanderBoxTexture);
        setSize(box.getWidth(),box.getHeight());
        addActor(box);
    }

    void startWatchingAd()
    {
        GameHolder.instance.getRewardedAdService().requestRewardedVideo(false);
    }

    @Subscribe
    public void onWatchedAd(WatchedCommanderAdEvent event)
    {
        // Rebuilds after a commander ad event so the view matches the new cooldown.
        refresh();
    }
}
