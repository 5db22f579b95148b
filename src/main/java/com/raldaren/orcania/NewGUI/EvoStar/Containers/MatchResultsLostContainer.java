/*
 * Builds the result card for a lost match, whether the user lost as attacker or as defender, and
 * gives it a revenge button. It overrides the MatchResultsContainer hooks for the button, the
 * title colour and text, and the destroyed and loot captions, all read from the MessageModel in
 * matchResult. A click first goes through LocalPerets.checkIfAllWarriorsAreTrained, then either
 * shows a refusal or asks LocalPerets.startLevel for a level. The returned StartLevelResult is
 * flagged as a revenge fight and passed to the battle screen on the render thread.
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
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StartLevelResult;

public class MatchResultsLostContainer extends MatchResultsContainer {

    public MatchResultsLostContainer(MessageModel matchResult, float stamp,float width) {
        super(matchResult,stamp, width);
    }

    /**
     * add the actions to this button and return it
     */
    @Override
    protected Group getButton() {
        // The plain button is wrapped with its caption in ActorCenterTextContainer, and that
        // wrapper, not the button, gets the click handler and is returned.
        final Group button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
        final Label lbReward = new Label(LocalizationManager.getCurrentData().REVENGE, new LabelStyle(GameHolder.instance.resourceManager.revengeButtonFont, Color.WHITE));
        final ActorCenterTextContainer e = new ActorCenterTextContainer(button, lbReward);
        // A consumed message keeps a working click handler; this block only greys the button and
        // caption and lays a stamp rotated 30 degrees on top, and the refusal itself happens at
        // click time.
        if (this.matchResult.wasConsumed()) {
            button.setColor(Color.DARK_GRAY);
            lbReward.setColor(Color.DARK_GRAY);
            Group pink = new Group();
            
            Label pinkT = new Label(LocalizationManager.getCurrentData().REVENGED, new LabelStyle(GameHolder.instance.resourceManager.revengeButtonFont, Color.RED));
            pinkT.setOrigin(Align.center);
            pink.addActor(pinkT);
            pink.setRotation(30);
            e.addActor(pink);
        }
        // The AfterMethod given here holds the revenge logic, which goes on only through the
        // callback handed to LocalPerets.checkIfAllWarriorsAreTrained.
        ClickableFactory.setClick(e, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                LocalPerets.checkIfAllWarriorsAreTrained(new AfterMethod() {
                    @Override
                    public void after() {
                        
                        // Revenge is refused when consume is true (null counts as not consumed) or
                        // when the message is at least 7*24*3600*1000 = 604,800,000 ms old, seven
                        // days in milliseconds; a message eight days old gives 691,200,000 and is
                        // refused. The int product fits below Integer.MAX_VALUE.
                        if ((MatchResultsLostContainer.this.matchResult.consume != null && MatchResultsLostContainer.this.matchResult.consume) || Perets.now() - MatchResultsLostContainer.this.matchResult.timestamp >= (7*24*3600*1000)) {
                            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ALREADY_CRUSHED, Color.RED);
                        }
                        else {
                            // The level is requested for matchResult.fromUser, with the completion
                            // listener wrapped in LoadingActionListener.
                            LocalPerets.startLevel(matchResult.fromUser, false, true, new LoadingActionListener<>(new IPeretsActionCompleteListener<StartLevelResult>() {

                                @Override
                                public void onComplete(final StartLevelResult result) {
                                    // The callback may arrive off the render thread, so the result
                                    // is prepared and the screen switched inside
                                    // Gdx.app.postRunnable, which runs the task on the libGDX
                                    // render thread.
                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            // These flags are written before showBattleScreen
                                            // receives the result: not the user's own camp, a
                                            // defence camp, a revenge, tied to this message's _id,
                                            // with the friend flag copied from the message.
                                            result.isAttackingFriend = matchResult.isFacebookFriend;
                                            result.isMyCamp = false;
                                            result.isDefenceCamp = true;
                                            result.relatedInboxMessageId = matchResult._id;
                                            result.opponent.spartania.setFakeLootPercent();
                                            result.isRevenge = true;
    
                                            // Go to battle screen
                                            ScreenHelper.showBattleScreen(result);
                                        }
                                    }));
                                }

                                @Override
                                public void onFail(final PeretsError e) {
                                    // A failed start shows the error's own message, also posted to
                                    // the render thread.
                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            TempTextMessageHelper.showMessage(e.getMessage());
                                        }
                                    }));
                                }
                            }));
                        }
                    }
                });
            }
        });
        return e;
    }

    @Override
    protected Color getTitleColor() {
        // Friend messages get the teal title, all others red.
        return matchResult.isFacebookFriend ? Colors.TEAL : Color.RED;
    }
    
    @Override
    protected String getTitleText() {
       // Attackers see ATTACK_LOST alone; defenders see DEFENSE_LOST, prefixed by ATTACKED
       // formatted with the friend's name when the friend flag is set, or by an empty string
       // otherwise.
       return (matchResult.isAttacker ? LocalizationManager.getCurrentData().ATTACK_LOST : (matchResult.isFacebookFriend ? LocalizationManager.format(LocalizationManager.getCurrentData().ATTACKED, matchResult.facebookFriendName) : "")+LocalizationManager.getCurrentData().DEFENSE_LOST);
    }

    @Override
    protected String getDestroyedText() {
        // Attackers are told their troops died, defenders that the enemies died.
        return matchResult.isAttacker ? LocalizationManager.getCurrentData().TROOPS_DEAD : LocalizationManager.getCurrentData().ENEMIES_DEAD;
    }

    @Override
    protected String getLootText() {
        return LocalizationManager.getCurrentData().STOLEN_LOOT;
    }

    
}
