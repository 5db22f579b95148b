/*
 * Checks the season strip in the rankings: its countdown text, its prize-tier popup and the last
 * season's winners. The first test uses the strip built from the season the server sends. The
 * second test builds a strip from a hand-written season whose end has passed, calls its countdown
 * formatter with chosen times, and shows the strip as a popup to read the winners' positions.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

import org.junit.BeforeClass;
import org.junit.Test;

/** The season strip counts down to the season's end, shows its prize tiers and the last season's winners. */
public class SeasonInfoTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void seasonStripCountsDownAndOpensThePrizeTiers() throws Exception {
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.rankIconTexture);
		SeasonInfo strip = await(SeasonInfo.class, s -> true);
		// the stand-in's season ends on the first of next month
		await(Label.class, l -> l.isDescendantOf(strip) && l.getText().toString().startsWith(text().CURRENT_SEASON + " ") && l.getText().length() > text().CURRENT_SEASON.length() + 2);
		tap(text().REWARDS);
		SeasonPrizesInfoPopup prizes = await(SeasonPrizesInfoPopup.class, p -> true);
		// Expects one tier item for each entry in the ranks map; count walks the whole actor tree
		// of the popup.
		assertEquals(Perets.StaticRanksData.result.ranksInfoMap.size(), (int) GameHost.onGame(() -> count(prizes, RankInfoItem.class)));
		assertTrue(Perets.SeenSeasonRewards);
		PlayerSteps.closePopups();
	}

	@Test
	public void countdownTextAndLastSeasonWinners() throws Exception {
		SeasonInfoResult season = GsonHelper.gson().fromJson("{\"name\":\"Season 0\",\"endDate\":\"2020-01-01T00:00:00.000Z\",\"winners\":["
				+ "{\"id\":\"a\",\"name\":\"Third\",\"level\":\"3\",\"newTrophies\":\"90\"},{\"id\":\"b\",\"name\":\"First\",\"level\":\"9\",\"newTrophies\":\"700\"},"
				+ "{\"id\":\"c\",\"name\":\"Fourth\",\"level\":\"2\",\"newTrophies\":\"5\"},{\"id\":\"d\",\"name\":\"Second\",\"level\":\"5\",\"newTrophies\":\"300\"}]}", SeasonInfoResult.class);
		SeasonInfo strip = GameHost.onGame(() -> new SeasonInfo(800, 170, season));
		long day = 24 * 3600 * 1000L;
		// The times, relative to now, are: 1 day 1 h 1 min 1.5 s ahead, 2 min 5.5 s ahead, 30.5 s
		// ahead, and 1 s in the past.
		String[] ends = GameHost.onGame(() -> new String[] { strip.getEndsInString(Perets.now() + day + 3600 * 1000 + 61500), strip.getEndsInString(Perets.now() + 125500),
				strip.getEndsInString(Perets.now() + 30500), strip.getEndsInString(Perets.now() - 1000) });
		// Only the two largest units are shown, so for 1 day 1 h 1 min the minutes are dropped.
		// Times under a minute give the fixed text, and a time in the past gives an empty string.
		assertEquals("1" + text().DAY + " 1" + text().HOUR + " ", ends[0]);
		assertEquals("2" + text().MINUTE + " 5" + text().SECOND + " ", ends[1]);
		assertEquals(text().LESS_MIN, ends[2]);
		assertEquals("", ends[3]);
		// A season whose end date has already passed does not tick.
		assertFalse(strip.shouldTick);
		// the strip names the top three, best first; View lists them all
		GameHost.onGame(() -> PopupHelper.showPopup(strip));
		label(text().SEASON_FINISHED);
		// Higher on the stage means a larger y in libGDX, so this checks that First is above
		// Second and Second is above Third, and that Fourth is not on the strip.
		assertTrue(GameHost.onGame(() -> y(strip, "First") > y(strip, "Second") && y(strip, "Second") > y(strip, "Third") && y(strip, "Fourth") == null));
		tap(text().VIEW);
		await(LastSeasonTopPopup.class, p -> true);
		await(RankPlayerContainer.class, r -> true);
		label("Fourth");
		PlayerSteps.closePopups();
	}

	private static int count(Actor actor, Class<?> type) {
		// Counts the actor itself and, for groups, every descendant.
		int found = type.isInstance(actor) ? 1 : 0;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				found += count(child, type);
			}
		}
		return found;
	}

	/** The stage height of the label with this text in the group; null if there is none. */
	private static Float y(Group group, String text) {
		Label label = GameHost.find(group.getStage(), Label.class, l -> l.isDescendantOf(group) && l.getText().toString().equals(text));
		// Maps the label's local origin to stage coordinates, so heights compare across nested
		// groups.
		return label == null ? null : label.localToStageCoordinates(new Vector2()).y;
	}
}
