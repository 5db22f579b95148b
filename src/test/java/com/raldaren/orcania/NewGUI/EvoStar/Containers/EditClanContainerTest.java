/*
 * The leader opens the clan-war tab, then changes the join rule, minimum trophies and flag colour
 * in the edit panel and confirms. The test checks the server's clan record, the client's clan data
 * and the HUD badge. The war tab is opened first so that its peace row has been built before the
 * settings are saved.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.EditClanApprovalContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.MinTrophiesPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UpperHUDMenu;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanPeaceRow;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The clan's leader (clan-war tab seen) changes its join rule, trophy limit and flag; the server keeps them. */
public class EditClanContainerTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		PlayerSteps.createClan("Ironhide", false);
	}

	/** The picker's arrow: 0 left, 2 right. */
	private static Actor arrow(Table picker, int side) throws Exception {
		// Reads the picker's child at that index on the game thread.
		return GameHost.onGame(() -> picker.getChildren().get(side));
	}

	@Test
	public void theLeaderSavesNewSettings() throws Exception {
		// the clan-war tab's row (no past war yet) listens for the saved settings too
		tap(text().CLAN_WAR);
		await(ClanPeaceRow.class, r -> true);
		tap(text().EDIT_CLAN);
		EditClanContainer edit = await(EditClanContainer.class, e -> true);
		// One right tap sets the join rule to invite only.
		tap(arrow(await(RequestOptionPicker.class, p -> p.isDescendantOf(edit)), 2));
		label(edit, text().REQ_INVITE);
		MinTrophiesPicker trophies = await(MinTrophiesPicker.class, p -> p.isDescendantOf(edit));
		// the limit does not go under 0, and goes up in steps of 500
		tap(arrow(trophies, 0));
		tap(arrow(trophies, 2));
		tap(arrow(trophies, 2));
		label(edit, "1000");
		assertEquals(1000, trophies.getTrophiesNum());
		FlagPickerContainer colors = await(FlagPickerContainer.class, p -> p.isDescendantOf(edit));
		ClanFlag flag = await(ClanFlag.class, f -> f.isDescendantOf(edit) && !f.isDescendantOf(colors));
		// Picks a colour other than the current one, 2 if it is 1 and 1 otherwise, so the change
		// can be seen.
		int color = flag.getFlagColor() == 1 ? 2 : 1;
		// The flag outside the colour picker is the panel's preview, which follows the colour that
		// was tapped.
		tap(await(ClanFlag.class, f -> f.getFlagColor() == color && f.isDescendantOf(colors)));
		GameHost.waitUntil(() -> flag.getFlagColor() == color, 5);
		tap(text().SAVE);
		await(EditClanApprovalContainer.class, p -> true);
		tap(text().YES);
		// Polls the server until the trophy limit is stored, then reads the other fields from a
		// fresh record.
		PlayerSteps.eventually(() -> clan().get("minJoinTrophies").getAsInt() == 1000);
		JsonObject clan = clan();
		assertTrue(clan.get("requiresInvite").getAsBoolean());
		assertEquals(color, clan.get("flagColorIndex").getAsInt());
		// Both the clan data and the player's clan entry must pick up the saved values, within 5.
		GameHost.waitUntil(() -> Perets.currClanData.minJoinTrophies == 1000 && Perets.gameData().clan.flagColorIndex == color, 5);
		// the player's badge on the HUD flies the new flag
		await(ClanFlag.class, f -> f.getFlagColor() == color && f.isDescendantOf(GameHost.find(PlayerSteps.stage(), UpperHUDMenu.class, h -> true)));
	}

	private static JsonObject clan() throws Exception {
		// The server's record of the player's current clan.
		return PlayerSteps.clan(Perets.gameData().clan.clanId);
	}
}
