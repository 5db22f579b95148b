/*
 * Claims the daily prize with a player past the tutorial, whose record makes the prize claimable
 * at once. The first case claims it from the popup and checks the count, the streak, the food from
 * day one's chest and the server copy. It then sees that a second claim is refused. The second
 * case moves lastCollectedPrize back more than a day and replays the pending start popups,
 * claiming by tapping the prize itself. Method order is fixed by name, so the second case builds
 * on the first one's count.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.DailyPrizeModel;
import com.raldaren.orcania.perets.Models.PrizeModel;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The daily prize: once a day its chest is claimed, the streak grows; a second claim waits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the start chain's claim comes after the first one
public class DailyPrizePopupTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void claimTheDailyPrize() throws Exception {
		// a new player's record, as the server gave it, lets the prize be claimed at once
		DailyPrizeModel daily = Perets.gameData().dailyPrizeModel;
		assertTrue(daily.isPrizeAvailable());
		long food = Perets.gameData().resources.food;
		// The plain RoundButton with no name on the popup stage opens the prize; the exact class
		// match skips subclasses.
		tap(await(home().getPopupStage(), RoundButton.class, b -> b.getClass() == RoundButton.class && b.getName() == null));
		tapClaimable();
		await(GameHolder.instance.tutorialStage, OpenChestContainer.class, c -> true);
		GameHost.waitUntil(() -> daily.totalCollected == 1, 10);
		assertEquals(1, (int) daily.collectionStrick);
		// The last claim time falls within the past minute.
		assertTrue(Perets.now() - daily.lastCollectedPrize < 60000);
		long prize = 0;
		// Expected food adds the amounts of the type 0 parts in day one's list, index 0; parts of
		// other types add nothing.
		for (PrizeModel part : GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(0).prizeModels) {
			prize += part.prizeType == 0 ? part.prizeAmount : 0;
		}
		assertEquals(food + prize, (long) Perets.gameData().resources.food);
		JsonObject server = synced().getAsJsonObject("dailyPrizeModel");
		assertEquals(1, server.get("totalCollected").getAsInt());
		assertEquals(1, server.get("collectionStrick").getAsInt());

		// the next claim must wait a day
		tapClaimable();
		// Matches only the text before the first placeholder brace in DAILY_COLLECTED, since the
		// rest is filled in.
		await(home().getPopupStage(), Label.class, l -> l.getText().toString().startsWith(LocalizationManager.getCurrentData().DAILY_COLLECTED.split("\\{")[0]));
		assertEquals(1, (int) daily.totalCollected);
	}

	/** A day later the session's start shows the prize before the server's offer; a tap on the prize itself (not Claim) claims it, and the offer follows the chest. */
	@Test
	public void theStartPrizeTappedLeadsOnToTheOffer() throws Exception {
		DailyPrizeModel daily = Perets.gameData().dailyPrizeModel;
		int claimed = GameHost.onGame(() -> {
			// Twenty-five hours back puts the last claim more than a day ago. The count is read in
			// the same game-thread step.
			daily.lastCollectedPrize = Perets.now() - 25 * 3600000L;
			return daily.totalCollected;
		});
		// showPendingPopups returns true when it had a popup to show.
		assertTrue(GameHost.onGame(GameHolder::showPendingPopups));
		DailyPrizeOnStartPopup popup = await(home().getPopupStage(), DailyPrizeOnStartPopup.class, p -> true);
		// The tap goes to the prize actor's grandparent within this start popup.
		tap(await(home().getPopupStage(), DailyPrizeActor.class, d -> d.isDescendantOf(popup)).getParent().getParent());
		// this claim's chest (the first case's may still be up under it)
		GameHost.waitUntil(() -> daily.totalCollected == claimed + 1, 10);
		OpenChestContainer chest = await(GameHolder.instance.tutorialStage, OpenChestContainer.class, c -> true);
		GameHost.waitUntil(() -> {
			// Taps the chest on each poll while it is still on a stage, until the special offer
			// shows, for up to 10.
			if (chest.getStage() != null) tap(chest.chest);
			return GameHost.find(home().getPopupStage(), SpecialOfferActor.class, o -> true) != null;
		}, 10);
	}

	/** Taps the day that takes the claim (the popup listens only on the current day's; it rebuilds its days at times). */
	private static void tapClaimable() throws Exception {
		// A day with a ClickListener is the one that takes the claim. Each poll looks it up again,
		// taps it when found and then stops.
		GameHost.waitUntil(() -> {
			DailyPrizeActor day = GameHost.find(home().getPopupStage(), DailyPrizeActor.class, d -> {
				for (EventListener listener : d.getListeners()) {
					if (listener instanceof ClickListener) {
						return true;
					}
				}
				return false;
			});
			if (day != null) {
				GameHost.tap(day);
			}
			return day != null;
		}, 10);
	}
}
