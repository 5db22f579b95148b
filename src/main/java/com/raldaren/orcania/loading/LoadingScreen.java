/*
 * Builds its layout once in the constructor, then drives the tree that createStep returns: each
 * frame, render advances the runner, shows its message and fills the bar. Steps call server
 * methods such as loadConsts, each sending one Perets request whose listener gets this screen and
 * the step's LoadingCallback. A failure reaches showError, which remembers the innermost running
 * step, reveals the retry and exit buttons and posts a LoadingErrorHandler. The retry button hides
 * them and calls startStep again. Dialogs are posted with Gdx.app.postRunnable so they are built
 * on the render thread.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.LoadingApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.MainLoadingBarContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.UnderMaintenanceResult;
import com.raldaren.orcania.services.GameServices;
import com.raldaren.orcania.storage.PreferencesStore;

/**
 * The boot screen. It runs the loading steps in order, shows the text of the running step and the
 * progress, and shows the loading dialogs (errors, update, maintenance, blocked user). Its last
 * step, StartGameStep, starts the game session.
 */
public class LoadingScreen extends StepScreen
{
    public static final String LOG_TAG = "LoadingScreen";
    public static final String TAG = LOG_TAG;

    /** Times a failing step is run again before the retry dialog shows. */
    private static final int RETRIES = 2;

    /**
     * These are taken from the holder once; font is the loading font shared by every label on this
     * screen.
     */
    final GameHolder game;
    final GameServices gameServices;
    final Assets assets;
    final BitmapFont font;

    /**
     * The loading dialog, if one is up; retryLoading removes it from the stage before starting
     * again.
     */
    LoadingApproval approval;
    Label logo;
    /** Kept above the dialogs when set; this screen shows none. */
    Actor overlay;
    /** The text of the running step and the progress bar. */
    Group loadingOverlay;
    Label stepLabel;
    MainLoadingBarContainer loadingBar;
    /** Retry and exit, shown while an error is up. */
    SpartaniaButton actionButton;
    SpartaniaButton secondaryButton;
    Label errorView;

    /**
     * Starts as the whole runner; showError replaces it with the innermost step that was running
     * when the error came.
     */
    LoadingStep currentStep;
    String lastError;
    boolean errorShowing;
    /**
     * Set by startLoading and never cleared in this class, so later show calls do not start a
     * second run of the sequence.
     */
    boolean loadingInProgress;
    /** Read by LoadingFinishListener: open a new screen instead of resuming this one. */
    boolean restartRequired;

    /**
     * Lays out the stage by fractions of its size. On a 1280 by 720 stage the logo centres at
     * (640, 504) and the bar at (640, 252). The retry and exit buttons sit at (520, 86.4) and
     * (760, 86.4). The error widgets stay hidden until showError.
     */
    public LoadingScreen(GameHolder game)
    {
        super(game, "LoadingScreen");
        this.game = game;
        this.gameServices = game.services;
        this.assets = game.resourceManager;
        this.font = assets.loadingFont;
        // Until the first error, the step to report is the runner itself.
        this.currentStep = stepRunner;
        // There is no game data to update before login.
        this.updateTimeEvents = false;

        float width = getStage().getWidth();
        float height = getStage().getHeight();

        logo = new Label(LocalizationManager.getCurrentData().SPARTANIA, new LabelStyle(font, Color.WHITE));
        logo.setPosition(width / 2, height * 0.7f, Align.center);
        logo.addListener(new StoreLinkListener(this));
        getStage().addActor(logo);

        loadingOverlay = new Group();
        loadingBar = new MainLoadingBarContainer();
        loadingBar.setPosition(width / 2, height * 0.35f, Align.center);
        loadingOverlay.addActor(loadingBar);
        stepLabel = new Label("", new LabelStyle(font, Color.WHITE));
        stepLabel.setAlignment(Align.center);
        stepLabel.setWidth(width);
        // Full stage width with centred text keeps the message centred over the bar, 20 units
        // above its top edge.
        stepLabel.setPosition(0, loadingBar.getTop() + 20);
        loadingOverlay.addActor(stepLabel);
        getStage().addActor(loadingOverlay);

        errorView = new Label("", new LabelStyle(font, Color.RED));
        errorView.setAlignment(Align.top);
        errorView.setWrap(true);
        errorView.setSize(width * 0.8f, height * 0.12f);
        // Its top sits 20 units below the bar's bottom, and wrapping breaks long errors at 80% of
        // the stage width.
        errorView.setPosition(width / 2, loadingBar.getY() - 20, Align.top);
        getStage().addActor(errorView);

        actionButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, getRetryText());
        actionButton.setPosition(width / 2 - 120, height * 0.12f, Align.center);
        ClickableFactory.setClick(actionButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Cleared first, so the flag is already false while retryLoading starts the step
                // again.
                errorShowing = false;
                retryLoading();
            }
        });
        getStage().addActor(actionButton);

        secondaryButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().EXIT);
        secondaryButton.setPosition(width / 2 + 120, height * 0.12f, Align.center);
        ClickableFactory.setClick(secondaryButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Closes the application; nothing is saved first.
                Gdx.app.exit();
            }
        });
        getStage().addActor(secondaryButton);
        // None of the error UI shows until showError makes it visible.
        setErrorUiVisible(false);
    }

    /**
     * The order follows what each step needs: the server and the client version first; the
     * localization before the tables that take names from it; the consts before the maintenance
     * check that writes into them; the login before every call that needs the user (blocked
     * check, time difference) and the time difference before the steps that use the server time.
     */
    @Override
    public LoadingStepSequence createStep()
    {
        // Every global step gets the same retry count except LoadAssetsStep, which is built with
        // null and true instead.
        ParallelGlobalLoadingStep globalSteps = new ParallelGlobalLoadingStep(this);
        globalSteps.addSteps(
                new ConstsStep(this, RETRIES),
                new ProductsStep(this, RETRIES),
                new BuildingsStep(this, RETRIES),
                new ChestsStep(this, RETRIES),
                new CollectiblesSyncStep(this, RETRIES),
                new GetRanksDataStep(this, RETRIES),
                new WheelPrizesStep(this, RETRIES),
                new TiersPrizesStep(this, RETRIES),
                new InfoInboxStep(this, RETRIES),
                new LoadGameDataStep(this, RETRIES),
                new LoadAssetsStep(this, null, true));

        // CheckMaintenanceFallbackStep sits in this group because checkMaintenanceFallback asks
        // about the logged-in user.
        LoadBulkStep loginSteps = new LoadBulkStep(this, null);
        loginSteps.addSteps(
                new PlatformLoginStep(this, RETRIES),
                new PeretsLoginStep(this, RETRIES),
                new CheckMaintenanceFallbackStep(this, RETRIES),
                new GetTimeDiffStep(this, RETRIES));

        ParallelAfterLoginStep afterLoginSteps = new ParallelAfterLoginStep(this);
        afterLoginSteps.addSteps(
                new LoadClanDataStep(this, RETRIES),
                new SeasonInfoStep(this, RETRIES),
                new SpecialOffersStep(this, RETRIES),
                new LoadAmbrosiaDealsStep(this, RETRIES),
                new FacebookRewardsStep(this, RETRIES));

        // LoginToAppmanStep is built with null rather than RETRIES, unlike its neighbours.
        SecondaryBulkLoadingStep lastSteps = new SecondaryBulkLoadingStep(this, null);
        lastSteps.addSteps(
                new LoginToAppmanStep(this, null),
                new RegisterPushStep(this, RETRIES),
                new StartGameStep(this));

        // The second argument is this screen as the callback of the whole sequence, receiving
        // onFinish, onStepDone and showError.
        GeneralStep steps = new GeneralStep(this, this);
        steps.addSteps(
                new FindServerStep(this, RETRIES),
                new CheckClientVersionStep(this, RETRIES),
                new LocalizationStep(this, RETRIES),
                globalSteps,
                new CheckMaintenanceStep(this, RETRIES),
                new VerifyMaintenanceStep(this, RETRIES),
                loginSteps,
                afterLoginSteps,
                lastSteps);
        return steps;
    }

    @Override
    public void show()
    {
        super.show();
        // The stage must receive input before loading starts, or the retry and exit buttons would
        // ignore clicks.
        game.setInputProcessors(getStage());
        // A later show does not restart the run, because startLoading checks loadingInProgress.
        startLoading();
    }

    /**
     * Runs the step sequence from its current step, unless it is running already.
     */
    public void startLoading()
    {
        if (!loadingInProgress)
        {
            loadingInProgress = true;
            startStep();
        }
    }

    @Override
    public void render(float delta)
    {
        // The runner is advanced first, so the message and bar below reflect the step that is now
        // running.
        advanceStep();
        stepLabel.setText(stepRunner.getLoadingMessage());
        // The bar counts stepRunner's own entries, so a nested group moves it by one entry
        // whatever its size. With nine entries, after the third the bar shows 3/9, about 33%.
        loadingBar.updatePercentage(stepRunner.currentIndex / (float) stepRunner.steps.size());
        super.render(delta);
    }

    @Override
    protected void render(Color color, float delta)
    {
        // The color passed in is ignored; the background is always dark gray.
        super.render(Colors.DARK_GRAY, delta);
    }

    private void setErrorUiVisible(boolean visible)
    {
        actionButton.setVisible(visible);
        secondaryButton.setVisible(visible);
        errorView.setVisible(visible);
    }

    /**
     * The innermost running step, for error reports.
     */
    private LoadingStep findCurrentStep()
    {
        LoadingStep step = stepRunner;
        // Descends while the step is a sequence with a current child: for example a top sequence,
        // then loginSteps, then PeretsLoginStep while that login runs. A sequence with no current
        // child is returned itself.
        while (step instanceof LoadingStepSequence && ((LoadingStepSequence) step).getCurrentStep() != null)
        {
            step = ((LoadingStepSequence) step).getCurrentStep();
        }
        return step;
    }

    // ===============================================
    // LoadingCallback of the whole sequence
    // ===============================================

    @Override
    public void onFinish()
    {
        Logger.logMessage(LOG_TAG, "Step started: " + findCurrentStep().getStepName());
    }

    @Override
    public void onStepDone()
    {
        Logger.logMessage(LOG_TAG, "All loading steps done");
    }

    @Override
    public void showError(String display, String full)
    {
        // The full text goes only to the log here; both texts are passed on to the handler.
        Logger.logMessage(LOG_TAG, "Loading error details: " + full);
        currentStep = findCurrentStep();
        setErrorUiVisible(true);
        // Gdx.app.postRunnable runs the handler on the render thread at the start of a later
        // frame, whatever thread reported the error.
        Gdx.app.postRunnable(new LoadingErrorHandler(this, display, full));
    }

    public void retryLoading()
    {
        setErrorUiVisible(false);
        // Any dialog still up is taken off the stage before the step is started again.
        if (approval != null)
        {
            approval.remove();
        }
        startStep();
    }

    /**
     * Runs a step again at once, outside its retry count (a login answered with status 500).
     */
    public void retryStep(LoadingStep step)
    {
        // Calls start on the step directly, bypassing startStep and the error UI, which stays as
        // it is.
        step.start();
    }

    public String getRetryText()
    {
        return LocalizationManager.getCurrentData().RETRY;
    }

    // ===============================================
    // Dialogs
    // ===============================================

    /**
     * A dialog with one button. Unless force is set, a dialog already shown stays and this one is
     * dropped.
     */
    public void showApproval(String title, String message, String confirmText, boolean force, boolean cancelable, AfterMethod callback)
    {
        // No cancel text and showCancel false give a single-button dialog.
        Gdx.app.postRunnable(new ActionRunnable(new ShowLoadingApprovalAction(this, force, title, message, confirmText, null, false, cancelable, callback)));
    }

    /**
     * A dialog with a confirm and a cancel button; details go to the log only.
     */
    public void showApprovalWithCancel(String title, String message, String confirmText, String details, boolean force, boolean showCancel, boolean cancelable, AfterMethod callback)
    {
        Logger.logMessage(LOG_TAG, title + ": " + details);
        // The cancel label is always the localized CANCEL; showCancel decides whether that button
        // appears.
        Gdx.app.postRunnable(new ActionRunnable(new ShowLoadingApprovalAction(this, force, title, message, confirmText, LocalizationManager.getCurrentData().CANCEL, showCancel, cancelable, callback)));
    }

    public void showMaintenanceDialog(String title, String message, String confirmText, boolean force, boolean cancelable, AfterMethod callback)
    {
        // Same dialog as showApproval; only the name differs.
        showApproval(title, message, confirmText, force, cancelable, callback);
    }

    // ===============================================
    // Server calls of the steps
    // ===============================================

    public void checkMaintenance(LoadingCallback listener)
    {
        // Each server call below follows one pattern: one Perets request whose reply a
        // LoadingActionListener hands to a listener built from this screen and the step's
        // LoadingCallback.
        Perets.getIsUnderMaintenance(new LoadingActionListener<UnderMaintenanceResult>(new MaintenanceListener(this, listener)));
    }

    /**
     * Asks whether the logged-in user is blocked; ServerCheckListener finishes the step or, for a
     * blocked user, calls continueLoading.
     */
    public void checkMaintenanceFallback(LoadingCallback listener)
    {
        Perets.getIsUserBlocked(new LoadingActionListener<BooleanResult>(new ServerCheckListener(this, listener)));
    }

    /**
     * The user is blocked: loading goes no further than the dialog whose button opens a support
     * mail (UserBlockedHandler).
     */
    public void continueLoading(LoadingCallback listener)
    {
        // With force false, a dialog already on screen stays and this one is dropped.
        showApproval(LocalizationManager.getCurrentData().USER_BLOCKED_TITLE, LocalizationManager.getCurrentData().USER_BLOCKED_ERROR_MASSAGE,
                LocalizationManager.getCurrentData().USER_BLOCKED_BUTTON, false, false, new UserBlockedHandler(this, listener));
    }

    public void loadLocalization(LoadingCallback listener)
    {
        // Only localization and collectibles send the stored language with the request.
        Perets.getLocalizationData(getLanguage(), new LoadingActionListener<String>(new LocalizationListener(this, listener)));
    }

    public void loadConsts(LoadingCallback listener)
    {
        Perets.getConstsData(new LoadingActionListener<String>(new PhysicsListener(this, listener)));
    }

    public void loadProducts(LoadingCallback listener)
    {
        Perets.getProductsData(new LoadingActionListener<String>(new ProductsLoadListener(this, listener)));
    }

    public void loadBuildings(LoadingCallback listener)
    {
        Perets.getBuildingsData(new LoadingActionListener<String>(new BuildingDataListener(this, listener)));
    }

    public void loadChests(LoadingCallback listener)
    {
        Perets.getChestsListData(new LoadingActionListener<String>(new CollectiblesFetchListener(this, listener)));
    }

    public void syncCollectibles(LoadingCallback listener)
    {
        Perets.getCollectiblesListData(getLanguage(), new LoadingActionListener<String>(new CollectiblesLoadListener(this, listener)));
    }

    public void syncRanks(LoadingCallback listener)
    {
        Perets.getRanksData(new LoadingActionListener<String>(new RanksLoadListener(this, listener)));
    }

    public void loadWheelPrizes(LoadingCallback listener)
    {
        Perets.getWheelPrizesData(new LoadingActionListener<String>(new LoadingWheelListener(this, listener)));
    }

    public void loadTiersPrizes(LoadingCallback listener)
    {
        Perets.getTiersPrizesData(new LoadingActionListener<String>(new TiersDataListener(this, listener)));
    }

    public void loadInfoInbox(LoadingCallback listener)
    {
        Perets.getInfoInboxData(new LoadingActionListener<String>(new ProductsRetryListener(this, listener)));
    }

    public void loadGameData(LoadingCallback listener)
    {
        // Game data is fetched as the user level constraints.
        Perets.getUserLevelConstraints(new LoadingActionListener<String>(new LevelsLoadListener(this, listener)));
    }

    /**
     * The stored language, "en" when none is stored, as the steps send it.
     */
    private String getLanguage()
    {
        // The language is read from the "sp_lng" preference: a stored "de" is sent as is, and an
        // empty value is sent as "en".
        String language = PreferencesStore.getString("sp_lng");
        return language.isEmpty() ? "en" : language;
    }
}
