/*
 * Builds and maintains the bottom button bar of the battle HUD: build, screen switch, fight,
 * train-all, finish-all, daily bonus, chest slots, shop and an optional deals button. The
 * constructor picks the camp matching the HUD's defense or offense state and registers on the
 * event bus. createButtons then creates each control, adds it to the owning BattleHud rather than
 * to this group, and calls refreshButtons. Building, progress, training and upgrade events all
 * call refreshButtons again, which shows or hides the train-all and finish-all buttons from the
 * camp's state and lines them up to the right of the build button.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SelectEnemyPopup;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.DailyQuestMapHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.instantactions.InstantActionType;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.BuildingProgressEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.UpgradeFinishedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.quests.DailyQuestUpdater;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.TrainAllNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.PeretsError;

public class BottomFightingHud extends Group {

	/**
	 * Margin in pixels between the screen edges and the buttons anchored to them.
	 */
	private int PAD = 10;

	private RoundButton buildButton;
	private RoundButton switchScreenButton;
	private RoundButton fightButton;
	private RoundButton trainAllButton;
	private RoundButton finishNowAllButton;
	private RoundButton dailyBonusButton;
	private ChestSlots chestSlots;
	private BottomButtonsBackground btnsBackground;
	private ShopButton shopButton;
	BattleHud fightingHud;
	private RoundButton ambrosiaDealsButton;
	private boolean isDefenceScreen;
	/**
	 * Camp whose warriors the train-all and finish-all actions act on; it stays null when the HUD
	 * state is neither defense nor offense, which is why refreshButtons checks it.
	 */
	PeretsCamp curCamp;
	
	public BottomFightingHud(BattleHud fightingHud, boolean isDefenceScreen) {
		this.fightingHud = fightingHud;
		this.isDefenceScreen = isDefenceScreen;
		
		// Registers before any button exists, so createButtons must run before an event reaches
		// refreshButtons, since that method dereferences the button fields set there.
		EventBus.register(this);
		
		switch(this.fightingHud.getState()){
			case defense:
				curCamp = Perets.LoggedInUser.spartania.getCampByCampType(PeretsCampType.Defence);
				break;
			case offense:
				curCamp = Perets.LoggedInUser.spartania.getCampByCampType(PeretsCampType.Attack);
				break;
		}
		
		// General setups
		this.setSize(fightingHud.getWidth(), fightingHud.getHeight());
		// With transform off, libGDX draws the group's children without pushing a transform
		// matrix, so the group is not scaled or rotated as a whole.
		this.setTransform(false);

	}

	/**
	 * Must run after createChestSlots and createBuildButton, because it reads both positions: it
	 * sits 10 units right of the chest slots' getX(16) point, bottom-aligned with the build
	 * button.
	 */
	private Actor createAmbrosiaDealsButton() {
		ambrosiaDealsButton = new AmbrosiaDealsButton();
		ambrosiaDealsButton.setPosition(chestSlots.getX(16) + 10, buildButton.getY(Align.bottom), Align.bottomLeft);
		return ambrosiaDealsButton;
	}

	private RoundButton createBuildButton() {
		buildButton = new RoundButton(new Image(Assets.Textures.buildButtonIcon), 1f);
		buildButton.setName("BuildingBtn");
		ClickableFactory.setClick(buildButton, EvoActions.quickGUI2, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				// Each click flips the battle view's visibility, so two clicks return it to where
				// it started.
				fightingHud.getBattleView().setVisible(!fightingHud.getBattleView().isVisible());

				ActiveReplayHolder.activateTarget(null);
			}
		});
		// Anchors the build button in the bottom-left corner; the train-all, finish-all and shop
		// buttons are all placed relative to it.
		buildButton.setPosition(PAD, PAD, Align.bottomLeft);

		// Add the building indicator
		NotificationIcon notificationIcon = new NotificationIcon();
		NotificationComponent notificationComponent = new NotificationComponent() {
			@Override
			public int update() {
                // Badge count is the buildings the camp may still build: for example a maximum of
                // 12 with 9 built shows 3.
                return fightingHud.battle.getCampInfo().getCamp().getMaxBuildingAmount() - fightingHud.battle.getCampInfo().getCamp().getTotalBuildedAmount();
			}
		};
		notificationIcon.addComponent(notificationComponent);
		notificationIcon.setPosition(buildButton.getWidth() / 2 - 50, buildButton.getHeight() / 2 + 40, Align.center);
		buildButton.addActor(notificationIcon);

		return buildButton;
	}

	
	/**
	 * Centres the chest slots horizontally, PAD above the bottom edge.
	 */
	private Table createChestSlots(){
		chestSlots = new ChestSlots();
		chestSlots.setPosition(getWidth()/2, PAD, Align.bottom);
		return chestSlots;
		
	}
	
	
	private RoundButton createDailyBonusButton() {
        dailyBonusButton = new RoundButton(new Image(Assets.Textures.dailyBonusIcon), .7f);

        NotificationIcon notificationIcon = new NotificationIcon();
        NotificationComponent notificationComponent = new NotificationComponent() {
            @Override
            public int update() {
                // Reports -1 rather than a count when a prize is available, and 0 otherwise.
                return D.realData().dailyPrizeModel.isPrizeAvailable() ? -1 : 0;
            }
        };
        notificationIcon.addComponent(notificationComponent);
        notificationIcon.setPosition(dailyBonusButton.getWidth() / 2 - 35, dailyBonusButton.getHeight() / 2 + 35, Align.center);
        dailyBonusButton.addActor(notificationIcon);
        
		ClickableFactory.setClick(dailyBonusButton, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopupInternal(new DailyPrizePopup(), false, false);
			}
		});
		// Anchors its bottom-right corner at the switch button's left edge, so
		// createSwitchScreenButton must run first.
		dailyBonusButton.setPosition(switchScreenButton.getX(), PAD, Align.bottomRight);

		return dailyBonusButton;
	}
	
	/**
	 * Creates the fight button.
	 * 
	 * @return The created button.
	 */
	private RoundButton createFightButton() {
		fightButton = new RoundButton(new Image(Assets.Textures.fightButtonIcon), 1f);
		NotificationIcon notificationIcon = new NotificationIcon(true);
		NotificationComponent notificationComponent = new NotificationComponent() {
			@Override
			public int update() {
				int res;
				// While the daily quest timer is showing, the badge is 0. Otherwise the quest data
				// is refreshed before the read, so the badge shows the wins still needed: a
				// maximum of 5 with 2 wins shows 3.
				if (DailyQuestMapHelper.shouldShowTimer()) {
					res = 0;
				} else {
					DailyQuestUpdater.refresh();
					res = ConstsData.DAILY_QUEST_MAX_WINS - Perets.gameData().profile.dailyQuestWins;
				}
				return res;
			}
		};
		notificationIcon.addComponent(notificationComponent);
		
		notificationIcon.setPosition(fightButton.getWidth() * 0.15f, fightButton.getHeight() * 0.7f, Align.center);
		fightButton.addActor(notificationIcon);
		
	
		ClickableFactory.setClick(fightButton, EvoActions.quickGUI2, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
                PopupHelper.showPopupInternal(new SelectEnemyPopup(false) , true, true );
			}
		});
		
		fightButton.setName("OPEN_OPPONENT_LIST_BTN");
		// Stacked directly above the switch button, using its x and its top edge, so the switch
		// button must already exist.
		fightButton.setPosition(switchScreenButton.getX(), switchScreenButton.getY() + switchScreenButton.getHeight());

		return fightButton;
	}

	/**
	 * Creates the finish all training button.
	 * 
	 * @return The created button.
	 */
	private RoundButton createFinishNowAllButton() {
		finishNowAllButton = new RoundButton(new Image(Assets.Textures.finishAllIcon), .7f);
		finishNowAllButton.setName("FinishTrainAllWarriorButton");

		ClickableFactory.setClick(finishNowAllButton, EvoActions.quickGUI2, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				
				// Passed as the third argument to both popups below and is never changed, so both
				// receive true.
				boolean viewDialog = true;
				
				// Two popups are possible. Outside the tutorial, and when the instant action can
				// be applied, a two-button box offers gems or watching an ad. Otherwise a single
				// approval box lists the warriors and the gem price.
				if(GameHolder.instance.isTutorialActive() == false && GameHolder.instance.getInstantActionService().canApplyInstantAction(InstantActionType.TrainTroopsInstant)){
					
					
					PopupHelper.showPopupInternal(new ApprovalBoxTwoButtons(){

						@Override
						protected ActionRunnable actionOk() {
                            return new ActionRunnable(new ActionTask() {
                                @Override
                                public void run() {
                                    // Finish all warrior training
                                	LocalPerets.finishTrainingAllForCamp(curCamp);

                                	PopupHelper.closePopup();
                                }
                            });
						}
						  @Override
					      protected  SpartaniaButton getButtonCancel(){
					      	
					      	// The cancel slot is reused as a watch-ad button: it does not dismiss
					      	// the box but requests the instant action.
					      	SpartaniaButton cancel = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().WATCH_AD);
					    	
					    	
					    	ClickableFactory.setClick(cancel, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
								
								@Override
								public void after() {
									
								
									
									GameHolder.instance.getInstantActionService().performInstantAction(InstantActionType.TrainTroopsInstant, new LoadingActionListener<Boolean>(new IPeretsActionCompleteListener<Boolean>() {
										
										@Override
										public void onComplete(Boolean result) {
											// A true result finishes training with the no-gems
											// variant and closes the popup. A false result keeps
											// the popup open and shows the ad-failure message.
											if(result){
												LocalPerets.finishTrainingAllForCampNoGems(curCamp);
												
												PopupHelper.closePopup();
											}
											else{
												TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD);
											}
											
										}
										
										@Override
										public void onFail(PeretsError error) {
											// On failure, the same ad-failure text is shown, in
											// red.
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD,Color.RED);
											
										}
									}));
								
								
									
								}
							});
					    	
					    	return cancel;
					      }
						
						  @Override
					      protected  SpartaniaButton getButtonOK(){
					      	
					      	SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
					      	
					      	Image gemImg = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
							// The price is read from the camp when the button is built, so it does
							// not follow changes while the popup is open.
							Actor gemsString = new Label(curCamp.getFinishAllTrainingCampPrice() + "", new LabelStyle(Assets.Textures.gemsPriceFont,Color.WHITE));
							final ChainContainer chain = new ChainContainer(10, gemImg, gemsString); 
							chain.setPosition(ok.getWidth()/2, ok.getHeight()/2, Align.center);
							ok.addActor(chain);
					      	
					      	ok.setName("FinishTrainAllWarriorButtonInPopup");
							
					      	ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
								
								@Override
								public void after() {
									// Runs the same task the box's actionOk produces, so the
									// button and the box share one completion path.
									actionOk().run();
									
								}
							});
					    	
					    	
					    	
					    	
					    	return ok;
					      }

						@Override
						protected String getTitleString() {
							return LocalizationManager.getCurrentData().FINISH_ALL_TRAINING;
						}

						@Override
						protected String getDescriptionString() {
							return LocalizationManager.getCurrentData().WARRIORS_TRAINING;
						}
						
						
					}, !GameHolder.instance.isTutorialActive(),viewDialog);
					
					
					
				}
				else{
					
					PopupHelper.showPopupInternal(new ApprovalBoxSpartania(){

						@Override
						protected ActionRunnable actionOk() {
                            return new ActionRunnable(new ActionTask() {
                                @Override
                                public void run() {
                                    // Finish all warrior training
                                	LocalPerets.finishTrainingAllForCamp(curCamp);
                                	
                                	PopupHelper.closePopup();
                                }
                            });
						}

						 @Override
					     protected Actor additionalActor() {
					         // Lists the warriors that can be finished, together with their price,
					         // in the popup body.
					         return TrainAllTable.countSoldiersAndPrice(curCamp.getAllWarriorsCanFinish(), curCamp);
					     }
						 
						 @Override
					      protected  SpartaniaButton getButtonOK(){
					      	
					      	SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
					      	
					      	Image gemImg = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
							Actor gemsString = new Label(curCamp.getFinishAllTrainingCampPrice() + "", new LabelStyle(Assets.Textures.gemsPriceFont,Color.WHITE));
							final ChainContainer chain = new ChainContainer(10, gemImg, gemsString); 
							chain.setPosition(ok.getWidth()/2, ok.getHeight()/2, Align.center);
							ok.addActor(chain);
					      	
					      	ok.setName("FinishTrainAllWarriorButtonInPopup");
							
					      	ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
								
								@Override
								public void after() {
									actionOk().run();
									
								}
							});
					    	
					    	return ok;
					      }
						 
						@Override
						protected String getTitleString() {
							return LocalizationManager.getCurrentData().FINISH_ALL_TRAINING;
						}

						@Override
						protected String getDescriptionString() {
							return LocalizationManager.getCurrentData().WARRIORS_TRAINING;
						}
						
						
					}, !GameHolder.instance.isTutorialActive(),viewDialog);
					
				}
				
				// Sent once per click, whichever popup was shown.
				EventBus.post(new AnalyticsEvent("FinishAllWarriorsPopupOpened"));
			}
		});

		// At creation the train-all button is still visible by default, so this first placement
		// follows it; refreshButtons repositions the button once the camp state is known.
		if (trainAllButton.isVisible()) {
			finishNowAllButton.setPosition(trainAllButton.getX() + trainAllButton.getWidth(), PAD, Align.bottomLeft);
		} else {
			finishNowAllButton.setPosition(buildButton.getX() + buildButton.getWidth(), PAD, Align.bottomLeft);
		}

		return finishNowAllButton;
	}

	private Group createShopButton() {
		shopButton = new ShopButton(isDefenceScreen);
		// Placed with its bottom-left at the build button's top-left, so it sits directly above
		// the build button.
		shopButton.setPosition(buildButton.getX(Align.left), buildButton.getY(Align.top), Align.bottomLeft);

		return shopButton;
	}

	/**
	 * Creates the screen switch button.
	 * 
	 * @return The created button.
	 */
	private RoundButton createSwitchScreenButton() {
		// Add image to the button
		if (this.fightingHud.getState() == BattleState.defense) {
			// The icon depends on the state at creation; toggling screens does not swap it here.
			switchScreenButton = new RoundButton(new Image(Assets.Textures.defenseSwitchIcon), 1f);
		} else {
			switchScreenButton = new RoundButton(new Image(Assets.Textures.offenseSwitchIcon), 1f);
		}		
		
		switchScreenButton.setName("SWITCH_SCREENS_BUTTON");
		// Click listener for the switch button
		ClickableFactory.setClick(switchScreenButton, EvoActions.quickGUI2, null, new AfterMethod() {
			@Override
			public void after() {
				GameHolder.currentBattle.toggleScreen();
				EventBus.post( new PlaySoundEvent(Sounds.changeTabs) );
			}
		});
		// Anchors its bottom-right corner PAD in from the HUD's right and bottom edges.
		switchScreenButton.setPosition(fightingHud.getWidth() - PAD, PAD, Align.bottomRight);

		return switchScreenButton;
	}

	private RoundButton createTrainAllButton() {
		
		trainAllButton = new RoundButton(new Image(Assets.Textures.trainAllIcon), .7f);
		trainAllButton.setName("TrainAllWarriorButton");
		
		ClickableFactory.setClick(trainAllButton, EvoActions.quickGUI2, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopupInternal(new ApprovalBoxSpartania() {

					@Override
					protected ActionRunnable actionOk() {
                        return new ActionRunnable(new ActionTask() {
                            @Override
                            public void run() {
                                // Closes the popup before starting training, so the popup is gone
                                // before the training call runs.
                                PopupHelper.closePopup();
                                // Train all warriors
                                LocalPerets.startTrainAllWarriorsInCamp(curCamp);
                            }
                        });
					}
					
					// Closes this popup when training of all warriors is reported finished. It
					// acts only while the popup is on a stage, and unregisters first so later
					// events no longer reach it.
					@Subscribe
					public void handleEvent(AnalyticsEvent event) {
						if(event != null && event.message != null && event.message.equals("TrainAllWarriorsFinishedEvent") && this.getStage() != null){
							EventBus.unregister(this);
							PopupHelper.closePopupOfType(this.getClass());
						}
					}

					@Override
					protected Actor additionalActor() {
						// Registration happens when the popup builds its extra content, so the
						// subscriber above is active only for a popup that was actually built.
						EventBus.register(this);
						return TrainAllTable.countSoldiersAndPrice(curCamp.getAllWarriorsCanTrain(), curCamp);
					}
					
					@Override
					  protected  SpartaniaButton getButtonOK(){
					  	
					  	SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
					  	
					  	Image foodImg = new Image(AtlasManager.getCurrencyRegion(Currency.food));
					  	// The button shows the food cost of training everyone, read from the camp
					  	// when the button is built.
					  	Actor foodString = new Label(curCamp.getTrainAllWarriorsPrice() + "", new LabelStyle(Assets.Textures.foodPriceFont, Color.WHITE));
						final ChainContainer chain = new ChainContainer(10, foodImg, foodString); 
						chain.setPosition(ok.getWidth()/2, ok.getHeight()/2, Align.center);
						ok.addActor(chain);
					  	
					  	ok.setName("TrainAllWarriorButtonInPopup");
						
					  	ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
							
							@Override
							public void after() {
								actionOk().run();
								
							}
						});
				    	
				    	return ok;
				      }

					

					@Override
					protected String getTitleString() {
						return LocalizationManager.getCurrentData().TRAIN_ALL;
					}

					@Override
					protected String getDescriptionString() {
						return LocalizationManager.getCurrentData().CAN_TRAIN;
					}
					
				}, !GameHolder.instance.isTutorialActive(), true);

				EventBus.post(new AnalyticsEvent("TrainAllWarriorsPopupOpened"));
			}
		});
		trainAllButton.setPosition(buildButton.getX() + buildButton.getWidth(), PAD, Align.bottomLeft);

		NotificationIcon notificationIcon = new NotificationIcon();
		// The badge component gets the button itself and the camp's buildings; how it counts is
		// decided inside that component.
		NotificationComponent notificationComponent = new TrainAllNotificationComponent(trainAllButton, this.fightingHud.battle.getCampInfo().getCamp().buildings);
		
		notificationIcon.addComponent(notificationComponent);
		
		notificationIcon.setPosition(trainAllButton.getWidth()-15, trainAllButton.getHeight()*1/3f, Align.center);
		trainAllButton.addActor(notificationIcon);

		return trainAllButton;
	}

	/**
	 * Removes any earlier background before adding a new one, so repeated calls from
	 * onConvertEvent replace it instead of stacking copies.
	 */
	private void setBtnsBackground(){
		if(btnsBackground != null){
			btnsBackground.remove();
		}
		
		btnsBackground = new BottomButtonsBackground(fightingHud);
		// Centred horizontally with its top edge at 19% of the group's height.
		btnsBackground.setPosition(getWidth() / 2, getHeight() * 0.19f, Align.top);
		fightingHud.addActor(btnsBackground);
		
		// Sent behind every actor already in the HUD so it never covers the buttons.
		btnsBackground.toBack();
	}
	
	/**
	 * The order of the calls matters. The switch button must exist before the fight and daily
	 * bonus buttons, the train-all button before the finish-all button, the build button before
	 * the shop button, and the chest slots before the deals button.
	 */
	public void createButtons() {
		setBtnsBackground();
		
		fightingHud.addActor(createBuildButton());
		fightingHud.addActor(createSwitchScreenButton());
		fightingHud.addActor(createFightButton());
		fightingHud.addActor(createTrainAllButton());
		fightingHud.addActor(createFinishNowAllButton());
		fightingHud.addActor(createDailyBonusButton());
		fightingHud.addActor(createChestSlots());
		fightingHud.addActor(createShopButton());

		// The deals button is added only when deals exist and the soonest one has not yet expired;
		// otherwise its field stays null.
		if (Perets.staticAmbrosiaDeals != null && Perets.staticAmbrosiaDeals.hasDeals() && Perets.staticAmbrosiaDeals.getSoonestExpiry() > Perets.now())
			fightingHud.addActor(createAmbrosiaDealsButton());

		// Sets the real visibility and position of the train-all and finish-all buttons from the
		// camp's current state.
		refreshButtons();


	}

	@Subscribe
	public void onBuildingUpgradedEvent(BuildingEvent event) {
		refreshButtons();
	}
	
	/**
	 * Refreshes the buttons and rebuilds the button background on a convert event.
	 * @param event The convert event.
	 */
	@Subscribe
	public void onConvertEvent(BuildingProgressEvent event) {
		refreshButtons();
		// Only this event also rebuilds the background, after the buttons have been refreshed.
		setBtnsBackground();
	}
	
	@Subscribe
	public void onTrainWarriorEvent(TrainWarriorEvent event) {
		refreshButtons();
	}
	
	@Subscribe
	public void onUpgradeFinishEvent(UpgradeFinishedEvent event) {
		refreshButtons();
	}
	
	public void refreshButtons() {
		if(curCamp != null)
		{
			// If warriors can still be trained
			if (curCamp.getTrainAllWarriorsPrice() > 0) {
				trainAllButton.setPosition(buildButton.getX() + buildButton.getWidth(), PAD, Align.bottomLeft);
				trainAllButton.setVisible(true);
			} else {
				trainAllButton.setVisible(false);
			}

			// Shown while any warrior is training. It goes right after train-all when that button
			// is visible, and otherwise right after the build button, so the row has no gap.
			if (curCamp.getAllTrainingWarriors() > 0) {
				// Place the finish now all button nearby the train all button
				if (trainAllButton.isVisible()) {
					finishNowAllButton.setPosition(trainAllButton.getX() + trainAllButton.getWidth(), PAD, Align.bottomLeft);
				}
				// If there are no visible button place it near the build button
				else {
					finishNowAllButton.setPosition(buildButton.getX() + buildButton.getWidth(), PAD, Align.bottomLeft);
				}
	
				finishNowAllButton.setVisible(true);
			} else {
				finishNowAllButton.setVisible(false);
			}
		}
	}

	public void setFightButtonVisible(boolean b) {
		fightButton.setVisible(b);
	}

	public void setSwitchScreenButtonVisible(boolean b) {
		switchScreenButton.setVisible(b);
	}

	/**
	 * The buttons are children of the BattleHud rather than of this group, so each one is toggled
	 * here directly; the deals button is checked for null because it may never have been created.
	 */
	@Override
	public void setVisible(boolean visible) {
		buildButton.setVisible(visible);
		switchScreenButton.setVisible(visible);
		fightButton.setVisible(visible);
		finishNowAllButton.setVisible(visible);
		trainAllButton.setVisible(visible);
		dailyBonusButton.setVisible(visible);
		chestSlots.setVisible(visible);
		shopButton.setVisible(visible);
		if(ambrosiaDealsButton != null) ambrosiaDealsButton.setVisible(visible);
	}
}
