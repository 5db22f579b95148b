package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.find;
import static com.raldaren.orcania.GameHost.http;
import static com.raldaren.orcania.GameHost.label;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ScrollIcons;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.aa.battle.ReplayBattleScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** From a lost defence in the battle log, revenge (friendly against a friend) and its replay. */
public class MatchResultsLostContainerTest {
	static String rivalId, rivalToken;

	/** The rival's client reports two won attacks on the player, one of them as a friend, each with its replay. */
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(D::skipTutorial);
		rivalToken = http("users/public/login/device/spartania", null, "{\"deviceId\":\"rival\"}").split("\"")[3];
		rivalId = http("users/getMyUserData/spartania", rivalToken, null).split("\"")[3];
		String replay = "{\"defenceTeam\":" + GameHost.serverRecord().get("spartania") + ",\"attackingUserActions\":["
				+ "{\"action\":\"soldier\",\"actionTimesStamp\":100,\"yStartPosition\":200,\"xStartPosition\":0,\"presentationLevel\":1},"
				+ "{\"action\":\"soldier\",\"actionTimesStamp\":200,\"yStartPosition\":150,\"xStartPosition\":0,\"presentationLevel\":1},"
				+ "{\"action\":\"surrender\",\"actionTimesStamp\":900,\"yStartPosition\":0,\"xStartPosition\":0,\"presentationLevel\":0}]}";
		// before those, a defence the player won: the rival deployed nothing, so its replay holds no actions
		http("spartania/character/pvcFinished", rivalToken, "{\"toUser\":\"" + Perets.getUserId() + "\",\"fromUser\":\"" + rivalId + "\",\"playedUserName\":\"Rival\",\"playedUserLevel\":1,"
				+ "\"playedUserTrophies\":0,\"playedUserWon\":false,\"localGotTrophies\":10,\"localGoldStolen\":0,\"localFoodStolen\":0,\"battleTime\":900,"
				+ "\"isFacebookFriend\":false,\"facebookFriendName\":\"\",\"replayModel\":{\"defenceTeam\":" + GameHost.serverRecord().get("spartania") + ",\"attackingUserActions\":[]}}");
		for (String friendName : new String[] { "Rival", "" }) {
			http("spartania/character/pvcFinished", rivalToken, "{\"toUser\":\"" + Perets.getUserId() + "\",\"fromUser\":\"" + rivalId + "\",\"playedUserName\":\"Rival\",\"playedUserLevel\":1,"
					+ "\"playedUserTrophies\":0,\"playedUserWon\":true,\"localGotTrophies\":10,\"localGoldStolen\":50,\"localFoodStolen\":40,\"battleTime\":900,"
					+ "\"isFacebookFriend\":" + !friendName.isEmpty() + ",\"facebookFriendName\":\"" + friendName + "\",\"replayModel\":" + replay + "}");
		}
	}

	/** Each test opens the battle log from the home base's inbox icon. */
	@Before
	public void openTheBattleLog() throws Exception {
		GameHost.onGame(() -> GameHolder.instance.startFakeLevel(true, false, false));
		tap(await(() -> find(ScrollIcons.class, icons -> true)).getChildren().first());
	}

	/** Revenge attacks the attacker's base, costs revenge trophies when lost, and uses up the message. */
	@Test
	public void revengeAttacksTheAttackerOnce() throws Exception {
		long shield = GameHost.onGame(() -> Perets.gameData().shieldEnabledTime = Perets.now() + 5 * 3600000L);
		FightingScreen battle = revenge(false);
		assertTrue(battle.levelResult.isRevenge);
		assertNull(GameHost.onGame(() -> find(PriceItemNextEnemyContainer.class, next -> true)));
		surrender();
		assertTrue(shield > GameHost.onGame(() -> Perets.gameData().shieldEnabledTime));
		JsonObject report = lastReport();
		assertEquals(-GameConstants.getConstsData().REVENGE_TROPHY_PRIZE, report.get("localGotTrophies").getAsLong());
		await(() -> inbox(false).get("consume").getAsBoolean() ? true : null);

		openTheBattleLog();
		tap(await(() -> button(container(false), LocalizationManager.getCurrentData().REVENGE)));
		assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().ALREADY_CRUSHED))));
	}

	/** Revenge on a friend's attack is a friendly battle: no shield cut and no trophies. */
	@Test
	public void aFriendsAttackIsAvengedAsAFriendlyBattle() throws Exception {
		long shield = GameHost.onGame(() -> Perets.gameData().shieldEnabledTime = Perets.now() + 5 * 3600000L);
		assertTrue(revenge(true).levelResult.isAttackingFriend);
		surrender();
		assertEquals(shield, (long) GameHost.onGame(() -> Perets.gameData().shieldEnabledTime));
		JsonObject report = lastReport();
		assertEquals(0, report.get("localGotTrophies").getAsLong());
		assertTrue(report.get("isFacebookFriend").getAsBoolean());
	}

	/** The replay plays the attack back from the server's record, ends on the attacker's surrender, and restarts or exits. */
	@Test
	public void theReplayPlaysTheAttackBack() throws Exception {
		long watched = GameHost.onGame(() -> Perets.gameData().profile.history.replaysWatched == null ? 0L : Perets.gameData().profile.history.replaysWatched);
		tap(await(() -> button(container(false), LocalizationManager.getCurrentData().WATCH_REPLAY)));
		ReplayBattleScreen replay = await(() -> GameHolder.instance.getScreen() instanceof ReplayBattleScreen ? (ReplayBattleScreen) GameHolder.instance.getScreen() : null);
		tap(label(LocalizationManager.getCurrentData().PLAY).getParent());
		GameHost.waitUntil(() -> replay.warriorActors.size() == 2, 20);
		label(LocalizationManager.getCurrentData().ENEMY_SERRENDERED);
		assertEquals(watched + 1, (long) GameHost.onGame(() -> Perets.gameData().profile.history.replaysWatched));

		tap(label(LocalizationManager.getCurrentData().RESTART).getParent());
		ReplayBattleScreen again = await(() -> GameHolder.instance.getScreen() instanceof ReplayBattleScreen && GameHolder.instance.getScreen() != replay ? (ReplayBattleScreen) GameHolder.instance.getScreen() : null);
		assertNotSame(replay, again);
		tap(label(LocalizationManager.getCurrentData().PLAY).getParent());
		GameHost.waitUntil(() -> again.isBattleActive, 20);
		tap(label(LocalizationManager.getCurrentData().BACK).getParent());
		tap(label(LocalizationManager.getCurrentData().YES).getParent());
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
	}

	/** The replay of a defence where the attacker deployed nothing (no actions recorded) opens and plays. */
	@Test
	public void aReplayWithNoActionsOpens() throws Exception {
		tap(await(() -> button(find(MatchResultsWinContainer.class, c -> true), LocalizationManager.getCurrentData().WATCH_REPLAY)));
		ReplayBattleScreen replay = await(() -> GameHolder.instance.getScreen() instanceof ReplayBattleScreen ? (ReplayBattleScreen) GameHolder.instance.getScreen() : null);
		tap(label(LocalizationManager.getCurrentData().PLAY).getParent());
		GameHost.waitUntil(() -> replay.isBattleActive, 20);
	}

	/** A won defence whose report came without a consume flag: claiming its reward grants it and marks it claimed. */
	@Test
	public void aWonDefenceWithoutAConsumeFlagIsClaimed() throws Exception {
		MatchResultsWinContainer won = await(() -> find(MatchResultsWinContainer.class, c -> true));
		GameHost.onGame(() -> won.matchResult.consume = null);
		tap(await(() -> button(won, LocalizationManager.getCurrentData().CLAIM_REWARD)));
		GameHost.waitUntil(() -> Boolean.TRUE.equals(won.matchResult.consume), 10);
	}

	/** Taps Revenge on the friend's or the other lost defence, and returns the attacker's base once it is up. */
	private static FightingScreen revenge(boolean friend) throws Exception {
		tap(await(() -> button(container(friend), LocalizationManager.getCurrentData().REVENGE)));
		FightingScreen battle = await(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp
				&& find(Actor.class, a -> "PreFightStartBattle".equals(a.getName())) != null ? (FightingScreen) GameHolder.instance.getScreen() : null);
		assertEquals(rivalId, battle.levelResult.opponent._id);
		assertEquals(inbox(friend).get("_id").getAsString(), battle.levelResult.relatedInboxMessageId);
		tap(GameHost.onGame(() -> find(Actor.class, a -> "PreFightStartBattle".equals(a.getName()))));
		GameHost.waitUntil(() -> battle.isBattleActive, 20);
		return battle;
	}

	private static void surrender() throws Exception {
		tap(label(LocalizationManager.getCurrentData().SURRENDER).getParent());
		tap(label(LocalizationManager.getCurrentData().OK).getParent());
		label(LocalizationManager.getCurrentData().HOME);
	}

	private static MatchResultsLostContainer container(boolean friend) {
		return find(MatchResultsLostContainer.class, c -> c.matchResult.isFacebookFriend == friend);
	}

	/** The clickable container of the labelled button inside the log entry. */
	private static Actor button(Actor entry, String text) {
		Label label = entry == null ? null : GameHost.find(entry.getStage(), Label.class, l -> l.isDescendantOf(entry) && l.getText().toString().equals(text));
		return label == null ? null : label.getParent();
	}

	/** The player's inbox message on the server from the rival's friendly or other attack. */
	private static JsonObject inbox(boolean friend) throws Exception {
		for (com.google.gson.JsonElement message : JsonParser.parseString(http("spartania/character/getInbox", Perets.getToken(), null)).getAsJsonObject().getAsJsonArray("messages")) {
			if (message.getAsJsonObject().get("isFacebookFriend").getAsBoolean() == friend) {
				return message.getAsJsonObject();
			}
		}
		return null;
	}

	/** The newest report the server keeps for the rival. */
	private static JsonObject lastReport() throws Exception {
		return JsonParser.parseString(http("spartania/character/getInbox", rivalToken, null)).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
	}
}
