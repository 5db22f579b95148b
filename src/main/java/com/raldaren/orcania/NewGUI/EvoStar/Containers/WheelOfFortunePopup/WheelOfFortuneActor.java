/*
 * Draws a ten-slice prize wheel with a flicking pointer, spins it, and lands it on a given prize
 * before paying that prize out. The constructor builds the wheel group with one slice per static
 * prize entry, places the arrow, and registers with the event bus. startRolling spins the wheel
 * endlessly under a spinning overlay. stopRolling(result) replaces that spin with an eased turn
 * that ends with the result's slice at the arrow, then flies the slice actor out and calls
 * givePrize, which dispatches on the render thread to the ambrosia, lucky-coin or chest payout,
 * each of which posts WheelStopRollEvent.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation.AnimationNumber;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;

import java.util.HashMap;
import java.util.Random;

public class WheelOfFortuneActor extends Group {

    /**
     * Slices cover 360/10 = 36 degrees each; MIN and MAX bound the random landing offset to about
     * ±16.4 degrees, inside the 18-degree half slice, so the wheel never stops on a border.
     */
    private final float NUM_OF_SLICES = 10f;
    private final float SLICE_ANGLE = 360 / NUM_OF_SLICES;
    private final float MIN = -SLICE_ANGLE / 2.2f;
    private final float MAX = SLICE_ANGLE / 2.2f;
    /**
     * Scale for the arrow's flick, multiplied by the wheel's speed in degrees per millisecond.
     */
    private final float MAX_ANGLE = 1.5f;

    private Random rand = new Random();

    private Image wheel;
    private Image wheelCenter;

    private float targetRotation;

    Group wheelGroup;

    Image arrow;

    /**
     * Wheel rotation recorded when the arrow last finished a flick; the pointer measures how far
     * the wheel has turned since then.
     */
    float previousFrameRotation = 0;

    float threshold;

    float speed = 0;

    /**
     * Seconds accumulated since the last flick was queued; reset to zero each time one is.
     */
    float time = 0;

    /**
     * Slices keyed by prize id so stopRolling can find the slice it landed on; a duplicate id
     * replaces the earlier slice in this map.
     */
    HashMap<Integer, WheelOfFortuneSlice> slices = new HashMap<Integer, WheelOfFortuneSlice>();

    private LuckyCoinsTable coins;
    
    Image wheelSpeed;

    Music wheelFinish; 
    
    public WheelOfFortuneActor(LuckyCoinsTable _coins) {
        this.coins = _coins;
        setWheel();
        setPointer();

        // Registration lets onEvent receive StopWheelMusicEvent.
        EventBus.register(this);

    }

    final void giveAmbrosiaPrize(final WheelPrizeResult result, final Stage stage){
    	
		//Creating a gems collecting animation container.
		final GemsCollectingContainer gemsCollectingContainer = new GemsCollectingContainer(result.ambrosiaPrizeAmount);

		// Bottom edge sits at the stage centre, so the container rises from the middle of the
		// screen.
		gemsCollectingContainer.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.bottom);

		//Add effects to the collect animation container
		ActorEffects.addLoopingAction(gemsCollectingContainer);
		ActorEffects.addOnceAction(gemsCollectingContainer);
	     
		//******** This is in order to add the animation to the container ********** //
        FightingScreen fightingScreen = (FightingScreen) GameHolder.instance.getScreen();
        // The cast needs the current screen to be a FightingScreen, otherwise it throws
        // ClassCastException; the animation flies toward that screen's gems bar.
        final NewCollectionAnimation animation = new NewCollectionAnimation(gemsCollectingContainer,fightingScreen.getFightState().getBars().gemsBar,AnimationNumber.ROLL_SCALE_GEMS);

		// Runs on the first stage update after the container is added: it starts the fly-to-bar
		// animation, plays the sound, removes the container and updates the ambrosia shown in the
		// GUI; returning true ends the action after that single run.
		gemsCollectingContainer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				animation.startCollect(result.ambrosiaPrizeAmount.longValue());
				EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
				gemsCollectingContainer.remove();
				EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));

				Perets.gameData().getAmbrosiaGUIOnly(result.ambrosiaPrizeAmount);

				return true;
			}
		});

		//Add the actor to the stage.
		stage.addActor(gemsCollectingContainer);
		// Posted straight away, before the queued action has run.
		EventBus.postOnMainThread(new WheelStopRollEvent());
    }
    
    /**
     * Same flow as the ambrosia payout, but the coins fly to the lucky-coins table's coin image
     * and no game data is changed here.
     */
    final void giveLuckyCoinsPrize(final WheelPrizeResult result, final Stage stage, final boolean isOnPopup){
		//Creating a gems collecting animation container. 
		final GemsCollectingContainer gemsCollectingContainer = new GemsCollectingContainer(result.luckyCoinsPrizeAmount); 
		
		gemsCollectingContainer.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.bottom);
        
        //Add effects to the collect animation container
        ActorEffects.addLoopingAction(gemsCollectingContainer);
        ActorEffects.addOnceAction(gemsCollectingContainer);
        
		//******** This is in order to add the animation to the container ********** //
        final NewCollectionAnimation animation = new NewCollectionAnimation(gemsCollectingContainer,coins.getCoinImage(),AnimationNumber.LUCKY_COINS);

		gemsCollectingContainer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if(isOnPopup)
					animation.startCollect(result.luckyCoinsPrizeAmount.longValue());
				else{
					// Off the popup a separate animation path is used, given the amount as a float
					// and the stage.
					animation.luckyCoinsCollectWhenNotOnPopup(result.luckyCoinsPrizeAmount * 1f, stage);
				}
				
				gemsCollectingContainer.remove();
				
				return true;
			}
		});

		//Add the actor to the stage.
		stage.addActor(gemsCollectingContainer);
		
		EventBus.postOnMainThread(new WheelStopRollEvent());
    }
    
    /**
     * Applies the chest loot locally, then shows an already opened chest slot built from the same
     * gold, food, gems and collectibles, so the popup displays what was given.
     */
    final void openChestPrize(final WheelPrizeResult result){
        // Add loot from chest
 		Perets.gameData().getLootFromChestNoServerUpdate(result.chest);
 		
 		ChestPrizeModel prizeModel = new ChestPrizeModel(result.chest.gold,result.chest.food,result.chest.gems,result.chest.collectibles);

 		ChestSlotData chest = new ChestSlotData(result.chestLevel.getIndex(), ChestState.OPENED, 0, prizeModel);

 		// Creating and popup the chest popup container
 		new OpenChestContainer(chest, -1);

 		EventBus.postOnMainThread(new WheelStopRollEvent());
    }

    private void setPointer() {
        arrow = new Image(TextureCache.getWheelArrowRegion());
        // The left edge is placed 23% of the arrow's width inside the right edge and vertically
        // centred, so the arrow sits at the 0-degree position where stopRolling lands slices.
        arrow.setPosition(getWidth() - (arrow.getWidth() * 0.23f), getHeight() / 2, Align.left);
        // Pivot at the right end, so flicks swing the tip.
        arrow.setOrigin(Align.right);

        arrow.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                time += delta;
                // Once the wheel has turned more than 24 degrees since the last finished flick,
                // speed is degrees per millisecond over the elapsed time; e.g. 30 degrees in 0.05
                // s gives 30/50 = 0.6, queuing turns of -0.9 over 0.05 s, +1.35 over 0.06 s and
                // -0.45 over 0.03 s.
                threshold = wheelGroup.getRotation() - previousFrameRotation;
                if(wheelGroup.getRotation() != 0 && threshold > 24){
                    speed = (threshold / (time * 1000));
                    // The three turns scale -1.5, +2.25 and -0.75 by speed, which sum to zero, so
                    // the arrow returns to its rest angle after each flick.
                    arrow.addAction(Actions.sequence(
                                                        Actions.rotateBy(-MAX_ANGLE * speed, time),
                                            Actions.rotateBy((MAX_ANGLE + 0.75f) * speed , 0.06f),
                                            Actions.rotateBy(-(0.5f * MAX_ANGLE) * speed , 0.03f),
                                            new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    // The rotation is recorded only after the flick
                                                    // ends, which sets the base for the next 24-degree
                                                    // check.
                                                    previousFrameRotation = wheelGroup.getRotation();
                                                    return true;
                                                }
                                            }));
                    time = 0;
                }
                // Returning false keeps this check running on every frame.
                return false;
            }
        }));
        addActor(arrow);
    }

    private void setWheel() {
        setWheelGroup();

        // This group takes the wheel's size, which the arrow and the centred images are positioned
        // from.
        setSize(wheelGroup.getWidth(), wheelGroup.getHeight());

        wheelCenter = new Image(TextureCache.getWheelCenterRegion());
        
        // The speed overlay is created here but only added to the group by startRolling.
        wheelSpeed = new Image(TextureCache.getWheelSpeedRegion());
        wheelSpeed.setOrigin(Align.center);
        
        wheelSpeed.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        
        wheelCenter.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(wheelGroup);
                
        // Added after the wheel group so the centre cap draws on top of the slices.
        addActor(wheelCenter);

    }

    private void setWheelGroup() {
        wheelGroup = new Group();

        wheel = new Image(TextureCache.getWheelRegion());

        wheelGroup.setSize(wheel.getWidth(), wheel.getHeight());

        wheelGroup.addActor(wheel);

        // Prize entries are looked up by the string keys "0" up to size−1, so the static data
        // needs consecutive keys.
        for (int i = 0; i < Perets.StaticWheelPrizesData.items.keySet().size(); i++) {

            final WheelPrizeResult result = Perets.StaticWheelPrizesData.items.get("" + i);

            final WheelOfFortuneSlice slice = new WheelOfFortuneSlice(wheel, result);

            slices.put(result.id, slice);

            slice.setPosition(wheelGroup.getWidth() / 2, wheelGroup.getHeight() / 2, Align.bottom);

            // Slice i is turned i·36 degrees about its bottom centre, which is the wheel centre;
            // stopRolling assumes the entry at key i has id i.
            slice.rotateBy(i * SLICE_ANGLE);

            wheelGroup.addActor(slice);

        }

        // A centre origin makes group rotations spin the wheel in place.
        wheelGroup.setOrigin(Align.center);
    }

    public void givePrize(final WheelPrizeResult result, final Stage stage, final boolean isOnPopup) {
    	
    	// Posted so the payout runs on the render thread; any other prize type does nothing.
    	Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				 switch (result.prizeType) {
		            case ambrosia:
		        		giveAmbrosiaPrize(result, stage);
		        		break;
		                
		            case luckyCoin:
		            	giveLuckyCoinsPrize(result, stage, isOnPopup);
		                break;
		            case chest:
		            	openChestPrize(result);
		            	break;
		        }
			}
		});
    }
    
    @com.squareup.otto.Subscribe
    public void onEvent(StopWheelMusicEvent event){
    	// Null until the finish music has been played once.
    	if(wheelFinish != null){
    		wheelFinish.stop();
    	}
    }
    
    public void startRolling() {
    	
    	wheelSpeed.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    	// Starting fully transparent lets the first fadeIn bring the overlay in over one second;
    	// the overlay then turns a full circle over the next second, and the sequence repeats.
    	wheelSpeed.getColor().a = 0;
    	wheelSpeed.addAction(Actions.forever(sequence(fadeIn(1), Actions.rotateBy(360, 1))));
    	
        wheelSpeed.setOrigin(Align.center);
    	addActor(wheelSpeed);
    	
    	// One lap per half second; the parallel ends when the rotation does, so forever restarts
    	// it and the fast-wheel sound is posted once per lap.
    	wheelGroup.addAction(Actions.forever(parallel(Actions.rotateBy(360, 0.5f), new Action() {
			
			@Override
			public boolean act(float delta) {
				EventBus.postOnMainThread(new PlaySoundEvent(Sounds.wheelFast));
				return true;
			}
		})));
    	
    }

    public void stopRolling() {
        // Halts the wheel wherever it is, with no prize.
        wheelGroup.clearActions();
        removeActor(wheelSpeed);
    }

    public void stopRolling(final WheelPrizeResult result) {

        // Full turns made so far, truncated; e.g. a rotation of 1000 gives 2.
        final int spins = (int) (wheelGroup.getRotation() / 360);
        
        float diff = MIN + rand.nextFloat() * (MAX - MIN);
        
    	// A slice added unrotated points up, at 90 degrees, and the arrow is at 0, so a rotation
    	// of 270 − id·36 brings slice id under the arrow, and (spins+6)·360 adds several full
    	// turns. Example: rotation 1000, id 3, diff 5 gives 2880 − 108 + 270 + 5 = 3047, a turn of
    	// 2047 degrees.
    	targetRotation =  ((spins + 6) * 360)
                
	            	     - (result.id * SLICE_ANGLE) + 270 + diff;
    	
    	// The overlay fades out over one second, then its endless spin is cleared and it is
    	// removed; once removed it is no longer updated.
    	wheelSpeed.addAction(sequence(Actions.fadeOut(1), new Action() {
			
			@Override
			public boolean act(float delta) {
				wheelSpeed.clearActions();
				removeActor(wheelSpeed);
				return false;
			}
		}));
        
        // Clearing here drops the endless spin and its per-lap sound before the landing turn
        // starts.
        wheelGroup.clearActions();
        
        // The sequence starts the finish music, turns by the remaining angle to targetRotation
        // over ten seconds with pow2Out easing so the wheel slows to a stop, then animates the won
        // slice.
        wheelGroup.addAction(sequence(new Action() {
			
			@Override
			public boolean act(float delta) {
				 // The finish music is loaded on first use, restarts from zero on each spin, and
				 // only plays when sounds are enabled.
				 if(GameHolder.instance.localStorage.soundsOn){
			        	Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								 if(wheelFinish == null)
						        		wheelFinish = Assets.Textures.wheelFinishMusic;
						        	wheelFinish.setPosition(0);
						        	wheelFinish.play();
						        	
							}
						});
	        	  }
				return true;
			}
		}, Actions.rotateBy(targetRotation - wheelGroup.getRotation(), 10,Interpolation.pow2Out), new Action() {
            @Override
            public boolean act(float delta) {
                // The slice comes from the map by id; its actor is moved into this group, starting
                // with its right edge at the arrow's left anchor.
                final WheelOfFortuneSlice slice = slices.get(result.id);
                final VerticalGroup sliceActor = slice.getSliceActor();

                sliceActor.setPosition(arrow.getX(Align.left), arrow.getY(Align.left), Align.right);
                // Each step waits for the one before: win sound, a full spin while moving just
                // below-left of the arrow, a spiral toward the wheel centre, a sound for lucky
                // coins only, a 2x zoom, then the payout.
                sliceActor.addAction(sequence(new Action() {
					
					@Override
					public boolean act(float delta) {
						EventBus.postOnMainThread(new PlaySoundEvent(Sounds.wheelWin));
						return true;
					}
				},
                        Actions.parallel(
                        		Actions.rotateBy(360,0.5f),
                                Actions.moveTo(arrow.getX(Align.bottomLeft) - 15, arrow.getY(Align.bottomLeft) - 15, 0.5f)),
                        new ActionSpiralMovement(sliceActor, wheelGroup.getX(Align.center), wheelGroup.getY(Align.center), wheelGroup.getWidth()/2,270),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                            	if(result.prizeType.equals(WheelPrizeType.luckyCoin)){
                            		EventBus.postOnMainThread(new PlaySoundEvent(Sounds.luckyCoinZoomIn));
                            	}
                                return true;
                            }
                        },
                        Actions.scaleTo(2,2,0.7f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // getStage() is read when this step runs, so the wheel must still
                                // be on a stage; isOnPopup is always true from here.
                                givePrize(result,getStage(),true);
                                return true;
                            }
                        }, new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Takes the actor back off this group, then calls resetActor on
                                // the slice.
                                removeActor(sliceActor);
                                slice.resetActor();

                                return true;
                            }
                        }));

                addActor(sliceActor);
                return true;
            }
        }));
    }
}
