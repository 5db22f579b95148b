/*
 * Builds one row of a ranking list as a scene2d table. The row holds a rank badge, the level, a
 * name with an optional sub-caption, a trophy count, a profile button and an action button. Each
 * of the three constructors sets mode flags and then calls one of two setContainer overloads,
 * which add the cells left to right and pack the row. The last-season constructor works from raw
 * values and a player id. The other two pass an OpponentIdentificationModel to the superclass and
 * then read it through the inherited player field. The overridden hooks getButtonAction,
 * getButtonFont and getButtonName read these flags to choose the action button's behaviour and
 * label.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ChangeClanRankContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.KickClanMemberContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PlayerProfilePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PlayerRankAttachment;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.AbstractRankRow;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;

import java.util.List;

import static com.raldaren.orcania.Enums.ButtonShape.SQUARE;
import static com.raldaren.orcania.Enums.Sounds.guiSound1;
import static com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions.basicGUI;

public class RankPlayerContainer extends AbstractRankRow {
    /**
     * Becomes true only when the row's id matches Perets.getUserId(). The action button then shows
     * the praise text, uses its own font and runs no visit or attack.
     */
    private boolean isLoggedInUser = false;
    private boolean isFacebookTab;
    private boolean isLegendaryTab;
    private boolean isLastSeasonPopup;
    private String playerID;
    private boolean shouldShowRank;
    private boolean isClanRow;
    /**
     * Set only by the clan constructor, and shown under the name in place of a clan or Facebook
     * name.
     */
    private String clanMemberRole;
    /**
     * Kept as a field so the attack action can dim this button after the game reports the target
     * as already attacked.
     */
    Cell attackBtn;
    private Cell profileBtn;

    /**
     * Row for a last-season entry. No model reaches the superclass, so getButtonAction falls back
     * to playerID for the id it uses.
     */
    public RankPlayerContainer(long rank, int level, String name, long value, String playerId, UserClanModel clan) {
        isFacebookTab = false;
        isLegendaryTab = false;
        isLastSeasonPopup = true;
        playerID = playerId;

        shouldShowRank = true;
        isClanRow = false;
        // playerId must not be null, because equals is called on it directly.
        if (playerID.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }

        setContainer(rank, level, name, value, playerId, clan);
    }

    /**
     * Clan member row. isClanRow routes addProfileBtn to the super-user branch, and the role text
     * becomes the sub-caption.
     */
    public RankPlayerContainer(OpponentIdentificationModel model, String clanMemberRole) {
        super(model);
        this.clanMemberRole = clanMemberRole;
        isLegendaryTab = false;
        shouldShowRank = true;
        isLastSeasonPopup = false;
        isClanRow = true;

        if (model._id.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }
        setContainer();
    }

    /**
     * General leaderboard row. The callers decide whether it is on the Facebook or legendary tab
     * and whether the rank number appears.
     */
    public RankPlayerContainer(OpponentIdentificationModel model, boolean isFacebookTab, boolean isLegendaryTab, boolean shouldShowRank) {
        super(model);
        this.isFacebookTab = isFacebookTab;
        this.isLegendaryTab = isLegendaryTab;
        this.shouldShowRank = shouldShowRank;
        isClanRow = false;
        isLastSeasonPopup = false;
        if (model._id.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }

        setContainer();
    }

    private Cell addProfileBtn() {
        SpartaniaButton buttonInit;
        ActorCenterTextContainer button;

        // The compact "i" button and the admin controls appear only on clan rows, and only when
        // the viewer has a clan and is its super user. Every other row gets the wide localized
        // profile button.
        if (isClanRow && Perets.gameData().userHasClan() && Perets.currClanData.isSuperUser()) {
            buttonInit = new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE);
            button = new ActorCenterTextContainer(buttonInit, new Label("i", new LabelStyle(GameHolder.instance.resourceManager.infoButtonFont, Color.WHITE)));

            ClickableFactory.setClick(button, basicGUI, guiSound1, new AfterMethod() {
                @Override
                public void after() {
                    // The profile popup is opened only when a model exists, so a tap on a row
                    // without one does nothing.
                    if (player != null) {
                        PopupHelper.showPopup(new PlayerProfilePopup(player.spartania, player._id));
                    }
                }
            });

            // This runs before add(button) below, so the kick and role cells sit to the left of
            // the "i" button.
            addSuperUserButtons();
        } else {
            buttonInit = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);
            button = new ActorCenterTextContainer(buttonInit, new Label(LocalizationManager.getCurrentData().PROFILE, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));

            ClickableFactory.setClick(button, basicGUI, guiSound1, new AfterMethod() {
                @Override
                public void after() {
                    if (player != null) {
                        PopupHelper.showPopup(new PlayerProfilePopup(player.spartania, player._id));
                    }
                }
            });
        }

        // The returned cell is stored in profileBtn by the caller.
        return add(button);
    }

    /**
     * Profile button for raw-value rows. The popup is built from the captured final parameters,
     * because these rows have no model.
     */
    private Cell addProfileBtn(final UserClanModel clan, final long rank, final int level, final String name, final long value, final String playerId) {

        SpartaniaButton buttonInit = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);
        ActorCenterTextContainer button = new ActorCenterTextContainer(buttonInit, new Label(LocalizationManager.getCurrentData().PROFILE, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));

        ClickableFactory.setClick(button, basicGUI, guiSound1, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup(new PlayerProfilePopup(value, value, name, level, playerId, clan));
            }
        });

        return add(button);
    }

    private Cell addRankInfo(Long rank, int i) {
        // Hiding the rank means passing null to PlayerRankAttachment rather than skipping the
        // cell, so the column keeps its place.
        if (!shouldShowRank) {
            rank = null;
        }
        return add(new PlayerRankAttachment(rank, i, 50));
    }

    /**
     * Reached only from the super-user branch of addProfileBtn. Rows for admins and the viewer's
     * own row get blank space instead of controls.
     */
    private void addSuperUserButtons() {
        if (Perets.currClanData.isAdmin(player._id) || Perets.getUserId().equals(player._id)) {
            // Keep the row aligned with rows that show the admin buttons
            int size = (int) SQUARE.getWidth() + (int) new Image(Assets.Textures.kickIcon).getWidth() + 20;
            addSpace(size);

        } else {
            Image removePlayer = new Image(Assets.Textures.kickIcon);
            ClickableFactory.setClick(removePlayer, basicGUI, guiSound1, new AfterMethod() {
                @Override
                public void after() {
                    // Opens a confirmation container for the kick instead of kicking straight
                    // away.
                    PopupHelper.postPopup(new KickClanMemberContainer(player), false);
                }
            });
            add(removePlayer);
            addSpace(10);

            Image roleImage;
            // The icon shows the target's current role. Tapping it opens ChangeClanRankContainer
            // to change that role.
            if (Perets.currClanData.isSuperUser(player._id)) {
                roleImage = new Image(GameHolder.instance.resourceManager.superUserIcon);
            } else {
                roleImage = new Image(GameHolder.instance.resourceManager.memberIcon);
            }
            SpartaniaButton buttonInit = new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE);

            buttonInit.addActor(roleImage);
            roleImage.setSize(50, 50);
            roleImage.setPosition(buttonInit.getWidth() / 2, buttonInit.getHeight() / 2, Align.center);

            // The label is empty because the role image added to buttonInit is the visible
            // content.
            ActorCenterTextContainer button = new ActorCenterTextContainer(buttonInit, new Label("", new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));

            ClickableFactory.setClick(button, basicGUI, guiSound1, new AfterMethod() {
                @Override
                public void after() {
                    PopupHelper.postPopup(new ChangeClanRankContainer(player), false);
                }
            });

            add(button);
            addSpace(10);
        }
    }

    /**
     * Returns true only on the Facebook tab, and only when the cached top-friends list exists, is
     * not empty and holds an opponent with this row's _id. Callers check that player is not null
     * first.
     */
    private boolean isFacebookFriend() {
        if (StateManager.cachedTopFriends != null) {
            if (isFacebookTab && !StateManager.cachedTopFriends.isEmpty()) {
                List<OpponentIdentificationModel> opponents = StateManager.cachedTopFriends.getOpponents();
                for (OpponentIdentificationModel opponentIdentificationModel : opponents) {
                    if (opponentIdentificationModel._id.equals(player._id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isLocalUser(String id) {
        return (id != null && Perets.getUserId().equals(id));
    }

    /**
     * Treats an empty clan name the same as having no clan, so no sub-caption is shown.
     */
    private void setContainer(long rank, int level, String name, long value, String playerId, UserClanModel clan) {
        String clanName = clan != null ? (!clan.name.equals("") ? clan.name : null) : null;
        addRankInfo(rank, 0);
        addSpace(10);
        addLevel(level, playerId, clan);
        addSpace(10);
        addName(name, clanName);
        addSpace(5);
        addCurrency(value, GameHolder.instance.resourceManager.trophyIcon, false, false);
        addSpace(10);
        profileBtn = addProfileBtn(clan, rank, level, name, value, playerId);
        addSpace(10);
        attackBtn = addAttackButton();
        // pack sizes the table to the cells added above.
        pack();
    }

    @Override
    protected AfterMethod getButtonAction() {

        String id;
        if (player != null) {
            id = player._id;
        } else {
            id = playerID;
        }

        AfterMethod visitAction = new AfterMethod() {
            @Override
            public void after() {
                GameHolder.instance.startLevel(id, true, true, false);
            }
        };

        AfterMethod attackAction = new AfterMethod() {
            @Override
            public void after() {
                // If the target was already attacked, the button is dimmed to half alpha and a
                // resting message is shown instead of starting the level.
                if (Perets.gameData().isAttackedAlready(player)) {
                    attackBtn.getActor().getColor().a = 0.5f;
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FRIEND_RESTING, Color.RED);
                } else {
                    GameHolder.instance.startLevel(id, false, true, true);
                }
            }
        };

        AfterMethod trainedCheckAction = new AfterMethod() {
            @Override
            public void after() {
                // The attack runs only through this training check, with attackAction passed on as
                // what to do next.
                LocalPerets.checkIfAllWarriorsAreTrained(attackAction);
            }
        };

        AfterMethod awesomeAction = new AfterMethod() {

            @Override
            public void after() {
                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().YOURE_AWSOME, Color.GREEN);
            }
        };

        // Decision order: the local user always gets praise, a Facebook friend gets the training
        // check and then the attack, and everyone else gets a visit.
        if (!isLoggedInUser) {
            if (player != null && isFacebookFriend()) {
                return trainedCheckAction;
            } else {
                return visitAction;
            }

        } else {
            return awesomeAction;
        }

    }

    @Override
    protected BitmapFont getButtonFont() {
        // Only the local user's row changes font; the others keep the superclass font.
        if (isLoggedInUser) {
            return Assets.Textures.buttonFont;

        } else {
            return super.getButtonFont();
        }
    }

    @Override
    protected String getButtonName() {

        // The label follows getButtonAction's choice. SCOUT is also excluded for clan rows, and
        // VISIT is the fallback.
        if (isLoggedInUser) {
            return LocalizationManager.getCurrentData().IM_AWSOME;
        } else if (player != null && isFacebookFriend() && !isClanRow) {
            return LocalizationManager.getCurrentData().SCOUT;
        }
        return LocalizationManager.getCurrentData().VISIT;
    }

    /**
     * Layout for model rows; player must not be null. The sub-caption priority is clan role, then
     * Facebook name, then a non-empty clan name.
     */
    protected void setContainer() {
        addRankInfo(player.spartania.rank, 0);
        addLevel(player.spartania.level, false, player.spartania.clan);
        addSpace(10);
        String subCaption = null;
        String name = player.spartania.name;

        if (isClanRow) {
            subCaption = clanMemberRole;
        } else if (isFacebookTab) {
            subCaption = player.spartania.facebookName;
        } else if (player.spartania.clan != null && !player.spartania.clan.name.isEmpty()) {
            subCaption = player.spartania.clan.name;
        }

        addName(name, subCaption);
        addSpace(5);

        // The legendary tab shows legendary trophies with their own icon; every other tab shows
        // normal trophies.
        if (isLegendaryTab) {
            addCurrency(player.spartania.resources.getLegendaryTrophies(), GameHolder.instance.resourceManager.legendaryTrophyIcon, false, false);
        } else {
            addCurrency(player.spartania.resources.getNewTrophies(), GameHolder.instance.resourceManager.trophyIcon, false, false);
        }

        addSpace(10);
        profileBtn = addProfileBtn();
        addSpace(10);
        attackBtn = addAttackButton();
        pack();
    }
}
