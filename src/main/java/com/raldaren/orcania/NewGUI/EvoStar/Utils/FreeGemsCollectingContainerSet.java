/*
 * Turns a scene2d actor into a button that collects the free gems described by a TimedValue and
 * plays a roll-and-scale animation toward the HUD gems bar. The constructor only stores
 * references, so set() must be called afterwards to build the animation, pick the click sound,
 * attach the click handler and name the actor. A click first checks the HUD battle state and then
 * asks LocalPerets to collect the gems. On success the animation and the optional follow-up
 * callback run on the render thread, and on failure a localized message may be shown.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.sound.TimedValue;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Results.CollectResourceResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class FreeGemsCollectingContainerSet
{
	/**
	 * Holds the gem grant being collected: its value is compared with the ad minimum, and the
	 * object itself is sent to LocalPerets as the collect request.
	 */
	TimedValue _giveGemsEvent;
	private Actor _container;
	private Sounds sound;

    /**
     * Optional callback that runs after a successful collect; it may be null.
     */
    AfterMethod _afterClickMethod;

    public FreeGemsCollectingContainerSet(Actor container, final BattleHud hud, TimedValue giveGemsEvent, AfterMethod afterClickMethod) {
        this._giveGemsEvent = giveGemsEvent;
        this._currency = Currency.gems;
        this._container = container;
        this._hud = hud;
        this._afterClickMethod = afterClickMethod;
    }

	NewCollectionAnimation anim;
	private Currency _currency;
	BattleHud _hud;
	
	private void setAnimation(BattleHud hud) 
	{
		// The animation targets the HUD gems bar, so the HUD bars must exist when set() is called.
		anim = new NewCollectionAnimation(_container, hud.getBars().gemsBar, NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);
	}
	
	private void setClick() 
	{     
	    ClickableFactory.setClick(_container, ActionsFactory.EvoActions.onlyScale , sound, new AfterMethod() 
	    {
            private void actuallyCollectGems()
            {
                // Collect the free gems
                LocalPerets.collectGems(_giveGemsEvent, new LoadingActionListener<>(new IPeretsActionCompleteListener<CollectResourceResult>()
                {
                    @Override
                    public void onComplete(CollectResourceResult t)
                    {
                        // start the collect animation
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                        {
                            @Override
                            public void run()
                            {
                                // Animates the amount reported in the result, not
                                // _giveGemsEvent.value; anim is non-null here only because set()
                                // built it before the click handler was attached.
                                anim.startCollect(t.collectedAmount);

                                // run the after click method if one was given
                                if(_afterClickMethod != null)
                                {
                                    _afterClickMethod.after();
                                }
                            }
                        }));
                    }

                    @Override
                    public void onFail(PeretsError error)
                    {
                        // Status codes 0 and 423 are ignored silently
                        switch(error.getStatusCode())
                        {
                            case 0:
                                break;

                            case 423:
                                break;

                            // Status 418 shows the same gold error message as any code not listed.
                            case 418:
                                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_ERROR);
                                break;

                            default:
                                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_ERROR);
                        }
                    }
                }, false));
            }

            @Override
            public void after()
            {
                // Collection is refused in both the beforeBattleStarted and afterBattleStarted
                // states; every other state goes on to collect.
                boolean notAllowedToTriggerAd = (_hud.getState() == BattleState.beforeBattleStarted || _hud.getState() == BattleState.afterBattleStarted);

                // If the player is not trying to collect during battle
                if(!notAllowedToTriggerAd)
                {
                    // If the player is trying to collect less gems than the minimum
                    if(_giveGemsEvent.value < GameConstants.getConstsData().MIN_GEMS_FOR_ADS)
                    {
                        actuallyCollectGems();
                    }
                    else
                    {
                        actuallyCollectGems();
                    }
                }
                else
                {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().DEFEAT_BARBARIANS);
                }
        	}
	    });
	}
	
	private void setClickSound() 
	{
        // Must run before setClick, because the current sound reference is handed to
        // ClickableFactory at that moment and a later reassignment would not reach it.
        this.sound = Sounds.goldCollect;
	}
	private void setName() 
	{
		// Gives the actor a fixed name that Group.findActor can match.
		_container.setName("CrystalsCollectorBtn");
	}
	
	public void set()
	{
		setAnimation(_hud);
		setClickSound();
		setClick();
		setName();
	}
}
