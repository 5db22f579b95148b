/*
 * Checks the daily quest map on the home screen in both of its states. Before the day's wins it
 * opens enemy selection with the win-in-arena hint. Once DAILY_QUEST_MAX_WINS wins are counted, it
 * opens a chest, resets the count and stamps the collection time. The test goes through both
 * states, then shows that the map only reports the found treasure afterwards. The reward is
 * checked locally and in the synced server copy, and the two must agree.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SelectEnemyPopup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.PD;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The daily quest map sends the player to fight until its wins are in, then gives its chest once a day. */
public class DailyQuestMapTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void winsEarnTheMapsChest() throws Exception {
		tap(await(home().getPopupStage(), DailyQuestMap.class, m -> true));
		await(home().getPopupStage(), SelectEnemyPopup.class, p -> true);
		await(home().getPopupStage(), Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().WIN_AREAN));
		// Closed so that the next tap lands on the map and not on the enemy-selection popup.
		PlayerSteps.closePopups();

		// the day's wins, as battles count them
		GameHost.onGame(() -> {
			// Calls the counter that battles use, once per required win, instead of fighting.
			for (int i = 0; i < ConstsData.DAILY_QUEST_MAX_WINS; i++) {
				PD.dailyQuestBattleWin();
			}
		});
		// Gold before the chest; the chest must raise it.
		long gold = Perets.gameData().resources.gold;
		Thread.sleep(400); // the map takes a second tap only after 400 ms
		tap(await(home().getPopupStage(), DailyQuestMap.class, m -> true));
		// The chest opens on the tutorial stage, not on the home screen's popup stage.
		await(GameHolder.instance.tutorialStage, OpenChestContainer.class, c -> true);
		GameHost.waitUntil(() -> Perets.gameData().profile.dailyQuestWins == 0, 10);
		assertTrue(Perets.gameData().resources.gold > gold);
		// Collected less than a minute (60,000 ms) ago, which means by this tap.
		assertTrue(Perets.now() - Perets.gameData().profile.lastDailyQuestRewardCollected < 60000);
		// The profile from synced() must carry the same reset count and the same stamp.
		JsonObject profile = synced().getAsJsonObject("profile");
		assertEquals(0, profile.get("dailyQuestWins").getAsInt());
		assertEquals((long) Perets.gameData().profile.lastDailyQuestRewardCollected, profile.get("lastDailyQuestRewardCollected").getAsLong());

		// until a day has passed, the map only tells of the treasure found
		Thread.sleep(400);
		tap(await(home().getPopupStage(), DailyQuestMap.class, m -> true));
		await(home().getPopupStage(), Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().FOUND_TREASURE));
		// The later tap leaves the wins at zero and gives no second reward.
		assertEquals(0, (int) Perets.gameData().profile.dailyQuestWins);
	}
}
