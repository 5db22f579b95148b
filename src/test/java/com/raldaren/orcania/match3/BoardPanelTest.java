/*
 * Starts a battle with the match-3 board turned on, after adding a soldier tile to the attack
 * camp, then finds the WarriorsDeployGrid on the battle's stages. It forces a known layout by
 * setting each tile's pendingType and calling resetSlots, and waits until neither the board nor
 * any tile has actions running. Then it swipes one tile by sending touch events to the stage in
 * screen coordinates. Deployed troops are counted through the battle's warriorActors.
 */
package com.raldaren.orcania.match3;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** On the match-3 board (IS_MATCH_THREE) a swap that lines up three troops deploys one, and so does each later line. */
public class BoardPanelTest {
	/** Tile types by row (bottom first), column: 1 soldier, 0 commander, 2 archer, 3 mage (the camp has neither); no line of three. */
	static final int[][] LAYOUT = { { 1, 1, 0, 1 }, { 0, 2, 2, 3 }, { 2, 0, 0, 1 }, { 0, 2, 2, 3 }, { 2, 0, 0, 1 }, { 0, 2, 2, 3 }, { 2, 0, 0, 1 }, { 0, 2, 2, 3 } };

	@Test
	public void aSwapThatLinesUpThreeSoldiersDeploysOne() throws Exception {
		GameHost.start();
		// Set before the level starts, so the battle is built with the board.
		GameConstants.getConstsData().IS_MATCH_THREE = true;
		GameHost.onGame(() -> {
			D.skipTutorial();
			PeretsCamp camp = Perets.gameData().attackCamp;
			camp.buildings.put(0, new PeretsTile(0, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.soldier, new ProgressData(), new ProgressData(), new ProgressData(), 0, 40, 0L, 0L));
			camp.bake();
			GameHolder.instance.startLevel("sample000000000000000001", false, true, false);
		});
		WarriorsDeployGrid[] found = new WarriorsDeployGrid[1];
		// found is filled by the same poll that sees the FightingScreen, because find gives null
		// until the board is on one of the screen's stages.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && (found[0] = find()) != null, 30);
		WarriorsDeployGrid board = found[0];
		FightingScreen battle = (FightingScreen) GameHolder.instance.getScreen();

		// the board gets its tiles
		GameHost.waitUntil(() -> settled(board), 20);
		GameHost.onGame(() -> {
			for (Tile tile : tiles(board)) {
				// Row and column come from the tile's position divided by its size, rounded. A
				// tile at y of 1 height and x of 1 width takes LAYOUT[1][1], which is 2, an
				// archer.
				tile.pendingType = LAYOUT[Math.round(tile.getY() / tile.getHeight())][Math.round(tile.getX() / tile.getWidth())];
			}
			// The layout takes effect only through resetSlots, which is why the board must settle
			// again afterwards.
			board.resetSlots();
		});
		GameHost.waitUntil(() -> settled(board), 20);
		int before = GameHost.onGame(() -> {
			// the three soldiers of row 0 come back as soldiers: a second line, on top of the board
			for (Tile tile : tiles(board)) {
				// Row-0 tiles have y below half a tile's height. Row 0 holds soldiers in columns
				// 0, 1 and 3, and each is set to refill as a soldier.
				if (tile.getY() < tile.getHeight() / 2 && tile.type == UnitType.soldier) {
					tile.pendingType = 1;
				}
			}
			// The troop count before the swap is the baseline for the deploy checks.
			return battle.warriorActors.size();
		});

		// the commander in row 0, column 2 is swiped right: soldiers fill columns 0 to 2
		GameHost.onGame(() -> {
			Tile tile = tiles(board).get(0);
			Stage stage = board.getStage();
			// These are the centres of columns 2 and 3 in row 0, turned from board to stage to
			// screen coordinates because Stage.touchDown takes screen coordinates. The swap leaves
			// row 0 as soldier, soldier, soldier, commander.
			Vector2 from = stage.stageToScreenCoordinates(board.localToStageCoordinates(new Vector2(2.5f * tile.getWidth(), 0.5f * tile.getHeight())));
			Vector2 to = stage.stageToScreenCoordinates(board.localToStageCoordinates(new Vector2(3.5f * tile.getWidth(), 0.5f * tile.getHeight())));
			stage.touchDown((int) from.x, (int) from.y, 0, 0);
			stage.touchDragged((int) to.x, (int) to.y, 0);
			stage.touchUp((int) to.x, (int) to.y, 0, 0);
		});
		// one soldier for each line of three, once: the cleared tiles are not matched again while they wait for their refill
		GameHost.waitUntil(() -> battle.warriorActors.size() >= before + 2 && settled(board), 20);
		// Fewer than ten new troops shows that lines were not counted again and again.
		assertTrue(GameHost.onGame(() -> battle.warriorActors.size()) < before + 10);
		assertTrue(battle.isBattleActive);
	}

	private static boolean settled(WarriorsDeployGrid board) {
		// A board is settled once it is ready, has no actions of its own and no tile has any.
		return board.ready && !board.hasActions() && tiles(board).stream().noneMatch(Tile::hasActions);
	}

	private static WarriorsDeployGrid find() {
		// The board may sit on any of the screen's stages, so each one is searched.
		for (Stage stage : ((BaseScreen) GameHolder.instance.getScreen()).getRelevantStages()) {
			WarriorsDeployGrid board = GameHost.find(stage, WarriorsDeployGrid.class, b -> true);
			if (board != null) {
				return board;
			}
		}
		return null;
	}

	private static List<Tile> tiles(WarriorsDeployGrid board) {
		List<Tile> tiles = new ArrayList<>();
		for (Actor child : board.getChildren()) {
			if (child instanceof Tile) {
				tiles.add((Tile) child);
			}
		}
		return tiles;
	}
}
