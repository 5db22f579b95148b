/*
 * Founds a clan from the create tab after hitting each refusal in turn. Level 9 is below the
 * create level of 10, 99 gems are too few, and a name with a space is rejected. Gems are raised
 * both in the server record, through a sync call, and on the client before the good attempt. The
 * test then checks that both sides are down by the clan's price and that the server stores the
 * clan with the player as its founder.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.openClans;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** A player of the create level founds a clan for its gem price, in the game and on the server; level, gems and name are checked first. */
public class CreateClanContainerTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void refusedForLevelGemsOrNameThenFoundedForItsPrice() throws Exception {
		openClans(9);
		tap(text().CREATE);
		// CREATEING_CLAN names level 10, the level the next openClans uses.
		label(LocalizationManager.format(text().CREATEING_CLAN, 10));
		GameHost.onGame(() -> Perets.gameData().resources.gems = 99L);
		openClans(10);
		tap(text().CREATE);
		CustomTextInput name = await(CustomTextInput.class, t -> true);
		type(name, "Bonecrushers");
		CreateClanButton create = await(CreateClanButton.class, b -> true);
		tap(create);
		// 99 gems are short; going from 150 to the final 50 shows the price is 100.
		label(text().NO_RECOURCE);
		// the record holds them too, as after a purchase
		PlayerSteps.call(Perets.getToken(), "spartania/character/syncCharacterV2", "{\"character\":\"{\\\"spartania.resources.gems\\\":\\\"150\\\"}\"}");
		GameHost.onGame(() -> Perets.gameData().resources.gems = 150L);
		type(name, "Bone crushers");
		tap(create);
		// A space in the name gets CLAN_NAME_ERROR, and no clan is made.
		label(text().CLAN_NAME_ERROR);
		assertFalse(GameHost.onGame(() -> Perets.gameData().userHasClan()));
		// a good name: the server keeps the clan, the player leads it and pays its price
		type(name, "Bonecrushers");
		tap(create);
		label(text().CLAN_MEMBERS);
		// 150 minus the price of 100 leaves 50, on the client and on the server record.
		assertEquals(50L, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
		assertEquals(50L, GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gems").getAsLong());
		String clanId = GameHost.onGame(() -> Perets.gameData().clan.clanId);
		JsonObject clan = PlayerSteps.clan(clanId);
		assertEquals("Bonecrushers", clan.get("name").getAsString());
		assertEquals(Perets.getUserId(), clan.get("creator").getAsString());
		// The first member, the founder, has memberRole 2.
		assertEquals(2, clan.getAsJsonArray("clanMembers").get(0).getAsJsonObject().get("memberRole").getAsInt());
		// The player's own server record now points at the new clan.
		assertEquals(clanId, GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("clan").get("clanId").getAsString());
	}
}
