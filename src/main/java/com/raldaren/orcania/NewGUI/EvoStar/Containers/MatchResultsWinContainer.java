/*
 * Builds the result card for a won match and gives it a claim button that pays out a gem reward.
 * Construction needs the current screen to be a FightingScreen, whose gems bar is the target of
 * the collection animation started after a successful claim. A click on an unconsumed message asks
 * Perets.consumePvcMessage to consume it; when the answer's result is true the message is marked
 * consumed locally, the reward from CalcHelper.calcDefenseReward is added through D and logged,
 * and the animation and a message show it. Every other path shows the NO_BOOTY message.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation.AnimationNumber;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class MatchResultsWinContainer extends MatchResultsContainer {

    public MatchResultsWinContainer(MessageModel matchResult, float stamp,float width) {
        super(matchResult,stamp,width);
    }

    /**
     * add the actions to this button and return it
     */
    @Override
    protected Group getButton() {
        final Group button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
        final Label lbReward = new Label(LocalizationManager.getCurrentData().CLAIM_REWARD, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
        // As in the lost card, the wrapper e takes the click and is what gets returned.
        final ActorCenterTextContainer e = new ActorCenterTextContainer(button, lbReward);

        // The claimed look is only visual; a click on a consumed message still reaches the
        // handler, which then shows NO_BOOTY.
        if (this.matchResult.wasConsumed()) {
            button.setColor(Color.DARK_GRAY);
            lbReward.setColor(Color.DARK_GRAY);
            Group pink = new Group();
            
            Label pinkT = new Label(LocalizationManager.getCurrentData().CLAIMED, new LabelStyle(GameHolder.instance.resourceManager.stampFont, Color.RED));
            pinkT.setOrigin(Align.center);
            pink.addActor(pinkT);
            pink.setRotation(30);
            e.addActor(pink);
        }

        // The cast throws ClassCastException if the game's current screen is not a FightingScreen,
        // so this card can only be built while one is showing.
        FightingScreen screen = ((FightingScreen) GameHolder.instance.getScreen());

        // The animation is created once per card, running from the wrapper toward the gems bar,
        // and is reused by the click handler.
        final NewCollectionAnimation animation = new NewCollectionAnimation(e, screen.getFightState().getBars().gemsBar, AnimationNumber.ROLL_SCALE_GEMS);

        ClickableFactory.setClick(e, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {                
                // Not consumed => Consume & give reward
                if (MatchResultsWinContainer.this.matchResult.consume == null || !MatchResultsWinContainer.this.matchResult.consume) {
                    // Consumption is requested by message _id; the reward is given only when the
                    // returned BooleanResult is true, and a false result shows NO_BOOTY instead.
                    Perets.consumePvcMessage(matchResult._id, new LoadingActionListener<>(new IPeretsActionCompleteListener<BooleanResult>() {
    
                        @Override
                        public void onComplete(final BooleanResult result) {
                            // The answer may arrive off the render thread, so handling is posted
                            // there before any actor or message is touched.
                            Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                @Override
                                public void run() {
                                    super.run();
    
                                    // Was consumed
                                    if (!result.result) {
                                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BOOTY, Color.RED);
                                    }
    
                                    // Wasn't consumed
                                    else {
                                        // consume is set locally at once, so a second click on
                                        // this card takes the NO_BOOTY branch without another
                                        // consume request.
                                        MatchResultsWinContainer.this.matchResult.consume = true;
                                        GameHolder.instance.showLoading();
                                        // The reward is a double and the (long) casts drop its
                                        // fraction before it is added and logged, so 12.9 adds and
                                        // logs 12, while the animation and the message receive the
                                        // unrounded 12.9.
                                        double reward = CalcHelper.calcDefenseReward(matchResult);
                                        D.addGems((long) reward);
                                        D.gemsIncomeReportLog((long) reward,GainedGemsLog.wonInDefence);
                                        GameHolder.instance.hideLoading();
                                        animation.startCollect(reward);
                                        TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().GOT_BOTTLES,NumberFormatter.format(reward) , LocalizationManager.getCurrentData().AMBROSIA_NAME), Color.GREEN);
                                        EventBus.postOnMainThread(new UpdateActivityLogEvent());
                                    }
                                }
                            }));
                        }
    
                        @Override
                        public void onFail(final PeretsError e) {
                            // A failed request shows the same NO_BOOTY text as an already consumed
                            // message, and the error itself is not displayed.
                            Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                @Override
                                public void run() {
                                    super.run();
                                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BOOTY, Color.RED);
                                }
                            }));
                        }
                    }));
                }
    
                // Was consumed
                else {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BOOTY, Color.RED);
                }
            }
        });
        return e;
    }

    @Override
    protected Color getTitleColor() {
        // Friend messages get the teal title, all others green.
        return matchResult.isFacebookFriend ? Colors.TEAL : Color.GREEN;
    }

    @Override
    protected String getTitleText() {
        // Same shape as the lost card: attackers see ATTACK_WON; defenders see DEFENSE_WON,
        // prefixed by TRIED_ATTACK with the friend's name when the friend flag is set.
        return (matchResult.isAttacker ? LocalizationManager.getCurrentData().ATTACK_WON : (matchResult.isFacebookFriend ? LocalizationManager.format(LocalizationManager.getCurrentData().TRIED_ATTACK, matchResult.facebookFriendName) : "")+LocalizationManager.getCurrentData().DEFENSE_WON);
    }

    @Override
    protected String getDestroyedText() {
        // Attackers see TROOPS_LOST, defenders ENEMIES_DEAD.
        return matchResult.isAttacker ? LocalizationManager.getCurrentData().TROOPS_LOST : LocalizationManager.getCurrentData().ENEMIES_DEAD;
    }

    @Override
    protected String getLootText() {
        return LocalizationManager.getCurrentData().GOTTEN_LOOT;
    }
}
