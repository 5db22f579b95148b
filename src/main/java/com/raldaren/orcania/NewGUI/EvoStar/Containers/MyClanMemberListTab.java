/*
 * Tab that lists the player's clan, with pending join requesters first and then members, each
 * section sorted by trophies and given a header. Data comes either from the constructor or
 * refreshData, or from reloadTab, which reuses the cached Perets lists unless they are missing or
 * older than the configured interval. When they are missing or old, it fetches the clan and
 * members and applies the result on the render thread. A fetch updates the shared Perets caches
 * and StateManager's timestamp, so other screens see the new data. updateView picks what is shown
 * from isError, isLoading and the member list, so those flags must be set before it is called.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.ClanRequestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankingListTab;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.battle.ui.TrophyComparator;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanWarChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.GameHolder;

import java.util.ArrayList;
import java.util.Collections;

public class MyClanMemberListTab extends RankingListTab {
    private ClanModel myClan;
    private Label noClanLabel;

    public MyClanMemberListTab(float width, float height, ClanModel clanData, ArrayList<OpponentIdentificationModel> clanMembersSorted,
            ArrayList<OpponentIdentificationModel> clanRequestsSorted) {
        super(width, height, true);

        EventBus.register(this);
        refreshData(clanData, clanMembersSorted, clanRequestsSorted);
    }

    /**
     * Wraps the section header in a group 15 px taller than the label. For a 100×20 label the
     * group is 100×35 and the label's centre sits at (35, 17.5), 15 px left of the group's centre.
     */
    private Group getLabelForScroll(String text) {
        Label label = new Label(text, new Label.LabelStyle( Assets.Textures.labelFont, Colors.SKY_BLUE ));
        label.pack();

        Group groupToHang = new Group();
        groupToHang.setSize( label.getWidth(), label.getHeight() + 15 );

        label.setPosition( groupToHang.getWidth() / 2 - 15, groupToHang.getHeight() / 2, Align.center );
        groupToHang.addActor( label );
        return groupToHang;
    }

    /**
     * With forceUpdate true, the war-changed event is posted after the list is refilled, carrying
     * the Perets war data and both cached member lists.
     */
    private void getMyClanDetails(final boolean forceUpdate) {
        // get my clan members
        getMyClanMembers(new AfterMethod() {
            @Override
            public void after() {
                // refresh the list
                fillScroll(false, false);

                if (forceUpdate)
                    EventBus.postOnMainThread(new ClanWarChangedEvent(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
            }
        });
    }

    /**
     * Either fetches fresh clan data or falls back to the cached members. Both paths run the
     * callback and then leave a rebuilt scroll.
     */
    private void getMyClanMembers(final AfterMethod callback) {
        if (sholdUpdateClanMembers()) {
            ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
                @Override
                public void onComplete(final ClanWithMembersResult data) {

                    // The request callback may not run on the render thread, so scene graph and
                    // shared-cache changes are posted to run there.
                    Gdx.app.postRunnable(new ActionRunnable( new ActionTask() {
                        @Override
                        public void run() {
                            super.run();

                            // The old scroll is discarded before new rows are added, so rows from
                            // an earlier fill do not pile up.
                            if (scrollContainer != null) {
                                scrollContainer.remove();
                                setScrollContainer();
                            }

                            // Stamping the time makes sholdUpdateClanMembers return false until
                            // the interval passes again.
                            StateManager.ClansLastUpdatedTime = Perets.now();
                            Perets.currClanData = data.clan;
                            opponentsByTrophies = data.getMembersByTrophies();
                            requestersByTrophies = data.requesters;

                            Perets.cachedClanMembersList = opponentsByTrophies;
                            // When this flag is set, the clan's trophy total is replaced by the
                            // sum of members' newTrophies, skipping null members and null nested
                            // fields. For example, members with 100, null and 250 give 350.
                            if (GameConstants.getConstsData().USE_BAD_CLAN_TROPHIES_CALC) {
                                long trophies = 0;
                                for (int i = 0; i < Perets.cachedClanMembersList.size(); i++) {
                                    if (Perets.cachedClanMembersList != null && Perets.cachedClanMembersList.get(i) != null && Perets.cachedClanMembersList.get(i).spartania != null &&
                                            Perets.cachedClanMembersList.get(i).spartania.resources != null && Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies != null)
                                        trophies += Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies;
                                }
                                Perets.currClanData.trophies = trophies;
                            }
                            Perets.cachedClanRequesters = requestersByTrophies;
                            // The callback (fillScroll from getMyClanDetails) runs before the
                            // flags are cleared and updateView shows the scroll.
                            callback.after();

                            isError = false;
                            isLoading = false;
                            updateView();
                        }
                    } ));


                }

                @Override
                public void onFail(PeretsError error) {
                    // Clearing the member list and setting isError makes updateView show only the
                    // error label.
                    opponentsByTrophies = null;

                    isError = true;
                    isLoading = false;
                    updateView();
                }
            }));
        } else {
            opponentsByTrophies = Perets.cachedClanMembersList;
            callback.after();
            // The scroll is rebuilt after the callback's own fill, and this fill sets its cache
            // flag to true.
            if (scrollContainer != null) {
                scrollContainer.remove();
                setScrollContainer();
            }
            fillScroll(false, true);
        }
    }

    /**
     * True when the time since the last update exceeds the configured interval, or when the clan
     * data or member cache is null. Values are compared as returned by Perets.now(), with no unit
     * conversion.
     */
    private boolean sholdUpdateClanMembers() {
        return (Perets.now() - StateManager.ClansLastUpdatedTime > GameConstants.getConstsData().TIME_BETWEEN_CLAN_UPDATE_MINUTES) || Perets.currClanData == null || Perets.cachedClanMembersList == null;
    }

    /**
     * Builds one requester row. The index parity picks between two textures that are made once and
     * reused: even indices use a texture from rowBackground, odd ones a texture from
     * getPixmap(true, false), whose pixmap is disposed once uploaded.
     */
    protected void addUser(OpponentIdentificationModel model, Pixmap rowBackground, int index) {
        final ClanRequestContainer container = new ClanRequestContainer(model);
        Group dumbGroup = new Group();
        dumbGroup.setSize(rowBackground.getWidth(), rowBackground.getHeight());

        // Parity restarts at zero in each section, so the first row of requesters and of members
        // always gets the even-index texture.
        if (index % 2 == 0) {
            if (evenBackground == null) {
                evenBackground = new Texture(rowBackground);
            }
            dumbGroup.addActor(new Image(evenBackground));
        } else {
            if (oddBackground == null) {
                Pixmap oddPix = getPixmap(true, false);
                oddBackground = new Texture(oddPix);
                oddPix.dispose();
            }
            dumbGroup.addActor(new Image(oddBackground));
        }

        container.setPosition( dumbGroup.getWidth()/2, dumbGroup.getHeight()/2, Align.center );
        dumbGroup.addActor(container);

        scrollContainer.addItem(dumbGroup);
    }

    /**
     * Same row layout as the requester overload, but with a RankPlayerContainer that also shows
     * the member's role.
     */
    protected void addUser(OpponentIdentificationModel model, Pixmap rowBackground, int rank, String userRole) {
        final RankPlayerContainer container = new RankPlayerContainer(model, userRole);
        Group dumbGroup = new Group();
        dumbGroup.setSize(rowBackground.getWidth(), rowBackground.getHeight());

        if (rank % 2 == 0) {
            if (evenBackground == null) {
                evenBackground = new Texture(rowBackground);
            }
            dumbGroup.addActor(new Image(evenBackground));
        } else {
            if (oddBackground == null) {
                Pixmap oddPix = getPixmap(true, false);
                oddBackground = new Texture(oddPix);
                oddPix.dispose();
            }
            dumbGroup.addActor(new Image(oddBackground));
        }

        container.setPosition( dumbGroup.getWidth()/2, dumbGroup.getHeight()/2, Align.center );
        dumbGroup.addActor(container);

        scrollContainer.addItem(dumbGroup);
    }

    @Override
    protected void createErrorLabels() {
        // init the error label
        error = new Label(LocalizationManager.getCurrentData().CANT_GET_CLAN,
                new Label.LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        // Both labels are centred on the tab. createErrorLabels sets up the error and no-clan
        // labels; updateView only ever adds the error label.
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);

        // init the no clan label
        noClanLabel = new Label(LocalizationManager.getCurrentData().NO_CLAN_USERS,
                new Label.LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        noClanLabel.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    @Override
    protected void fillScroll(boolean newRank, boolean fromCahce) {
        // if there are no members (opponentsByTrophies == null) you don't add any users the scroll!
        scrollContainer.setPosition( getWidth()/2 , getHeight()/2, Align.center );
        // The pixmap sets the row size and seeds the even-index texture the first time. It is
        // disposed at the end of this method, after its pixels are uploaded to any texture made
        // from it.
        Pixmap rowBackground = getPixmap(false, false);

        if (requestersByTrophies != null) {
            // Sorting here reorders the shared list itself, which may also be the Perets cache.
            Collections.sort(requestersByTrophies, new TrophyComparator());

            if (requestersByTrophies.size() > 0) {
                scrollContainer.addItem(getLabelForScroll(LocalizationManager.getCurrentData().REQS));
                for (int i = 0; i < requestersByTrophies.size(); i++) {
                    OpponentIdentificationModel user = requestersByTrophies.get(i);
                    // A missing rank, or a newRank request, gives rank by position: three unranked
                    // users become 1, 2, 3. Otherwise the current user's realRank replaces their
                    // stored rank when it is set.
                    if (user.spartania.rank == null || newRank) {
                        user.spartania.rank = (long)i+1;
                    } else {
                        if (user.spartania.realRank != null && user._id.equals(Perets.getUserId())) {
                            user.spartania.rank = user.spartania.realRank;
                        }
                    }

                    addUser(user, rowBackground, i);
                }
            } else {
                // When the requester list exists but is empty, the flag under this key is set
                // false both in preferences and in the in-memory notification map. A null list
                // leaves both unchanged.
                PreferencesStore.putBoolean("ncjrn", false);
                Perets.staticNewNotificationAvailable.put("ncjrn", false);
            }
        }

        if (opponentsByTrophies != null) {
            Collections.sort(opponentsByTrophies, new TrophyComparator());
            if (opponentsByTrophies.size() > 0) {
                scrollContainer.addItem(getLabelForScroll(LocalizationManager.getCurrentData().CLAN_MEMBERS));
            }
            for (int i = 0; i < opponentsByTrophies.size(); i++) {
                OpponentIdentificationModel user = opponentsByTrophies.get(i);
                if (user.spartania.rank == null || newRank) {
                    user.spartania.rank = (long)i+1;
                } else {
                    if (user.spartania.realRank != null && user._id.equals(Perets.getUserId())) {
                        user.spartania.rank = user.spartania.realRank;
                    }
                }

                // Members not found in myClan get the generic member label instead of a role name.
                addUser(user, rowBackground, i, myClan.getClanMemberById(user._id) == null ? LocalizationManager.getCurrentData().CLAN_MEMBER : myClan.getClanMemberById(user._id).getMemberRoleName());
            }

            if (newRank)
                addDumbRow();
        }

        rowBackground.dispose();
    }

    @Override
    protected Pixmap getPixmap(boolean isEven, boolean isFirst) {
        // Placeholder model, used only to build a RankPlayerContainer whose height sets the row
        // height.
        OpponentIdentificationModel dumb = new OpponentIdentificationModel();
        dumb.spartania = new Evostar();
        dumb.spartania.rank = 0L;
        dumb.spartania.level = 0;
        dumb.spartania.name = "ABC";
        dumb.spartania.resources.trophies = 0L;
        dumb._id = "";

        Color lineColor = GameConstants.getSecondaryColor();
        // isEven true picks the primary colour; false picks the secondary colour.
        Color chosenColor = (isEven ? GameConstants.getPrimaryColor() : lineColor);

        RankPlayerContainer dumbContainer = new RankPlayerContainer(dumb, isFirst, false, false);
        // The row spans the tab's width and is 10 px taller than a player container. The caller
        // owns the returned pixmap and must dispose it.
        Pixmap dumbPix = RectPixmapFactory.createBox((int)getWidth(), (int)(dumbContainer.getHeight() + 10), chosenColor,  false);

        return dumbPix;
    }

    /**
     * Replaces the tab's clan, member and requester data outright and rebuilds the scroll. Rows
     * are added only when the user has a clan.
     */
    protected void refreshData(ClanModel clanData, ArrayList<OpponentIdentificationModel> clanMembersSorted,
                               ArrayList<OpponentIdentificationModel> clanRequestsSorted) {
        myClan = clanData;
        opponentsByTrophies = clanMembersSorted;
        requestersByTrophies = clanRequestsSorted;

        isError = false;
        isLoading = false;

        // Delete the old scroll and add a new one
        if (scrollContainer != null) {
            scrollContainer.remove();
        }

        setScrollContainer();
        if (Perets.gameData().userHasClan()) {
            fillScroll(false, false);
        }

        updateView();
    }

    /**
     * Clears both flags before loading so that a leftover error or spinner is not shown. The view
     * is updated straight away with whatever list is present; a fetch calls updateView again when
     * it completes or fails.
     */
    public void reloadTab() {
        // means the user has a clan
        if (Perets.gameData().userHasClan()) {
            isLoading = false;
            isError = false;
            getMyClanDetails(false);
            updateView();
        } else {
            // no clan so make sure no loading and no error
            isLoading = false;
            isError = false;
            updateView();
        }
    }

    // This tab loads its data through reloadTab instead
    @Override
    public void requestData() {
        // do nothing here!!
    }


    /**
     * Priority is error, then loading, then list. An empty or null member list clears the tab even
     * if there are requesters, so requesters are shown only alongside at least one member.
     */
    @Override
    public void updateView() {
        // changing the text according to the current state
        if (isError) {
            this.clearChildren();
            this.addActor(error);
        }
        else if (isLoading) {
            this.clearChildren();
            this.addActor(loading);
            this.addActor(Loader.getSmallLoader(getWidth(), getHeight()));
        } else if (opponentsByTrophies == null || opponentsByTrophies.size() <= 0) {
            this.clearChildren();
        } else {
            this.clearChildren();
            this.addActor(scrollContainer);
        }
    }
}
