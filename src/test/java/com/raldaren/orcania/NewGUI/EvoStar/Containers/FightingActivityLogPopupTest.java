/*
 * Has other players report battles against this one through pvcFinished, then opens the inbox as
 * the player. A won defence is claimed for its gems. The server marks that message consumed, and a
 * second claim gives no booty. A lost defence whose message was consumed beforehand refuses
 * revenge and leaves the player in the home camp.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.closePopups;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The battle log lists the attacks on the player, each with its age; a won defence pays its reward once. */
public class FightingActivityLogPopupTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Another player attacks this one through the server, as its client reports the battle. */
	private static void attackedBy(String device, boolean attackerWon) throws Exception {
		// A new player made from the device name acts as the attacker, and the same name is sent
		// as the attacker's name.
		String rival = PlayerSteps.player(device);
		// All stolen and destroyed counts are 0 except localCommanderDestroyed, 3; the won defence
		// then pays exactly 3 gems.
		call(rival, "spartania/character/pvcFinished", "{\"toUser\":\"" + Perets.getUserId() + "\",\"playedUserName\":\"" + device
				+ "\",\"playedUserLevel\":3,\"playedUserTrophies\":40,\"playedUserWon\":" + attackerWon + ",\"localGoldStolen\":0,\"localFoodStolen\":0,\"localGotTrophies\":0,"
				+ "\"localSoldierDestroyed\":0,\"localArcherDestroyed\":0,\"localMageDestroyed\":0,\"localTankDestroyed\":0,\"localHorsemanDestroyed\":0,"
				+ "\"localElephantDestroyed\":0,\"localLasherDestroyed\":0,\"localCommanderDestroyed\":3}");
	}

	@Test
	public void claimingAWonDefencePaysItsRewardOnce() throws Exception {
		attackedBy("Grukk", false);
		// Gems before the claim, read on the game thread.
		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.inboxIconTexture);
		label(text().DEFENSE_WON);
		// The battle was just reported, so its age reads less than a minute.
		label(" less than a minute ago");
		tap(text().CLAIM_REWARD);
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems + 3, 10);
		// The first inbox message has consume true once claimed.
		assertTrue(call(Perets.getToken(), "spartania/character/getInbox", null).getAsJsonArray("messages").get(0).getAsJsonObject().get("consume").getAsBoolean());
		eventually(() -> GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gems").getAsLong() == gems + 3);
		// a second tap finds the message claimed: no booty
		tap(text().CLAIM_REWARD);
		label(text().NO_BOOTY);
		assertEquals(gems + 3, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
		closePopups();
	}

	@Test
	public void aLostDefenceAlreadyAvengedRefusesRevenge() throws Exception {
		attackedBy("Brak", true);
		// The message is consumed on the server before the inbox opens, so revenge finds it used.
		String messageId = call(Perets.getToken(), "spartania/character/getInbox", null).getAsJsonArray("messages").get(0).getAsJsonObject().get("_id").getAsString();
		call(Perets.getToken(), "spartania/character/consumePvcMessage", "{\"messageId\":\"" + messageId + "\"}");
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.inboxIconTexture);
		label("Brak");
		tap(text().REVENGE);
		label(text().ALREADY_CRUSHED);
		// The player is still on a home-camp fighting screen, so no revenge battle began.
		assertTrue(GameHost.onGame(() -> ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp));
		closePopups();
	}
}
