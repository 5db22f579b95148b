/*
 * Builds a settings panel of rows, each pairing a caption with a state widget and a button whose
 * callback either opens a popup or flips a stored setting and then swaps the row's widget through
 * changeState. The constructor builds every row first, then passes them to addButtons in a fixed
 * order that leaves out the Google row on iOS, and finally registers on EventBus so the subscriber
 * methods can refresh the Facebook and gender rows. Most callbacks defer their work through
 * Gdx.app.postRunnable, so state changes and actor rebuilding run on the render thread. Account
 * actions that wipe preferences show a loading overlay and run the game reset after a 0.25 second
 * delay on the message stage.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ChangeLanguageApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CommanderGenderPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.FacebookConnectionChangedEvent;
import com.raldaren.orcania.events.sound.NameChangedEvent;
import com.raldaren.orcania.events.sound.SimpleEvent2;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.localization2.Language;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Settings panel with one row per option: music, sound effects, Google, support mail, name,
 * Facebook, clear data, gender, theme and optionally language. Each row is a SettingsItemContainer whose label
 * and button are swapped through changeState whenever the underlying state flips.
 */
public class MainSettingsContainer extends AbstractSettingsContainer {
	/**
	 * Row containers are built once in the constructor; callbacks and event handlers later call
	 * changeState on them, so each one must be assigned before the handlers can fire.
	 */
	SettingsItemContainer musicContainer;
	SettingsItemContainer soundEffects;
	SettingsItemContainer facebook;
	SettingsItemContainer changeName;
	SettingsItemContainer google;
	private SettingsItemContainer clearPrefs;
	private SettingsItemContainer changeGender;
	private SettingsItemContainer changeTheme;
	private SettingsItemContainer support;

	/**
	 * Stays null when SHOW_LANG_BUTTON_2 is false, because setLanguage is then never called.
	 */
	private SettingsItemContainer language;

	public MainSettingsContainer(float width, float height) {
		super(width, height);

		// This order only controls construction; the order shown on screen comes from the arrays
		// in setButtonsGroup.
		setMusicContainer();
		setGoogle();
		setSupport();
		setSoundEffects();
		setFacebook();
		setClearPrefs();
		setChangeName();
		setChangeGender();
		setChangeTheme();
		
		if(GameConstants.getConstsData().SHOW_LANG_BUTTON_2){
			setLanguage();
		}

		setButtonsGroup();

		// Registration comes last, so every row field that onFacebookConnectionChangedEvent and
		// onGenderUpdate touch is already assigned when an event arrives.
		EventBus.register(this);

	}

	private void setButtonsGroup() {
		// Off iOS the Google row is second, after music; on iOS it is left out entirely. The array
		// order is the order handed to addButtons.
		if(!Gdx.app.getType().equals(ApplicationType.iOS)){
			addButtons(new Actor[] { musicContainer, google, support, changeName, soundEffects, facebook, clearPrefs, changeGender, language, changeTheme});
		} else{
			addButtons(new Actor[] {musicContainer,support, changeName, soundEffects, facebook, clearPrefs, changeGender, language, changeTheme});
		}
	}

	private void setChangeGender() {
		SpartaniaButton m = new SpartaniaButton(ButtonColor.ORANGE);

		// The text is chosen from isMale when the row is built; onGenderUpdate rebuilds it
		// whenever a SimpleEvent2 arrives.
		Label genderLabel = new Label(Perets.gameData().isMale() ? LocalizationManager.getCurrentData().MALE : LocalizationManager.getCurrentData().FEMALE, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		// The gender popup is queued through postRunnable instead of being shown directly inside
		// the click callback.
		changeGender = new SettingsItemContainer(LocalizationManager.getCurrentData().GENDER, genderLabel, m, new AfterMethod() {
			public void after() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run() {

						PopupHelper.showPopup(new CommanderGenderPopup());
					}
				}));

			}
		});
		
		// On each update the badge moves to the front so it stays drawn above the row's other
		// children, and returns 0 when getChangedGender is true and -1 otherwise.
		final NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new NotificationComponent() {
			
			@Override
			public int update() {
				icon.toFront();
				return Perets.getChangedGender() ? 0 : -1;
				
			}
		});
		
		// The badge's center goes 15 units left of the row's right edge and 5 up from the bottom;
		// with a 400-wide row it sits at (385, 5). The width is read once here, so a later resize
		// does not move it.
		icon.setPosition(changeGender.getWidth() - 15, 5, Align.center);
		
		changeGender.addActor(icon);
	}

	private void setChangeName() {
		SpartaniaButton m = new SpartaniaButton(ButtonColor.ORANGE);

		// The name is read from LoggedInUser at build time; the NameChangedEvent subscriber below
		// replaces it when the name changes.
		Label nameLabel = new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		changeName = new SettingsItemContainer(LocalizationManager.getCurrentData().CHANGE_NAME, nameLabel, m, new AfterMethod() {
			public void after() {
				PopupHelper.postPopup(new InputNameContainer(), false);

			}
		});
		
		final NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new NotificationComponent() {
			
			@Override
			public int update() {
				icon.toFront();
				return Perets.getChangedName() ? 0 : -1;
				
			}
		});
		
		icon.setPosition(changeName.getWidth() - 15, 5, Align.center);
		
		changeName.addActor(icon);
		
		// A separate anonymous subscriber is registered rather than this panel, capturing
		// changeName and the same button m, so each NameChangedEvent rebuilds the label from the
		// current name while the button stays unchanged.
		EventBus.register(new Object() {
            @Subscribe
            public void onEvent(NameChangedEvent event) {
            	changeName.changeState(new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)), m);

            }
		});

	}

	private void setChangeTheme() {
		SpartaniaButton m = new SpartaniaButton(ButtonColor.ORANGE);

		// The theme text is fixed when the row is built; no subscriber in this class rebuilds it.
		Label nameLabel = new Label(ThemeSettings.isLightTheme() ? LocalizationManager.getCurrentData().LIGHT_THEME
				: LocalizationManager.getCurrentData().DARK_THEME, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		changeTheme = new SettingsItemContainer(LocalizationManager.getCurrentData().CHANGE_THEME, nameLabel, m, new AfterMethod() {
			public void after() {
				PopupHelper.showPopup(new ChangeThemeApproval());
			}
		});

	}

	private void setClearPrefs() {
		// A red button marks this row as destructive, unlike the orange rows.
		SpartaniaButton m = new SpartaniaButton(ButtonColor.RED);

		Label clear = new Label(LocalizationManager.getCurrentData().CLEAR, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		clearPrefs = new SettingsItemContainer(LocalizationManager.getCurrentData().CLEAR_DATA, clear, m, new AfterMethod() {
			public void after() {

				// The popup's actionOk queues the reset runnable and then returns the superclass
				// result, so the box's default OK handling still runs alongside the queued work.
				PopupHelper.postPopup(new ApprovalBoxSpartania() {

					@Override
					protected String getTitleString() {
						return LocalizationManager.getCurrentData().ASK_CLEAR;
					}

					@Override
					protected ActionRunnable actionOk() {

						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

							@Override
							public void run() {
								GameHolder.instance.showLoading();
								// The loading overlay is shown first and the wipe runs 0.25
								// seconds later; act returns true so the wrapped action finishes
								// after a single run.
								GameHolder.instance.messageStage.addAction(Actions.delay(0.25f, new OnceAction(new Action() {

									@Override
									public boolean act(float delta) {
										// The sequence is sign-out, then wipe the store, then
										// resetGame, so the restarted game reads the cleared
										// preferences.
										GameHolder.instance.getGamePlatformService().signOut();
										PreferencesStore.clearSettings();
										GameHolder.instance.resetGame();
										return true;
									}
								})));
							}
						}));

						return super.actionOk();
					}

					@Override
					protected String getDescriptionString() {
						return LocalizationManager.getCurrentData().GAME_RESTARTED;
					}
				}, true);

			}
		});

	}

	private void setFacebook() {
		// A default-colored button is used here and for Google, unlike the orange option rows.
		SpartaniaButton m = new SpartaniaButton();

		final Image face = new Image(GameHolder.instance.resourceManager.facebookIcon);

		Label connected = new Label(GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().DISCONNECT
				: LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		HorizontalGroup group = new HorizontalGroup();
		// The group is as wide as the icon and label together and as tall as the icon; a 40-wide
		// icon with a 120-wide label gives a 160-wide group.
		group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());
		group.addActor(face);

		group.addActor(connected);

		facebook = new SettingsItemContainer(LocalizationManager.getCurrentData().FACEBOOK, group, m, new AfterMethod() {
			public void after() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run() {

						// Login state is read at click time rather than captured at build time, so
						// the branch follows the live connection.
						if (GameHolder.instance.getSocialService().isLoggedIn()) {
							// logout

							GameHolder.instance.getSocialService().disconnect();

							// Both null checks are needed before clearing the cached friend
							// opponents, since either the cache or its list may be absent.
							if (StateManager.cachedTopFriends != null && StateManager.cachedTopFriends.getOpponents() != null) {
								StateManager.cachedTopFriends.getOpponents().clear();
							}

							// isLoggedIn is read after disconnect, so the label reflects the
							// result of the call. The connected font is used only when the service
							// still reports a connection.
							Label connected = new Label(GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().DISCONNECT
									: LocalizationManager.getCurrentData().CONNECT, new LabelStyle(
									GameHolder.instance.getSocialService().isLoggedIn() ? GameHolder.instance.resourceManager.connectedLabelFont : GameHolder.instance.resourceManager.labelFont,
									Color.WHITE));

							// The same face Image is reused; scene2d's addActor detaches it from
							// the previous group before adding it here.
							HorizontalGroup group = new HorizontalGroup();
							group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());
							group.addActor(face);

							group.addActor(connected);

							facebook.changeState(group, m);
							// Posting this event also reaches onFacebookConnectionChangedEvent on
							// this panel, which rebuilds the row once more with a fresh button and
							// icon.
							EventBus.post(new FacebookConnectionChangedEvent());

						} else {
							// On failure the empty onFail leaves the row as it was; only
							// onComplete rebuilds it.
							SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {

								@Override
								public void onFail(PeretsError error) {

								}

								@SuppressWarnings("rawtypes")
								@Override
								public void onComplete(Object result) {

									// This label always uses labelFont; the event posted below
									// then replaces the row through
									// onFacebookConnectionChangedEvent, which picks the font from
									// the login state.
									Label connected = new Label(GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().DISCONNECT
											: LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

									HorizontalGroup group = new HorizontalGroup();
									group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());

									group.addActor(face);

									group.addActor(connected);

									facebook.changeState(group, m);
									EventBus.post(new FacebookConnectionChangedEvent());
								}
							});
						}

					}
				}));
			}
		});

	}

	private void setGoogle() {
		SpartaniaButton m = new SpartaniaButton();

		// The icon is scaled to 0.6 around its center, but getWidth still returns the unscaled
		// width, so the group size below is computed from the full-size icon.
		final Image face = new Image(GameHolder.instance.resourceManager.googleIcon);
		face.setOrigin(Align.center);
		face.setScale(0.6f);
		face.setColor(Color.WHITE);

		Label connected = new Label(GameHolder.instance.getGamePlatformService().isSignedIn() ? LocalizationManager.getCurrentData().DISCONNECT : LocalizationManager.getCurrentData().CONNECT,
				new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		HorizontalGroup group = new HorizontalGroup();
		group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());
		group.addActor(face);
		// A negative spacing of -10 pulls the label 10 units into the gap after the icon; the
		// rebuilt groups in the callbacks below do not set this.
		group.space(-10f);
		group.addActor(connected);

		google = new SettingsItemContainer(LocalizationManager.getCurrentData().GOOGLE, group, m, new AfterMethod() {

			@Override
			public void after() {

				// Sign-in state is read at click time: a signed-in player gets the sign-out box,
				// anyone else the sign-in box, and both end by wiping preferences and resetting
				// the game.
				if (GameHolder.instance.getGamePlatformService().isSignedIn()) {

					PopupHelper.showPopup(new ApprovalBoxSpartania() {

						@Override
						protected String getTitleString() {
							return LocalizationManager.getCurrentData().SIGN_OUT;
						}

						@Override
						protected ActionRunnable actionOk() {
							// Unlike the clear-data box, the work is returned as the OK action
							// instead of being posted directly, and the action itself defers to
							// postRunnable.
							return new ActionRunnable(new ActionTask() {

								@Override
								public void run() {

									Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

										@Override
										public void run() {
											// isSignedIn is read after signOut, so the rebuilt
											// label shows the state that results from the call.
											GameHolder.instance.getGamePlatformService().signOut();

											Label connected = new Label(GameHolder.instance.getGamePlatformService().isSignedIn() ? LocalizationManager.getCurrentData().DISCONNECT
													: LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

											HorizontalGroup group = new HorizontalGroup();
											group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());

											group.addActor(face);

											group.addActor(connected);

											google.changeState(group, m);

											GameHolder.instance.showLoading();
											GameHolder.instance.messageStage.addAction(Actions.delay(0.25f, new OnceAction(new Action() {

												@Override
												public boolean act(float delta) {

													PreferencesStore.clearSettings();
													// After the wipe, a false boolean is written under
													// "nnss_in", so that key survives the clear with
													// that value; the sign-in path does not write it.
													PreferencesStore.putBoolean("nnss_in", false);
													GameHolder.instance.resetGame();

													return true;
												}
											})));
										}
									}));
								}
							});
						}

						@Override
						protected String getDescriptionString() {
							return LocalizationManager.getCurrentData().ASK_SIGNOUT;
						}
					});

					// /log out
				} else {

					// /////sign in
					PopupHelper.showPopup(new ApprovalBoxSpartania() {

						@Override
						protected ActionRunnable actionOk() {
							return new ActionRunnable(new ActionTask() {

								@Override
								public void run() {
									Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

										@Override
										public void run() {
											// This path rebuilds the label from the current
											// isSignedIn value, then wipes preferences and resets
											// the game after the same 0.25 second delay.
											Label connected = new Label(GameHolder.instance.getGamePlatformService().isSignedIn() ? LocalizationManager.getCurrentData().DISCONNECT
													: LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

											HorizontalGroup group = new HorizontalGroup();
											group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());

											group.addActor(face);

											group.addActor(connected);

											google.changeState(group, m);
											GameHolder.instance.showLoading();
											GameHolder.instance.messageStage.addAction(Actions.delay(0.25f, new OnceAction(new Action() {

												@Override
												public boolean act(float delta) {
													PreferencesStore.clearSettings();
													GameHolder.instance.resetGame();
													return true;
												}
											})));
										}
									}));
								}
							});
						}

						@Override
						protected String getTitleString() {
							return LocalizationManager.getCurrentData().SIGN_IN;
						}

						@Override
						protected String getDescriptionString() {
							return LocalizationManager.getCurrentData().SIGNIN_ALERT;
						}
					});

				}

			}
		});

	}
	
	private void setLanguage() {
		SpartaniaButton m = new SpartaniaButton(ButtonColor.ORANGE);
		
		// The label shows the display name of the language saved in storage, not the one currently
		// loaded.
		Label languageLabel = new Label(Language.getSavedLanguage().getDisplayName(), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		
		language = new SettingsItemContainer(LocalizationManager.getCurrentData().LANGUAGE, languageLabel, m, new AfterMethod() {
			public void after() {
				PopupHelper.postPopup(new ChangeLanguageApproval(), true);
			}
		});

	}

	private void setMusicContainer() {
		// Two buttons are built once, a default one for on and a red one for off; toggling swaps
		// between these same instances instead of creating new ones.
		SpartaniaButton musicOn = new SpartaniaButton();
		SpartaniaButton musicOff = new SpartaniaButton(ButtonColor.RED);
		Label musicName = new Label(GameHolder.instance.localStorage.musicOn ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new LabelStyle(
				GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		musicContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().MUSIC, musicName, GameHolder.instance.localStorage.musicOn ? musicOn : musicOff, new AfterMethod() {
			public void after() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run() {
						// The flag is flipped and saved before updateMusic, so playback reads the
						// new value. The label and button are then rebuilt from the saved value.
						GameHolder.instance.localStorage.musicOn = !GameHolder.instance.localStorage.musicOn;
						GameHolder.instance.localStorage.save(false);

						GameHolder.instance.sessionManager.updateMusic();

						musicContainer.changeState(new Label(GameHolder.instance.localStorage.musicOn ? LocalizationManager.getCurrentData().ON
								: LocalizationManager.getCurrentData().OFF, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
								GameHolder.instance.localStorage.musicOn ? musicOn : musicOff);
					}
				}));
			}
		});

	}

	private void setSoundEffects() {

		SpartaniaButton musicOn = new SpartaniaButton();
		SpartaniaButton musicOff = new SpartaniaButton(ButtonColor.RED);
		Label musicName = new Label(GameHolder.instance.localStorage.soundsOn ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new LabelStyle(
				GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		soundEffects = new SettingsItemContainer(LocalizationManager.getCurrentData().SFX, musicName, GameHolder.instance.localStorage.soundsOn ? musicOn : musicOff, new AfterMethod() {
			public void after() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run() {
						// The flag is flipped and saved as with music, but no playback refresh
						// follows; the new value is only stored and shown.
						GameHolder.instance.localStorage.soundsOn = !GameHolder.instance.localStorage.soundsOn;
						GameHolder.instance.localStorage.save(false);

						soundEffects.changeState(new Label(GameHolder.instance.localStorage.soundsOn ? LocalizationManager.getCurrentData().ON
								: LocalizationManager.getCurrentData().OFF, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
								GameHolder.instance.localStorage.soundsOn ? musicOn : musicOff);
					}
				}));
			}
		});

	}

	private void setSupport() {
		SpartaniaButton m = new SpartaniaButton(ButtonColor.ORANGE);

		Label support = new Label(LocalizationManager.getCurrentData().MAIL_SUPPORT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		// this.support names the field, because the local Label shares its name.
		this.support = new SettingsItemContainer(LocalizationManager.getCurrentData().SUPPORT, support, m, new AfterMethod() {
			public void after() {
				MainSettingsContainer.callSupportMail();
			}
		});

	}

	/**
	 * Being static, this can be called without a settings panel. It builds a mailto URI on the
	 * render thread and hands it to Gdx.net.openURI to open the platform's mail client.
	 */
	public static void callSupportMail() {
		Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

			@Override
			public void run() {

				// Mail body in English with device and user details
				String txt = "In English, please describe your issue below:\n\n\n\nPlease do not delete the text below this line \n================================================= \nD_ID: " + GameHolder.instance.getDeviceIdProvider().getDeviceId() +" \nUSER: "
						+ Perets.LoggedInUser._id + " \nGAME VERSION: " + GameConstants.defaultScale + " \nPLATFORM: " + Gdx.app.getType() + " \nDEVICE: " + GameHolder.instance.getDeviceIdProvider().getDeviceName()
						+ " \nOS VERSION: " + Gdx.app.getVersion() + " \n=================================================";

				// The subject and body are each percent-encoded through urlEncode, while the
				// recipient is inserted as written.
				String tmp = String.format("mailto:%s?subject=%s&body=%s", "help@support.example", urlEncode("Support Request by " + Perets.gameData().name), urlEncode(txt));

				Gdx.net.openURI(tmp);
			}
		}));

	}

	/**
	 * URLEncoder applies form encoding, turning spaces into plus signs, and the replace turns
	 * those into %20 for the mailto URI. A literal plus is already encoded as %2B, so only the
	 * pluses that came from spaces change: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc". UTF-8
	 * is a charset every Java platform must support, so the catch only wraps the checked
	 * exception.
	 */
	static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
    /**
     * Called when a facebook login has been completed (or logout)
     * 
     * @param event
     *            FacebookConnectionChangedEvent
     */
    @Subscribe
    public void onFacebookConnectionChangedEvent(final FacebookConnectionChangedEvent event) {
    	// Each event builds a new button and Image rather than reusing the ones from setFacebook,
    	// and uses connectedLabelFont whenever the service reports a login.
    	SpartaniaButton m = new SpartaniaButton();

		final Image face = new Image(GameHolder.instance.resourceManager.facebookIcon);

		Label connected = new Label(GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().DISCONNECT
				: LocalizationManager.getCurrentData().CONNECT,

		new LabelStyle(GameHolder.instance.getSocialService().isLoggedIn() ? GameHolder.instance.resourceManager.connectedLabelFont : GameHolder.instance.resourceManager.labelFont,
				Color.WHITE));

		HorizontalGroup group = new HorizontalGroup();
		group.setSize(face.getWidth() + connected.getWidth(), face.getHeight());
		group.addActor(face);

		group.addActor(connected);

		facebook.changeState(group, m);
    }
    
    /**
	 * Called when players gender is changed
	 * 
	 * @param event
	 *            gender change event
	 */
	@Subscribe
	public void onGenderUpdate(SimpleEvent2 event) {
		// Each gender event rebuilds the label from isMale and pairs it with a newly created
		// orange button.
		changeGender.changeState(new Label(Perets.gameData().isMale() ? LocalizationManager.getCurrentData().MALE : LocalizationManager.getCurrentData().FEMALE, new LabelStyle(
				GameHolder.instance.resourceManager.labelFont, Color.WHITE)), new SpartaniaButton(ButtonColor.ORANGE));

	}
	
}
