/*
 * Builds a scene2d group holding one BuildingHolder per key of the camp's building map, places the
 * holders in a staggered grid, and opens BuildingsMenu when a holder is tapped. A dragged building
 * is handed back through placeBuilding. There it is either snapped to the centre of its own
 * holder, or its tile is swapped with the tile it was dropped on, in the shared PeretsCamp map,
 * and the battle screen is told. The holders map, keyed by tile index, serves findTile,
 * placeBuilding and the hit test. selectedTileIndex starts at -1 and changes only through select.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.battle.buildings.ActiveBuilding;
import com.raldaren.orcania.buildingmenu.BuildingsMenu;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Tutorial.TutorialConsts;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;

import java.util.HashMap;

/**
 * The camp's tile board: one holder per tile of the camp, in staggered rows, left of the main
 * building. Shown in build mode, where a tile is tapped to build or convert and a building is
 * dragged onto another tile to swap the two.
 */
public class BattleView extends Group {

    /**
     * ROWS drives both layout and indexing: a tile index maps to column index / ROWS and row index
     * % ROWS, so changing it moves every tile and every tutorial place.
     */
    private static final int ROWS = 4;
    /** Attackers enter from the left, so the board starts this far into the world. */
    private static final float LEFT = 400f;
    /** Building bottoms stay above 50 and at most 330 (see ActiveBuilding.onAttackTarget). */
    private static final float BOTTOM = 60f;
    private static final float TOP = 330f;
    /** Kept free right of the tiles for the main building (see ActiveBuilding.onAttackTarget). */
    private static final float MAIN_BUILDING_SPACE = 550f;
    private static final float SPACING = 20f;

    /**
     * Shared by every board and built once, at the size passed on the first call; later calls
     * reuse it whatever size they pass.
     */
    private static TextureRegion tileRegion;

    /**
     * Keys never change after construction, even when swapTiles exchanges the camp entries behind
     * two holders.
     */
    public final HashMap<Integer, BuildingHolder> holders = new HashMap<>();

    private final BattleClock battle;
    private int selectedTileIndex = -1;

    public BattleView(BattleClock battle, PeretsCamp camp) {
        this.battle = battle;

        float tileWidth = GameConstants.getConstsData().BUILD_MAX_PIX_WIDTH;
        float tileHeight = GameConstants.getConstsData().BUILD_MAX_PIX_HEIGHT;
        float columnStep = tileWidth + SPACING;
        // With these constants, (330 - 60) / 3 = 90, so the rows sit at y 60, 150, 240 and 330.
        float rowStep = (TOP - BOTTOM) / (ROWS - 1);
        // Ceiling division: 10 buildings give (10 + 3) / 4 = 3 columns.
        int columns = (camp.buildings.size() + ROWS - 1) / ROWS;

        // Tiles fill the board column by column from the left; odd rows are shifted by half a
        // column.
        for (Integer tileIndex : camp.buildings.keySet()) {
            final BuildingHolder holder = new BuildingHolder(tileIndex, camp, getTileRegion((int) tileWidth, (int) tileHeight));
            int column = tileIndex / ROWS;
            int row = tileIndex % ROWS;
            // Example: tile 5 is column 1, row 1, so x = 1.5 * columnStep and y = 150; tile 6 is
            // column 1, row 2, at x = columnStep and y = 240.
            holder.setPosition(column * columnStep + (row % 2 == 1 ? columnStep / 2 : 0), BOTTOM + row * rowStep);
            holder.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // An empty tile opens the menu to build on it, a built one to convert it.
                    new BuildingsMenu(holder, BattleView.this, BattleView.this.battle, holder.selectedTile != null);
                }
            });
            // The actor name is how the tutorial places are marked; null leaves the holder
            // unnamed.
            holder.setName(tutorialPlace(tileIndex));
            holders.put(tileIndex, holder);
            addActor(holder);
        }

        // The group itself is never hit, only its children, so taps on empty board space fall
        // through to actors beneath it.
        setTouchable(Touchable.childrenOnly);
        // Width covers every column, the half column the odd rows are shifted by, and the main
        // building's space; height reaches the top of the highest row's tiles.
        setBounds(LEFT, 0, columns * columnStep + columnStep / 2 + MAIN_BUILDING_SPACE, TOP + tileHeight);
    }

    /** The tiles the tutorial points at, by TutorialConsts' column and row; null for the others. */
    private static String tutorialPlace(int tileIndex) {
        if (tileIndex == TutorialConsts.FIRST_BUILDING_TILE_COL * ROWS + TutorialConsts.FIRST_BUILDING_TILE_ROW) {
            return "TUTORIAL_FIRST_BUILDING_PLACE";
        }
        if (tileIndex == TutorialConsts.SECOND_BUILDING_TILE_COL * ROWS + TutorialConsts.SECOND_BUILDING_TILE_ROW) {
            return "TUTORIAL_SECOND_BUILDING_PLACE";
        }
        if (tileIndex == TutorialConsts.THIRD_BUILDING_TILE_COL * ROWS + TutorialConsts.THIRD_BUILDING_TILE_ROW) {
            return "TUTORIAL_THIRD_BUILDING_PLACE";
        }
        return null;
    }

    private static TextureRegion getTileRegion(int width, int height) {
        if (tileRegion == null) {
            Pixmap pixmap = RectPixmapFactory.createBox(width, height, new Color(1f, 1f, 1f, 0.35f), true);
            tileRegion = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        return tileRegion;
    }

    public BuildingHolder findTile(int tileIndex) {
        return holders.get(tileIndex);
    }

    public int getSelectedTileIndex() {
        return selectedTileIndex;
    }

    public void select(ActiveBuilding building) {
        // Only the tile index is kept, not the actor.
        selectedTileIndex = building.building.getAsTile().tileIndex;
        ActiveReplayHolder.activateTarget(building);
    }

    /**
     * Puts the building on its tile, x and y (stage coordinates) being where it was set down.
     * Unless snap is set, a building set down on another tile swaps places with that tile.
     */
    public void placeBuilding(ActiveBuilding building, float x, float y, boolean snap) {
        // The holder is found by the building's current tile index; a building whose index has no
        // holder is ignored below.
        BuildingHolder own = holders.get(building.building.getAsTile().tileIndex);
        BuildingHolder target = getHolderAt(x, y);

        if (own == null) {
            return;
        }

        // snap, a drop outside every tile, and a drop on its own tile all put the actor back at
        // its holder's centre and record it as that holder's occupant.
        if (snap || target == null || target == own) {
            own.selectedTile = building;
            Vector2 center = own.localToStageCoordinates(new Vector2(own.getWidth() / 2, own.getHeight() / 2));
            building.setPosition(center.x, center.y, Align.center);
        }
        else {
            // The actor is not repositioned in this branch.
            swapTiles(own, target);
        }
    }

    private void swapTiles(BuildingHolder first, BuildingHolder second) {
        int firstIndex = first.tileIndex;
        int secondIndex = second.tileIndex;
        PeretsCamp camp = first.getCamp();
        PeretsTile firstTile = camp.buildings.get(firstIndex);
        PeretsTile secondTile = camp.buildings.get(secondIndex);

        // The tiles' own indices and their map entries are exchanged together, so each tile's
        // tileIndex keeps matching its key; the holders keep their indices and so now stand for
        // each other's tile.
        firstTile.tileIndex = secondIndex;
        secondTile.tileIndex = firstIndex;
        camp.buildings.put(secondIndex, firstTile);
        camp.buildings.put(firstIndex, secondTile);
        // Runs after the map is updated; the next line casts battle to FightingScreen, which
        // throws ClassCastException for any other BattleClock.
        D.swapBuildings(firstTile, secondTile);

        ((FightingScreen) battle).swapBuildings(firstIndex, secondIndex);
    }

    private BuildingHolder getHolderAt(float stageX, float stageY) {
        for (BuildingHolder holder : holders.values()) {
            Vector2 local = holder.stageToLocalCoordinates(new Vector2(stageX, stageY));
            // Bounds are half-open in the holder's local space, so a point exactly on a right or
            // top edge is outside that holder; where holders overlap, HashMap iteration order
            // decides which one is returned.
            if (local.x >= 0 && local.y >= 0 && local.x < holder.getWidth() && local.y < holder.getHeight()) {
                return holder;
            }
        }
        return null;
    }

    /** Scrolls the camera so that x is in the middle of the view. */
    public void scrollTo(float x, float y) {
        // y is ignored; x is shifted left by half the view width and truncated, so x 1000 with a
        // view width of 800 scrolls to 600.
        battle.scrollTo((int) (x - battle.getViewWidth() / 2));
    }
}
