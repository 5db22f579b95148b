/*
 * Holds an 8-row by 4-column grid of match-3 tiles that deploys warriors onto the fighting screen.
 * The constructor sizes square cells, builds and links the tiles, highlights types with no
 * buildings, and starts a cooldown. act calls updateCooldown every frame, and once the cooldown
 * ends it retries each unmatched tile. animateReleases releases warriors for matched groups,
 * either at once or through a delayed DeployAction in match-three mode, and draws glow and beam
 * trails from the tiles to the spawn points.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.aa.battle.FightingScreen;

import java.util.ArrayList;
import java.util.HashMap;

public class WarriorsDeployGrid extends Group {
    public boolean active;
    FightingScreen gameMap;
    private int rows = 8;
    private int columns = 4;
    private float cellSize; // cached minimum size of slot area
    private ArrayList<Tile> slots;
    /**
     * Deadline on the Perets.now() clock, set 400 ahead by startCooldown; updateCooldown compares
     * against it.
     */
    private long cooldownEnd = 0;
    /**
     * False while a cooldown runs; updateCooldown sets it back to true once.
     */
    boolean ready = true;
    /**
     * Source of training buildings per unit type; peek and pop pick the building a warrior is
     * released from.
     */
    private final WarriorsBuildingsCollection collection;

    public WarriorsDeployGrid(float width, float height, final WarriorsBuildingsCollection collection, FightingScreen screen) {
        this.collection = collection;
        gameMap = screen;
        // Cells are square, sized by the tighter axis. For example, width 400 and height 1000 give
        // min(100, 125) = 100, so the grid is 400 by 800.
        cellSize = Math.min(width / columns, height / rows);

        initSlots();
        // Must come after initSlots, since it iterates slots.
        refreshSlots();

        startCooldown();

        setSize(columns * cellSize, rows * cellSize);
        // Centres the grid on (width / 2, height / 2) in parent coordinates.
        setPosition(width / 2, height / 2, Align.center);
    }

    /**
     * The global IS_MATCH_THREE flag picks the delayed path or the immediate one. Both take posX
     * then posY but hand posY, posX to releaseWarriors.
     */
    private void deployUnit(final int posX, final int posY, final UnitType troopType) {
        if (GameConstants.getConstsData().IS_MATCH_THREE) {
            this.deployDelayed(posX, posY, troopType);
        } else {
            deployFromBuilding(posX, posY, troopType);
        }
    }

    /**
     * Pops a building for the type and releases from it at once. With no building left it plays
     * guiSound1 instead and posts no analytics event.
     */
    private void deployFromBuilding(final int posX, final int posY, final UnitType troopType) {
        if (collection.peek(troopType) != null) {
            gameMap.releaseWarriors(collection.pop(troopType), true, false, posY, posX);

            if (!UnitType.isCommander(troopType)) {
                GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(troopType), false);
            } else {
                if (Perets.gameData().isMale()) {
                    GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(troopType), false);
                } else {
                    GameHolder.instance.sessionManager.playSoundLooped(UnitType.getEnterSound(troopType), 1f, 1.7f, 0, false, false);
                }
            }

            showDeployedMessage(troopType);
        } else {
            GameHolder.instance.sessionManager.playSoundOnce(Sounds.guiSound1, false);
        }
    }

    /**
     * The collection changes now, before the 0.35 s delay: a building with at most 1 available is
     * popped, otherwise updateReleased is called on it. DeployAction holds the building itself, so
     * the release still runs after a pop. With no building nothing happens, not even a sound.
     */
    private void deployDelayed(final int posX, final int posY, final UnitType troopType) {
        final TrainingWarriorsBuilding trainingWarriorsBuilding = collection.peek(troopType);

        if (trainingWarriorsBuilding != null) {
            if (trainingWarriorsBuilding.getAmountAvailableToRelease() <= 1) {
                this.collection.pop(troopType);
            } else {
                trainingWarriorsBuilding.updateReleased();
            }

            this.addAction(Actions.delay(0.35f, new DeployAction(this, trainingWarriorsBuilding, posY, posX, troopType)));

            showDeployedMessage(troopType);
        }
    }

    /**
     * Posts one analytics event named by the type with the literal suffix string appended. Every
     * commander type other than commander_male is reported under commander_male.
     */
    private void showDeployedMessage(UnitType troopType) {
        if (UnitType.isCommander(troopType) && !troopType.equals(UnitType.commander_male)) {
            EventBus.post(new AnalyticsEvent(UnitType.commander_male.toString() + "WARRIOR_DEPLOYED_SUFFIX"));
        } else {
            EventBus.post(new AnalyticsEvent(troopType.toString() + "WARRIOR_DEPLOYED_SUFFIX"));
        }
    }

    /**
     * Release warrior to battle field
     *
     * @param troopType type of warrior to release
     * @return Vector2 - invasion coordinates for particles on release. Otherwise null.
     */
    public Vector2 releaseWarrior(UnitType troopType) {
        Vector2 position = null;
        if (collection.peek(troopType) != null) {
            // False for a null type; otherwise UnitType.isSpecial decides the flag handed to
            // setTimerStarted.
            boolean isCommander = troopType == null ? false : UnitType.isSpecial(troopType);
            gameMap.getFightState().setTimerStarted(isCommander);
            BattleEntity rightmostUnit = gameMap.findRightmostUnit();

            // random y across the entire battle field height
            int startY = CalcHelper.randomInt((int) gameMap.getWorldY(), (int) gameMap.getWorldHeight());
            // Spawns 300 units left of the rightmost unit's center, clamped at 0; with no units it
            // spawns at x=0.
            int startX = rightmostUnit == null ? 0 : Math.max((int) rightmostUnit.getActor().getX(Align.center) - 300, 0);

            // Returned as a stage-space point; animateTrail converts it to screen and then local
            // coordinates.
            position = new Vector2(startX, startY);
            deployUnit(startX, startY, troopType);
        }
        // Runs even when nothing was released, so highlights update after every call.
        refreshSlots();
        return position;
    }

    /**
     * Row i runs upward and column j across. With cellSize 100, cell (i=2, j=1) is centred at
     * (150, 250). Tiles are appended in call order, which linkSlots reads as index = i * columns +
     * j.
     */
    public Tile createSlot(int i, int j, int pieceType) {
        Tile slot = new Tile(this, cellSize, cellSize, pieceType);
        this.slots.add(slot);
        slot.setPosition(j * cellSize + cellSize / 2, i * cellSize + cellSize / 2, Align.center);
        return slot;
    }

    /**
     * Fills tileTypes and extras in place and returns the activated list; outside the tutorial it
     * adds nothing and returns activated as given. In the tutorial it appends 32 fixed types, one
     * per cell in row-major order from the bottom row. It also maps cell indices to pending types
     * and returns a new list of activated indices.
     */
    public ArrayList<Integer> loadLayout(ArrayList<Integer> tileTypes, HashMap<Integer, Integer> extras, ArrayList<Integer> activated) {
        // for tutorial
        if (GameHolder.instance.isTutorialActive()) {
            int[] defMap = {1, 1, 2, 1,
                    2, 2, 0, 0,
                    0, 1, 2, 2,
                    2, 0, 1, 2,
                    0, 2, 1, 1,
                    1, 2, 2, 0,
                    1, 1, 0, 2,
                    0, 0, 1, 2};

            for (int i = 0; i < defMap.length; i++) {
                tileTypes.add(defMap[i]);
            }

            extras.put(2, 0);
            extras.put(4, 1);
            extras.put(5, 1);
            extras.put(0, 1);
            extras.put(1, 0);
            extras.put(3, 2);
            extras.put(21, 2);
            extras.put(22, 2);
            extras.put(15, 1);
            // Reassigning the parameter changes only the local reference; the caller gets the list
            // through the return value.
            activated = new ArrayList<Integer>();
            activated.add(2);
            activated.add(3);
            activated.add(26);

        }
        return activated;
    }

    public void initSlots() {
        ArrayList<Integer> tileTypes = new ArrayList<>();
        HashMap<Integer, Integer> extras = new HashMap<>();
        addListener(new ClickListener());
        this.slots = new ArrayList<>();
        ArrayList<Integer> activated  = loadLayout(tileTypes, extras, null);
        int index = 0;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Cells past the end of tileTypes get type -1; outside the tutorial the list is
                // empty, so every cell does.
                int tileType = (tileTypes != null && index < tileTypes.size()) ? tileTypes.get(index) : -1;
                Tile slot = createSlot(i, j, tileType);

                if (extras.containsKey(index)) {
                    slot.pendingType = extras.get(index);
                }

                if (activated != null && activated.contains(index)) {
                    slot.setName("DEPLOY_TROOP_PREFIX" + slot.type.toString());
                }

                index++;
            }
        }

        // Linking needs every tile to exist, because neighbours are looked up by index; it also
        // adds each tile to the group.
        linkSlots();
    }

    /**
     * Puts a source glow on the tile's centre, then for each target a target glow, a beam from the
     * tile, and a MoveEffectAction keeping both on the target. With an empty list only the source
     * glow appears.
     */
    public void animateTrail(Tile slot, ArrayList<Vector2> targets) {
        FadingImage effect = new FadingImage(cellSize, cellSize);
        Vector2 src = new Vector2(slot.getX(Align.center),
                                  slot.getY(Align.center));

        effect.setPosition(src.x, src.y, Align.center);
        this.addActor(effect);

        for (Vector2 target : targets) {
            Vector2 localDest = screenToLocalCoordinates(gameMap.getStage().stageToScreenCoordinates(target.cpy()));
            FadingImage effect2 = new FadingImage(cellSize, cellSize, true);
            BeamEffect effect3 = BeamEffect.create(src, localDest);

            effect3.fadeOutAndRemove();
            effect2.setPosition(localDest.x, localDest.y, Align.center);

            addAction(new MoveEffectAction(this, target, effect2, effect3, src));
            this.addActor(effect2);
            this.addActor(effect3);
        }
    }

    /**
     * Only groups of 3 or more tiles release warriors: a group of n releases n - 2, so 5 tiles
     * give 3. Releases returning null add no target, yet every tile in the group still gets a
     * trail.
     */
    public void animateReleases(HashMap<UnitType, ArrayList<Tile>> groups) {
        for (UnitType type : groups.keySet()) {
            ArrayList<Vector2> targets = new ArrayList<Vector2>();
            int count = groups.get(type).size() - 2;

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    Vector2 target = releaseWarrior(type);

                    if (target != null) {
                        targets.add(target);
                    }
                }
            }

            for (Tile slot : groups.get(type)) {
                animateTrail(slot, targets);
            }
        }
    }

    @Override
    public void act(float delta) {
        // Child actions advance before the cooldown check.
        super.act(delta);
        updateCooldown();
    }

    /**
     * Slots are row-major with row 0 at the bottom, so up is index + columns and down is index -
     * columns. Row edges are cut by comparing column remainders. With 4 columns, index 4 has mod 0
     * and left index 3 has mod 3; since 0 <= 3 there is no left neighbour. Index 3's right index 4
     * has mod 0 <= 3, so there is no right neighbour.
     */
    public void linkSlots() {
        for (int i = 0; i < this.slots.size(); i++) {
            int nextUp = i + columns;
            int nextDown = i - columns;
            int nextLeft = i - 1;
            int nextRight = i + 1;
            int mod = i % columns;
            int modLeft = nextLeft % columns;
            int modRight = nextRight % columns;

            this.slots.get(i).down = nextDown < 0 ? null : this.slots.get(nextDown);
            this.slots.get(i).up = nextUp < this.slots.size() ? this.slots.get(nextUp) : null;
            this.slots.get(i).left = nextLeft < 0 || mod <= modLeft ? null : this.slots.get(nextLeft);
            this.slots.get(i).right = nextRight >= this.slots.size() || modRight <= mod ? null : this.slots.get(nextRight);

            addActor(this.slots.get(i));
        }
    }

    public boolean isEmpty(UnitType troopType) {
        return collection.getAmountOfBuildingsOfType(troopType) == 0;
    }

    /**
     * Fires once per cooldown: after now passes cooldownEnd it sets ready, calls
     * trySwap(Direction.none) on each tile not marked matched, and refreshes highlights. The ||
     * short-circuits, so after one tile returns true, later tiles are not tried in that pass.
     */
    public void updateCooldown() {
        if (!ready && Perets.now() > cooldownEnd) {
            ready = true;

            boolean matches = false;

            for (int i = 0; i < this.slots.size(); i++) {
                if (!this.slots.get(i).matched) {
                    matches = matches || slots.get(i).trySwap(Direction.none);
                }
            }
            refreshSlots();
        }

    }

    // Highlight slots whose unit type has no buildings left.
    public void refreshSlots() {
        // This loop only adds highlights; it never removes one when buildings return.
        for (Tile slot : slots) {
            if (collection.getAmountOfBuildingsOfType(slot.type) == 0) {
                slot.highlight();
            }
        }
    }

    public void startCooldown() {
        cooldownEnd = Perets.now() + 400;
        ready = false;
    }

    /**
     * Tiles are refreshed first, so the retry pass after the restarted cooldown sees the refreshed
     * tiles.
     */
    public void resetSlots() {
        for (int i = 0; i < slots.size(); i++) {
            this.slots.get(i).refresh();
        }
        startCooldown();
    }

    public ArrayList<UnitType> getWarriorTypes() {
        return collection.getWarririorsTypesList();
    }

}
