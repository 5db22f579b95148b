package com.raldaren.orcania.match3;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.EnemyDotContainer;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.Test;

/** C8: the match-3 board (IS_MATCH_THREE) deploys troops for matches; its reset costs battle time. */
public class BoardPanelTest {

	/** C8 */
	@Test
	public void aSwipeThatMatchesDeploysTroops() throws Exception {
		GameHost.start();
		GameConstants.getConstsData().IS_MATCH_THREE = true;
		GameHost.onGame(() -> {
			D.skipTutorial();
			PeretsCamp camp = Perets.gameData().attackCamp;
			camp.buildings.put(0, new PeretsTile(0, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.mage, new ProgressData(), new ProgressData(), new ProgressData(), 0, 40, 0L, 0L));
			camp.bake();
			GameHolder.instance.startFakeLevel(true, false, false);
		});
		// a bot from the map
		tap(await(() -> find(Actor.class, a -> "OPEN_OPPONENT_LIST_BTN".equals(a.getName()))));
		tap(await(() -> find(EnemyDotContainer.class, dot -> true)));
		tap(await(() -> find(Actor.class, a -> "OPPONENT_ACTION_BUTTON".equals(a.getName()))).getParent());
		BoardPanel panel = await(() -> find(BoardPanel.class, p -> true));
		FightingScreen battle = (FightingScreen) GameHolder.instance.getScreen();
		WarriorsDeployGrid board = panel.board;

		// the player swipes a tile into a line of three troops the camp has
		int[] swipe = null;
		for (int attempt = 0; swipe == null; attempt++) {
			GameHost.waitUntil(() -> board.ready && !board.hasActions() && tiles(board).stream().noneMatch(Tile::hasActions), 20);
			swipe = GameHost.onGame(() -> findMatchingSwipe(board));
			assertTrue("no matching swipe on five boards", attempt < 5 || swipe != null);
			if (swipe == null) {
				reset(battle);
			}
		}
		int before = GameHost.onGame(() -> battle.warriorActors.size());
		Tile tile = GameHost.onGame(() -> tiles(board).get(0));
		int[] move = swipe;
		GameHost.onGame(() -> {
			Stage stage = panel.getStage();
			Vector2 from = stage.stageToScreenCoordinates(board.localToStageCoordinates(new Vector2((move[0] + 0.5f) * tile.getWidth(), (move[1] + 0.5f) * tile.getHeight())));
			Vector2 to = stage.stageToScreenCoordinates(board.localToStageCoordinates(new Vector2((move[0] + 0.5f + move[2]) * tile.getWidth(), (move[1] + 0.5f + move[3]) * tile.getHeight())));
			stage.touchDown((int) from.x, (int) from.y, 0, 0);
			stage.touchDragged((int) to.x, (int) to.y, 0);
			stage.touchUp((int) to.x, (int) to.y, 0, 0);
		});
		GameHost.waitUntil(() -> battle.warriorActors.size() > before, 20);
		assertTrue(battle.isBattleActive);

		reset(battle);
	}

	/** The reset button refills the board and takes TAKE_TIME_FOR_RESET_MATCH_THREE_BOARD (5) seconds off the timer. */
	private static void reset(FightingScreen battle) throws Exception {
		int left = GameHost.onGame(() -> battle.getHud().fightTimer.getSecondsLeft());
		tap(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().RESET_MATCH_THREE_BOARD))).getParent().getParent());
		GameHost.waitUntil(() -> battle.getHud().fightTimer.getSecondsLeft() <= left - 3, 2);
	}

	/** Column, row and direction (dx, dy) of a swap that lines up three tiles of a type the camp can deploy; null if none. */
	private static int[] findMatchingSwipe(WarriorsDeployGrid board) {
		UnitType[][] grid = new UnitType[4][8];
		for (Tile tile : tiles(board)) {
			grid[Math.round(tile.getX() / tile.getWidth())][Math.round(tile.getY() / tile.getHeight())] = tile.type;
		}
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 8; y++) {
				for (int[] d : new int[][] { { 1, 0 }, { 0, 1 } }) {
					if (x + d[0] < 4 && y + d[1] < 8) {
						swap(grid, x, y, x + d[0], y + d[1]);
						boolean match = lines(board, grid, x, y) || lines(board, grid, x + d[0], y + d[1]);
						swap(grid, x, y, x + d[0], y + d[1]);
						if (match) {
							return new int[] { x, y, d[0], d[1] };
						}
					}
				}
			}
		}
		return null;
	}

	private static void swap(UnitType[][] grid, int x1, int y1, int x2, int y2) {
		UnitType type = grid[x1][y1];
		grid[x1][y1] = grid[x2][y2];
		grid[x2][y2] = type;
	}

	/** Whether the tile at x, y is in a row or column of three or more of a type the camp still has. */
	private static boolean lines(WarriorsDeployGrid board, UnitType[][] grid, int x, int y) {
		UnitType type = grid[x][y];
		if (board.isEmpty(type)) {
			return false;
		}
		int row = 1, column = 1;
		for (int i = x - 1; i >= 0 && grid[i][y] == type; i--) row++;
		for (int i = x + 1; i < 4 && grid[i][y] == type; i++) row++;
		for (int i = y - 1; i >= 0 && grid[x][i] == type; i--) column++;
		for (int i = y + 1; i < 8 && grid[x][i] == type; i++) column++;
		return row >= 3 || column >= 3;
	}

	private static java.util.List<Tile> tiles(WarriorsDeployGrid board) {
		java.util.List<Tile> tiles = new java.util.ArrayList<>();
		for (Actor child : board.getChildren()) {
			if (child instanceof Tile) {
				tiles.add((Tile) child);
			}
		}
		return tiles;
	}

	private static <T extends Actor> T find(Class<T> type, Predicate<T> test) {
		if (GameHolder.instance.getScreen() instanceof BaseScreen) {
			for (Stage stage : ((BaseScreen) GameHolder.instance.getScreen()).getRelevantStages()) {
				T found = GameHost.find(stage, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What the call finds on the game's thread, once it finds something. */
	@SuppressWarnings("unchecked")
	private static <T> T await(Callable<T> call) throws Exception {
		Object[] found = new Object[1];
		GameHost.waitUntil(() -> {
			try {
				found[0] = call.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return found[0] != null;
		}, 20);
		return (T) found[0];
	}

	private static void tap(Actor actor) throws Exception {
		GameHost.onGame(() -> GameHost.tap(actor));
	}
}
