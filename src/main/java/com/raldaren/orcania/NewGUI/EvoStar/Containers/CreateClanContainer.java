/*
 * Builds the clan-creation panel and sends a new clan to the server. setContent lays out one of
 * two things: a red level-requirement label, or, for players at or above the minimum level, a name
 * field, join options, a column of pickers and a flag preview with the create button. The fields
 * for the name input, both join pickers and the flag are filled while that layout is built. The
 * create button's click handler reads them later: it checks gems and name, sends a ClanModel
 * through ClansRequestsHelper.addClan, then either reports why the server refused or charges the
 * price and stores the returned clan.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanEmblem;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlagColor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ColorPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.EmblemColor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.EmblemPickerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.MinTrophiesPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.regex.Pattern;

/**
 *
 * this is just showing table with the following sections:
 *  name
 *  trophies
 *  join options
 *  flag styling
 *  button
 *
 */
public class CreateClanContainer extends AbstractSettingsContainer {

    /**
     * Root table holding every section; setContent builds it and the constructor centers it.
     */
    private Table content;

    /**
     * Set by getClanNameContainer; its text becomes the new clan's name when the create button is
     * clicked.
     */
    CustomTextInput nameContainer;

    /**
     * Both pickers are created inside getJoinOptions and read only on click, for the minimum
     * trophies and the invite flag sent to the server.
     */
    MinTrophiesPicker minTrophiesPicker;
    RequestOptionPicker requestOptionPicker;

    /**
     * Preview flag created in getFlagTable before the create button; its flag color, emblem and
     * emblem color indices are copied into the request.
     */
    ClanFlag clanFlag;

    /**
     * Compiled once per container from the current locale's CLAN_NAME_REGEX. The click handler
     * rejects a name when find() locates any match, so the pattern describes text that is not
     * allowed rather than the whole valid name.
     */
    Pattern regexp = Pattern.compile(LocalizationManager.getCurrentData().CLAN_NAME_REGEX);

    public CreateClanContainer(float containerWidth, float containerHeight) {

        super(containerWidth, containerHeight);

        // The content must exist before it can be positioned and added, so setContent runs first.
        setContent();

        // Centers the packed content in the container, 3 units below the exact middle.
        this.content.setPosition(this.getWidth() / 2, this.getHeight() / 2 - 3, Align.center);

        addActor(this.content);
    }

    private Table addMinTrophiesToJoin() {

        // The picker starts at 0 trophies.
        minTrophiesPicker = new MinTrophiesPicker(0);

        return minTrophiesPicker;
    }

    private Table addRequestOption() {

        requestOptionPicker = new RequestOptionPicker(false);

        return requestOptionPicker;
    }

    private Table getClanNameContainer() {
        // The boolean constructor draws the field on the secondary background texture.
        nameContainer = new CustomTextInput(false);

        // title
        Table clanNameTable = new Table();
        Label clanNameLabel = new Label(LocalizationManager.getCurrentData().CLAN_NAME, new Label.LabelStyle(Assets.Textures.mediumFont, Colors.SKY_BLUE));
        clanNameTable.add(clanNameLabel);
        // The input is fixed at 500 wide beside its label.
        clanNameTable.add(nameContainer).width(500);
        clanNameTable.pack();

        return clanNameTable;
    }

    private Actor getCreateButton() {
        Actor textActor;
        // Below the required level this returns only a red label naming that level, and no click
        // handler is attached.
        if (Perets.gameData().level < GameConstants.getConstsData().MIN_LEVEL_TO_CREATE_CLAN) {
            textActor = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().CREATEING_CLAN, GameConstants.getConstsData().MIN_LEVEL_TO_CREATE_CLAN), new Label.LabelStyle(GameHolder.instance.resourceManager.smallFont, Color.RED));
        } else {
            textActor = new CreateClanButton();
            ((CreateClanButton) textActor).updatePrice("" + GameConstants.getConstsData().CREATE_CLAN_PRICE);

            // On click the checks run in order, gems first and then the name; the loading overlay
            // is shown and the request sent only when both pass.
            ClickableFactory.setClick(textActor, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
                @Override
                public void after() {
                    // Having fewer gems than CREATE_CLAN_PRICE stops here with a red message;
                    // having exactly the price is enough.
                    if (Perets.gameData().resources.gems < GameConstants.getConstsData().CREATE_CLAN_PRICE) {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_RECOURCE, Color.RED);
                    }

                    else if (regexp.matcher(nameContainer.getText()).find()) {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CLAN_NAME_ERROR, Color.RED);
                    }
                    else {
                        // Shown before the request; each onComplete branch below hides it again on
                        // the render thread.
                        GameHolder.instance.showLoading();
                        // Every value is read from the widgets built in setContent at the moment
                        // of the click.
                        ClanModel neWc = new ClanModel();
                        neWc.name = nameContainer.getText();
                        neWc.flagColorIndex = clanFlag.getFlagColor();
                        neWc.emblemIndex = clanFlag.getEmblemIndex();
                        neWc.emblemColorIndex = clanFlag.getEmblemColor();
                        neWc.requiresInvite = requestOptionPicker.getJoinRequiresInvite();
                        neWc.minJoinTrophies = minTrophiesPicker.getTrophiesNum();
                        ClansRequestsHelper.addClan(neWc, new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {
                            @Override
                            public void onComplete(ClansResult result) {
                                // A non-null failed block means the server refused. The reasons
                                // are nullable Booleans checked in order, illegal name first and
                                // then level, and any other refusal is shown as a wait time.
                                if (result.failed != null) {
                                    String failedMessage = "";
                                    if (result.failed.failedBecauseIllegalName != null && result.failed.failedBecauseIllegalName) failedMessage = LocalizationManager.getCurrentData().CLAN_NAME_ERROR;
                                    else if (result.failed.failedBecauseLevel != null && result.failed.failedBecauseLevel) failedMessage =
                                        LocalizationManager.format(LocalizationManager.getCurrentData().CREATEING_CLAN, GameConstants.getConstsData().MIN_LEVEL_TO_CREATE_CLAN);
                                    else {
                                        // timeToWait is in milliseconds and is split into seconds,
                                        // minutes and hours, each wrapped to its unit; 5,430,000
                                        // ms gives sec 30, min 30 and hour 1.
                                        int sec =  ((int)(result.failed.timeToWait/1000L))%60 ;
                                        int min =  (int)((result.failed.timeToWait/(1000L*60L))%60);
                                        int hour =  (int)((result.failed.timeToWait/(1000L*60L*60L))%24);
                                        failedMessage = LocalizationManager.getCurrentData().CANT_CREATE_CLAN;
                                        // Only the largest nonzero unit is appended, so the
                                        // example above shows 1 hour and 45,000 ms would show 45
                                        // seconds.
                                        if(hour > 0){
                                            failedMessage += hour + " " + LocalizationManager.getCurrentData().HOURS;
                                        } else if(min > 0){
                                            failedMessage += min + " " + LocalizationManager.getCurrentData().MINUTES;
                                        } else {
                                            failedMessage += sec + " " + LocalizationManager.getCurrentData().SECONDS;
                                        }
                                    }

                                    TempTextMessageHelper.showMessage(failedMessage, Color.YELLOW);
                                    // Hiding the overlay is queued with Gdx.app.postRunnable so it
                                    // runs on the libGDX render thread.
                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            GameHolder.instance.hideLoading();
                                        }
                                    }));
                                } else {

                                    // On success the price is subtracted from the player's gems
                                    // here, and ResourcesChangedEvent is posted so resource
                                    // displays can update.
                                    Resources resources = D.realData().resources;
                                    resources.gems -= GameConstants.getConstsData().CREATE_CLAN_PRICE;
                                    EventBus.postOnMainThread(new ResourcesChangedEvent());
                                    Logger.logError("Create Clan", "ID: " + result.clans.get(0));
                                    // The first clan in the result is taken as the new one and
                                    // stored both as the player's clan and as Perets.currClanData.
                                    D.setPlayerClan(result.clans.get(0), true);
                                    Perets.currClanData = result.clans.get(0);
                                    // send the event
                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            EventBus.postOnMainThread(new ClanAcceptedEvent());
                                            GameHolder.instance.hideLoading();
                                        }
                                    }));

                                }

                            }

                            @Override
                            public void onFail(PeretsError error) {
                                // This failure path only logs the error object.
                                Logger.logObject("WUUT", error);
                            }
                        }));
                    }
                }

            });

        }

        return textActor;
    }

    private Actor getEmblemColorPicker() {
        return new ColorPicker();
    }

    private Actor getEmblemPicker() {
        return new EmblemPickerContainer();
    }

    private Actor getFlagColorPicker() {
        return new FlagPickerContainer();
    }

    /**
     * Builds the right-hand column, the preview flag above the create button. clanFlag is created
     * here before getCreateButton because the button's handler reads it.
     */
    private Actor getFlagTable() {

        // The flag starts with a random flag color, emblem and emblem color, each drawn from its
        // enum's range starting at 1.
        Table flagTable = new Table();

        // create flag
        clanFlag = new ClanFlag(CalcHelper.randomInt(1, ClanFlagColor.values().length - 1), CalcHelper.randomInt(1, ClanEmblem.values().length - 1), CalcHelper.randomInt(1, EmblemColor.values().length), 0.8f, true);

        // add flag and button into flag table
        flagTable.add(clanFlag).padTop(15).padBottom(15).row();
        // The button sits on the row below the flag.
        flagTable.add(getCreateButton());
        flagTable.pack();

        return flagTable;
    }

    /**
     * Lays out one row: the minimum-trophies label and picker, then the join-requirement label and
     * picker. Building it also assigns minTrophiesPicker and requestOptionPicker.
     */
    private Table getJoinOptions() {
        Table joinOptionsTable = new Table();

        // add min trophies info
        Label tHeader = new Label(LocalizationManager.getCurrentData().MIN_TROPHIES, new Label.LabelStyle(Assets.Textures.smallFont, Colors.SKY_BLUE));
        joinOptionsTable.add(tHeader).padRight(0);

        Table addMinTrophies = addMinTrophiesToJoin();
        joinOptionsTable.add(addMinTrophies).padRight(5);

        // add require invite info
        Label joinReqHeader = new Label(LocalizationManager.getCurrentData().JOIN_REQ, new Label.LabelStyle(Assets.Textures.smallFont, Colors.SKY_BLUE));
        joinOptionsTable.add(joinReqHeader).padRight(0);

        Table addReqOptions = addRequestOption();
        joinOptionsTable.add(addReqOptions);

        joinOptionsTable.pack();

        return joinOptionsTable;
    }

    /**
     * Stacks the three picker widgets from the getters above in one column, one per row.
     */
    private Table getPickersTable() {

        Table pickersTable = new Table();

        // picking colors
        pickersTable.add(getFlagColorPicker()).row();
        pickersTable.add(getEmblemPicker()).row();
        pickersTable.add(getEmblemColorPicker());
        pickersTable.pack();

        return pickersTable;

    }

    // building the container's content
    private void setContent() {

        this.content = new Table();

        // Only if the user can create clans
        if (Perets.gameData().level < GameConstants.getConstsData().MIN_LEVEL_TO_CREATE_CLAN) {
            // Players below MIN_LEVEL_TO_CREATE_CLAN see only the formatted level message; no
            // inputs or flag are created, so those fields stay null.
            this.content.add(new Label(LocalizationManager.format(LocalizationManager.getCurrentData().CREATEING_CLAN, GameConstants.getConstsData().MIN_LEVEL_TO_CREATE_CLAN), new Label.LabelStyle(Assets.Textures.smallFont, Color.RED)));
        } else {

            // adding clan name
            this.content.add(getClanNameContainer()).colspan(2).left().row();

            // adding optional join options
            this.content.add(getJoinOptions()).colspan(2).row();

            // adding content
            this.content.add(getPickersTable()).left().padRight(30);
            // The last row has two cells: the pickers on the left, padded 30 from the flag and
            // button column.
            this.content.add(getFlagTable());
        }

        // Packing sizes the table to its children so the constructor can center it by its size.
        this.content.pack();
    }
}
