/*
 * Grants social and ad rewards and shows their feedback on a scene2d Stage. Delayed work is
 * scheduled by adding a plain Actor to the stage that carries a delay-then-run sequence, so
 * nothing happens until the stage has acted for that many seconds. The like and ad paths build a
 * gems container at the centre of the loader stage and a collection animation aimed at the current
 * FightingScreen's gems bar. They then add the container, start the animation, remove it, post
 * sound and analytics events and record the reward through LocalPerets. Eligibility comes from
 * flags in Perets.gameData(), plus the social service's login state for Facebook login.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation.AnimationNumber;
import com.raldaren.orcania.NewGUI.Controls.CongratsMessage;
import com.raldaren.orcania.NewGUI.Controls.Helpers.LikeUsOraclePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Perets;

/**
 * Stateless holder of static reward entry points; every method must be called on the render thread
 * because it touches stages and actors.
 */
public class RewardsManager {

    /** After the given delay, shows the "you got a reward for liking us on facebook" popup, or the no-reward popup */
    public static void rewardFacebookLikeIfNeeded(final Stage stage, float delay) {
        // This invisible actor only hosts the delayed action; it is added to the stage in both
        // branches, otherwise the delay would never tick.
        final Actor actor = new Actor();
        // A reward is due only when the player clicked the like button but is not yet marked as
        // having liked.
        if (!Perets.gameData().didLikeOnFacebook && Perets.gameData().didClickLikeOnFacebook) //GiveLikeReward if due
        {
            final GemsCollectingContainer gemsCollectingContainer = new GemsCollectingContainer(GameConstants.getConstsData().FACEBOOK_LIKE_REWARD);
            gemsCollectingContainer.setPosition(GameHolder.instance.loaderStage.getWidth() / 2, GameHolder.instance.loaderStage.getHeight() / 2, Align.bottom);
            ActorEffects.addLoopingAction(gemsCollectingContainer);
            ActorEffects.addOnceAction(gemsCollectingContainer);
            gemsCollectingContainer.setName("GEMS_COLLECT_BUTTON");

            // Requires the current screen to be a FightingScreen, because the animation's target
            // is that screen's gems bar.
            final NewCollectionAnimation collectionAnimation = new NewCollectionAnimation(gemsCollectingContainer, ((FightingScreen) GameHolder.instance.getScreen()).getFightState().getBars().gemsBar, AnimationNumber.ROLL_SCALE_GEMS);

            // Actions.delay wraps the inner action so it starts only after delay seconds; with
            // delay 0 it runs on the stage's next act.
            actor.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override public boolean act(float delta) {
                    // The reward steps are deferred to the AfterMethod handed to the popup, so
                    // nothing is granted or recorded until the popup invokes it.
                    LikeUsOraclePopup.showGotLikeRewardPopup(new AfterMethod() {
                        @Override public void after() {
                            stage.addActor(gemsCollectingContainer);
                            collectionAnimation.startCollect(GameConstants.getConstsData().FACEBOOK_LIKE_REWARD);
                            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
                            gemsCollectingContainer.remove();
                            EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));
                            LocalPerets.rewardOnFacebookLike();
                        }
                    });

                    // Returning true finishes the action, so the popup is shown once and not on
                    // every frame.
                    return true;
                }
            })));

        } else {//No reward due
            actor.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override public boolean act(float delta) {
                    LikeUsOraclePopup.showGotLikeNoRewardPopup();
                    return true;
                }
            })));
        }
        stage.addActor(actor);
    }

    /** When the player just logged in with Facebook, check if needs to get his reward */
    public static void rewardFacebookLoginIfNeeded(final Stage stage, boolean fadeOut) {
        // Rewards only the first ever connection, and only while the social service reports a
        // logged-in user.
        if (!Perets.gameData().everConnectedToFacebook && GameHolder.instance.getSocialService().isLoggedIn()) {
            LocalPerets.rewardForFacebookConnect();
            PopupHelper.showPopup(new CongratsMessage(new Image(AtlasManager.getCurrencyRegion(Currency.gems)), LocalizationManager.format(LocalizationManager.getCurrentData().GOT_CRYSTALS_FACEBOOK, GameConstants.getConstsData().GEMS_FOR_LOGIN)));
        }
    }

    /** After the given delay, checks if needs to give the reward for following us on twitter */
    public static void rewardTwitterFollowIfNeeded(final Stage stage, float delay) {
        final Actor actor = new Actor();
        // Same rule as the like reward: the follow button was clicked but the follow is not yet
        // recorded.
        if (!Perets.gameData().didFollowOnTwitter && Perets.gameData().didClickFollowOnTwitter) //GiveFollowReward if due
        {
            // Unlike the like path, the reward is recorded as soon as the delay ends, before the
            // congratulation popup is shown.
            actor.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override public boolean act(float delta) {
                    LocalPerets.rewardOnTwitterFollow();
                    PopupHelper.showPopup(new CongratsMessage(new Image(GameHolder.instance.resourceManager.twitterIcon), LocalizationManager.format(LocalizationManager.getCurrentData().GOT_CRYSTALS_TWITTER, GameConstants.getConstsData().TWITTER_FOLLOW_REWARD)));
                    return true;
                }
            })));
        }
        // The actor is added even when no reward is due; in that case it carries no action.
        stage.addActor(actor);
    }

    /** Gives the reward for watching an ad and plays the gems collection animation */
    public static void rewardWatchedAd(final Stage stage, AfterMethod onAfter, GainedGemsLog gainedGemsLog) {

        final Actor actor = new Actor();

        final GemsCollectingContainer gemsCollectingContainer = new GemsCollectingContainer(GameConstants.getConstsData().ADS_REWARD);
        gemsCollectingContainer.setPosition(GameHolder.instance.loaderStage.getWidth() / 2, GameHolder.instance.loaderStage.getHeight() / 2, Align.bottom);
        ActorEffects.addLoopingAction(gemsCollectingContainer);
        ActorEffects.addOnceAction(gemsCollectingContainer);
        gemsCollectingContainer.setName("GEMS_COLLECT_BUTTON");

        // Requires the current screen to be a FightingScreen, as in the like reward path.
        final NewCollectionAnimation collectionAnimation = new NewCollectionAnimation(gemsCollectingContainer, ((FightingScreen) GameHolder.instance.getScreen()).getFightState().getBars().gemsBar, AnimationNumber.ROLL_SCALE_GEMS);

                // These steps run immediately when the method is called, with no delay and no
                // popup in between.
                stage.addActor(gemsCollectingContainer);
                collectionAnimation.startCollect(GameConstants.getConstsData().ADS_REWARD);
                EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
                gemsCollectingContainer.remove();
                EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));
                LocalPerets.rewardForWatchingAd(gainedGemsLog);

        stage.addActor(actor);

        // onAfter is optional and runs synchronously, after the ad reward has been recorded.
        if (onAfter != null){
            onAfter.after();
        }
    }
}
