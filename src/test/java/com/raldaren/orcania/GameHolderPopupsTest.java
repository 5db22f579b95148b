/*
 * Drives the popups that GameHolder.showPendingPopups() opens at the start of a session, one
 * pending condition per test. Each test seeds game state inside GameHost.onGame, asserts that the
 * chain reports a popup, then taps through it with waitForPopup and tapButton. It then checks the
 * local resources, the preferences and the server record read back through spartania(). boot keeps
 * the special offer and deals served at start before clearChain replaces them, and clearChain runs
 * after every test so each one starts with nothing pending. Two tests swap Gdx.net for a
 * holdRequests proxy to delay one server answer until after the tap, and restore the real Net in a
 * finally block.
 */
package com.raldaren.orcania;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.AmbrosiaDealsPopupActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuyChestActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuyChestApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarDrawScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarLoseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarStartScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarVictoryScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.DailyPrizeOnStartPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SeasonPrizesScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpecialOfferActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.TrophiesMigrationPopup;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.SeasonPrizeToCollect;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Results.AmbrosiaDealResult;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;
import com.raldaren.orcania.storage.PreferencesStore;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start-of-session popup chain. Each test puts the state the chain checks, calls
 * GameHolder.showPendingPopups() as FightingScreen does, and uses the popup as the player does.
 */
public class GameHolderPopupsTest {
	/** The special offer and the ambrosia deals the server served at the start. */
	static SpecialOfferResult servedOffer;
	static AmbrosiaDealResult servedDeals;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		// Read before clearChain overwrites both; the special offer and coin deal tests put these
		// served copies back.
		servedOffer = Perets.staticSpecialOffers;
		servedDeals = Perets.staticAmbrosiaDeals;
		// clearChain is an instance method that JUnit runs after each test, so it is called on a
		// fresh instance here to give the first test the same empty start.
		new GameHolderPopupsTest().clearChain();
	}

	@After
	public void clearChain() throws Exception {
		// Any popup a failed test left open is closed first, so the next test's waitForPopup
		// cannot find a stale one.
		PlayerSteps.closePopups();
		GameHost.onGame(() -> {
			GameHolder.instance.tutorialStage.clear();
			GameHolder.instance.hideLoading();
			Perets.gameData().profile.wasMigratedToNewTrophies = false;
			Perets.gameData().seasonPrizes = null;
			Perets.gameData().warPrizes = null;
			Perets.currClanData = null;
			Perets.currEnemyClanData = null;
			Perets.staticSpecialOffers = null;
			// none: the deals button on the HUD keeps reading them
			Perets.staticAmbrosiaDeals = GsonHelper.gson().fromJson("{dealTypeToData:{}}", AmbrosiaDealResult.class);
			// Marking the daily prize as just collected keeps it from being due; dailyPrizeDue
			// moves this time back by a number of hours to make it due again.
			Perets.gameData().dailyPrizeModel.lastCollectedPrize = Perets.now();
		});
	}

	@Test
	public void trophiesMigrationNoticeShowsOnceAndIsStored() throws Exception {
		// The notice is pending only while the profile is migrated and the window is unseen, so
		// both flags are set before the chain is asked.
		GameHost.onGame(() -> {
			Perets.gameData().profile.wasMigratedToNewTrophies = true;
			Perets.gameData().profile.haveSeenMigrateToNewTrophiesWindow = false;
			assertTrue(GameHolder.showPendingPopups());
		});
		tapButton(TrophiesMigrationPopup.class, LocalizationManager.getCurrentData().WOOHOO);
		GameHost.waitUntil(() -> !PopupHelper.hasPopupOpen(), 10);
		// A second call returns false, so the seen flag was set locally as soon as WOOHOO closed
		// the notice, before any sync.
		assertFalse(GameHost.onGame(GameHolder::showPendingPopups));
		// The sync is forced now, and the wait polls the server record until the field appears,
		// because the record may not hold it yet when the call returns.
		GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
		GameHost.waitUntil(() -> spartania().getAsJsonObject("profile").has("haveSeenMigrateToNewTrophiesWindow"), 10);
		assertTrue(spartania().getAsJsonObject("profile").get("haveSeenMigrateToNewTrophiesWindow").getAsBoolean());
	}

	/** The server keeps the claim, so the prizes do not come again */
	@Test
	public void seasonPrizesAreAddedWhenClaimed() throws Exception {
		// Writes an uncollected season prize of 5 ambrosia and 2 lucky coins into the server's
		// character, using dotted field paths in a syncCharacterV2 body, so the server has a
		// matching prize when the claim is sent.
		JsonObject prizes = new JsonObject();
		for (String[] field : new String[][] { { "isCollected", "false" }, { "ambrosia", "5" }, { "luckyCoins", "2" } }) {
			prizes.addProperty("spartania.seasonPrizes." + field[0], field[1]);
		}
		JsonObject body = new JsonObject();
		body.addProperty("character", prizes.toString());
		PlayerSteps.call(Perets.getToken(), "spartania/character/syncCharacterV2", body.toString());
		JsonObject stored = GameHost.synced().getAsJsonObject("resources");
		// Local gems are set to the server's stored value, so that after the claim the local total
		// (before+5) and the server total (stored+5) describe the same grant.
		GameHost.onGame(() -> Perets.gameData().resources.gems = stored.get("gems").getAsLong());
		// Ambrosia is counted in resources.gems, so 5 ambrosia raises gems by 5 and 2 lucky coins
		// raise luckyCoins by 2, for example 120 gems and 4 coins becoming 125 and 6.
		long[] before = claimSeasonPrizes("{isCollected:false,ambrosia:5,luckyCoins:2,trophiesReached:0}");
		GameHost.onGame(() -> {
			assertEquals(before[0] + 5, (long) Perets.gameData().resources.gems);
			assertEquals(before[1] + 2, (long) Perets.gameData().resources.luckyCoins);
			assertTrue(Perets.gameData().seasonPrizes.isCollected);
			// Once the prize is collected, the chain has nothing left to show.
			assertFalse(GameHolder.showPendingPopups());
		});
		assertTrue(spartania().getAsJsonObject("seasonPrizes").get("isCollected").getAsBoolean());
		assertEquals(stored.get("gems").getAsLong() + 5, spartania().getAsJsonObject("resources").get("gems").getAsLong());
		assertEquals(stored.get("luckyCoins").getAsLong() + 2, spartania().getAsJsonObject("resources").get("luckyCoins").getAsLong());
	}

	/** A season that gives ambrosia and no lucky coins */
	@Test
	public void ambrosiaOnlySeasonPrizesAreAddedWhenClaimed() throws Exception {
		// This JSON has no luckyCoins field, so luckyCoins must stay at before[1] while gems still
		// grow by 5.
		long[] before = claimSeasonPrizes("{isCollected:false,ambrosia:5,trophiesReached:0}");
		GameHost.onGame(() -> {
			assertEquals(before[0] + 5, (long) Perets.gameData().resources.gems);
			assertEquals(before[1], (long) Perets.gameData().resources.luckyCoins);
			assertTrue(Perets.gameData().seasonPrizes.isCollected);
		});
	}

	/** Shows the season prizes given as JSON and claims them; returns the gems and lucky coins before the claim. */
	private static long[] claimSeasonPrizes(String prizes) throws Exception {
		// The prize is seeded, the chain is opened and the totals are read in a single onGame
		// step, so the returned {gems, luckyCoins} are the values just before the screen shows.
		long[] before = GameHost.onGame(() -> {
			Perets.gameData().seasonPrizes = GsonHelper.gson().fromJson(prizes, SeasonPrizeToCollect.class);
			assertTrue(GameHolder.showPendingPopups());
			return new long[] { Perets.gameData().resources.gems, Perets.gameData().resources.luckyCoins };
		});
		tapButton(SeasonPrizesScreen.class, LocalizationManager.getCurrentData().CLAIM);
		// The screen closing is taken as the end of the claim; callers then check the totals.
		GameHost.waitUntil(() -> !PopupHelper.hasPopupOpen(), 10);
		return before;
	}

	/** The server keeps the collection, so the next session reads the prize collected */
	@Test
	public void wonClanWarGrantsItsPrizeChestAndCoins() throws Exception {
		JsonObject prize = new JsonObject();
		// Seeds the server with an uncollected war prize of 3 lucky coins and a chest holding 40
		// food, so the collection the client sends has a match on the server.
		for (String[] field : new String[][] { { "isCollected", "false" }, { "luckyCoins", "3" }, { "chestLevel", "0" }, { "chest.gold", "0" }, { "chest.food", "40" }, { "chest.gems", "0" } }) {
			prize.addProperty("spartania.warPrizes." + field[0], field[1]);
		}
		JsonObject body = new JsonObject();
		body.addProperty("character", prize.toString());
		PlayerSteps.call(Perets.getToken(), "spartania/character/syncCharacterV2", body.toString());
		JsonObject stored = GameHost.synced().getAsJsonObject("resources");
		long[] before = GameHost.onGame(() -> {
			// Local food and lucky coins are aligned with the server's stored values, so both the
			// local and the server totals can be checked against before+40 and before+3.
			Perets.gameData().resources.food = stored.get("food").getAsLong();
			Perets.gameData().resources.luckyCoins = stored.get("luckyCoins").getAsLong();
			// A single past war with clanPoints 3 against enemyPoints 1 is a win, so the chain
			// opens ClanWarVictoryScreen for the war prize.
			Perets.currClanData = clan("{_id:c1,name:Ours,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1,war:{past:[{warId:w1,startTime:1,clanPoints:3,enemyPoints:1,enemyFlagColorIndex:1,enemyEmblemIndex:1,enemyEmblemColorIndex:1}]}}");
			Perets.gameData().warPrizes = GsonHelper.gson().fromJson("{isCollected:false,luckyCoins:3,chestLevel:0,chest:{gold:0,food:40,gems:0}}", WarPrizeToCollect.class);
			assertTrue(GameHolder.showPendingPopups());
			return new long[] { Perets.gameData().resources.food, Perets.gameData().resources.luckyCoins };
		});
		ClanWarVictoryScreen screen = waitForPopup(ClanWarVictoryScreen.class);
		// The screen itself is tapped first; tapButton then waits until the OK label is shown
		// inside it before tapping it.
		GameHost.onGame(() -> GameHost.tap(screen));
		tapButton(ClanWarVictoryScreen.class, LocalizationManager.getCurrentData().OK);
		// warPrizes going back to null marks that the collection finished on the client.
		GameHost.waitUntil(() -> Perets.gameData().warPrizes == null, 10);
		GameHost.onGame(() -> {
			assertEquals(before[0] + 40, (long) Perets.gameData().resources.food);
			assertEquals(before[1] + 3, (long) Perets.gameData().resources.luckyCoins);
		});
		assertTrue(spartania().getAsJsonObject("warPrizes").get("isCollected").getAsBoolean());
		assertEquals(before[0] + 40, spartania().getAsJsonObject("resources").get("food").getAsLong());
		assertEquals(before[1] + 3, spartania().getAsJsonObject("resources").get("luckyCoins").getAsLong());
	}

	/** OK is tapped before the server has answered the prize claim: the screen waits, then closes on the answer */
	@Test
	public void wonClanWarClosesOnAPrizeAnswerThatComesAfterOk() throws Exception {
		// A CopyOnWriteArrayList, because the proxy adds held requests on whatever thread sends
		// them while the test thread reads the list.
		List<Runnable> held = new CopyOnWriteArrayList<Runnable>();
		Net net = holdRequests("clanWarPrizeCollected", held);
		try {
			GameHost.onGame(() -> {
				Perets.currClanData = clan("{_id:c1,name:Ours,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1,war:{past:[{warId:w1,startTime:1,clanPoints:3,enemyPoints:1,enemyFlagColorIndex:1,enemyEmblemIndex:1,enemyEmblemColorIndex:1}]}}");
				Perets.gameData().warPrizes = GsonHelper.gson().fromJson("{isCollected:false,luckyCoins:0,chestLevel:0,chest:{gold:0,food:0,gems:0}}", WarPrizeToCollect.class);
				assertTrue(GameHolder.showPendingPopups());
			});
			ClanWarVictoryScreen screen = waitForPopup(ClanWarVictoryScreen.class);
			GameHost.onGame(() -> GameHost.tap(screen));
			tapButton(ClanWarVictoryScreen.class, LocalizationManager.getCurrentData().OK);
			// Once shouldClose is set, OK has been taken while the answer is still held back;
			// exactly one clanWarPrizeCollected request must be waiting, and running it sends that
			// request to the server so the screen can finish.
			waitForShouldClose(screen);
			assertEquals(1, held.size());
			held.get(0).run();
			GameHost.waitUntil(() -> Perets.gameData().warPrizes == null, 10);
		} finally {
			// The real Net is put back even if an assertion failed, so later tests reach the
			// server normally.
			Gdx.net = net;
		}
	}

	/** Claim tapped before the server's answer waits for it, then adds the prizes and closes */
	@Test
	public void seasonPrizesClaimedBeforeTheAnswerAreAddedWhenItComes() throws Exception {
		List<Runnable> held = new CopyOnWriteArrayList<Runnable>();
		Net net = holdRequests("seasonPrizeCollected", held);
		try {
			// The gems are read in the same step that opens the screen, so gems + 5 is the total
			// expected once the held answer arrives.
			long gems = GameHost.onGame(() -> {
				Perets.gameData().seasonPrizes = GsonHelper.gson().fromJson("{isCollected:false,ambrosia:5,trophiesReached:0}", SeasonPrizeToCollect.class);
				assertTrue(GameHolder.showPendingPopups());
				return Perets.gameData().resources.gems;
			});
			tapButton(SeasonPrizesScreen.class, LocalizationManager.getCurrentData().CLAIM);
			// The screen is still on the stage after Claim, because its answer is held.
			waitForShouldClose(waitForPopup(SeasonPrizesScreen.class));
			assertEquals(1, held.size());
			held.get(0).run();
			GameHost.waitUntil(() -> !PopupHelper.hasPopupOpen(), 10);
			// Gems rise by the 5 ambrosia only after the released answer has been handled.
			GameHost.onGame(() -> assertEquals(gems + 5, (long) Perets.gameData().resources.gems));
		} finally {
			Gdx.net = net;
		}
	}

	/** Holds back each request to a URL that ends with path, to be sent when the test runs it; returns the real Net. */
	private static Net holdRequests(String path, List<Runnable> held) {
		// The real Net is captured before the proxy replaces Gdx.net; the proxy sends held
		// requests, and every other call, through it.
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			// Only sendHttpRequest calls whose URL ends with path are held. The request and its
			// listener are kept in a Runnable for the test to run later, and null is returned
			// because sendHttpRequest returns void.
			if (method.getName().equals("sendHttpRequest") && ((Net.HttpRequest) args[0]).getUrl().endsWith(path)) {
				held.add(() -> net.sendHttpRequest((Net.HttpRequest) args[0], (Net.HttpResponseListener) args[1]));
				return null;
			}
			// Every other method, and requests to other URLs, goes straight to the real Net.
			return method.invoke(net, args);
		});
		return net;
	}

	/** Waits until the popup's tap has set its shouldClose, which it does while the server's answer is still out. */
	private static void waitForShouldClose(Actor popup) throws Exception {
		// getDeclaredField looks only in the popup's own class, so shouldClose must be declared on
		// that exact class and not inherited.
		java.lang.reflect.Field closing = popup.getClass().getDeclaredField("shouldClose");
		closing.setAccessible(true);
		GameHost.waitUntil(() -> {
			try {
				return closing.getBoolean(popup);
			} catch (IllegalAccessException e) {
				// The supplier cannot throw the checked exception, so it is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		}, 10);
	}

	/** The result screen follows the latest war, won, drawn or lost; with no past war none shows */
	@Test
	public void clanWarResultScreenFollowsTheLatestWar() throws Exception {
		String won = "{startTime:1,clanPoints:3,enemyPoints:1}";
		// The expected screen follows the war with the larger startTime wherever it sits in the
		// list. In the first case, the war at time 2, lost 1 to 3, comes after a win. In the
		// second, the draw at time 5, 2 to 2, comes before the win at time 1. The empty case has
		// no past war, so showPendingPopups returns false.
		Object[][] cases = { { won + ",{startTime:2,clanPoints:1,enemyPoints:3}", ClanWarLoseScreen.class }, { "{startTime:5,clanPoints:2,enemyPoints:2}," + won, ClanWarDrawScreen.class },
				{ "", null } };
		for (Object[] war : cases) {
			boolean shown = GameHost.onGame(() -> {
				// The case strings leave out the enemy flag and emblem fields, so each closing
				// brace gets them appended before parsing; the empty case keeps the list empty.
				Perets.currClanData = clan("{_id:c1,name:Ours,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1,war:{past:[" + war[0].toString().replace("}", ",enemyFlagColorIndex:1,enemyEmblemIndex:1,enemyEmblemColorIndex:1}") + "]}}");
				Perets.gameData().warPrizes = GsonHelper.gson().fromJson("{isCollected:false,luckyCoins:0,chestLevel:0,chest:{gold:0,food:0,gems:0}}", WarPrizeToCollect.class);
				return GameHolder.showPendingPopups();
			});
			assertEquals(war[1] != null, shown);
			if (shown) {
				// The screen is looked up by the type ClanWarVictoryScreen and then compared by
				// its exact class, which tells the lose and draw screens apart.
				assertEquals(war[1], waitForPopup(ClanWarVictoryScreen.class).getClass());
				// Closed so the next case starts with no popup open; warPrizes is seeded again at
				// the start of each case.
				GameHost.onGame(() -> PopupHelper.closePopup());
			}
		}
	}

	@Test
	public void clanWarStartShowsOncePerWar() throws Exception {
		GameHost.onGame(() -> {
			// A current war with id w2 and a known enemy clan make the start screen pending; once
			// it shows, its id is stored under the preference key spwswi, and with that stored a
			// second call returns false.
			Perets.currClanData = clan("{_id:c1,name:Ours,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1,war:{warId:w2}}");
			Perets.currEnemyClanData = clan("{_id:c2,name:Theirs,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1}");
			assertTrue(GameHolder.showPendingPopups());
		});
		waitForPopup(ClanWarStartScreen.class);
		assertEquals("w2", PreferencesStore.getString("spwswi"));
		GameHost.onGame(PopupHelper::closePopup);
		assertFalse(GameHost.onGame(GameHolder::showPendingPopups));
	}

	/** A claim within 15 days of the last one grows the streak, a later one starts it again */
	@Test
	public void dailyPrizeClaimOpensTheChestAndCountsTheStreak() throws Exception {
		GameHost.onGame(() -> {
			// The streak starts at 1 and the total at 0, so both expected values below are fixed
			// numbers.
			Perets.gameData().dailyPrizeModel.collectionStrick = 1;
			Perets.gameData().dailyPrizeModel.totalCollected = 0;
		});
		// Each pair is the hours since the last claim and the streak expected after claiming. 25
		// hours is within 15 days (360 hours), so the streak grows from 1 to 2. 400 hours is past
		// that, so it starts again at 1. totalCollected counts both claims and ends at 2.
		for (int[] claim : new int[][] { { 25, 2 }, { 400, 1 } }) {
			dailyPrizeDue(claim[0]);
			assertTrue(GameHost.onGame(GameHolder::showPendingPopups));
			tapButton(DailyPrizeOnStartPopup.class, LocalizationManager.getCurrentData().CLAIM);
			GameHost.waitUntil(() -> Perets.gameData().dailyPrizeModel.collectionStrick == claim[1], 10);
			GameHost.onGame(() -> {
				// After a claim the prize is no longer available, and the popup has closed.
				assertFalse(Perets.gameData().dailyPrizeModel.isPrizeAvailable());
				assertFalse(PopupHelper.hasPopupOpen());
			});
		}
		assertEquals(2, (int) GameHost.onGame(() -> Perets.gameData().dailyPrizeModel.totalCollected));
	}

	/** The server's offer, a product of its table; with the daily prize also due, the offer follows it; it shows once per expiry */
	@Test
	public void specialOfferShowsOncePerExpiryAndBuyingGoesToTheStore() throws Exception {
		// Both the daily prize and the offer are pending; the daily prize shows first and is
		// dismissed with NOT_NOW, and then the offer shows.
		dailyPrizeDue(25);
		long gems = GameHost.onGame(() -> {
			// The served offer's SKU must name a product in the products table that carries
			// resources.
			assertNotNull(Perets.StaticProductsData.items.get(servedOffer.activeOfferSku).result.resources);
			Perets.staticSpecialOffers = servedOffer;
			assertTrue(GameHolder.showPendingPopups());
			return Perets.gameData().resources.gems;
		});
		tapButton(DailyPrizeOnStartPopup.class, LocalizationManager.getCurrentData().NOT_NOW);
		tapButton(SpecialOfferActor.class, LocalizationManager.getCurrentData().DO_WANT);
		GameHost.waitUntil(() -> !PopupHelper.hasPopupOpen(), 10);
		GameHost.onGame(() -> {
			// the desktop store never pays, so nothing is granted
			assertEquals(gems, (long) Perets.gameData().resources.gems);
			// The offer's expiry is stored under sp_lsrp when it shows; with it stored, a second
			// call shows nothing until the expiry changes.
			assertEquals(Perets.staticSpecialOffers.activeItemExpiry.toString(), PreferencesStore.getString("sp_lsrp"));
			assertFalse(GameHolder.showPendingPopups());
		});
	}

	@Test
	public void ambrosiaDealSellsItsChestAtTheDiscount() throws Exception {
		// An expiry one hour ahead keeps the deal active for the whole test.
		long expiry = Perets.now() + 3600000L;
		long gems = GameHost.onGame(() -> {
			// A one-time CHEST deal at multiplier 0.5. The expected price is half of
			// getChestByIndex(1).priceForBuying with long division, so a price of 301 gives 150.
			Perets.staticAmbrosiaDeals = GsonHelper.gson().fromJson("{dealTypeToData:{CHEST:{expiryTime:" + expiry
					+ ",wasPurchased:false,isOneTimePurchase:true,dealDiscountMultiplier:0.5,itemIndex:[0]}}}", AmbrosiaDealResult.class);
			assertTrue(GameHolder.showPendingPopups());
			return Perets.gameData().resources.gems;
		});
		// Showing the deals stores the deal expiry under sp_lsadp.
		assertEquals(expiry, PreferencesStore.getLong("sp_lsadp", 0L));
		long price = Perets.StaticChestsListData.result.getChestByIndex(1).priceForBuying / 2;
		BuyChestActor chest = waitForPopup(BuyChestActor.class);
		// The buy button is the SpartaniaButton inside the BuyChestActor; the approval that
		// follows is labelled with the discounted price.
		GameHost.onGame(() -> GameHost.tap(GameHost.find(stage(), SpartaniaButton.class, b -> b.isDescendantOf(chest))));
		tapButton(BuyChestApproval.class, String.valueOf(price));
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems - price, 10);
		// The deal is a one-time purchase, so after buying it is no longer active.
		assertFalse(GameHost.onGame(() -> Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.CHEST).isDealActive()));
	}

	/** The server's coin deal shows its coins, the first sold at the deal's price */
	@Test
	public void servedCoinDealSellsAtTheDealsPrice() throws Exception {
		// Local gems start from the server's stored value, so the local and the server totals must
		// both end at gems - 5.
		long gems = GameHost.synced().getAsJsonObject("resources").get("gems").getAsLong();
		GameHost.onGame(() -> {
			// The deals key is reset to 0 so that a value stored by an earlier showing does not
			// count against this one.
			PreferencesStore.putLong("sp_lsadp", 0L);
			Perets.gameData().resources.gems = gems;
			Perets.staticAmbrosiaDeals = servedDeals;
			assertTrue(GameHolder.showPendingPopups());
		});
		AmbrosiaDealsPopupActor deals = waitForPopup(AmbrosiaDealsPopupActor.class);
		// The deal must show a tile with the second coin icon; the tile with the first icon is the
		// one bought, and it costs 5 gems.
		assertNotNull(GameHost.onGame(() -> coinTile(deals, GameHolder.instance.resourceManager.luckyCoinIcon2)));
		GameHost.onGame(() -> GameHost.tap(coinTile(deals, GameHolder.instance.resourceManager.luckyCoinIcon1)));
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems - 5, 10);
		assertEquals(gems - 5, spartania().getAsJsonObject("resources").get("gems").getAsLong());
	}

	/**
	 * Returns the store tile inside the popup that holds an Image drawing the given icon, or null
	 * if there is none.
	 */
	private static StoreItemContainer coinTile(Actor popup, com.badlogic.gdx.graphics.g2d.TextureRegion icon) {
		return GameHost.find(stage(), StoreItemContainer.class, t -> t.isDescendantOf(popup)
				&& GameHost.find(stage(), com.badlogic.gdx.scenes.scene2d.ui.Image.class, i -> i.isDescendantOf(t) && PlayerSteps.drawn(i, icon)) != null);
	}

	/** The last daily prize was taken hours ago, and none was offered yet in this run. */
	private static void dailyPrizeDue(int hours) throws Exception {
		// dailyPrizePending is a static field, so it is set with a null receiver.
		java.lang.reflect.Field pending = GameHolder.class.getDeclaredField("dailyPrizePending");
		pending.setAccessible(true);
		pending.set(null, true);
		// The L on the last factor makes the product long; 400 hours gives 1,440,000,000 ms, and
		// the int part 400 * 3600 stays well within range.
		GameHost.onGame(() -> Perets.gameData().dailyPrizeModel.lastCollectedPrize = Perets.now() - hours * 3600 * 1000L);
	}

	private static ClanModel clan(String json) {
		return GsonHelper.gson().fromJson(json, ClanModel.class);
	}

	private static JsonObject spartania() {
		// Rethrown unchecked so this can be used inside the wait lambdas.
		try {
			return GameHost.serverRecord().getAsJsonObject("spartania");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The popup once it is on screen: it and every group above it are visible. */
	private static <T extends Actor> T waitForPopup(Class<T> type) throws Exception {
		// The wait needs a shown instance; the return looks the popup up again inside onGame.
		GameHost.waitUntil(() -> GameHost.find(stage(), type, GameHolderPopupsTest::shown) != null, 10);
		return GameHost.onGame(() -> GameHost.find(stage(), type, a -> true));
	}

	private static boolean shown(Actor actor) {
		// Walks from the actor up through its parents, and any hidden one hides it; an actor that
		// is not on a stage also counts as not shown.
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (!a.isVisible()) {
				return false;
			}
		}
		return actor.getStage() != null;
	}

	/** Taps the button with this text in the popup, as soon as the popup shows it. */
	private static void tapButton(Class<? extends Actor> popup, String text) throws Exception {
		Actor owner = waitForPopup(popup);
		// Waits until the label with exactly this text is shown inside the popup, for example the
		// localized CLAIM string, then taps that label.
		GameHost.waitUntil(() -> GameHost.find(stage(), Label.class, l -> text.equals(l.getText().toString()) && l.isDescendantOf(owner) && shown(l)) != null, 10);
		GameHost.onGame(() -> GameHost.tap(GameHost.find(stage(), Label.class, l -> text.equals(l.getText().toString()) && l.isDescendantOf(owner))));
	}
}
