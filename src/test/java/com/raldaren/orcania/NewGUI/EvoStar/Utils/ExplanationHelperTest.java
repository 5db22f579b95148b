/*
 * Starts past the tutorial and checks two HUD interactions. Tapping the gold bar opens an approval
 * box whose label must hold ExplanationHelper's GOLD description. Tapping the player's own
 * name-and-level card in the upper HUD opens a profile popup showing the player's name. The
 * expected description comes from the same helper, so the check is that the box shows it and that
 * it includes the current gold.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PlayerProfilePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UpperHUDMenu;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** A HUD bar explains itself; the player's own card opens their profile. */
public class ExplanationHelperTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void goldBarExplainsAndOwnCardOpensTheProfile() throws Exception {
		GameHost.tap(GameHost.await(IconGoldBar.class, b -> true));
		ApprovalBoxSpartania box = GameHost.await(ApprovalBoxSpartania.class, b -> true);
		// the text tells the storage, the gold held and the gold made per hour
		String text = GameHost.onGame(() -> ExplanationHelper.getDesctiption(ExplanationOptions.GOLD));
		// "" + gold turns the amount into text that must occur in the description: with 1500 gold,
		// "1500" must appear.
		GameHost.await(Label.class, l -> l.isDescendantOf(box) && l.getText().toString().equals(text) && text.contains("" + Perets.gameData().resources.gold));

		// The card is picked by its place: inside the home HUD, with an UpperHUDMenu as its
		// grandparent.
		GameHost.tap(GameHost.await(UserNameLevelContainer.class, c -> c.isDescendantOf(GameHost.home().getHud()) && c.getParent().getParent() instanceof UpperHUDMenu));
		PlayerProfilePopup profile = GameHost.await(PlayerProfilePopup.class, p -> true);
		// The profile must contain a label equal to the player's name from the game data.
		GameHost.await(Label.class, l -> l.isDescendantOf(profile) && l.getText().toString().equals(Perets.gameData().name));
	}
}
