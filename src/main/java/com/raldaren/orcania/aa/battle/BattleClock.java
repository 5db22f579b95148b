/*
 * The base screen for a camp battlefield. The constructor sets the season background, adds the
 * hidden board, builds the physics boundaries to the board's right edge at a fixed height, and
 * installs a drag listener. Scrolling lives in scrollX, which is always clamped between the
 * negative auto-scroll offset and getMaxScrollX. Drags convert pixel movement into world units.
 * Edge scrolling adds scrollPaneAmount on each rendered frame. startBattle makes this screen's
 * statistics the shared current ones.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FightingSurfacesHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.gameplay.battle.actors.BattleStatistics;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.perets.Results.StartLevelResult;

/**
 * A camp shown as a battlefield: the season background, the tile board of the camp, the physics
 * world around it and a camera that scrolls over the camp's width.
 */
public abstract class BattleClock extends Box2DGUIScreen {

    /** Height of the ground strip that units and buildings stand on. */
    private static final float WORLD_HEIGHT = 400f;

    /**
     * The server's start result; it supplies the season and the camp, and getCampInfo returns it.
     */
    public StartLevelResult levelResult;
    public BattleView battleView;
    /**
     * Collects nothing shared until startBattle installs it as BattleStatistics.current.
     */
    public BattleStatistics battleStats = new BattleStatistics();
    /**
     * May be null; when set, its right edge caps the scrolling.
     */
    public BuildingActor mainBuilding;

    private BattleHud battleHud;
    private boolean retreatState;

    /** Left edge of the view, in world units. */
    private float scrollX;
    private boolean scrollPaneActive;
    /**
     * World units added on each frame while edge scrolling is on; a negative value scrolls left.
     */
    private int scrollPaneAmount;

    public BattleClock(Game game, String screenName, StartLevelResult levelResult) {
        super(game, screenName);
        this.levelResult = levelResult;

        // The background goes in first so the board and the buildings are drawn over it.
        FightingSurfacesHelper.setAs(this, levelResult.getSeason());

        // The board is shown only in build mode; it spans the world, which ends at its right edge.
        battleView = new BattleView(this, levelResult.getCamp());
        battleView.setVisible(false);
        getStage().addActor(battleView);
        createBoundaries(battleView.getX() + battleView.getWidth(), WORLD_HEIGHT);

        // Dragging the battlefield pans the camera.
        getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true on touchDown is what makes scene2d send the following drag events
                // to this listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Drags are ignored while edge scrolling runs or while the replay holder's target
                // is selected.
                if (!isScrollPaneUpdatesActive() && !(ActiveReplayHolder.hasTarget() && ActiveReplayHolder.getTarget().selected)) {
                    // Pixel delta times view width over screen width gives world units. With a
                    // 1280-wide view on a 2560-pixel screen, a 100-pixel drag right lowers scrollX
                    // by 50, so the content follows the finger. The int cast truncates the
                    // fraction.
                    scrollTo((int) (scrollX - Gdx.input.getDeltaX(pointer) * getViewWidth() / Gdx.graphics.getWidth()));
                }
            }
        });
    }

    /** The player's own camp is live: its loot and gem drops count from now on. */
    public void startBattle() {
        // A static field, so this replaces any earlier screen's statistics for every reader.
        BattleStatistics.current = battleStats;
    }

    public void setRetreatState(boolean retreatState) {
        this.retreatState = retreatState;
    }

    public void setBattleHud(BattleHud battleHud) {
        this.battleHud = battleHud;
    }

    public BattleHud getHud() {
        return battleHud;
    }

    public BattleHud getFightState() {
        return getHud();
    }

    public BattleView getBoard() {
        return battleView;
    }

    public StartLevelResult getCampInfo() {
        return levelResult;
    }

    public float getViewWidth() {
        return getStage().getViewport().getWorldWidth();
    }

    /** World units per unit of the hud stage, whose panels take part of the view. */
    public float getBaseScale() {
        // For example, a view 1920 wide over a 1280-wide popup stage gives 1.5.
        return getViewWidth() / getPopupStage().getViewport().getWorldWidth();
    }

    public float getWorldScale() {
        return 1f;
    }

    /** How far the view may scroll left of the world's edge. */
    public float getAutoScrollOffset() {
        return 0;
    }

    /** The view may scroll until the right edge of the main building, or of the world without one. */
    public float getMaxScrollX() {
        float right = mainBuilding != null ? mainBuilding.getX() + mainBuilding.getWidth() : getWorldWidth();
        // A main building at x 2000 with width 300 in a 1280-wide view gives 1020. A world
        // narrower than the view gives 0, so it cannot scroll.
        return Math.max(0, right - getViewWidth());
    }

    public float getScrollX() {
        return scrollX;
    }

    public void scrollTo(int x) {
        // With the offset at 0, the range is 0 to getMaxScrollX.
        scrollX = MathUtils.clamp(x, -getAutoScrollOffset(), getMaxScrollX());
    }

    /** Scrolls by amount on every frame while a dragged building is held at the screen's edge. */
    @Override
    public void startScrollPaneUpdates(int amount) {
        scrollPaneAmount = amount;
        scrollPaneActive = true;
    }

    @Override
    public void stopScrollPaneUpdates() {
        scrollPaneActive = false;
    }

    @Override
    public boolean isScrollPaneUpdatesActive() {
        return scrollPaneActive;
    }

    @Override
    public void render(float delta) {
        if (scrollPaneActive) {
            // From 500.7 with an amount of -8, the cast gives 500 and the result 492 before
            // clamping, so the fraction is lost on each edge-scroll step.
            scrollTo((int) scrollX + scrollPaneAmount);
        }
        // The step is applied once per rendered frame, so edge scroll speed follows the frame
        // rate.
        super.render(delta);
    }
}
