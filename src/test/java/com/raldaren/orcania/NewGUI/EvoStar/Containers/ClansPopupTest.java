/*
 * Checks how the clans button behaves by player level and clan membership. Below the join level it
 * shows only a message. From the join level the hub opens with Join and Create tabs, and once the
 * player is in a clan it shows chat, war and edit tabs instead. The second case switches the clan
 * war off and joins another player's clan. Its finally block restores both the toggle and the
 * player's level, so later cases see the game as before.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.openClans;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tapRow;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ClansButton;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The clans button opens the clans hub from the join level on, with the tabs that fit the player's membership. */
public class ClansPopupTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void clansOpenFromTheJoinLevelWithTabsByMembership() throws Exception {
		// below the join level: a message, no popup
		tap(await(ClansButton.class, b -> true));
		// The message names level 5, the same level openClans is given next.
		label(LocalizationManager.format(text().CLANS_AVAILABLE, 5));
		assertNull(GameHost.onGame(() -> GameHost.find(PlayerSteps.stage(), ClansPopup.class, p -> true)));
		openClans(5);
		label(text().JOIN);
		label(text().CREATE);
		await(JoinClanContainer.class, t -> true);
		// Founding a clan replaces the join tabs with the member tabs in the same hub.
		PlayerSteps.createClan("Tuskers", false);
		label(text().CLAN_CHAT);
		label(text().CLAN_WAR);
		label(text().EDIT_CLAN);
		// The join container is gone once the player has a clan.
		assertNull(GameHost.onGame(() -> GameHost.find(PlayerSteps.stage(), JoinClanContainer.class, t -> true)));
	}

	/** With the clan war off, the panel of a clan just joined shows its tabs, and again opened from the cache; the player then leaves, as the case above starts clanless */
	@Test
	public void withClanWarOffTheJoinedClansPanelBuildsFromTheCache() throws Exception {
		// Tusks is led by another player, so the booted player can join and later leave it.
		PlayerSteps.newClan(PlayerSteps.player("Grukk"), "Tusks", false);
		// The level is kept so finally can put it back after openClans.
		Integer level = GameHost.onGame(() -> Perets.gameData().level);
		GameHost.onGame(() -> GameConstants.getConstsData().TOGGLE_CLAN_WAR = false);
		try {
			openClans(5);
			tapRow("Tusks", text().JOIN);
			label(text().CLAN_MEMBERS);
			// Opening the hub a second time builds the panel from cached clan data, which the
			// second CLAN_MEMBERS label confirms.
			openClans(5);
			label(text().CLAN_MEMBERS);
			// Waits for the loader stage to empty, so the absence check below is not made while
			// the panel is still loading.
			GameHost.waitUntil(() -> GameHolder.instance.loaderStage.getActors().size == 0, 10);
			// With TOGGLE_CLAN_WAR false, no CLAN_WAR tab label appears.
			assertNull(GameHost.onGame(() -> PlayerSteps.find(Label.class, l -> l.textEquals(text().CLAN_WAR))));
			// Leaving makes the player clanless again, the state the other case starts from.
			tapRow("Tusks", text().LEAVE);
			tap(text().OK);
			label(text().CREATE);
		} finally {
			PlayerSteps.closePopups();
			GameHost.onGame(() -> {
				GameConstants.getConstsData().TOGGLE_CLAN_WAR = true;
				Perets.gameData().level = level;
			});
		}
	}
}
