/*
 * Builds a full-screen popup that reveals the rewards of a special-offer purchase one click at a
 * time. The constructor stores the two purchase results, builds a background and a content group
 * holding chests, collectible, lucky coins and gems, wires click listeners, then fades everything
 * in on the tutorial stage. Each click on the background or the content goes to onClick. onClick
 * opens the first chest until it runs out of prizes, then the second chest, then collects coins,
 * then gems, and finally fades out and clears the tutorial stage. The two collected flags keep the
 * coin and gem steps from running twice.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.battle.buildings.ChestRewardGroup;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PurchaseResult;

public class OpenSpecialOfferContainer extends Group
{

    private Image background;
    private Group content;
    private ChestRewardGroup chest_0;
    private ChestRewardGroup chest_1;
    /**
     * Set by onClick once coin collection starts, so later clicks skip the coin step and fall
     * through to the gem step.
     */
    private boolean coinsCollected = false;
    /**
     * Same guard for gems; once it is true, the next click reaches the closing fade-out.
     */
    private boolean ambrosiaCollected = false;

    /**
     * Supplies the coin and gem amounts that are shown and collected, while prizeFromServer
     * supplies the chests and the collectible.
     */
    PurchaseResult prizeToShow;
    private PurchaseResult prizeFromServer;

    /**
     * The prizes are stored before init because addActors reads them, and show runs last because
     * it animates the background and content that init creates.
     */
    public OpenSpecialOfferContainer(final String productId, PurchaseResult forPlayer, PurchaseResult fromServer)
    {
        this.prizeToShow = forPlayer;
        this.prizeFromServer = fromServer;
        setSize(1280f, 720f);
        init(productId);

        show();
    }

    private void addActors(String productId)
    {
        content = new Group();
        // One third of the container, about 426.7 by 240 for the 1280 by 720 size set in the
        // constructor; every child position below is a fraction of this size.
        content.setSize(getWidth()/3, getHeight()/3);

        addChests(productId);
        addCollectible();
        addCoins();
        addAmbrosia();

        content.setPosition(getWidth()*0.5f, getHeight()*0.4f, Align.center);
        addActor(content);
    }

    private void addAmbrosia()
    {
        HorizontalGroup gemsGroup = new HorizontalGroup();

        Image gems = new Image(Assets.textures.gemsIcon);
        gems.setOrigin(Align.center);
        gems.setScale(1.2f);
        gemsGroup.addActor(gems);

        gemsGroup.addActor(new Label(""+prizeToShow.resources.gems, new LabelStyle(Assets.textures.gemsAmountFont, Color.WHITE)));
        // Packing first gives the group its final size, so the centred setPosition below uses the
        // real width and height of the icon plus the count.
        gemsGroup.pack();

        gemsGroup.setZIndex(5);
        // With content at 426.7 by 240, this centres the gems at about 341, 12, on the right of
        // the row.
        gemsGroup.setPosition(content.getWidth()*0.8f, content.getHeight()*0.05f, Align.center);

        content.addActor(gemsGroup);

    }

    private void addBackGround()
    {
        background = new Image(Assets.textures.specialOfferBackground);
        // Sized to 1.12 times the loader stage and centred, so it spills past the container's
        // edges; a 1280 by 720 stage gives about 1434 by 806.
        background.setSize(GameHolder.instance.loaderStage.getWidth() * 1.12f, GameHolder.instance.loaderStage.getHeight() * 1.12f);
        background.setPosition(getWidth()/2, getHeight()/2, Align.center);
        addActor(background);
    }

    private void addChests(String productId)
    {
        float chest1Scale = 0.5f;

        //Add chests, if there are any
        if(prizeFromServer.chest0 != null)
        {
            // The chest level comes from the product's static data, using its chest_0 value minus
            // one, while the prizes inside come from the server result.
            chest_0 = new ChestRewardGroup(ChestLevel.getBySerialNumber(Perets.StaticProductsData.items.get(productId).result.resources.chest_0 - 1), 0.5f, prizeFromServer.chest0, true);
            chest_0.setZIndex(1);

            // With both chests, chest_0 moves left to 0.4 of the width to leave room for chest_1
            // at 0.7; on its own it is centred at 0.5.
            if(prizeFromServer.chest1 != null)
            {
                chest_0.setPosition(content.getWidth() * 0.4f, content.getHeight() * 0.1f, Align.bottom);
            }
            else
            {
                chest_0.setPosition(content.getWidth() * 0.5f, content.getHeight() * 0.1f, Align.bottom);
            }

            content.addActor(chest_0);
        }
        if(prizeFromServer.chest1 != null)
        {
            // When the first chest exists, the second is drawn at 0.3 instead of 0.5 scale; a lone
            // chest_1 keeps 0.5 scale but stays at the 0.7 position.
            if(chest_0 != null)
            {
                chest1Scale = 0.3f;
            }

            chest_1 = new ChestRewardGroup(ChestLevel.getBySerialNumber(Perets.StaticProductsData.items.get(productId).result.resources.chest_1 - 1), chest1Scale, prizeFromServer.chest1, true);
            chest_1.setZIndex(2);
            chest_1.setPosition(content.getWidth()*0.7f, content.getHeight()*0.1f, Align.bottom);
            content.addActor(chest_1);
        }
    }

    private void addCoins()
    {
        // A null count means no coin row is built; onClick also checks for null before its coin
        // step.
        if(prizeToShow.resources.lucky_coins!=null)
        {
            HorizontalGroup coinsGroup = getCoinsGroup();

            coinsGroup.setPosition(content.getWidth()*0.2f,0, Align.center);
            content.addActor(coinsGroup);
            coinsGroup.setZIndex(4);
        }
    }

    private void addCollectible()
    {
        if(prizeFromServer.collectibleId != null)
        {
            //Add collectible - if any
            Image artifactImage = new Image(TextureCache.getCollectibleRegion(Perets.StaticCollectiblesListData.result.getBySerial(prizeFromServer.collectibleId).bonusImprove));

            WidgetGroup icon = ImageWithTextFactory.getImageWithText(artifactImage, -artifactImage.getWidth()*0.3f, "x"+prizeFromServer.collectibleAmount);
            icon.setScale(1.2f);
            icon.setZIndex(3);
            icon.setPosition(content.getWidth()*0.1f,0, Align.bottom);

            content.addActor(icon);
        }
    }
    
    /**
     * Both targets call the same onClick, so a click anywhere on the popup advances the reveal by
     * one step.
     */
    private void addListeners()
    {
        // Clicking the background advances the prize reveal.
        background.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                onClick();
            }
        });

        // Clicking the content does the same.
       content.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                onClick();
            }
        });
    }

    private void collectAmbrosia()
    {
        final GemsCollectingContainer gems = new GemsCollectingContainer(prizeToShow.resources.gems);

        gems.setPosition(getWidth()*.5f,getHeight()*.5f, Align.center);
        ActorEffects.addLoopingAction(gems);
        ActorEffects.addOnceAction(gems);

        // The cast requires the current screen to be a FightingScreen, because the animation flies
        // toward its gems bar; any other screen throws ClassCastException.
        FightingScreen fs = (FightingScreen) GameHolder.instance.getScreen();
        final NewCollectionAnimation animation = new NewCollectionAnimation(gems,fs.getFightState().getBars().gemsBar , NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);
        // Runs on the first act after the container is added and returns true, so the animation,
        // sound, removal and analytics event each happen once.
        gems.addAction(new Action()
        {
            @Override
            public boolean act(float delta)
            {
                animation.gemsCollectWhenNotInFightingScreen(prizeToShow.resources.gems,getStage(),false);
                EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
                gems.remove();
                EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));

                return true;
            }
        });

        addActor(gems);
    }

    private void collectCoins()
    {
        final GemsCollectingContainer coins = new GemsCollectingContainer(prizeToShow.resources.lucky_coins);

        coins.setPosition(getWidth()*.5f, getHeight()*.5f, Align.center);
        ActorEffects.addLoopingAction(coins);
        ActorEffects.addOnceAction(coins);

        // A fresh, unattached Actor is passed as the target here, unlike the gem animation, which
        // targets the gems bar.
        final NewCollectionAnimation luckyCoinAnimation = new NewCollectionAnimation(coins, new Actor(), NewCollectionAnimation.AnimationNumber.LUCKY_COINS);
        coins.addAction(new Action()
        {
            @Override
            public boolean act(float delta) {
                // Multiplying by 1f passes the count as a float.
                luckyCoinAnimation.luckyCoinsCollectWhenNotOnPopup(prizeToShow.resources.lucky_coins * 1f, getStage(), false);
                coins.remove();

                return true;
            }
        });

        addActor(coins);
    }
    
    /**
     * Builds one bobbing coin image per lucky coin, with negative spacing so neighbours overlap by
     * 25 units; callers must ensure lucky_coins is non-null, as addCoins does.
     */
    private HorizontalGroup getCoinsGroup()
    {
        HorizontalGroup group = new HorizontalGroup();
        
        for (int i = 0; i < prizeToShow.resources.lucky_coins; i++)
        {
            group.addActor(getLuckyCoin(i));
            group.space(-25f);
        }
        
        group.pack();
        return group;
    }

    private Actor getLuckyCoin(int position)
    {
        Image coin1 = new Image(Assets.textures.luckyCoin);
        coin1.setOrigin(Align.center);
        coin1.setScale(1.2f);

        // Each coin waits 0.5 s plus 0.2 s per position, rises and falls 15 units over 0.8 s, then
        // waits 0.5 s minus 0.2 s per position. For position 1 that is 0.7 + 0.8 + 0.3 = 1.8 s,
        // the same loop length as position 0, so the coins move in a steady staggered wave.
        coin1.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f + position * 0.2f), Actions.moveBy(0, 15, 0.4f), Actions.moveBy(0, -15, 0.4f),Actions.delay(0.5f- position * 0.2f))));
        return coin1;
    }

    private void init(String productId)
    {
        // The background is added first so it sits under the content, and listeners come last
        // because addListeners dereferences both.
        addBackGround();
        addActors(productId);
        addListeners();

    }

    /**
     * Each call advances exactly one step. Example with two chests, 3 coins and 10 gems: clicks
     * open chest_0 while it has prizes, then chest_1 after clearing chest_0's shown prize, then
     * collect coins after clearing chest_1's prize, then collect gems, and the next click closes
     * the popup.
     */
    final void onClick()
        {
            if(chest_0!= null && chest_0.hasMorePrizes())
            {
                chest_0.startOpening();
            }
            else if(chest_1!=null && chest_1.hasMorePrizes())
            {
                if(chest_0!=null)
                {
                    chest_0.removeCurrentPrize();
                }
                chest_1.startOpening();
            }
            else if(prizeToShow.resources.lucky_coins != null && prizeToShow.resources.lucky_coins >0 &&!coinsCollected)
            {
                if(chest_1!=null)
                {
                    chest_1.removeCurrentPrize();
                }

                collectCoins();
                coinsCollected=true;
            }
            else if(prizeToShow.resources.gems != null && prizeToShow.resources.gems >0 && !ambrosiaCollected)
            {
                collectAmbrosia();
                ambrosiaCollected=true;
            }
            else
            {
                // Final step: plays a sound, fades the popup over 0.6 s, then clears the whole
                // tutorial stage, which removes this popup along with anything else on that stage.
                addAction(Actions.sequence(new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.guiSound1));
                        
                        return true;
                    }
            }, Actions.fadeOut(0.6f),
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        GameHolder.instance.tutorialStage.clear();
                        return true;
                    }
                }));
            }
        }
    
    private void show()
    {
        // Both start fully transparent; the background fades in over 0.2 s and the content over
        // 0.3 s.
        background.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        content.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));
        
        
        // Since the constructor calls show, creating the container is enough to put it, wrapped
        // with a focus layer, on the tutorial stage.
        GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));
        
    }
}
