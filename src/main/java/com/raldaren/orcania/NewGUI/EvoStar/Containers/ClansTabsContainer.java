/*
 * Builds the clan screen as a table whose first row is a content area holding a Stack and whose
 * second row is a tab strip, and fills that strip with a SettingsTabs whose tabs depend on clan
 * membership and war state. registerAndFillTabs subscribes the container to the EventBus and
 * fetches any clan, member, requester or war data missing from the static Perets caches. Once the
 * data is in, or a request fails, it runs setTable and then fillTable, posted to the render thread
 * when a request was made; fillTable needs the stack and groups that setTable creates. Subscribed
 * handlers push later data into whichever tab is alive, and swap the war tab when war status
 * changes. clearTabBeforeRemove undoes the registration, disposes both background textures and
 * tears down child tabs; OnJoinedClan runs it and then rebuilds everything.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.ESettingsTabs;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsTabs;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.ClanChangedEvent;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.events.sound.ClanWarChangedEvent;
import com.raldaren.orcania.events.sound.ClanWarStatusChangedEvent;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.ClanWarAttacksRemainingNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NewNotificationComponent;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class ClansTabsContainer extends Group {

    /**
     * Textures behind the tab strip (A) and the content area (B); each is created in setTable and
     * disposed and nulled in clearTabBeforeRemove.
     */
    private Texture backgroundATexture;
    private Texture backgroundBTexture;
    private EditClanContainer editClanContainer;
    /**
     * Kept across rebuilds: fillTable and OnClanWarStatusChanged reuse this tab when it is
     * non-null and only construct one when it is null.
     */
    ClanWarInWarTab clanWarInWarTab;
    private ClanWarTutorialContainer clanWarTutorialTab;
    /**
     * Unlike the in-war tab, clearTabBeforeRemove leaves this set, so a rebuild after OnJoinedClan
     * reuses the same peace tab; only clearWarTab removes it.
     */
    ClanWarPeaceContainer clanWarPeaceTab;
    private JoinClanContainer joinClanContainer;
    private MyClanMemberListTab myClanMemberListTab;
    private ClanChatContainer clanChatTab;
    /**
     * Index that fillTable selects after building the tabs; it starts at the first tab and
     * OnJoinedClan overwrites it so the same position stays open after a rebuild.
     */
    private int lastOpenTab = 0;

    private Group tabsGroup;
    Group stackGroup;
    private Table table;
    private Stack stack;
    /**
     * Created anew on each fillTable over the current stack; handlers add tabs to it later, so it
     * must not be used before the first fillTable.
     */
    public SettingsTabs st;

    /**
     * The build may finish later, after network replies, so the container can be on screen while
     * it is still empty.
     */
    public ClansTabsContainer(float width, float height) {
        setSize(width, height);

        registerAndFillTabs(true);
    }


    /**
     * Sizes the stack from stackGroup, so stackGroup must already have its final size when this
     * runs.
     */
    private void addStack() {
        stack = new Stack();
        stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
        stack.setPosition(0, 0, Align.bottomLeft);
        stackGroup.addActor(stack);

    }

    private void addStackGroup() {
        stackGroup = new Group();

        // Create the background

        Pixmap pixmap;
        // The box is 90% of the container width and 65% of its height, matching the size given to
        // stackGroup below; the fill colour follows the light or dark theme.
        pixmap = RectPixmapFactory.createBox((int) (this.getWidth() * 0.9f), (int) (this.getHeight() * 0.65f), ThemeSettings.isLightTheme() ? Colors.CREAM : Colors.BASE, false);

        this.backgroundBTexture = new Texture(pixmap);

        ActorBaseContainer stackBase = new ActorBaseContainer(new TextureRegion(this.backgroundBTexture));
        // Returning true marks every event as handled, so touches on the background go no further.
        stackBase.addListener(new EventListener() {

            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        // The Texture already holds the pixel data, so the Pixmap can be freed here; the Texture
        // itself lives on until clearTabBeforeRemove.
        pixmap.dispose();

        // size the group
        stackGroup.setSize(getWidth() * 0.9f, getHeight() * 0.65f);

        // add to the group
        stackGroup.addActor(stackBase);
        // Must come after stackGroup.setSize, because addStack copies stackGroup's width and
        // height into the Stack.
        addStack();

        // add to table
        table.add(stackGroup).row();
    }

    private void addTabsGroup() {
        tabsGroup = new Group();

        // Create the background

        Pixmap pixmap;
        // Integer division on the truncated height: a container 805 high gives an 80 pixel tall
        // box. The colour is fixed and does not follow the theme.
        pixmap = RectPixmapFactory.createBox((int) (this.getWidth() * 0.9f), (int) this.getHeight() / 10, new Color(19.0f / 255.0f, 139.0f / 255.0f, 185.0f / 255.0f, 1.0f), false);

        this.backgroundATexture = new Texture(pixmap);

        ActorBaseContainer stackBase = new ActorBaseContainer(new TextureRegion(this.backgroundATexture));
        stackBase.addListener(new EventListener() {

            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        pixmap.dispose();

        // add to the group
        tabsGroup.addActor(stackBase);

        // size the group
        tabsGroup.setSize(getWidth() * 0.9f, getHeight() / 10);

        // add to table

        table.add(tabsGroup);
    }

    /**
     * Requires setTable to have run, since it reads stack, stackGroup and tabsGroup. Members with
     * an accepted clan get chat, members, optionally war, and edit tabs (edit only for a super
     * user); anyone else gets join and create tabs.
     */
    final void fillTable() {


        st = new SettingsTabs(stack);
        // A user whose request to a clan is still pending counts as clanless here and sees the
        // join and create tabs.
        if (Perets.gameData().userHasClan() && Perets.gameData().clan.wasAccepted) {

            // CLAN CHAT TAB
            if(clanChatTab == null) {
                clanChatTab = new ClanChatContainer(stackGroup.getWidth(), stackGroup.getHeight(), false);
            }
            st.addTab(LocalizationManager.getCurrentData().CLAN_CHAT, clanChatTab, ESettingsTabs.CLAN_CHAT, new NewNotificationComponent("nccm", -1),
                    "nccm");

            // CLAN MEMBERS TAB
            if(myClanMemberListTab == null) {
                // Built from the static caches that registerAndFillTabs fills; if the container is
                // already built, the existing tab is kept and these arguments are not re-read.
                myClanMemberListTab = new MyClanMemberListTab(stackGroup.getWidth(), stackGroup.getHeight(), Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters);
            }
            st.addTab(LocalizationManager.getCurrentData().CLAN_MEMBERS, myClanMemberListTab, ESettingsTabs.CLAN_MEMBERS, new NewNotificationComponent(
                    "ncjrn"), "ncjrn");

            // CLAN WAR TAB
            if (GameConstants.getConstsData().TOGGLE_CLAN_WAR) {
                // Until the tutorial has been seen, the war slot holds a tutorial tab, created
                // fresh on each fill, whatever the war state.
                if (Perets.getSeenClanWarTutorial()) {
                    // Clan data and its war may be unset here, so both are checked before war is
                    // read.
                    Logger.logError("IS IN WAR", Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.getIsInWar() ? "Yes" : "No");
                    // Same test as the log line above. The war start display is posted rather than
                    // called so it runs after this build on the render thread.
                    if (Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.getIsInWar()) {
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run() {
                                GameHolder.showClanWarStart();
                            }
                        }));

                        // IN WAR TAB

                        if(clanWarInWarTab == null) {
                            clanWarInWarTab = new ClanWarInWarTab(stackGroup.getWidth(), stackGroup.getHeight(), Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList);
                        }
                        st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarInWarTab, ESettingsTabs.CLAN_WAR, new ClanWarAttacksRemainingNotificationComponent
                                (), null);
                    } else {
                        // IN PEACE TAB
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run() {
                                // Out of war, the result display runs first and the war start
                                // display only runs from its after callback, so the two are shown
                                // in that order.
                                GameHolder.showClanWarResult(new AfterMethod() {
                                    @Override
                                    public void after() {
                                        GameHolder.showClanWarStart();
                                    }
                                });
                            }
                        }));



                        if(clanWarPeaceTab == null) {
                            clanWarPeaceTab = new ClanWarPeaceContainer(stackGroup.getWidth(), stackGroup.getHeight());
                        }
                        st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarPeaceTab, ESettingsTabs.CLAN_WAR, new NewNotificationComponent("spwtn"),
                                null);
                    }
                } else {
                    // Tutorial tab
                    clanWarTutorialTab = new ClanWarTutorialContainer(stackGroup.getWidth(), stackGroup.getHeight());
                    st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarTutorialTab, ESettingsTabs.CLAN_WAR, new NewNotificationComponent("spwtn"),
                            null);
                }
            }

            // The edit tab is created anew on every fill, and the previous editClanContainer is
            // overwritten and not cleaned up here.
            if (Perets.currClanData != null && Perets.currClanData.isSuperUser()) {
                editClanContainer = new EditClanContainer(stackGroup.getWidth(), stackGroup.getHeight(),Perets.currClanData);
                st.addTab(LocalizationManager.getCurrentData().EDIT_CLAN, editClanContainer, ESettingsTabs.EDIT_CLAN, new NewNotificationComponent("spectn"), null);
            }

        } else {
            // JOIN CLAN TAB
            joinClanContainer = new JoinClanContainer(stackGroup.getWidth(), stackGroup.getHeight());
            st.addTab(LocalizationManager.getCurrentData().JOIN, joinClanContainer, ESettingsTabs.JOIN_CLAN, null, null);

            // CREATE CLAN TAB
            CreateClanContainer createClanTab = new CreateClanContainer(stackGroup.getWidth(), stackGroup.getHeight());
            st.addTab(LocalizationManager.getCurrentData().CREATE, createClanTab, ESettingsTabs.CREATE_CLAN, null, null);
        }

        // Packing before positioning gives the strip its final size, so aligning its top to just
        // under the tabs group's top edge centres it horizontally.
        st.pack();
        st.setPosition(tabsGroup.getWidth() / 2, tabsGroup.getHeight() - 0.5f, Align.top);
        // If the previous screen had more tabs than this one, lastOpenTab may point past the new
        // tab count; this code does not clamp it.
        st.setTabSelectedByIndex(lastOpenTab);
        tabsGroup.addActor(st);
    }

    /**
     * Registers first, so handlers are live even while requests are pending. Fetching is needed
     * only for an accepted member whose clan, members or requesters cache is empty, or whose
     * in-war caches or last-war cache are empty. Otherwise the table is built at once,
     * synchronously.
     */
    private void registerAndFillTabs(boolean showLoader) {
        EventBus.register(this);

        if (Perets.gameData().userHasClan() && Perets.gameData().clan.wasAccepted
        && (Perets.currClanData == null || Perets.cachedClanMembersList == null || Perets.cachedClanRequesters == null || (Perets.currClanData.war.getIsInWar() && Perets
                .currClanWarData == null && Perets.cachedEnemyClanMembersList == null) || (!Perets.currClanData.war.getIsInWar() && Perets.lastClanWarData == null))){
            // OnJoinedClan passes the event's enabled flag here, so a rebuild can run without the
            // loading overlay; every later path still calls hideLoading.
            if (showLoader) {
                GameHolder.instance.showLoading();
            }

            if(Perets.currClanData == null || Perets.cachedClanMembersList == null || Perets.cachedClanRequesters == null) {

                ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
                    @Override
                    public void onComplete(ClanWithMembersResult complitionData) {
                        // The replies overwrite the shared static caches that fillTable and the
                        // tab constructors read.
                        Perets.currClanData = complitionData.clan;
                        Perets.cachedClanMembersList = complitionData.getMembersByTrophies();
                        Perets.cachedClanRequesters = complitionData.requesters;
                        // When the flag is on, the clan total is replaced by the sum of members'
                        // newTrophies, skipping members with no value: members at 120, unset and
                        // 300 give 420.
                        if(GameConstants.getConstsData().USE_BAD_CLAN_TROPHIES_CALC) {
                            long totalClanTrophies = 0;
                            for (int i = 0; i < Perets.cachedClanMembersList.size(); i++) {
                                if (Perets.cachedClanMembersList != null && Perets.cachedClanMembersList.get(i) != null && Perets.cachedClanMembersList.get(i).spartania != null && Perets
                                        .cachedClanMembersList.get(i).spartania.resources != null && Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies != null) {
                                    totalClanTrophies += Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies;
                                }
                            }
                            Perets.currClanData.trophies = totalClanTrophies;
                        }

                        // The in-war path loads current war and enemy data; any other case,
                        // including war with TOGGLE_CLAN_WAR off, loads the last war. Both helpers
                        // end by building the table.
                        if (Perets.currClanData.war.getIsInWar() && GameConstants.getConstsData().TOGGLE_CLAN_WAR) {
                            getClanWarData();
                        } else {
                            // get last war data
                            getLastClanWarData();
                        }
                    }

                    @Override
                    public void onFail(PeretsError failData) {
                        // On failure the table is still built, from whatever the caches hold, so
                        // the screen is not left empty.
                        GameHolder.instance.hideLoading();
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FAILED_GET_CLAN);
                        Logger.logError("CLAN", "Failed to get my clan" + failData.getMessage());

                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run() {
                                super.run();
                                // setTable must precede fillTable, because fillTable reads the
                                // groups and stack that setTable creates.
                                setTable();
                                fillTable();
                            }
                        }));
                    }
                }));
            } else {
                // Clan data is cached here, so only the missing war data is requested. When
                // TOGGLE_CLAN_WAR is off neither request runs, and the table is built at once
                // from the cached values.
                if (Perets.currClanData.war.getIsInWar() && Perets.currClanWarData == null && GameConstants.getConstsData().TOGGLE_CLAN_WAR ) {
                    getClanWarData();
                } else if(!Perets.currClanData.war.getIsInWar() && Perets.lastClanWarData == null && GameConstants.getConstsData().TOGGLE_CLAN_WAR) {
                    getLastClanWarData();
                } else {
                    GameHolder.instance.hideLoading();
                    setTable();
                    fillTable();
                }
            }
        } else {
            // No fetch is needed: the user has no accepted clan, or every cache is present.
            setTable();
            fillTable();
        }
    }

    /**
     * Each call creates a fresh Table with new groups and textures, so the old table and textures
     * must be released first with clearTabBeforeRemove. The table's top edge sits 130 units below
     * the container's top.
     */
    final void setTable() {
        table = new Table();

        // add stack group to table
        addStackGroup();

        // add tabs group to table
        addTabsGroup();

        // pack the table
        table.pack();

        // add table to the group
        table.setPosition(this.getWidth() / 2, this.getHeight() - 130, Align.top);
        addActor(table);
    }

    /**
     * Passes updated war data to the in-war tab only when it exists; with no in-war tab the event
     * is dropped.
     */
    @Subscribe
    public void ClanWarChanged(ClanWarChangedEvent e) {
        if (clanWarInWarTab != null) {
            clanWarInWarTab.refreshData(e.clanWar, e.opponents, e.otherOpponents);
        }
    }

    /**
     * Posted to the render thread because it removes and adds actors. The return of
     * GameHolder.showClanWarStart picks the branch: true installs the in-war tab, and
     * showPendingEndScreens is only asked when that is false and the war is active. An active war
     * for which neither call returns true leaves the tabs unchanged.
     */
    @Subscribe
    public void OnClanWarStatusChanged(final ClanWarStatusChangedEvent e) {
        // Update war window (clear old data and build again)

        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

            @Override
            public void run() {

                if (GameHolder.showClanWarStart()) {

                    // clearWarTab drops only one war tab, the peace tab first, so if both existed
                    // the in-war tab survives and is reused below.
                    clearWarTab();

                    if(clanWarInWarTab == null) {
                        clanWarInWarTab = new ClanWarInWarTab(stackGroup.getWidth(), stackGroup.getHeight(), e.clanWar, e.opponents, e.otherOpponents);
                    }
                    st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarInWarTab, ESettingsTabs.CLAN_WAR, new ClanWarAttacksRemainingNotificationComponent
                            (), null);
                } else if (e.active && GameHolder.showPendingEndScreens()) {

                    clearWarTab();

                    if(clanWarPeaceTab == null) {
                        clanWarPeaceTab = new ClanWarPeaceContainer(stackGroup.getWidth(), stackGroup.getHeight());
                    }
                    st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarPeaceTab, ESettingsTabs.CLAN_WAR, new NewNotificationComponent("spwtn"),
                            null);
                } else if(!e.active) {
                    clearWarTab();

                    if(clanWarPeaceTab == null) {
                        clanWarPeaceTab = new ClanWarPeaceContainer(stackGroup.getWidth(), stackGroup.getHeight());
                    }
                    st.addTab(LocalizationManager.getCurrentData().CLAN_WAR, clanWarPeaceTab, ESettingsTabs.CLAN_WAR, new NewNotificationComponent("spwtn"),
                            null);
                }

            }
        }));
    }

    /**
     * The tab index is read before the rebuild replaces st. Clearing must come before
     * registerAndFillTabs, because clearing unregisters this container and registerAndFillTabs
     * registers it again; the other order would leave it unsubscribed.
     */
    @Subscribe
    public void OnJoinedClan(final ClanAcceptedEvent event) {

        // Keep the current tab open
        lastOpenTab = st.getCurrTabIndex();


        // Clear all the tabs, including the clan chat, and refill them
        clearTabBeforeRemove(true);

        registerAndFillTabs(event.enabled);
        // A non-null text is stored as a key in the static notification map with the value true.
        if(event.text != null) {
            Perets.staticNewNotificationAvailable.put(event.text, true);
        }
    }

    @Subscribe
    public void OnMyClanChanged(ClanChangedEvent e) {
        // Skipped when the user has no clan; each tab is refreshed only if it has been built.
        if (Perets.gameData().userHasClan()) {
            // Update requesets to join tabs
            if (myClanMemberListTab != null) {
                myClanMemberListTab.reloadTab();
            }

            // Update clan chat tab
            if (clanChatTab != null) {
                clanChatTab.updateClanRow(Perets.currClanData);
            }

            if(editClanContainer != null) {
                editClanContainer.updateTab();
            }
        }
    }

    /**
     * Removes the table and unsubscribes this container. With doClanChat true the chat tab is also
     * unsubscribed and dropped; with false it is kept and fillTable reuses it. The fields are
     * nulled after cleanup, so calling this twice does not dispose a texture twice.
     */
    public void clearTabBeforeRemove(boolean doClanChat) {

        if (table != null) {
            table.clear();
            table.remove();
        }
        EventBus.unregister(this);

        if (clanChatTab != null && doClanChat) {
            EventBus.unregister(clanChatTab);
            clanChatTab = null;
        }

        // Clears the shared socket-failure flag in StateManager on every teardown.
        StateManager.isSocketFailed = false;

        // dispose textures
        if (backgroundATexture != null) {
            backgroundATexture.dispose();
            backgroundATexture = null;
        }

        // dispose textures
        if (backgroundBTexture != null) {
            backgroundBTexture.dispose();
            backgroundBTexture = null;
        }

        // Only the join, member-list and in-war tabs are cleaned up here; the peace, edit and
        // tutorial tabs keep their field values.
        if (joinClanContainer != null) {
            joinClanContainer.clearTabBeforeRemove();
            joinClanContainer = null;
        }

        if (myClanMemberListTab != null) {
            myClanMemberListTab.clearTabBeforeRemove();
            myClanMemberListTab = null;
        }

        if (clanWarInWarTab != null) {
            clanWarInWarTab.clearTabBeforeRemove();
            clanWarInWarTab.remove();
            clanWarInWarTab = null;
        }

        if (doClanChat && clanChatTab != null) {
            clanChatTab.clearTabBeforeRemove();
            clanChatTab = null;
        }
    }

    /**
     * Removes at most one war tab per call, preferring the peace tab. The in-war tab is also
     * unsubscribed from the EventBus and cleaned up; the peace tab is only detached.
     */
    public void clearWarTab() {
        if (clanWarPeaceTab != null) {
            clanWarPeaceTab.remove();
            clanWarPeaceTab = null;
        } else if (clanWarInWarTab != null) {
            EventBus.unregister(clanWarInWarTab);
            clanWarInWarTab.clearTabBeforeRemove();
            clanWarInWarTab.remove();
            clanWarInWarTab = null;
        }
    }

    /**
     * Two chained requests: this clan's current war, then the opposing clan with its members. The
     * opponent is clanTo when this clan is clanFrom, and clanFrom otherwise. Every outcome,
     * success or either failure, hides the loader and builds the table once.
     */
    public void getClanWarData() {
        // Create a new WarData request for war data
        ClansRequestsHelper.getMyClanWarData(new LoadingActionListener<ClanWarModel>(new IPeretsActionCompleteListener<ClanWarModel>() {
            @Override
            public void onComplete(ClanWarModel complitionData) {
                // Stored before the second request because the opponent's id is read from it.
                Perets.currClanWarData = complitionData;

                // Create a new request for enemy clan data
                ClansRequestsHelper.getClanWithMembers(Perets.currClanWarData.isClanFrom() ? Perets.currClanWarData.clanTo.clanId : Perets.currClanWarData.clanFrom.clanId,new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
                    @Override
                    public void onComplete(ClanWithMembersResult complitionData) {
                        Perets.currEnemyClanData = complitionData.clan;
                        Perets.cachedEnemyClanMembersList = complitionData.getMembersByTrophies();
                        GameHolder.instance.hideLoading();
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run() {
                                super.run();
                                setTable();
                                fillTable();
                            }
                        }));

                    }

                    @Override
                    public void onFail(PeretsError failData) {
                        Logger.logError("TabContainer", failData.getMessage());
                        GameHolder.instance.hideLoading();
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run() {
                                super.run();
                                setTable();
                                fillTable();
                            }
                        }));
                    }
                }));
            }

            @Override
            public void onFail(PeretsError failData) {
                Logger.logError("TabContainer", failData.getMessage());
                GameHolder.instance.hideLoading();
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                    @Override
                    public void run() {
                        super.run();
                        setTable();
                        fillTable();
                    }
                }));
            }
        }));
    }

    /**
     * Loads the most recent war into Perets.lastClanWarData. Success or failure, it hides the
     * loader and builds the table, so registerAndFillTabs always ends with a build.
     */
    public void getLastClanWarData() {
        // Create a new WarData request for war data
        ClansRequestsHelper.getMyLastClanWarData(new LoadingActionListener<ClanWarModel>(new IPeretsActionCompleteListener<ClanWarModel>() {
            @Override
            public void onComplete(ClanWarModel complitionData) {
                Perets.lastClanWarData = complitionData;
                GameHolder.instance.hideLoading();
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                    @Override
                    public void run() {
                        super.run();
                        setTable();
                        fillTable();
                    }
                }));
            }

            @Override
            public void onFail(PeretsError failData) {
                Logger.logError("TabContainer", failData.getMessage());
                GameHolder.instance.hideLoading();
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                    @Override
                    public void run() {
                        super.run();
                        setTable();
                        fillTable();
                    }
                }));
            }
        }));
    }

    /**
     * Only a built edit tab receives the changes; otherwise the event is ignored.
     */
    @Subscribe
    public void onClanEdited(UpdateClanSettingsEvent event) {
        if (editClanContainer != null) {
            editClanContainer.refreshData(event.changes);
        }
    }

    /**
     * Each tab that exists gets the update; the chat row reads Perets.currClanData and not the
     * event's data.
     */
    @Subscribe
    public void onMembersChanged(ClanDataEvent e) {
        if(myClanMemberListTab!= null) {
            myClanMemberListTab.refreshData(e.clan, e.opponents, e.otherOpponents);
        }

        if(clanChatTab != null) {
            clanChatTab.updateClanRow(Perets.currClanData);
        }

        if(clanWarPeaceTab != null) {
            clanWarPeaceTab.refreshData();
        }
    }
}
