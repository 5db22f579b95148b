/*
 * Shows the members of both clans in a running clan war as two ranked lists inside one outer
 * scroll container, with a pair of arrows that flips the outer container between the two lists.
 * refreshData, which the constructor calls, splits the war model into myClan and enemyClan by
 * isClanFrom, rebuilds the three scroll containers, fills them through fillScroll and then adds
 * the arrows and the war bar. Once the war end date has passed, a results panel is drawn instead
 * of the lists. getClansDetails can refetch the war and the enemy roster through
 * ClansRequestsHelper, storing the results in shared Perets fields and finishing on the render
 * thread. Row backgrounds are cached textures, and skippedMembers is reset before each list so
 * that row striping ignores members who are not in the war.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankingListTab;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanWarRow;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.battle.ui.TrophyComparator;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ClanWar.ClanInWar;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.ArrayList;
import java.util.Collections;

//This tab is from the ranking page
public class ClanWarInWarTab extends RankingListTab {

    /**
     * Outer container; fillScroll adds scrollContainer and then frienlyScrollContainer as its
     * items, and the arrows switch between them by scrolling it along X. It is the only list
     * container that updateView adds to the tab.
     */
    protected ScrollContainer verticalScrollContainer;
    /**
     * Holds the rows of the enemy clan (requestersByTrophies), while scrollContainer holds the
     * rows of the user's clan.
     */
    protected ScrollContainer frienlyScrollContainer;

    /**
     * Shared duration for the arrow slide, in seconds as Actions.moveTo takes them, and the value
     * given to the matching scrollToEnd call, so both move together.
     */
    private static final float flipSpeed = 0.5f;

    private Label noClanLabel;
    private ClanWarModel warModel;
    private ClanInWar myClan;
    private ClanInWar enemyClan;

    /**
     * Starts true to match addSwitchPageButton, which leaves the outer container scrolled fully to
     * the end on X; each click toggles it and picks the opposite scroll direction.
     */
    boolean isPageSwitched = true;
    /**
     * Set when a flip starts and cleared by the action that runs after the arrow slide ends, so
     * clicks during the 0.5 second animation are ignored.
     */
    boolean isSwitching = false;
    /**
     * Count of users skipped by addUser in the list being filled; fillScroll resets it to 0 before
     * each list.
     */
    private int skippedMembers = 0;
    
    /**
     * Builds the tab fully through refreshData before registering with the EventBus, so the model
     * must be non-null when the user has a clan.
     */
    public ClanWarInWarTab(float width, float height, ClanWarModel model, ArrayList<OpponentIdentificationModel> opponentsByTrophies, ArrayList<OpponentIdentificationModel> requestersByTrophies) {
        super(width, height, true);
        refreshData(model, opponentsByTrophies, requestersByTrophies);
        EventBus.register(this);
    }

    /**
     * Adds a 58 px ClanWarRow strip across the top: centered 30 px below the top edge, it spans
     * from height - 59 to height - 1, just above the lists that fillScroll places 29 px below
     * center.
     */
    final void addClanWarBar() {
        Table clanWarBar = new ClanWarRow(true);
        clanWarBar.background(new Image(Assets.textures.clanWarBarBackground).getDrawable());
        clanWarBar.setSize(this.getWidth(), 58);
        clanWarBar.setPosition(this.getWidth() / 2, this.getHeight() - 30, Align.center);
        this.addActor(clanWarBar);
    }

    /**
     * Builds the two-arrow flip control and snaps the outer container to the end of its X range,
     * matching isPageSwitched = true; call it after fillScroll so the outer container already
     * holds its items.
     */
    final void addSwitchPageButton() {
        final Group arrowsLeftRight = new Group();
        Image ImgRightArrow = new Image(Assets.textures.switchPageArrow);
        ImgRightArrow.setPosition(this.getWidth() * 0.918f, this.getHeight() / 2, Align.center);
        arrowsLeftRight.addActor(ImgRightArrow);
        Image ImgLeftArrow = new Image(Assets.textures.switchPageArrow);
        // Places the mirrored arrow's right edge three arrow widths minus 3 px to the right of the
        // first arrow's left edge; with scaleX -1 it points the other way.
        ImgLeftArrow.setPosition(ImgRightArrow.getX() + ImgRightArrow.getWidth() * 3 - 3, this.getHeight() / 2, Align.right);
        ImgLeftArrow.setScaleX(-1);
        arrowsLeftRight.addActor(ImgLeftArrow);

        // The group starts shifted left by about 87% of the tab width, which brings the arrow at
        // 91.8% near the left edge; with width 800, for example, the right arrow's center moves
        // from 734.4 to about 35.3. A flip slides the group to x 0 and back.
        arrowsLeftRight.setPosition(this.getWidth() * -0.87384266f, 0);
        // layout() first gives the scroll pane its real X range, setScrollPercentX(1) moves to the
        // end of that range, and updateVisualScroll jumps there at once instead of animating.
        verticalScrollContainer.getScrollPane().layout();
        verticalScrollContainer.getScrollPane().setScrollPercentX(1f);
        verticalScrollContainer.getScrollPane().updateVisualScroll();
        this.addActor(arrowsLeftRight);

        ClickableFactory.setClick(arrowsLeftRight, null, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                if (!isSwitching) {
                    isSwitching = true;
                    // isPageSwitched being false means the last flip went left, so this branch
                    // returns the arrows to the starting offset and scrolls back to the right end;
                    // the else branch does the opposite.
                    if (!isPageSwitched) {
                        isPageSwitched = true;
                        // The trailing custom Action runs once moveTo has finished and returns
                        // true, so it is removed after one frame and clicks are enabled again.
                        arrowsLeftRight.addAction(Actions.sequence(Actions.moveTo(ClanWarInWarTab.this.getWidth() * -0.87384266f, 0, flipSpeed, Interpolation.linear), new Action() {
                            @Override
                            public boolean act(float delta) {
                                isSwitching = false;
                                return true;
                            }
                        }));
                        // Actions.addAction hands the wrapped action to verticalScrollContainer,
                        // where it starts the scroll once and returns true, so the scroll begins
                        // in step with the arrow slide.
                        verticalScrollContainer.addAction(Actions.addAction(new Action() {
                            @Override
                            public boolean act(float delta) {
                                verticalScrollContainer.scrollToEndRight(flipSpeed);
                                return true;
                            }
                        }));

                    } else {
                        isPageSwitched = false;
                        arrowsLeftRight.addAction(Actions.sequence(Actions.moveTo(0, 0, flipSpeed, Interpolation.linear), new Action() {
                            @Override
                            public boolean act(float delta) {
                                isSwitching = false;
                                return true;
                            }
                        }));
                        verticalScrollContainer.addAction(Actions.addAction(new Action() {
                            @Override
                            public boolean act(float delta) {
                                verticalScrollContainer.scrollToEndLeft(flipSpeed);
                                return true;
                            }
                        }));
                    }
                }
            }
        });

    }

    /**
     * When isMine is true, this first refetches the user's war, stores it in
     * Perets.currClanWarData and then loads the enemy clan on the render thread. When isMine is
     * false, it goes straight to getEnemyClan, which then relies on currClanWarData already being
     * set.
     */
    private void getClanWarData(final AfterMethod afterMethod, boolean isMine) {
        if (isMine) {
            ClansRequestsHelper.getMyClanWarData(new LoadingActionListener<ClanWarModel>(new IPeretsActionCompleteListener<ClanWarModel>() {
                @Override
                public void onComplete(final ClanWarModel currClanWarData) {
                    Perets.currClanWarData = currClanWarData;
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                        @Override
                        public void run() {
                            super.run();
                            getEnemyClan(afterMethod);
                        }
                    }));
                }

                @Override
                public void onFail(PeretsError e) {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                        @Override
                        public void run() {
                            super.run();
                        }
                    }));
                }
            }));
        } else {
            getEnemyClan(afterMethod);
        }
    }

    /**
     * Refetches the data and, once the enemy roster arrives, fills the lists with highlighting and
     * score editing turned off.
     */
    private void getClansDetails(boolean isMine) {
        getClanWarData(new AfterMethod() {
            @Override
            public void after() {
                fillScroll(false, false);
            }
        }, isMine);
    }

    /**
     * The enemy is the other side of Perets.currClanWarData: if the user's clan is clanFrom,
     * clanTo's id is requested, otherwise clanFrom's.
     */
    final void getEnemyClan(final AfterMethod afterMethod) {
        ClansRequestsHelper.getClanWithMembers(Perets.currClanWarData.isClanFrom() ? Perets.currClanWarData.clanTo.clanId : Perets.currClanWarData.clanFrom.clanId, new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
            @Override
            public void onComplete(final ClanWithMembersResult result) {
                // The success work is posted to the render thread because it changes the actor
                // tree.
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        super.run();
                        
                                // The enemy roster is kept in requestersByTrophies and shared as
                                // Perets.cachedEnemyClanMembersList. afterMethod (fillScroll, when
                                // called through getClansDetails) runs before isError and
                                // isLoading are cleared.
                                Perets.currEnemyClanData = result.clan;
                                requestersByTrophies = result.getMembersByTrophies();
                                Perets.cachedEnemyClanMembersList = requestersByTrophies;
                                afterMethod.after();
                                isError = false;
                                isLoading = false;
                        // The flip arrows are added only while the war is running; the war bar is
                        // added either way.
                        if (!isWarTimeOver()) {
                            addSwitchPageButton();
                        }
                        addClanWarBar();
                    }
                }));
            }

            @Override
            public void onFail(PeretsError e) {
                // Failure drops the enemy roster and sets isError, so updateView replaces the
                // tab's children with the error label.
                requestersByTrophies = null;
                isError = true;
                isLoading = false;
                updateView();
            } 

        }));
    }

    /**
     * Wraps a packed label in a group 15 px taller than the label, with the label centered
     * vertically and shifted 15 px left of the group's center.
     */
    private Group getLabelForScroll(String text) {
        Label label = new Label(text, new Label.LabelStyle(Assets.textures.scrollLabelFont, Colors.SKY_BLUE));
        label.pack();
        Group labelGroup = new Group();
        labelGroup.setSize(label.getWidth(), label.getHeight() + 15);
        label.setPosition(labelGroup.getWidth() / 2 - 15, labelGroup.getHeight() / 2, Align.center);
        labelGroup.addActor(label);

        return labelGroup;
    }

    // Returns true when the user is not found among the clan's war members
    private boolean isMemberInWar(String id, boolean isMine) {
        // isMine picks myClan or enemyClan, which refreshData or reloadTab must have set first;
        // the result is true only when getMemberById returns null.
        return (isMine ? myClan.getMemberById(id) : enemyClan.getMemberById(id)) == null;
    }

    /**
     * True once the end date is at or before Perets.now(); for example, endDate 1000 and now 1000
     * give 0, which already counts as over.
     */
    final boolean isWarTimeOver() {
        return ((warModel.endDate - Perets.now() <= 0));
    }

    private boolean sholdUpdateClanMembers() {
        return true;
    }

    /**
     * Skips users who are not members of the chosen war clan and counts them in skippedMembers.
     * Every other user gets a ClanWarParticipantRow on a striped frame sized to the pixmap,
     * appended to the given container.
     */
    protected void addUser(OpponentIdentificationModel user, Pixmap pixmap, int i, ScrollContainer scrollContainer, boolean isMine) {
        if (isMemberInWar(user._id, isMine)) {
            skippedMembers++;
        } else {
            ClanWarParticipantRow clanWarRow = new ClanWarParticipantRow(user, isMine, isMine ? myClan : enemyClan, skippedMembers);

            Group frame = new Group();
            frame.setSize(pixmap.getWidth(), pixmap.getHeight());

            // Striping uses the index among the shown rows: with i = 3 and one earlier user
            // skipped, 3 - 1 = 2 is even, so the rows keep alternating despite gaps.
            if ((i - skippedMembers) % 2 == 0) {
                // Background textures are made once and reused by later rows and later fills. The
                // even one comes from the caller's pixmap, which fillScroll builds with
                // getPixmap(false, false), so it uses the secondary color.
                if (evenBackground == null) {
                    evenBackground = new Texture(pixmap);
                }
                Image background = new Image(evenBackground);
                frame.addActor(background);
            } else {
                // The odd texture is built from getPixmap(true, false), which uses the primary
                // color, and its pixmap is disposed as soon as the texture exists.
                if (oddBackground == null) {
                    Pixmap p2 = getPixmap(true, false);
                    oddBackground = new Texture(p2);
                    p2.dispose();
                }
                Image background = new Image(oddBackground);
                frame.addActor(background);
            }

            clanWarRow.setPosition(frame.getWidth() / 2, frame.getHeight() / 2, Align.center);
            frame.addActor(clanWarRow);
            scrollContainer.addItem(frame);
        }
    }

    @Override
    protected void createErrorLabels() {
        // Both labels are centered on the tab's own center in parent coordinates; updateView adds
        // error when isError is set.
        error = new Label(LocalizationManager.getCurrentData().CANT_GET_CLAN, new Label.LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);

        noClanLabel = new Label(LocalizationManager.getCurrentData().NO_CLAN_USERS, new Label.LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        noClanLabel.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    @Override
    protected void fillScroll(boolean shouldHighlightFriends, boolean shouldEditScoreListByFriends) {

        // All three containers share one center, 29 px below the tab's middle: with height 400,
        // the 342 px tall containers span 0 to 342, leaving the top 58 px for the war bar.
        scrollContainer.setPosition(this.getWidth() / 2, this.getHeight() / 2 - 29, Align.center);
        frienlyScrollContainer.setPosition(this.getWidth() / 2, this.getHeight() / 2 - 29, Align.center);
        verticalScrollContainer.setPosition(this.getWidth() / 2, this.getHeight() / 2 - 29, Align.center);

        // After the end date no lists are built; instead a full-size dark panel with the
        // results-calculation message is added.
        if (isWarTimeOver()) {
            Group loadingBar = new Group();
            loadingBar.setSize(this.getWidth(), this.getHeight());
            Color panelColor = GameConstants.colorPanelDarker;
            Pixmap backgroundPixmap = RectPixmapFactory.createBox((int) loadingBar.getWidth(), (int) loadingBar.getHeight(), panelColor, false);
            // The cached even texture is disposed before the panel texture replaces it in
            // evenBackground.
            if (evenBackground != null) {
                evenBackground.dispose();
            }
            evenBackground = new Texture(backgroundPixmap);
            Image background = new Image(evenBackground);
            loadingBar.addActor(background);
            Label loadingMessage = new Label(LocalizationManager.getCurrentData().CLANWAR_RESULTS_CALC, new Label.LabelStyle(Assets.textures.resultsFont, Colors.SKY_BLUE));
            loadingMessage.setPosition(this.getWidth() / 2, this.getHeight() / 2 - 29, Align.center);
            loadingBar.addActor(loadingMessage);
            this.addActor(loadingBar);

            // The pixmap is no longer needed once the texture has been created from it.
            backgroundPixmap.dispose();
        } else {
            // Adds the user's clan list first and the enemy list second.
            verticalScrollContainer.addItem(scrollContainer);
            verticalScrollContainer.addItem(frienlyScrollContainer);
            // One pixmap is shared by both lists and disposed after both are filled.
            Pixmap userPixmap = getPixmap(false, false);

            if (opponentsByTrophies != null) {
                // Sorting is in place, so the order of the list held by the caller changes too.
                Collections.sort(opponentsByTrophies, new TrophyComparator());
                skippedMembers = 0;
                for (int i = 0; i < opponentsByTrophies.size(); i++) {
                    OpponentIdentificationModel user = opponentsByTrophies.get(i);

                    // An existing rank is kept, and the current user's entry takes realRank when
                    // present. A missing rank, or any rank when highlighting friends, becomes the
                    // 1-based index; for example, i = 0 gives rank 1.
                    if (user.spartania.rank != null && !shouldHighlightFriends) {
                        if (user.spartania.realRank != null && user._id.equals(Perets.getUserId())) {
                            user.spartania.rank = user.spartania.realRank;
                        }
                    } else {
                        // The index also counts skipped members, so the shown ranks can have gaps.
                        user.spartania.rank = i + 1L;
                    }

                    addUser(user, userPixmap, i, scrollContainer, true);
                }
                if (shouldHighlightFriends) {
                    addDumbRow();
                }
            }

            // The enemy list follows the same steps with its own skippedMembers count, filling
            // frienlyScrollContainer with isMine false.
            if (requestersByTrophies != null) {
                Collections.sort(requestersByTrophies, new TrophyComparator());
                skippedMembers = 0;
                for (int i = 0; i < requestersByTrophies.size(); i++) {
                    OpponentIdentificationModel user = requestersByTrophies.get(i);

                    if (user.spartania.rank != null && !shouldHighlightFriends) {
                        if (user.spartania.realRank != null && user._id.equals(Perets.getUserId())) {
                            user.spartania.rank = user.spartania.realRank;
                        }
                    } else {
                        user.spartania.rank = i + 1L;
                    }
                    
                    
                    addUser(user, userPixmap, i, frienlyScrollContainer, false);
                }
                if (shouldHighlightFriends) {
                    addDumbRow();
                }
            }
            userPixmap.dispose();
        }
    }
    
    @Override
    protected Pixmap getPixmap(boolean isEven, boolean shouldHighlightCurrentUSer) {
        // A model with zeroed fields lets a RankPlayerContainer be built just to measure the row
        // height; the box is the full tab width and 10 px taller than that row.
        OpponentIdentificationModel model = new OpponentIdentificationModel();
        model.spartania = new Evostar();
        model.spartania.rank = 0L;
        model.spartania.level = 0;
        model.spartania.name = "ABC";
        model.spartania.resources.trophies = 0L;
        model._id = "";
        
        Color color = GameConstants.getSecondaryColor();
        // isEven picks the primary color; otherwise the secondary color is used.
        if (isEven) {
            color = GameConstants.getPrimaryColor();
        }
        RankPlayerContainer rpc = new RankPlayerContainer(model, shouldHighlightCurrentUSer, false, false);
        return RectPixmapFactory.createBox((int) this.getWidth(), (int) (rpc.getHeight() + 10), color, false);
    }

    /**
     * refreshes the tab data
     * @param warModel the clan war to show
     * @param opponentsByTrophies members of the user's clan
     * @param requestersByTrophies members of the enemy clan
     */
    public void refreshData(ClanWarModel warModel,ArrayList<OpponentIdentificationModel> opponentsByTrophies,ArrayList<OpponentIdentificationModel> requestersByTrophies) {
            // Without a clan only the flags are cleared and updateView runs; no containers are
            // built.
            if (Perets.gameData().userHasClan()) {
                isLoading = false;
                isError = false;
                this.warModel = warModel;
                // isClanFrom decides which side of the war is the user's clan.
                if (this.warModel.isClanFrom()) {
                    myClan = warModel.clanFrom;
                    enemyClan = warModel.clanTo;
                } else {
                    myClan = warModel.clanTo;
                    enemyClan = warModel.clanFrom;
                }

                this.opponentsByTrophies =  opponentsByTrophies;
                this.requestersByTrophies =  requestersByTrophies;
                // Old containers are detached before new ones replace them, so repeated refreshes
                // don't stack lists on the tab.
                if (scrollContainer != null) {
                    scrollContainer.remove();
                }
                if (frienlyScrollContainer != null) {
                    frienlyScrollContainer.remove();
                }
                if (verticalScrollContainer != null) {
                    verticalScrollContainer.remove();
                }
                setScrollContainer();
                // Order matters here. fillScroll gives the outer container its items before
                // addSwitchPageButton lays it out, and updateView runs before the arrows and bar
                // are added because it clears the tab's children.
                fillScroll(false, false);
                
                // When the war is over, updateView is skipped, so the results panel added by
                // fillScroll stays on screen.
                if (!isWarTimeOver()) {
                    updateView();
                    addSwitchPageButton();
                }
                addClanWarBar();
            } else {
                isLoading = false;
                isError = false;
                updateView();
            }
    }
    
    /**
     * reloads the tab data
     * @param warModel the clan war to show
     * @param opponentsByTrophies members of the user's clan
     * @param requestersByTrophies members of the enemy clan
     */
    public void reloadTab(ClanWarModel warModel,ArrayList<OpponentIdentificationModel> opponentsByTrophies,ArrayList<OpponentIdentificationModel> requestersByTrophies) {
            // Sets the same fields as refreshData but builds no rows; updateView only shows the
            // existing outer container again, with the rows it already holds.
            if (Perets.gameData().userHasClan()) {
                isLoading = false;
                isError = false;
                this.warModel = warModel;
                if (this.warModel.isClanFrom()) {
                    myClan = warModel.clanFrom;
                    enemyClan = warModel.clanTo;
                } else {
                    myClan = warModel.clanTo;
                    enemyClan = warModel.clanFrom;
                }

                this.requestersByTrophies =  requestersByTrophies;
                this.opponentsByTrophies =  opponentsByTrophies;
                
                updateView();
            } else {
                isLoading = false;
                isError = false;
                updateView();
            }
    }
    
    @Override
    protected void setScrollContainer() {
        // All three containers are the tab's width minus 100 and its height minus 58; only the
        // outer one is built with true.
        scrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 58, false);
        scrollContainer.setShouldShowArrows(false);
        verticalScrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 58, true);
        verticalScrollContainer.setShouldShowArrows(false);
        frienlyScrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 58, false);
        frienlyScrollContainer.setShouldShowArrows(false);
    }

    @Override
    public void updateView() {
        // Branches in priority order: error first, then loading with a small loader, then the
        // lists when the user's clan list is non-empty; otherwise the tab is left empty.
        if (isError) {
            clearChildren();       
            addActor(error);
        } else if (isLoading) {
            clearChildren();
            addActor(loading);
            addActor(Loader.getSmallLoader(getWidth(), getHeight()));
        } else if (opponentsByTrophies != null && opponentsByTrophies.size() > 0) {
            clearChildren();
            addActor(verticalScrollContainer);
        } else {
            clearChildren();
        }
    }
}
