/*
 * Battle fortress that holds food and gold loot. An invisible rotated touch target forwards taps,
 * flicker icons sit at fixed fractions of the fortress size, and the image comes from texture
 * lists indexed by the opponent's main-building level. The constructor registers on the event bus,
 * adds the touch target, then lays out the flag, bars and both icon pairs. On upgrade the icons
 * are removed and rebuilt for the new presentation level, and on destruction they are only
 * removed. doDestroy adds a static tilted Box2D box, and loot is paid out by ratio or as the
 * remainder.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.aa.ambient.flicker.FlickerFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.util.BitFlags;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class FortressActor extends BuildingActor
{

    /**
     * Invisible child that receives taps through FortressTapListener, since the image itself is
     * made untouchable.
     */
    private final Actor touchTarget;
    private Image lootIconFood;
    private Image lootIconGold;
    private Image goldIconTop;
    private Image foodIconTop;

    public FortressActor(FightingScreen screen, boolean isFriendly, PeretsBuilding building, float x, float y, BattleView battleView)
    {
        super(screen, isFriendly, building, x, y, battleView);

        // Register
        EventBus.register(this);

        active = false;

        // Create touch target
        touchTarget = new Actor();

        // Attach touch listeners
        attachTouchListener(battleView);

        // Set touch
        this.setTouchable(Touchable.childrenOnly);

        // Bring flag to front
        setupUpgradeBar();

        // Reposition health bars
        getSelf();

        // Create lower flicker icons
        setupInfoContainer();

        // Create upper flicker icons
        updateMaxHitPoints();
    }

    /**
     * The target covers the whole actor, is centred on it and is rotated 27 degrees clockwise
     * about its centre.
     */
    private void attachTouchListener(BattleView battleView)
    {
        touchTarget.setSize(this.getWidth(), this.getHeight());
        touchTarget.setOrigin(Align.center);
        touchTarget.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        touchTarget.setRotation(-27);

        addActor(touchTarget);
        touchTarget.addListener(new FortressTapListener(this, battleView));
    }

    /**
     * Adds the upper flicker pair, with one set of positions below presentation level 5 and
     * another from level 5 up. Each call makes new icons, so the old ones must be removed first,
     * as onUpgraded does.
     */
    private void updateMaxHitPoints()
    {
        goldIconTop = FlickerFactory.createFlickerTwo(isSelectable());
        foodIconTop = FlickerFactory.createFlickerTwo(isSelectable());

        if(this.building.getPresentationLevel() < 5)
        {
            goldIconTop.setPosition(this.getWidth() * 0.4324423f, this.getHeight() * 0.40359712f);
            foodIconTop.setPosition(this.getWidth() * 0.1140948f, this.getHeight() * 0.6320144f);
        }
        else
        {
            goldIconTop.setPosition(this.getWidth() * 0.43608752f, this.getHeight() * 0.48093525f);
            foodIconTop.setPosition(this.getWidth() * 0.10072907f, this.getHeight() * 0.7183453f);
        }

        addActor(goldIconTop);
        addActor(foodIconTop);
    }

    private void setupUpgradeBar()
    {
        if(flag2 != null && flag2 != null)
        {
            flag2.toFront();
        }
    }

    private void getSelf()
    {

        // The health bar and upgrade bar share one spot, top-aligned at width/2.8 and height/1.3,
        // and are moved to the front.
        hpBar.setPosition(this.getWidth() / 2.8f, this.getHeight() / 1.3f, Align.top);
        hpBar.toFront();

        if(upgradeBar != null)
        {
            upgradeBar.setPosition(this.getWidth() / 2.8f, this.getHeight() / 1.3f, Align.top);
            upgradeBar.toFront();
        }
    }

    /**
     * Turns the opponent's main-building level into a texture index. Level 20 or more gives 3;
     * lower levels give level/5 with integer division, so 12 gives 2. The result is then capped at
     * GameConstants.initialIndex.
     */
    private int updateCurrentHitPoints()
    {
        int townHallLevel = getFightingScreen().getOpponentCamp().mainBuilding.presentationLevel;

        if(townHallLevel >= 20)
        {
            townHallLevel = 3;
        }
        else
        {
            townHallLevel /= 5;
        }

        townHallLevel = Math.min(GameConstants.initialIndex, townHallLevel);

        return townHallLevel;
    }

    /**
     * Stops and detaches all four flicker icons, skipping any that are null. The fields still
     * point at the detached actors.
     */
    private void playEntranceAnimation()
    {
        if(lootIconFood != null)
        {
            lootIconFood.clearActions();
            lootIconFood.remove();
        }

        if(lootIconGold != null)
        {
            lootIconGold.clearActions();
            lootIconGold.remove();
        }

        if(goldIconTop != null)
        {
            goldIconTop.clearActions();
            goldIconTop.remove();
        }

        if(foodIconTop != null)
        {
            foodIconTop.clearActions();
            foodIconTop.remove();
        }
    }

    /**
     * Adds the lower flicker pair, positioned by the same level-5 split as the upper pair.
     */
    private void setupInfoContainer()
    {
        // Create icons
        lootIconFood = FlickerFactory.createFlickerOne(isSelectable());
        lootIconGold = FlickerFactory.createFlickerOne(isSelectable());

        if(this.building.getPresentationLevel() < 5)
        {
            lootIconFood.setPosition(this.getWidth() * 0.4324423f, this.getHeight() * 0.060071945f);
            lootIconGold.setPosition(this.getWidth() * 0.1140948f, this.getHeight() * 0.30107912f);
        }
        else
        {
            lootIconFood.setPosition(this.getWidth() * 0.3558931f, this.getHeight() * 0.1733813f);
            lootIconGold.setPosition(this.getWidth() * 0.19064401f, this.getHeight() * 0.29568344f);
        }

        addActor(lootIconFood);
        addActor(lootIconGold);
    }

    @Override
    protected void refreshImage()
    {
        // Refresh drawable
        image.setDrawable(getIconDrawable());
        // pack resizes the image to the new drawable.
        image.pack();
    }

    @Override
    protected void positionFlag()
    {
        // The flag is right-aligned at 15% of the width and 40% of the height, each plus 30.
        flag2.setPosition(getWidth() * 0.15f + 30, getHeight() * 0.4f + 30, Align.right);
    }

    @Override
    protected void setupImage()
    {
        super.setupImage();

        // The image is bottom-centred 30 units right of the middle and 30 units up.
        image.setPosition(getWidth() / 2 + 30, 30, Align.bottom);
    }

    @Override
    protected TextureRegionDrawable createDestroyedDrawable()
    {
        // The destroyed texture is picked from the fu list by the level-derived index.
        return new TextureRegionDrawable(Assets.Textures.fu.get(updateCurrentHitPoints()));
    }

    @Override
    Image createImage()
    {
        Image i = new Image(Assets.Textures.fo);
        // The image ignores touch, so taps reach the rotated touch target.
        i.setTouchable(Touchable.disabled);
        return i;
    }

    /**
     * Scales the children instead of the group. Each marker keeps its horizontal sign, so scale
     * 0.8 on a mirrored marker gives (-0.8, 0.8).
     */
    @Override
    public void updateScale(float scale)
    {
        image.setScale(scale);

        if(selectionMarker != null)
        {
            int factor = selectionMarker.getScaleX() < 0 ? -1 : 1;
            selectionMarker.setScale(scale * factor, scale);
        }

        // The info container is scaled only while it has no parent.
        if(infoContainer != null && !infoContainer.hasParent())
        {
            infoContainer.setScale(scale * (infoContainer.getScaleX() < 0 ? -1 : 1), scale);
        }
    }

    /**
     * Pays out whatever food and then gold is left; a zero or negative remainder collects nothing.
     */
    @Override
    protected void collectRemainingLoot()
    {
        // Collect remaining loot
        {
            ResourcesEnum resource = ResourcesEnum.food;
            // The remaining amount comes from the loot tracker.
            long remaining = loot.lootLeft(resource);
            if(remaining > 0)
            {
                collectLoot(resource, remaining);
            }
        }

        {
            ResourcesEnum resource = ResourcesEnum.gold;
            long remaining = loot.lootLeft(resource);
            if(remaining > 0)
            {
                collectLoot(resource, remaining);
            }
        }
    }

    /**
     * Left empty because taps reach the fortress through the touch target's listener added in the
     * constructor.
     */
    @Override
    protected void addTouchListener(BattleView battleView)
    {

    }

    @Override
    protected Drawable getIconDrawable()
    {
        // The icon is picked from the fp list by the level-derived index.
        return new TextureRegionDrawable(Assets.Textures.fp.get(updateCurrentHitPoints()));
    }

    @Override
    public void doDestroy()
    {
        // Create a body definition and set it to static
        BodyDef bd = new BodyDef();
        bd.type = BodyType.StaticBody;

        // create the ground polygon
        PolygonShape polygonShape = new PolygonShape();

        // The half-extents are a fifteenth of the converted scaled width and half of the converted
        // scaled height. The box is moved left by two widths and down by a third of its height,
        // and rotated 60 degrees.
        float boxWidth = BitFlags.toFraction(this.getWidth() * this.getScaleX()) / 15;
        float boxHeight = BitFlags.toFraction(this.getHeight() * this.getScaleY()) / 2;

        polygonShape.setAsBox(boxWidth, boxHeight, new Vector2(-boxWidth * 2, -boxHeight / 3), (float) Math.toRadians(60));

        // create the ground fixture
        FixtureDef fd = new FixtureDef();
        fd.density = 0;
        fd.friction = 0;
        fd.restitution = 0;
        fd.shape = polygonShape;

        // create the ground body
        body = screen.getBox2dWorld().createBody(bd);
        Fixture fixture = body.createFixture(fd);

        // create the filter for the body
        Filter filter = fixture.getFilterData();

        // Same filter choice as other buildings: bit32 with maskF when selectable, otherwise bit64
        // with maskG.
        if(isSelectable())
        {
            filter.categoryBits = BitFlags.bit32;
            filter.maskBits = BitFlags.maskF;
        }
        else
        {
            filter.categoryBits = BitFlags.bit64;
            filter.maskBits = BitFlags.maskG;
        }

        // set the fixture's filter
        fixture.setFilterData(filter);

        // save a reference to Self in the body
        body.setUserData(this);
    }

    /**
     * Drops the given share of each initial amount, with longValue cutting off the fraction; 1000
     * food at a ratio of 0.25 gives 250.
     */
    @Override
    protected void dropLootByRatio(float ratio)
    {
        // Collect loot
        collectLoot(ResourcesEnum.food, Float.valueOf(loot.getInitialLoot(ResourcesEnum.food) * ratio).longValue());
        collectLoot(ResourcesEnum.gold, Float.valueOf(loot.getInitialLoot(ResourcesEnum.gold) * ratio).longValue());
    }

    @Override
    public float getX()
    {
        // Callers get a point width/1.4 to the right of the actor's x.
        return super.getX() + this.getWidth() / 1.4f;
    }

    @Override
    public float getX(int i)
    {
        // Any aligned x is moved 250 units to the right.
        return super.getX(i) + 250;
    }

    @Override
    public float getY()
    {
        // Divides the height by a random value between 2 and 4.5, so repeated calls return
        // different y values.
        return super.getY() + this.getHeight() / MathUtils.random(2f, 4.5f);
    }

    @Override
    protected void initBuildingTypeView()
    {
        // Initial food and gold come from the opponent's data, chosen by whether this fortress is
        // selectable.
        loot.setInitialAmount(ResourcesEnum.food, getFightingScreen().getCampInfo().opponent.spartania.getFortressLootFood(isSelectable()));
        loot.setInitialAmount(ResourcesEnum.gold, getFightingScreen().getCampInfo().opponent.spartania.getFortressLootGold(isSelectable()));
    }

    @Override
    protected void onUpgraded()
    {
        super.onUpgraded();

        // The old icons are removed first so the new pair does not stack on top of them.
        playEntranceAnimation();

        setupInfoContainer();

        updateMaxHitPoints();
    }

    @Override
    protected void showDestroyedImage()
    {
        // The flicker icons are cleared before the destroyed image is shown.
        playEntranceAnimation();

        super.showDestroyedImage();
    }

    @Override
    protected void positionInfoContainer()
    {
        infoContainer.setPosition(((this.image.getWidth() - 230) * this.image.getScaleX()) / 2, (this.image.getHeight() * this.image.getScaleY()) / 2 + 30, Align.bottomRight);
    }

    @Override
    protected void setupSelectionMarker()
    {
        // A progress indicator at scale 0.17 is placed at the anchor point, a quarter of the width
        // and a fifth of the height.
        ProgressIndicator progressIndicator = new ProgressIndicator(this, .17f);
        progressIndicator.setPosition(getAnchorPoint().x, getAnchorPoint().y);
        addActor(progressIndicator);
    }

    @Override
    protected Vector2 getAnchorPoint()
    {
        return new Vector2(getWidth() / 4, getHeight() / 5);
    }
}
