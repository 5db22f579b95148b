/*
 * Builds a player badge: a level icon with the level number on top, a name label below, and,
 * depending on the user, a level-progress ring, a clan flag and a season rank badge. Each
 * constructor picks the icon and label text by whether the user is local or an enemy. An enemy's
 * level text is blanked unless SHOULD_SHOW_ENEMY_LEVEL is set. Instances register on EventBus, and
 * every handler does nothing when isEnemy is true. Only a non-enemy badge updates its level, name,
 * progress and clan flag live.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ExplanationHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RadialSprite;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.LevelUpEvent;
import com.raldaren.orcania.events.sound.NameChangedEvent;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;

public class UserNameLevelContainer extends ActorCenterTextContainer {
    private final Label userName;
    private Image head;
    private RadialSprite userProgressBar;
    private float userProgressPercent;
    private boolean isEnemy;
    private ClanFlag clanFlag;

    public UserNameLevelContainer(String _name, String _text, String id, UserClanModel model) {
        // The local user gets the player icon and anyone else the enemy icon; another user's level
        // text is an empty string unless the constant allows it.
        super(new Image(Perets.isLocalUser(id) ? Assets.instance.levelIconPlayer : Assets.instance.levelIconEnemy),
                new Label(!Perets.isLocalUser(id) && !GameConstants.getConstsData().SHOULD_SHOW_ENEMY_LEVEL ? "" : _text,
                        new LabelStyle(Assets.instance.levelFont, Color.WHITE)));

        // This local variable shadows the field until it is stored further down.
        boolean isEnemy = Perets.isLocalUser(id) ? false : true;

        // User level progress
        if (isEnemy == false) {
            // The progress ring is drawn only for the local user, and it is added before the level
            // text is brought to the front.
            setNextLevelIndicator();
        }

        // Move level text to top of the Group
        this.lbl.toFront();

        // User name
        userName = new Label(_name, new LabelStyle(Assets.instance.nameFont, Color.WHITE));
        userName.setAlignment(Align.bottom);
        // The name label spans the container's width and sits 20 units below it. Names longer than
        // six characters shift right by 5 per extra character, so a 10-character name gets x = 20.
        userName.setWidth(this.getWidth());
        userName.setY(-20);

        if (_name.length() > 6) {
            userName.setX((_name.length() - 6) * 5);
        }

        this.addActor(userName);

        // Set before the clan flag is added, because the flag's scale reads it, and before
        // registration, because every handler tests it.
        this.isEnemy = isEnemy;
        EventBus.register(this);

        if (isEnemy == false) {
            // The local user gets the explanation action and a flag from the game data, kept in
            // clanFlag so later clan events can replace it; an enemy's flag from model is added
            // but not kept.
            this.addAction(ExplanationHelper.getExplanationForPlayer(this, ExplanationOptions.PLAYER));

            // Add clan flag
            clanFlag = this.addClanFlag(Perets.gameData().clan);
        }
        // Need to show enemy clan?
        else if (model != null) {
            // Add clan flag
            this.addClanFlag(model);
        }

        // The rank badge is looked up by id for every user, local or enemy.
        this.addTopTierBadgeIfNeeded(id);
    }

    public UserNameLevelContainer(String id, String _name, String level, boolean isEnemy, boolean isLikeUs, boolean isRankUs, UserClanModel clanModel) {
        // getLevelIcon chooses the icon: the own icon for non-enemies, otherwise one chosen by the
        // isLikeUs and isRankUs flags.
        super(new Image(getLevelIcon(!isEnemy, isLikeUs, isRankUs)), new Label(isEnemy && !GameConstants.getConstsData().SHOULD_SHOW_ENEMY_LEVEL ? "" : level, new LabelStyle(
                Assets.instance.levelFont, Color.WHITE)));

        // User level progress
        if (isEnemy == false) {
            // Non-enemies get the progress ring plus a second player icon centred over the base
            // icon, and the level text is then raised above both.
            setNextLevelIndicator();

            // Add player level icon
            Image pImage = new Image(Assets.instance.levelIconPlayer);
            pImage.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
            this.addActor(pImage);

            // Move level text to top of the Group
            this.lbl.toFront();
        }

        // Move level text to top of the Group
        this.lbl.toFront();

        // User name
        userName = new Label(_name, new LabelStyle(Assets.instance.nameFont, Color.WHITE));
        userName.setAlignment(Align.bottom);
        userName.setWidth(this.getWidth());
        userName.setY(-20);

        if (_name.length() > 6) {
            userName.setX((_name.length() - 6) * 5);
        }

        this.addActor(userName);

        // Set before the flag and badge are added, since both read it, and before registration.
        // The flag added below for any non-null clanModel is not stored in clanFlag.
        this.isEnemy = isEnemy;
        EventBus.register(this);

        if (isEnemy == false) {
            this.addAction(ExplanationHelper.getExplanationForPlayer(this, ExplanationOptions.PLAYER));
        }

        // Clan known?
        if (clanModel != null) {
            // Add clan flag
            this.addClanFlag(clanModel);
        }

        this.addTopTierBadgeIfNeeded(id);
    }

    /**
     * Removes the stored flag first, then builds a new one only for a clan with a non-empty id
     * whose membership was accepted; otherwise it returns null, which callers assign to clanFlag.
     * Scale is 0.22 for enemies and 0.25 for the local user, and the flag's top sits 5 units above
     * the container's top-right.
     */
    private ClanFlag addClanFlag(UserClanModel clanModel) {
        if (this.clanFlag != null) {
            this.clanFlag.remove();
        }

        ClanFlag flag = null;
        // Flag wanted?
        if (clanModel != null && clanModel.clanId != null && !clanModel.clanId.isEmpty() && clanModel.wasAccepted != null && clanModel.wasAccepted == true) {
            flag = new ClanFlag(clanModel.flagColorIndex, clanModel.emblemIndex, clanModel.emblemColorIndex, isEnemy ? 0.22f : 0.25f, false);
            flag.setPosition(this.getWidth() - 5f, this.getHeight() + 5f, Align.top);
            this.addActor(flag);
        }

        return flag;
    }

    /**
     * ClanModel variant: a flag needs an _id and at least one member, uses scale 0.27 and sits
     * level with the top edge.
     */
    private ClanFlag addClanFlag(ClanModel clanModel) {
        if (this.clanFlag != null) {
            this.clanFlag.remove();
        }

        ClanFlag flag = null;
        // Flag wanted?
        if (clanModel != null && clanModel._id != null && clanModel.clanSize > 0) {
            flag = new ClanFlag(clanModel.flagColorIndex, clanModel.emblemIndex, clanModel.emblemColorIndex, 0.27f, false);
            flag.setPosition(this.getWidth() - 5f, this.getHeight(), Align.top);
            this.addActor(flag);
        }

        return flag;
    }

    /**
     * The rank image is scaled to 0.8 around its centre and placed with its top 10 units above the
     * container's top-right edge.
     */
    private void addRank(long rank) {
        Image rankActor = RankHelper.getRankImage(rank);
        rankActor.setOrigin(Align.center);
        rankActor.setScale(0.8F);
        rankActor.setPosition(this.getWidth(), this.getHeight() + 10f, Align.top);
        rankActor.debug();
        this.addActor(rankActor);
    }

    private void addTopTierBadgeIfNeeded(String id) {
        // A null region means the user holds no season rank among the winners, so no badge is
        // added.
        TextureRegion trophyedLabelRegionByRank = TextureCache.getRankRegion(Perets.StaticSeasonInfo.getUserRankFromWinners(id));
        if (trophyedLabelRegionByRank != null) {
            Image rankingsBadge = new Image(trophyedLabelRegionByRank);
            if (isEnemy) {
                // Enemy badges are scaled to 0.8; every badge's bottom centre sits on the
                // container's right edge at y 0.
                rankingsBadge.setScale(0.8f);
                rankingsBadge.pack();
            }
            rankingsBadge.setPosition(this.getWidth(), 0, Align.bottom);
            this.addActor(rankingsBadge);
        }
    }

    /**
     * owner takes priority over the other flags. Among non-owners isLikeUs is checked before
     * isRankUs, and the default icon is used when neither is set. The rank icon wraps its texture
     * in a new TextureRegion on each call.
     */
    protected static TextureRegion getLevelIcon(boolean owner, boolean isLikeUs, boolean isRankUs) {
        TextureRegion region;
        if (owner) {
            region = GameHolder.instance.resourceManager.levelIconPlayer;
        } else {
            region = isLikeUs ? GameHolder.instance.resourceManager.levelIconEnemy : isRankUs ? new TextureRegion(GameHolder.instance.resourceManager.levelIconRankTexture) : Assets.instance.levelIconDefault;
        }

        return region;
    }

    private void setNextLevelIndicator() {
        this.userProgressBar = new RadialSprite(Assets.instance.levelProgressRing);
        this.updateProgress();

        // The ring image covers the container and is centred on it.
        Image radImg = new Image(this.userProgressBar);
        radImg.setOrigin(Align.center);
        radImg.setSize(this.getWidth(), this.getHeight());
        radImg.setPosition(this.getWidth() / 2f, this.getHeight() * 0.5f, Align.center);

        this.addActor(radImg);
    }

    private void updateProgress() {
        // Converts the level-progress percentage to degrees and sets the ring angle to 360 minus
        // that minus 1: 50 percent gives 180 degrees and an angle of 179, 0 percent gives 359, and
        // 100 percent gives -1.
        this.userProgressPercent = (Perets.gameData().getLevelProgressPercent() * 360f) / 100f;

        this.userProgressBar.setAngle(360 - userProgressPercent - 1);
    }

    @Subscribe
    public void OnUpdateClan(UpdateClanSettingsEvent event) {
        if (!isEnemy) {
            // Rebuilds the flag from the event's changes and replaces the stored one.
            this.clanFlag = addClanFlag(new UserClanModel(event.changes));
        }
    }

    @Subscribe
    public void buildingUpgraded(BuildingEvent event) {
        // Only free building events trigger the stars effect and a progress refresh; the level
        // label is updated separately in levelUp.
        if (!isEnemy && event.free) {
            // Add upgrade effect
            StarsEffect starsEffectAnimation = new StarsEffect(0f, -20f, this.getWidth() * 1.2f, this.getHeight() * 2.5f);
            this.addActor(starsEffectAnimation);
            starsEffectAnimation.startEffect();

            // Update progress
            this.updateProgress();
        }
    }

    @Subscribe
    public void levelUp(LevelUpEvent event) {
        if (!isEnemy) {
            // Update level text
            this.lbl.setText(Perets.gameData().level.toString());
        }
    }

    @Subscribe
    public void nameChanges(NameChangedEvent event) {
        if (!isEnemy) {
            // Update name
            userName.setText(Perets.gameData().name);

            // X is reset first so that the shift for the new name does not add to the old one.
            userName.setX(0);
            if (Perets.gameData().name.length() > 6) {
                userName.setX((Perets.gameData().name.length() - 6) * 5);
            }
        }
    }

    @Subscribe
    public void onClanChanged(ClanAcceptedEvent event) {
        // Rebuilds the flag from the current game data after a clan acceptance.
        if (!isEnemy) {
            // Update clan flag
            this.clanFlag = addClanFlag(Perets.gameData().clan);
        }
    }
}
