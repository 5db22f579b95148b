/*
 * Builds the wheel-of-fortune popup: a coin counter, the wheel, a roll button under it and a mage
 * figure. A click pays the roll price in lucky coins, then marks the popup as rolling and starts
 * roll. roll spins the wheel and asks the server for a prize. The wheel stops no sooner than 3
 * seconds after the request. isRolling is cleared by a WheelStopRollEvent or by a failed request.
 * If the popup closes mid-roll, the prize is handed over without the wheel animation, either at
 * once or when the late reply arrives.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.spine.view.HeroView;

public class WheelOfFortunePopup extends BigPopup {

    WheelOfFortuneActor wheel;
    /**
     * This is null from the start of a request until its reply arrives. clearPopupBeforeRemove
     * reads it to tell whether the prize is already known.
     */
    WheelPrizeResult prizeResponse;
    private RollWheelButton btn;
    private LuckyCoinsTable coins;
    /**
     * Blocks further clicks from starting a roll. It is set only after the coins were taken.
     */
    boolean isRolling = false;
    /**
     * Set when the popup closes before the server replied. The reply handler then gives the prize
     * directly instead of stopping the wheel.
     */
    boolean popupClosed = false;
    private boolean isOnPopup = true;


    public WheelOfFortunePopup() {
        super();

        // The order matters. The wheel is given the coins table, so the table must exist first.
        // The button is placed from the wheel's position, so the wheel must exist before it.
        setLuckyCoins();
        setWheel();
        setButton();
        setMage();

        EventBus.register(this);
    }

    final void roll() {
        // The reply handler compares this time against 3 * 1000, which treats it as milliseconds.
        final Long longValue = Perets.now();
        // Cleared so that a close during this request defers the prize to the reply handler.
        prizeResponse = null;
        wheel.startRolling();

        // send roll to server
        Perets.getWheelOfFortunePrize(new LoadingActionListener<WheelPrizeResult>(new IPeretsActionCompleteListener<WheelPrizeResult>() {
            @Override public void onComplete(final WheelPrizeResult result) {
                prizeResponse = result;

                if (!popupClosed) {
                    final Long timeDiff = Perets.now() - longValue;

                    // if the response took 3 seconds or more, stop the rolling right away
                    if (timeDiff >= 3 * 1000l) {
                        wheel.stopRolling(result);
                    }

                    // or else wait to pass for 3 seconds and then stop the rolling
                    else {
                        // The delayed action is attached to the popup, so it only fires while the
                        // popup is acting on a stage. It returns true, so it runs once.
                        WheelOfFortunePopup.this.addAction(Actions.delay((3 * 1000l - timeDiff) / 1000f, new Action() {
                            @Override public boolean act(float delta) {
                                wheel.stopRolling(result);
                                return true;
                            }
                        }));
                    }
                }
                else {
                    // The popup has already closed, so the prize is given straight away.
                    wheel.givePrize(prizeResponse, getStage(), false);
                }
            }

            @Override public void onFail(PeretsError error) {

                // Stops the spin without a result. isRolling is reset right here rather than
                // through the stop event.
                wheel.stopRolling();

                isRolling = false;

                PopupHelper.postPopup(new ApprovalBoxSpartania() {
                    @Override protected String getDescriptionString() {
                        return LocalizationManager.getCurrentData().WHEEL_ROLL_ERROR;
                    }

                    @Override protected String getTitleString() {
                        return LocalizationManager.getCurrentData().OOPS;
                    }

                    @Override protected ActionRunnable actionOk() {
                        return new ActionRunnable(new ActionTask() {
                            @Override public void run() {
                                // Confirming the error box resets the whole game.
                                GameHolder.instance.resetGame();
                            }
                        });
                    }

                    @Override protected SpartaniaButton getButtonOK() {
                        SpartaniaButton res = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL,ButtonColor.GREEN, LocalizationManager.getCurrentData().WHEEL_ERROR_OK_BTN);
                        // The custom OK button runs the same reset as actionOk when clicked.
                        ClickableFactory.setClick(res, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
                            @Override public void after() {
                                actionOk().run();
                            }
                        });
                        return res;
                    }

                }, false);

            }
        }));
    }

    private void setButton() {
        btn = new RollWheelButton();
        // The displayed price and the amount charged both come from the same constant.
        btn.updatePrice(Long.toString(GameConstants.getConstsData().WHEEL_ROLL_LUCKY_COINS_PRICE));
        // The top of the button is aligned to the wheel's bottom.
        btn.setPosition(wheel.getX(Align.bottom),wheel.getY(Align.bottom), Align.top);
        addActor(btn);

        ClickableFactory.setClick(btn, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
                if(!isRolling) {
                    // If taking the coins fails, this click does nothing further and isRolling
                    // stays false.
                    TakeResourceHelper.Take(GameConstants.getConstsData().WHEEL_ROLL_LUCKY_COINS_PRICE, ResourcesEnum.luckyCoins, null, new IPeretsActionCompleteListener() {
                        @Override
                        public void onComplete(Object result) {
                            isRolling = true;
                            roll();
                            // Lets LuckyCoinsTable show the lowered coin count.
                            EventBus.postOnMainThread(new ResourcesChangedEvent());
                        }

                        @Override
                        public void onFail(PeretsError error) {
                        }
                    });
                }
            }
        });
    }

    private void setLuckyCoins() {
        coins = new LuckyCoinsTable();
        // The table's top-right corner goes at 85% of the width and 75% of the height.
        coins.setPosition(getWidth()*0.85f, getHeight()*0.75f, Align.topRight);
        addActor(coins);
    }

    private void setMage() {
        HeroView hero = new HeroView(10,0.45f,true,
                new AnimationPresenter( SpineFactory.getAnimationByName("mage")
                        .getAnimation(SpineAnimations.tutorialAnimation,true)),SpineFactory.getAnimationByName("mage").createView(0.45f,false,false),null);

        hero.setPosition(getWidth()/5f,getHeight()/5f,Align.center);
        addActor(hero);

        // This runs last, after every other actor has been added.
        this.columnsToFront();
    }

    private void setWheel() {
        wheel = new WheelOfFortuneActor(coins);
        wheel.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
        addActor(wheel);
    }

    private void stopSounds(){
        GameHolder.instance.sessionManager.stopSound(Sounds.wheelStart, -1);
        GameHolder.instance.sessionManager.stopSound(Sounds.wheelFast, -1);
        GameHolder.instance.sessionManager.stopSound(Sounds.wheelFinish, -1);
        // Other subscribers learn through this event that the wheel sounds were stopped.
        EventBus.postOnMainThread(new StopWheelMusicEvent());
    }

    @Override public void clearPopupBeforeRemove() {
        // A prize only needs handling if a roll was in progress when the popup closed.
        if (isRolling) {
            if (prizeResponse != null) { // the server already returned a prize
                wheel.givePrize(prizeResponse, this.getStage(), false);
            }
            else {
                popupClosed = true;
            }
        }

        // stop all sounds
        stopSounds();

        // Releases the wheel texture regions when the popup is removed.
        TextureCache.clearWheelRegions();
    }

    @Override protected String getTitleString() {
        return LocalizationManager.getCurrentData().WHEEL_OF_FORTUNE;
    }

    @Subscribe
    public void onStopRollEvent(WheelStopRollEvent event){
        // Any WheelStopRollEvent on the bus lets the roll button start a new roll.
        isRolling = false;
    }
}
