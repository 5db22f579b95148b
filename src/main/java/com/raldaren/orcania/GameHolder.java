/*
 * Runs the game's libGDX lifecycle. create builds one shared SpriteBatch and three overlay stages,
 * then shows the loading screen; startGameSession later loads assets, the tutorial and sync, and
 * either opens the first battle or shows a login error. Each render frame draws the active screen
 * and then the tutorial, message and loader overlays, and polls the back key with a cooldown.
 * setScreen and setInputProcessors send input to a global handler and the overlay stages before
 * the screen's own stages. Static helpers pick at most one startup popup per call, using
 * preference keys and static flags to avoid repeats.
 */
package com.raldaren.orcania;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.LoginProvider;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.InAppPurchases.IPurchasesManager;
import com.raldaren.orcania.NewGUI.Controls.CongratsMessage;
import com.raldaren.orcania.NewGUI.Controls.Helpers.LikeUsOraclePopup;
import com.raldaren.orcania.NewGUI.Controls.Helpers.LoginToFacebookOraclePopup;
import com.raldaren.orcania.NewGUI.Controls.Helpers.RankUsOraclePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.AmbrosiaDealsPopupActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarDrawScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarLoseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarStartScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarVictoryScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.DailyPrizeOnStartPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SeasonPrizesScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpecialOfferPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.TrophiesMigrationPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.EnemiesManager;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.instantactions.InstantActionService;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.aa.battle.FightFlow;
import com.raldaren.orcania.battle.ui.TextureSetLoader;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.perets.AnalyticsManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Interactions.InteractionsManager;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Results.CreateFakeOpponent;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.perets.Tutorial.Tutorial;
import com.raldaren.orcania.platform.AdProvider;
import com.raldaren.orcania.platform.AnalyticsManager2;
import com.raldaren.orcania.platform.AssetLoader;
import com.raldaren.orcania.platform.ClanService;
import com.raldaren.orcania.platform.DebugConsole;
import com.raldaren.orcania.platform.EventTracker;
import com.raldaren.orcania.platform.InputService;
import com.raldaren.orcania.localization2.LanguageProvider;
import com.raldaren.orcania.platform.LoginService;
import com.raldaren.orcania.platform.NetworkService;
import com.raldaren.orcania.platform.PopupManager;
import com.raldaren.orcania.platform.RemoteConfig;
import com.raldaren.orcania.platform.RewardManager;
import com.raldaren.orcania.platform.UserService;
import com.raldaren.orcania.services.GameServices;
import com.raldaren.orcania.social.SocialAuthenticator;
import com.raldaren.orcania.social.SocialEvent;
import com.raldaren.orcania.ads.RewardCallback;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.LevelUpEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Main game object: owns the shared stages and delegates platform services to the injected GameServices.
 */
public class GameHolder extends Game implements SocialEvent,GameServices
{
	public static String logTag = "DragonRollX";
	/**
	 * Set once in initPlatform from the app type: an enum name for Android, iOS and Desktop, and
	 * an empty string for any other type.
	 */
	public static String loginProvider;
	/**
	 * Created in create with room for 1500 sprites per flush, and handed to all three overlay
	 * stages so they share one batch.
	 */
	public SpriteBatch spriteBatch;

    /**
     * Receives every GameServices getter call below; it is assigned only in the constructor.
     */
    public GameServices services = null;
	/**
	 * Built in startGameSession from resourceManager and localStorage, so it stays null until
	 * then; pause, resume and resetGame check for null before using it.
	 */
	public com.raldaren.orcania.sound.SoundManager sessionManager; 
	/**
	 * Sized to the loader stage in startGameSession; updateLoader draws nothing while this is
	 * null, so the loader overlay cannot appear before a game session has started.
	 */
	private Group touchBlocker;

    public com.raldaren.orcania.assets.Assets resourceManager;
    
    /**
     * Guards showWelcomePopup so the welcome popup is posted at most once for this GameHolder.
     */
    boolean popupShown;
	private String loadingTitle;
	private String loadingMessage;
	public static String appVersion;
	public com.raldaren.orcania.settings.GameOptions localStorage;
	/**
	 * Static, so the daily prize popup is shown at most once per process, whether it comes from
	 * showDailyPrize or showDailyPrizeAfter.
	 */
	private static boolean dailyPrizePending = true;
    /**
     * Set in the constructor and used by the static popup helpers and by several instance methods,
     * so at most one GameHolder is expected to be live at a time.
     */
    public static GameHolder instance = null; 
    public TextureSetLoader actionRunner;
	public Tutorial tutorial;
	/**
	 * Holds 4 or 0 as chosen by setLoaderOffset.
	 */
	public static int loaderOffset = 0;
	/**
	 * Stamped with Perets.now() each time startGameSession finds a logged-in user.
	 */
	public Long sessionStartTime;
	private boolean initialized = false;
	private float accumulator = 0f;
	public int screenWidth = 0;
	public int screenHeight = 0;
	
	// stages
	public Stage loaderStage;
	/**
	 * Message, tutorial and loader stages all use a 1280x720 ExtendViewport, and
	 * setInputProcessors always puts them ahead of the current screen's stages.
	 */
	public Stage messageStage;
	public Stage tutorialStage;
	private AnalyticsManager analyticsManager;
	private InteractionsManager interactionsManager;
	
	/**
	 * Stores the services and publishes this object as the static instance; nothing else is set up
	 * until libGDX calls create.
	 */
	public GameHolder(GameServices _services)
	{
		services = _services;
		instance = this;
	}

	
	/**
	 * True once Loader.showLoader has run for the current loader activation; this keeps the loader
	 * from being added again on each frame.
	 */
	private boolean loaderShown = false;
	/**
	 * update loader window
	 */
	private void updateLoader()
	{
		// while the loader is active or less than 0.4s have passed since it was shown
		if (loaderActive || (loaderTimer > 0 && loaderTimer < 0.4f))
		{
			// The timer keeps growing while the loader is visible. Once hideLoading clears
			// loaderActive, the loader stays up until the timer reaches 0.4 s. For example, at 60
			// fps a loader hidden right after showing still lasts about 24 frames.
			loaderTimer += Gdx.graphics.getDeltaTime();
			
			if (touchBlocker != null && loaderStage != null)
			{
				// Adds the loader actors only on the first visible frame of an activation; later
				// frames just act and draw.
				if (!loaderShown)
				{
					loaderShown = true;
					Loader.showLoader(loaderStage);
				}
				
				// update loading screen
				loaderStage.act(Gdx.graphics.getDeltaTime());
	
				// skip drawing while the batch is already drawing
				if (!loaderStage.getBatch().isDrawing())
				{
					// Skipped while the shared SpriteBatch is mid-draw, because a nested begin on
					// the same batch would throw.
					loaderStage.draw();
				}
			}
		}
		else if (loaderStage != null)
		{
			// Reached on every frame where the loader is neither active nor within its minimum
			// time, so Loader.removeLoader is called repeatedly while idle.
			loaderShown = false;
			
			// remove loading screen
			Loader.removeLoader();

			loaderActive = false;
		}
	}
	
	/**
	 * Static counter that is not read or written anywhere in this class.
	 */
	public static int sceneCounter = 0;
    /**
     * Replaced by each startBattle call. checkLevelUp reads its defence screen to build the
     * unlocked-level text, so a battle must have been started before a level-up is shown.
     */
    public static FightFlow currentBattle; 
    
	/**
	 * Runs once when libGDX starts. The order matters: assets and the login provider are set up
	 * before the platform and push services are touched, and the stages exist before the loading
	 * screen is shown.
	 */
	@Override
	public void create()
	{
		// Turns on GL call profiling for the whole app for as long as the graphics context lives.
		new GLProfiler(Gdx.graphics).enable();
		
		this.spriteBatch = new SpriteBatch(1500);
		
        // platform code
        initPlatform();
        
		getPlatformService();
		
		// Push setup runs here during create, before options and stages are built and before any
		// session starts.
		getPushService().initPush();
        
        // Must exist before startGameSession, which hands it to the SoundManager.
        localStorage = new com.raldaren.orcania.settings.GameOptions();
        
    	//action runner
    	actionRunner = new TextureSetLoader();
		// Each stage gets a 1280x720 virtual world that ExtendViewport grows along one axis on
		// screens with another aspect ratio, so overlay layout code can assume at least that size.
		this.loaderStage = new Stage(new ExtendViewport(1280.0F, 720.0F, new OrthographicCamera(1280.0F, 720.0F)), this.spriteBatch);
		this.messageStage = new Stage(new ExtendViewport(1280.0F, 720.0F, new OrthographicCamera(1280.0F, 720.0F)), this.spriteBatch);
		this.tutorialStage = new Stage(new ExtendViewport(1280.0F, 720.0F, new OrthographicCamera(1280.0F, 720.0F)), this.spriteBatch);
		
		//debug names for debugging 
		this.loaderStage.getRoot().setName("LoaderStage");
		this.messageStage.getRoot().setName("messageStage");
		this.tutorialStage.getRoot().setName("tutorialStage");
		// create ends on the loading screen; the session itself starts later, when
		// startGameSession is called.
		ScreenHelper.showLoadingScreen();
    }
    
    /**
     * Creates and initializes the asset manager, then records the login provider name and app
     * version in static fields that the rest of the game reads.
     */
    public void initPlatform()
    {
        this.resourceManager = new com.raldaren.orcania.assets.Assets(this);
        this.resourceManager.initialize();
        
    	switch (Gdx.app.getType())
        {
	        case Android:
	        {
	        	loginProvider = LoginProvider.google.toString();
	            break;
	        }
	    	case iOS:
	    	{
	        	loginProvider = LoginProvider.apple.toString();
	            break;
	    	}
	    	case Desktop:
	    	{
	        	loginProvider = LoginProvider.device.toString();
	            break;
	    	}
        	default:
			{
                loginProvider = "";
                break;
			}
        }
    	
    	// Gdx.app.getVersion reports the platform's OS or API version as an int, so this holds
    	// that number as text rather than a build number.
    	appVersion = String.valueOf(Gdx.app.getVersion());
    }

	/**
	 * Starts a play session once loading is done. It needs create to have run, because it uses
	 * loaderStage, messageStage, resourceManager and localStorage. A missing logged-in user or
	 * resources ends in an error message and an early return.
	 */
	public void startGameSession()
    {
	    // init texture cache
	    TextureCache.initialize();
	    
		this.sessionManager = new com.raldaren.orcania.sound.SoundManager(this.resourceManager, this.localStorage); 
		// Blocks until every queued asset is loaded, so fonts such as labelFont are ready for the
		// skip-tutorial button built below.
		instance.resourceManager.finishLoading();
		
		touchBlocker = new Group();
		touchBlocker.setSize(loaderStage.getWidth(), loaderStage.getHeight());

		// Attached here, while touchBlocker is not added to any stage in this class.
		touchBlocker.addListener(new TouchBlockerListener(this));
			
		tutorial = new Tutorial();
		
		if(tutorial.getCurMilestone() != null && !(tutorial.getCurMilestone().m_strName.equals("AfterBattle") || tutorial.getCurMilestone().m_strName.equals("MILESTONE_9_UPGRADE_GARRISON")) )
		{
		}
		
		// The skip button appears only while the tutorial is running and the remote constants
		// allow it.
		if(instance.tutorial.isInTutorial() && GameConstants.getConstsData().showSkipTutorial)
		{
			ActorCenterTextContainer skipTutorialButton = new ActorCenterTextContainer(new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN), new Label("Skip Tutorial" , new LabelStyle(instance.resourceManager.labelFont, Color.WHITE)));
			// Draws the button at 75% opacity so it sits lightly over the tutorial.
			skipTutorialButton.getColor().a = .75f;
			// Anchors the button's top-left corner 15 units in from the message stage's top-left
			// corner.
			skipTutorialButton.setPosition(15, messageStage.getHeight() - 15, Align.topLeft);
			skipTutorialButton.addAction(new SkipTutorialAction(this, skipTutorialButton));
			
			// on click skip
			ClickableFactory.setClick(skipTutorialButton, EvoActions.basicGUI, Sounds.guiSound1, new SkipTutorialClickListener(this, skipTutorialButton));
			
			// Placed on the message stage so it draws above the screen and the tutorial stage and
			// gets input before the screen's stages.
			messageStage.addActor(skipTutorialButton);
		}
		
		// Called only to force the lazy InteractionsManager to exist; the returned value is
		// ignored.
		instance.getInteractionsManager();
		
		// listen to social events
		getSocialService().onSocialEvent(this);

		PeretsSynchronizer.startSync();
		
		instance.getStorageService().initialize();
		
		// check if need to start battle
		if(Perets.LoggedInUser != null && Perets.gameData().resources != null)
		{
		    // Drops transient event listeners left from before, so the new session and battle
		    // start with a fresh bus.
		    EventBus.clearTransient();

			// A new random id marks each client session.
			Perets.LoggedInUser.clientSessionId = UUID.randomUUID().toString();
            sessionStartTime = Perets.now();
			// Settles any battle left open when the app last exited, before the opening battle is
			// built.
			finishPendingBattle();

			// start game
			startFakeLevel(false, true, true);
		}
		else
		{
		    // Returns early, which also skips checkLevelUp, since that method reads
		    // Perets.LoggedInUser without a null check.
		    instance.showMessage(LocalizationManager.getCurrentData().ERROR_TITLE, LocalizationManager.getCurrentData().LOGIN_ERROR);
		    return;
		}
		
		// false: any level-up is applied without posting an analytics event.
		checkLevelUp(false);
    }


    /**
     * Perets.gameData().currentEnemy is non-empty only while a battle is still pending. In that
     * case the trophies for leaving are added and the exit data is reset, with a surrender first
     * when the enemy id is "FAKE".
     */
    private void finishPendingBattle() {
        String battleResult = Perets.gameData().currentEnemy;
        if (battleResult != null && !battleResult.isEmpty()) {
          if (battleResult.equals("FAKE")) {
            D.surrenderToBarbarians();
          }
          D.addNewTrophies(Perets.gameData().trophiesToTakeOnExit);
          D.resetOnExitOnBattleData();
        }
    }

    /**
     * The || chain stops at the first helper that returns true, and each helper returns true only
     * when it shows its popup, so at most one popup is shown per call, in this priority order.
     * Example: with a new special offer and an available daily prize, the daily prize is shown
     * with AfterDailyPrizeMethod attached. With a special offer but no daily prize, both
     * daily-prize checks fail and showSpecialOffer shows the offer.
     */
    public static boolean showPendingPopups()
	{      
	    boolean ret = false;
	    
	    // Built on every call, but used only when a special offer and a daily prize are both
	    // pending.
	    AfterMethod afterMethod = new AfterDailyPrizeMethod();

		if(      showTrophiesMigration()  //check for trophy migration
            ||   showSeasonPrizes()       //check for season prizes
            ||   showPendingEndScreens()  //check for clan war result screens
            ||   showClanWarStart()       //check for clan war start screen
            || (hasSpecialOffer() && showDailyPrizeAfter(afterMethod))  //add the daily prize afterwards
            ||   showDailyPrize()         //check for daily prize
            ||   showSpecialOffer()       //check for special offer
            ||   showAmbrosiaDeals()      //check for ambrosia deals
        ) {
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Shows the war-start screen once per war id. The id is saved under a preference key before
	 * the screen opens, so the same war never shows again. It requires clan wars to be enabled,
	 * both clans loaded, and a non-empty war id that differs from the saved one.
	 */
	public static boolean showClanWarStart () {
	   boolean ret = false;
       String lastShownWarId = PreferencesStore.getString ("spwswi");
       if ( GameConstants.getConstsData().TOGGLE_CLAN_WAR && Perets.currClanData != null && Perets.currEnemyClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.warId != null && !Perets.currClanData.war.warId.isEmpty()  && !lastShownWarId.equals (Perets.currClanData.war.warId) ) {
          PreferencesStore.putString("spwswi", Perets.currClanData.war.warId);
          PopupHelper.showPopupInternal (new ClanWarStartScreen (Perets.currClanData, Perets.currEnemyClanData), false, false);
          ret = true;
       }
       return ret;
    }
	
	/**
	 * isCollected is a Boolean: null counts as nothing to show, and only an explicit false opens
	 * the season prizes screen.
	 */
	public static boolean showSeasonPrizes() {
        boolean ret = false;
        
        if (Perets.gameData() != null && Perets.gameData().seasonPrizes != null && Perets.gameData().seasonPrizes.isCollected != null && !Perets.gameData().seasonPrizes.isCollected) {
           PopupHelper.showPopupInternal(new SeasonPrizesScreen(), false, false);
           ret = true;
        }
        
        return ret;
    }
	
	/**
	 * Passes a null AfterMethod, so the result screen has no follow-up step.
	 */
	public static boolean showPendingEndScreens () {
       return showClanWarResult (null);
	}
	
    /**
     * Posts the welcome popup the first time only; popupShown is never reset in this class.
     */
    public void showWelcomePopup()
    {
		if (!popupShown)
		{
			popupShown = true;
			PopupHelper.postPopup(new WelcomePopup(this),false);
		}
    }

	public void showLoading()
	{
		showLoadingWithText(null, null);
	}
	
	/**
	 * Only clears the flag; updateLoader still keeps the loader visible until its 0.4 s minimum
	 * has passed.
	 */
	public void hideLoading()
	{
		loaderActive = false;
	}
	
	public void clearInputProcessor()
	{
		Gdx.input.setInputProcessor(null);
	}
	
    /**
     * Tears the session down in order: chat, sync, all three overlay stages, sounds and enemies,
     * then back to the loading screen. The loader is shown first and hidden at the end, and its
     * minimum display time keeps it visible briefly after this returns.
     */
    public void resetGame()
    {
		ChatSocketManager.getInstance().exitChat();
        // show a loading window
        showLoading();
        PeretsSynchronizer.stopSync(true);
        this.tutorialStage.clear();
        this.messageStage.clear();
        this.loaderStage.clear();
        if (sessionManager != null)
        {
            sessionManager.clearAll();
        }
        EnemiesManager.getInstance().reset();
        
        // show loading screen
        ScreenHelper.showLoadingScreen();
        
        // hide loading window
        hideLoading();
    }
    
	/**
	 * Posted to the render thread instead of run inline, so the restart happens between frames and
	 * not inside the caller's stack.
	 */
	public void restartApp()
	{
		Gdx.app.postRunnable(new ActionRunnable(new RestartAppRunnable(this)));
	}

	/**
	 * Logs in again with this device's id. The listener is wrapped in a LoadingActionListener that
	 * is passed true.
	 */
	public void refreshFromServer()
	{
		instance.getLoginService().loginWithDevice(instance.getDeviceIdProvider().getDeviceId(), new LoadingActionListener<>(new RefreshFromServerListener(this), true));
	}

	public void refreshGame()
	{
	    // true: posts LEVEL_UP or NO_LEVEL_UP analytics along with the level check, then refreshes
	    // the sound service.
	    checkLevelUp(true);
		instance.getSoundService().refresh();
	}
	
	public boolean isTutorialActive()
	{
		return (instance.tutorial != null && instance.tutorial.isInTutorial());
	}
	
	/**
	 * Created on the first call and reused after that; startGameSession calls this once to make
	 * sure it exists.
	 */
	public InteractionsManager getInteractionsManager()
	{
		if(interactionsManager == null)
		{
			interactionsManager = new InteractionsManager();
		}
		return interactionsManager;
	}
	
	
	/**
	 * Counts up to 0.15 s in render and is reset to 0 after each handled back press.
	 */
	private float backKeyCooldown = 0.0f;
	
	
	private boolean backKeyEnabled = true;
	private boolean loaderActive = false;
	private float loaderTimer = 0f;
	
	/**
	 * Shows the special offer and saves its expiry text under a preference key, so hasSpecialOffer
	 * stays false for that offer until one with a different expiry arrives. The statistics call is
	 * skipped when that service is null.
	 */
	static boolean showSpecialOffer() {
       boolean ret = false;
       
       if (GameHolder.hasSpecialOffer()) {
          SpecialOfferPopup.showPopup(false, Perets.staticSpecialOffers);
          PreferencesStore.putString("sp_lsrp", Perets.staticSpecialOffers.activeItemExpiry.toString());
          if (GameHolder.instance.getStatisticsService() != null) {
             GameHolder.instance.getStatisticsService().onOfferShown(Perets.staticSpecialOffers.activeOfferSku);
          }
          ret = true;
       }
       
       return ret;
    }
	
	/**
	 * Shows the deals popup and saves the soonest deal expiry. Example: deals expiring at 1000
	 * shown at time 500 save 1000. At time 800 the saved value is not below now, so nothing shows.
	 * At time 1200, a new set expiring at 2000 passes both checks and shows.
	 */
	static boolean showAmbrosiaDeals() {
	    boolean ret = true;
	    
	    if (hasAmbrosiaDeals()) {
	        PopupHelper.showPopupInternal(new AmbrosiaDealsPopupActor(Perets.staticAmbrosiaDeals.dealTypeToData), false, true);
	        PreferencesStore.putLong("sp_lsadp", Perets.staticAmbrosiaDeals.getSoonestExpiry());
	    } else
	        ret = false;
	    
	    return ret;
	}
	
	/**
	 * True when an offer with an expiry exists and that expiry's text differs from the one saved
	 * when an offer was last shown.
	 */
	private static boolean hasSpecialOffer () {
       return (Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.activeItemExpiry != null && !PreferencesStore.getString ("sp_lsrp").equals(Perets.staticSpecialOffers.activeItemExpiry.toString()));
    }
	
	/**
	 * Requires live deals whose soonest expiry is still ahead, and a saved expiry from the last
	 * showing that has already passed; the default 0 means never shown.
	 */
	private static boolean hasAmbrosiaDeals () {
       return (Perets.staticAmbrosiaDeals != null && Perets.staticAmbrosiaDeals.hasDeals() && 
               Perets.staticAmbrosiaDeals.getSoonestExpiry() > Perets.now() && 
               PreferencesStore.getLong("sp_lsadp", 0L) < Perets.now());
    }

    /**
     * Shows the start-of-session daily prize if one is available and it has not yet been shown in
     * this process.
     */
    private static boolean showDailyPrize() {
        boolean ret = false;
        
        if (D.realData().dailyPrizeModel.isPrizeAvailable() && dailyPrizePending) {
            PopupHelper.showPopupInternal(new DailyPrizeOnStartPopup(), false, false);
            dailyPrizePending = false;
            ret = true;
        } 
        
        return ret;
    }
	
	/**
	 * Opens the migration popup with both boolean flags true, unlike the other startup popups, and
	 * marks the migration as seen right away so it is not offered again.
	 */
	private static boolean showTrophiesMigration() {
        boolean ret = true;
        
        if (Perets.gameData() != null && Perets.gameData().needTrophiesMigration()) {
           PopupHelper.showPopupInternal(new TrophiesMigrationPopup(), true, true);
            
            D.markHaveSeenMigration();
        } else
            ret = false;
        
        return ret;
    }

	/**
	 * Copies the screen's stage list into an array for the varargs setInputProcessors, keeping
	 * list order.
	 */
	private void registerStages(ArrayList<Stage> stages)
	{
		Stage[] inputProcessors = new Stage[stages.size()];
		
		for (int i = 0; i < stages.size(); i++)
		{
			inputProcessors[i] = stages.get(i);
		}
		
		setInputProcessors(inputProcessors);
	}

	/**
	 * Added first to every multiplexer built in setInputProcessors, so it sees each input event
	 * before any stage.
	 */
	private final InputProcessor inputHandler = new GlobalInputProcessor(this);
	
	/**
	 * Back-key catching is turned on whatever the argument is; the argument only sets
	 * backKeyEnabled.
	 */
	public void setBackKeyEnabled(boolean enabled)
	{
		Gdx.input.setCatchBackKey(true);
		this.backKeyEnabled = enabled;
	}
	

	/**
	 * Builds the battle setup locally from the opponent model with LocalPerets.getLevelResult,
	 * tags whether the game was just initialized, and hands it to startBattle.
	 */
	public void startLevelFromModel(boolean onOffence, boolean useBarbarians, OpponentIdentificationModel model, Boolean upScaleTroops, Boolean giveLoot, Boolean withChallenge, Boolean gameJustInitialized)
	{
		StartLevelResult resultData = LocalPerets.getLevelResult(model, upScaleTroops, giveLoot, withChallenge);
		resultData.gameJustInitialized = gameJustInitialized;
		startBattle(resultData, onOffence, useBarbarians);
	}
	
	/**
	 * Opens a battle against another player's base without going through startBattle. The model's
	 * base is baked and any pending progress is finished first.
	 */
	public void startOpponentBattle(OpponentIdentificationModel model)
	{
		model.spartania.bake();
		StartLevelResult resultData = new StartLevelResult(model,false,false,true);
		if(resultData.opponent != null && resultData.opponent.spartania != null) 	resultData.opponent.spartania.finishProgressIfNeeded(false);
		// Only non-challenge opponents get setFakeLootPercent; a null isChallenge also counts as
		// non-challenge.
		if(model.spartania.isChallenge != null && model.spartania.isChallenge == true){}
		else
		{
			resultData.opponent.spartania.setFakeLootPercent();
		}

		ScreenHelper.showBattleScreen(resultData);
	}
	
	/**
	 * Picks the victory, draw or lose screen from the last clan war's outcome and passes method on
	 * as its follow-up. It returns false when clan wars are off, prizes are missing or already
	 * collected, or the last war is null or matches none of the three outcomes.
	 */
	public static boolean showClanWarResult(AfterMethod method) {
       boolean ret = true;

       if (GameConstants.getConstsData().TOGGLE_CLAN_WAR && Perets.currClanData != null && Perets.gameData() != null
          && Perets.gameData().warPrizes != null && Perets.gameData().warPrizes.isCollected != null && !Perets.gameData().warPrizes.isCollected) {
          
          if (Perets.gameData().getLastClanWar() != null && Perets.gameData().getLastClanWar().isWon()) {
             PopupHelper.showPopupInternal(new ClanWarVictoryScreen (method, Perets.gameData().getLastClanWar(), Perets.gameData().warPrizes, Perets.currClanData), false, false);
          } else if(Perets.gameData().getLastClanWar() != null && Perets.gameData().getLastClanWar().isDraw()) {
             PopupHelper.showPopupInternal(new ClanWarDrawScreen (method, Perets.gameData().warPrizes, Perets.currClanData), false,false);
          } else if(Perets.gameData().getLastClanWar() != null && Perets.gameData().getLastClanWar().isLost()) {
             PopupHelper.showPopupInternal(new ClanWarLoseScreen (method, Perets.gameData().warPrizes, Perets.currClanData), false,false);
          } else 
             ret = false;
       } else
           ret = false;
       
       return ret;
    }


	
	/**
	 * Matches levels above 2 that have the same parity as the remote delta. Example: with a delta
	 * of 3, levels 3, 5, 7 and so on match. Because checkOraclePopups tests this first, like-us
	 * levels of the same parity are never reached.
	 */
	private boolean isRankUsLevel(int clanLevel) 
    {       
       return (clanLevel > 2 && (clanLevel - GameConstants.getConstsData().ASK_FOR_RANKUS_LEVEL_DELTA)%2 == 0);
    }
		
	/**
	 * Same check as showDailyPrize, except that the popup gets method as its follow-up; both share
	 * the static dailyPrizePending flag.
	 */
	private static boolean showDailyPrizeAfter (AfterMethod method) {
       boolean ret = false;
       
       if(D.realData().dailyPrizeModel.isPrizeAvailable() && dailyPrizePending) {
          PopupHelper.showPopupInternal(new DailyPrizeOnStartPopup(method), false,false);
          dailyPrizePending = false;
          ret = true;
       }
       
       return ret;
    }
	
	/**
	 * super.dispose hides the current screen first, then assets, cached textures and all event
	 * listeners are released; resourceManager is null afterward.
	 */
	@Override
	public void dispose() {
	   super.dispose();
	   this.resourceManager.dispose();
	   this.resourceManager = null;
	   TextureCache.disposeAssets();
	   EventBus.clearAll();
	}
	
	
	/**
	 * Same parity rule as isRankUsLevel, using the like-us delta: levels above 2 whose distance
	 * from the delta is even.
	 */
	private boolean isLikeUsLevel(int  clanLevel) {
        return (clanLevel > 2 && (clanLevel - GameConstants.getConstsData().ASK_FOR_LIKEUS_LEVEL_DELTA)%2 == 0);
     }
	
	
	/**
	 * A null title becomes the localized LOADING text and a null message becomes empty. The timer
	 * is reset for the new minimum display, and the first loader frame is drawn right away.
	 */
	public void showLoadingWithText(String title, String message)
	{
		if (title == null) title = LocalizationManager.getCurrentData().LOADING;
		if (message == null) message = "";

		this.loadingTitle = title;
		this.loadingMessage = message;

		loaderActive = true;
		
		loaderTimer = 0f;
		updateLoader();
	}
	
	/**
	 * Joins the two parts as "title: message" into one temporary text message.
	 */
	public void showMessage(String title, String message)
	{
		TempTextMessageHelper.showMessage(title + ": " + message);
	}
	
	/**
	 * Same as startLevelWithOpponent with an empty opponent id.
	 */
	public void startLevel(String enemyToFightId, boolean onOffence, boolean useBarbarians, final boolean playAgain)
	{
		startLevelWithOpponent(enemyToFightId, onOffence, useBarbarians, playAgain, "");
	}
	
	/**
	 * A static value shared by all instances: 4 when enabled, 0 otherwise.
	 */
	public void setLoaderOffset(boolean value)
	{
		if (value)
		{
			loaderOffset = 4;
		}
		else
		{
			loaderOffset = 0;
		}
	}
	
	/**
	 * Requests the level from LocalPerets. A StartLevelListener, wrapped in a
	 * LoadingActionListener that is passed true, gets the result; playAgain and onOffence are
	 * handed to that listener.
	 */
	public void startLevelWithOpponent(String enemyToFightId, final boolean onOffence, final boolean useBarbarians, final boolean playAgain, String opponentId)
	{
			
		LocalPerets.startLevel(enemyToFightId, opponentId, onOffence, useBarbarians, new LoadingActionListener<StartLevelResult>(new StartLevelListener(this, playAgain, onOffence), true));
		
	}
	
    /**
     * Starts a battle against the model from CreateFakeOpponent.getMe(), with troop upscaling off
     * and loot and challenge on; startGameSession uses this for the opening battle.
     */
    public void startFakeLevel(boolean playAgain, boolean showLoader, boolean onDefense) 
    {
       startLevelFromModel(playAgain, onDefense, CreateFakeOpponent.getMe(),false , true, true ,showLoader);
    }

 	/**
 	 * InputMultiplexer offers each event to its processors in order and stops at the first one
 	 * that handles it. So the global handler, then the loader, message and tutorial stages, all
 	 * get input before the screen stages, and a popup on the message stage blocks touches to the
 	 * screen below.
 	 */
 	public void setInputProcessors(InputProcessor... inputProcessors)
	{
		clearInputProcessor();
		
		// the global input multiplexer
		InputMultiplexer multiplexer = new InputMultiplexer();

		// the global input processor goes first
		multiplexer.addProcessor(this.inputHandler);

		// always add the loader screen and message windows.
		multiplexer.addProcessor(this.loaderStage);
		multiplexer.addProcessor(this.messageStage);
		multiplexer.addProcessor(this.tutorialStage);

		// add all screen specific input processors
		for (InputProcessor inputProcessor : inputProcessors)
		{
			multiplexer.addProcessor(inputProcessor);
		}
	
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	/**
	 * Compares the level computed from progress with the stored level. Example: computed 5 and
	 * stored 4 leads to a level-up, while computed 1 never counts. On level-up it stores the
	 * level, syncs at once, posts a congrats popup and a LevelUpEvent, and checks the rank-us and
	 * like-us popups.
	 */
	public void checkLevelUp(boolean sendAnal)
	{
		Integer gainedLevel = Perets.LoggedInUser.spartania.getCalculatedLevel();
		Integer oldLevel = Perets.LoggedInUser.spartania.level;
		
		if (gainedLevel > oldLevel && gainedLevel != 1)
		{
			getAnalyticsManager().reportLevelUp(gainedLevel);
			D.setLevel(gainedLevel);
			PeretsSynchronizer.syncImmediately(new LevelUpSyncListener(this));
			// The unlocked-level line is added only when the main building of the current battle's
			// camp reports a newly unlocked level; otherwise the popup gets null for it.
			String unlockedText = currentBattle.defenceScreen.getCampInfo().getCamp().mainBuilding.getAsPeretsBuilding().isNewLevelUnlocked() ? LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_UNLOCKED, currentBattle.defenceScreen.getCampInfo().getCamp().mainBuilding.getAsPeretsBuilding().getMaxAvailableLevel()) : null;
			PopupHelper.postPopup(new CongratsMessage(LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_UP_DESC, Perets.LoggedInUser.spartania.level.toString()),
													  LocalizationManager.getCurrentData().LEVEL_UP_TITLE,
													  unlockedText,
													  new UserNameLevelContainer(Perets.gameData().name, Perets.gameData().level.toString(), Perets.getUserId(), Perets.gameData().clan),
													  null, new LevelUpCongratsListener(this)), false);
			
			EventBus.post(new LevelUpEvent());

			// LEVEL_UP and NO_LEVEL_UP analytics events are posted only when sendAnal is true.
			if (sendAnal)
			{
				EventBus.post(new AnalyticsEvent("LEVEL_UP"));
			}
			
			// should we ask for rank us or like us?
			checkOraclePopups(gainedLevel);
		}
		else if (sendAnal)
		{
			EventBus.post(new AnalyticsEvent("NO_LEVEL_UP"));
		}
	}
	
	/**
	 * Shows at most one popup per level: rank-us wins when its parity matches and the player has
	 * rated below 5 and declined fewer than 3 times. Otherwise, on like-us levels, a player with
	 * no social login is asked to connect, and a connected player who has not liked is asked to
	 * like; each like-us prompt requires fewer than 3 declines and raises the shown count.
	 */
	public void checkOraclePopups(int currentLevel){
		if (isRankUsLevel(currentLevel))
		{
			if(Perets.gameData().profile.history.rankus.rankusLatestRank < 5 && Perets.gameData().profile.history.rankus.rankusDeclinedCount < 3)
			{
				RankUsOraclePopup.showPopup();
				
				PeretsDataCounters();
			}
		}
		else if(isLikeUsLevel(currentLevel))
		{
			// if a user never logged into facebook, we ask them too...
			if (!Perets.gameData().everConnectedToFacebook && Perets.gameData().profile.history.likeus.likeusDeclinedCount < 3)
			{
				// show like us popup with login to facebook
				LoginToFacebookOraclePopup.showPopup();
					
				D.addShownLikeUsCount();
			}
			else
			{
				if(!Perets.gameData().didLikeOnFacebook && !Perets.gameData().didClickLikeOnFacebook && Perets.gameData().profile.history.likeus.likeusDeclinedCount < 3)
				{
					LikeUsOraclePopup.showPopup();
								
					D.addShownLikeUsCount();
				}
			}
		}
	}

	/**
	 * Called after the rank-us popup is shown, to raise its shown count.
	 */
	private static void PeretsDataCounters()
	{
		D.addShownRankUsCount();
	}

	/**
	 * attack chooses the FightFlow(resultData, false) constructor with an animated transition,
	 * otherwise FightFlow(resultData) with an immediate open; in both cases antiPlay picks the
	 * defence side. Transient listeners are cleared before the new flow is built.
	 */
	public void startBattle(StartLevelResult resultData, boolean attack, boolean antiPlay)
	{
	    EventBus.clearTransient();

		if(attack == true)
		{

			currentBattle = new FightFlow(resultData, false);
			
			if(antiPlay)
			{
				currentBattle.transitionToDefence(true);
			}
			else
			{
				currentBattle.transitionToOffence(true);
			}
		
		}
		else 
		{
			currentBattle = new FightFlow(resultData);
			
			if(antiPlay)
			{
				currentBattle.openDefence();
			}
			else
			{
				currentBattle.openOffence();
			}
		}
	}
	
	/**
	 * Pauses sync, sets a start time if none is set yet, and stops all sounds and music; resume
	 * restarts music through updateMusic.
	 */
	@Override
	public void pause()
	{
		super.pause();
		
		// pause user synchronization timers
		PeretsSynchronizer.pause();
		
		ChatSocketManager.getInstance().resetIfLeavePending();
		// A value under 1000 counts as unset, so the start time is set only once.
		if(startTime < 1000)
		{
			startTime = Perets.now();
		} 
		if (sessionManager != null)
		{
			sessionManager.stopAllSounds();
			sessionManager.stopAllMusic();
		}
	}

	/**
	 * Draw order decides what is on top: the screen from super.render, then the tutorial stage,
	 * then messages, then the loader last, so the loader covers everything.
	 */
	@Override
	public void render()
	{
		super.render();
		
		// update the user synchronizer render method
		PeretsSynchronizer.render(Gdx.graphics.getDeltaTime());
		
		// update chat socket
		ChatSocketManager.update(Gdx.graphics.getDeltaTime());
	
		// render tutorial stage
		tutorialStage.act(Gdx.graphics.getDeltaTime());
		tutorialStage.draw();

		// message overlay with error handlers and popups, but not loading!
		messageStage.act(Gdx.graphics.getDeltaTime());
		messageStage.draw();
		
		// loader overlay
		updateLoader();
		
		// The cooldown stops growing at about 0.15 s, so it cannot grow without limit while the
		// back key is idle.
		if (backKeyCooldown < 0.15f)
    	{
    		backKeyCooldown += Gdx.graphics.getDeltaTime();
    	}
    	
    	// back key is handled only once the cooldown has passed
    	if (Gdx.input.isKeyPressed(Keys.BACK) && backKeyCooldown > 0.15f)
    	{
    		// zero back cooldown timer
    		backKeyCooldown = 0;
    		
    		// handle back key press
    		handleBackKey();
    	}
	}

	@Override
	public void resize(int x, int y)
	{
		super.resize(x,y);
		// The screen and stage resize work is posted to run after this frame, not inside the
		// resize callback.
		Gdx.app.postRunnable(new ActionRunnable(new ResizeRunnable(this, x, y)));
	}
	

	public float pauseTimer = 0f;
	/**
	 * Set when the object is built and read by resume as the chat poll timestamp.
	 */
	public long startTime  = Perets.now();

	/**
	 * Restarts music, the tutorial and sync, then seeds the chat socket's poll time from startTime
	 * and calls onScreenLeft.
	 */
	@Override
	public void resume()
	{
		super.resume();
		
		if (sessionManager != null)
		{
		    sessionManager.updateMusic();
		}
		
		if (tutorial != null)
		{
			tutorial.resume();
		}
		
		PeretsSynchronizer.resume();
		if(startTime < 1000)
		{
			startTime =  Perets.now();
		} 
		ChatSocketManager.getInstance().pollTimestamp = startTime;
		ChatSocketManager.getInstance().onScreenLeft();
	}
	
	/**
	 * This getter and each GameServices getter below returns the matching object from services;
	 * they throw NullPointerException if the constructor was given null.
	 */
	@Override
	public InstantActionService getInstantActionService()
	{
		return services.getInstantActionService();
	}
	
	@Override
	public DebugConsole getLoggingService()
	{
		return services.getLoggingService();
	}
	
	@Override
	public UserService getPlatformService()
	{
		return services.getPlatformService();
	}
	
	@Override
	public NetworkService getGamePlatformService()
	{
		return services.getGamePlatformService();
	}
	
	@Override
	public RewardManager getStatisticsService()
	{
		return services.getStatisticsService();
	}
	
	@Override
	public AnalyticsManager2 getEventLogService()
	{
		return services.getEventLogService();
	}
	
	@Override
	public LoginService getLoginService()
	{
		return services.getLoginService();
	}
	
	@Override
	public SocialAuthenticator getSocialService()
	{
		return services.getSocialService();
	}
	
	@Override
	public InputService getPushService()
	{
		return services.getPushService();
	}

	@Override
	public ClanService getStorageService()
	{
		return services.getStorageService();
	}

	@Override
	public EventTracker getLifecycleService()
	{
		return services.getLifecycleService();
	}

	@Override
	public RewardCallback getRewardedAdService()
	{
		return services.getRewardedAdService();
	}

	@Override
	public LanguageProvider getLanguageProvider()
	{
		return services.getLanguageProvider();
	}

	@Override
	public AdProvider getSoundService()
	{
		return services.getSoundService();
	}
	
	@Override
	public PopupManager getRatingService()
	{
		return services.getRatingService();
	}
	
	@Override
	public RemoteConfig getAttributionService()
	{
		return services.getAttributionService();
	}

	@Override
	public AssetLoader getDeviceIdProvider()
	{
		return services.getDeviceIdProvider();
	}
	
	@Override
	public IPurchasesManager getPurchasesManager()
	{
		return services.getPurchasesManager();
	}
	
	/**
	 * Any screen passed in must be a BaseScreen, since its stages are cast and registered for
	 * input. The previous screen is disposed only after the new one is active, and only when it is
	 * a different object.
	 */
	@Override
	/**
	 * Used to navigate between different screens, will close a screen as well as open a screen
	 */
	public void setScreen(Screen screen) 
	{
        Logger.logMessage(logTag, "setScreen");
		
		Screen prevScreen = getScreen();
		
		// set current screen
		super.setScreen(screen);
		
		// apply inputs
		ArrayList<Stage> screenInputProcessors = ((BaseScreen)screen).getRelevantStages();
    	
    	if (screenInputProcessors != null)
    	{
    		registerStages(screenInputProcessors);
    	}
		
		// dispose previous screen
		if (prevScreen != null && prevScreen != getScreen())
		{
			prevScreen.dispose();
		}
	}
    
	/**
	 * Goes over all of the current stages and cancels the touch focus that they may have.
	 */
	public void cancelTouches() 
	{
		// Assumes the current screen is a BaseScreen whose getRelevantStages is not null; it is
		// called directly here without the null check that setScreen makes.
		for(Stage iStage : ((BaseScreen)screen).getRelevantStages())
		{
			iStage.cancelTouchFocus();
		}
	}
	
	/**
	 * The back key is ignored on the loading screen, before the tutorial exists, during the
	 * tutorial, or while an approval box is open; otherwise a BaseScreen gets keyBackPressed.
	 */
	public void handleBackKey()
	{
		if (!(getScreen() instanceof LoadingScreen) && instance.tutorial != null && !instance.tutorial.isInTutorial() && !hasApprovalBox())
		{
            Screen currentScreen = getScreen();
            
            if (currentScreen instanceof BaseScreen)
            {
                ((BaseScreen)currentScreen).keyBackPressed();
            }
		}
	}
	
	/**
	 * Checks only actors added directly to the message stage, so an approval box nested inside a
	 * group is not found.
	 */
	public boolean hasApprovalBox()
	{
		for (Actor actor : messageStage.getActors())
		{
			if (actor instanceof ApprovalBoxSpartania)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Created on first use and reused after that; checkLevelUp reaches it through this getter.
	 */
	public AnalyticsManager getAnalyticsManager() 
	{
		if(analyticsManager == null)
		{
			analyticsManager = new AnalyticsManager();
		}
		return analyticsManager;
	}
	
	/**
	 * reload current screen
	 */
	public void reloadScreen()
	{
		// Posted to run on the render thread after the current frame, so the caller's frame
		// finishes before the screen is rebuilt.
		Gdx.app.postRunnable(new ActionRunnable(new ReloadScreenRunnable(this)));
	}
}
