/*
 * Helpers shared by the UI tests. They find actors on the current screen's popup stage, wait for
 * those actors to become visible, and tap them with spacing between taps. They also call the game
 * server's HTTP routes as other players. Reads of game state go through GameHost.onGame and
 * waiting goes through GameHost.waitUntil. The server helpers build JSON bodies by hand and parse
 * the replies with Gson. The only shared state is the time of the last tap.
 */
package com.raldaren.orcania.NewGUI.EvoStar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Perets;

import java.util.function.Predicate;

/** Steps the social-job tests share: find and tap what the player sees, and act as another player on the server. */
public final class PlayerSteps {
	private PlayerSteps() {
	}

	/** The texts the game shows, in the player's language. */
	public static LocalizationData text() {
		return LocalizationManager.getCurrentData();
	}

	public static Stage stage() {
		// The cast requires the current screen to be a BaseScreen; any other screen throws here.
		return ((BaseScreen) GameHolder.instance.getScreen()).getPopupStage();
	}

	/** The first actor on the popup stage that passes the test; null if none (on the game's thread). */
	public static <T extends Actor> T find(Class<T> type, Predicate<T> test) {
		return GameHost.find(stage(), type, test);
	}

	/** The settings row with this caption, on the popup stage (on the game's thread). */
	public static com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer settingsRow(String caption) {
		// A row matches when one of its direct children is a Label whose text equals the caption.
		return find(com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer.class, r -> r.getChildren().select(a -> a instanceof Label && ((Label) a).textEquals(caption)).iterator().hasNext());
	}

	/** Taps the button of the settings row with this caption. */
	public static void tapSetting(String caption) throws Exception {
		// The row's button is its first direct ActorCenterTextContainer child. A missing row or a
		// missing button throws.
		GameHost.onGame(() -> GameHost.tap(settingsRow(caption).getChildren().select(a -> a instanceof com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer).iterator().next()));
	}

	/**
	 * Waits until an actor of the type, shown with all its parents, passes the test on the popup
	 * stage, and returns it. The wait covers a long poll the server holds (20 s) for rooms the
	 * player has just left.
	 */
	public static <T extends Actor> T await(Class<T> type, Predicate<T> test) throws Exception {
		// An actor counts as seen only if it and every one of its ancestors are visible, so actors
		// inside hidden popups or tabs are skipped.
		Predicate<T> seen = a -> {
			for (Actor parent = a; parent != null; parent = parent.getParent()) {
				if (!parent.isVisible()) {
					return false;
				}
			}
			return test.test(a);
		};
		// Polls for up to 30 s, then looks the actor up again on the game's thread, so the actor
		// returned is the one present after the wait.
		GameHost.waitUntil(() -> GameHost.find(stage(), type, seen) != null, 30);
		return GameHost.onGame(() -> GameHost.find(stage(), type, seen));
	}

	public static Label label(String text) throws Exception {
		return await(Label.class, l -> l.getText().toString().equals(text));
	}

	/** Waits for the label with this text inside the given actor. */
	public static Label label(Actor within, String text) throws Exception {
		return await(Label.class, l -> l.getText().toString().equals(text) && l.isDescendantOf(within));
	}

	/** Taps the button that carries this text. */
	public static void tap(String text) throws Exception {
		tap(label(text));
	}

	/** A tap, at least 450 ms after the one before: a button ignores taps 400 ms apart (ClickableFactory). */
	public static void tap(Actor actor) throws Exception {
		// Sleeps just long enough that taps land 450 ms apart. For example, a tap 200 ms after the
		// last one waits 250 ms. The first tap never waits, because lastTap starts at 0.
		Thread.sleep(Math.max(0, lastTap + 450 - System.currentTimeMillis()));
		GameHost.tap(actor);
		lastTap = System.currentTimeMillis();
	}

	/**
	 * Time of the last tap. Because the field is static, it carries over between tests in the same
	 * JVM.
	 */
	private static long lastTap;

	/** Taps the button with this text on the row of the named clan. */
	public static void tapRow(String clan, String button) throws Exception {
		// Finds the clan row that holds a label with the clan's name, then waits for the button's
		// label inside that row.
		tap(label(await(com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanRow.class,
				r -> GameHost.find(r.getStage(), Label.class, l -> l.isDescendantOf(r) && l.getText().toString().equals(clan)) != null), button));
	}

	/** Taps the HUD icon drawn with this region (its listener sits on the image's parent). */
	public static void tapIcon(TextureRegion region) throws Exception {
		tap(icon(null, region).getParent());
	}

	/** The image drawn with this region, inside the given actor (anywhere when null). */
	public static Image icon(Actor within, TextureRegion region) throws Exception {
		return await(Image.class, i -> (within == null || i.isDescendantOf(within)) && drawn(i, region));
	}

	public static boolean drawn(Image image, TextureRegion region) {
		// Regions are compared by reference, so a different TextureRegion that looks the same does
		// not match.
		return image.getDrawable() instanceof TextureRegionDrawable && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region;
	}

	public static void type(com.badlogic.gdx.scenes.scene2d.ui.TextField field, String text) throws Exception {
		// Sets the text directly on the game's thread, without sending any key events.
		GameHost.onGame(() -> field.setText(text));
	}

	/** Opens the clans popup from the HUD's clans button, the player at the given level. */
	public static void openClans(int level) throws Exception {
		closePopups();
		// The level is set in the local data before the tap, so the popup opens for a player of
		// that level.
		GameHost.onGame(() -> Perets.gameData().level = level);
		tap(await(com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ClansButton.class, b -> true));
		await(com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansPopup.class, p -> true);
	}

	/** The player founds a clan through the Create tab (level 10, the price in gems at hand); returns once its tabs show. */
	public static void createClan(String name, boolean invite) throws Exception {
		// 200 gems are set first so that the founding price can be paid.
		GameHost.onGame(() -> Perets.gameData().resources.gems = 200L);
		openClans(10);
		tap(text().CREATE);
		type(await(com.raldaren.orcania.NewGUI.EvoStar.Containers.CustomTextInput.class, t -> true), name);
		if (invite) {
			// Taps the picker's third child to choose invite-only, then waits for the invite label
			// to confirm the choice.
			tap(await(com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker.class, p -> true).getChildren().get(2));
			label(text().REQ_INVITE);
		}
		tap(await(com.raldaren.orcania.NewGUI.EvoStar.Containers.CreateClanButton.class, b -> true));
		// Waits for the members caption, which appears only once the clan exists.
		label(text().CLAN_MEMBERS);
	}

	/** Polls the condition off the game's thread (for calls to the server) until it holds. */
	public static void eventually(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Retries the condition every 100 ms for 30 s. A RuntimeException counts as "not yet
		// true", and running out of time fails the test through an assertion.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (RuntimeException notYet) {
				// a part of the record the game has not sent yet
			}
			org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/** Closes every popup on the screen, as the back key does one by one. */
	public static void closePopups() throws Exception {
		GameHost.onGame(() -> {
			// Closes the top popup until none remains, all inside one game-thread task so that
			// nothing else runs in between.
			while (com.raldaren.orcania.app.popup.PopupHelper.hasPopupOpen()) {
				com.raldaren.orcania.app.popup.PopupHelper.closePopup();
			}
		});
	}

	/** Logs another player in on the server by its device id; returns its token. */
	public static String login(String deviceId) throws Exception {
		// The device id is placed into the JSON unescaped, so it must not contain quotes.
		return call(null, "users/public/login/device/spartania", "{\"deviceId\":\"" + deviceId + "\"}").get("token").getAsString();
	}

	/** Another player with this name (and device id), the given record fields set as its client would sync them; returns its token. */
	public static String player(String name, String... fields) throws Exception {
		String token = login(name);
		JsonObject character = new JsonObject();
		character.addProperty("spartania.name", name);
		// Fields come as name, value pairs, and each name gets the game prefix. For example,
		// ("level", "7") becomes spartania.level = 7. An odd number of fields throws, because the
		// last name has no value.
		for (int i = 0; i < fields.length; i += 2) {
			character.addProperty("spartania." + fields[i], fields[i + 1]);
		}
		JsonObject body = new JsonObject();
		// The character is sent as a JSON string inside the body, not as a nested object.
		body.addProperty("character", character.toString());
		call(token, "spartania/character/syncCharacterV2", body.toString());
		return token;
	}

	public static String id(String token) throws Exception {
		return call(token, "users/getMyUserData/spartania", null).get("_id").getAsString();
	}

	/** The other player founds a clan on the server; returns its id. */
	public static String newClan(String token, String name, boolean invite) throws Exception {
		// Returns the id of the first clan in the reply's clans array.
		return call(token, "spartania/character/addClan", "{\"clanName\":\"" + name + "\",\"flagColorIndex\":1,\"emblemIndex\":1,\"emblemColorIndex\":1,\"requiresInvite\":"
				+ invite + ",\"minJoinTrophies\":0}").getAsJsonArray("clans").get(0).getAsJsonObject().get("_id").getAsString();
	}

	/** The other player joins the clan (or asks to, if it wants an invite) on the server. */
	public static void join(String token, String clanId) throws Exception {
		call(token, "spartania/character/joinClan", "{\"clanId\":\"" + clanId + "\",\"player_name\":\"x\"}");
	}

	/** The clan as the server keeps it. */
	public static JsonObject clan(String id) throws Exception {
		// The clan is requested with the test player's own token.
		return call(Perets.getToken(), "spartania/character/getClanById/" + id, null).getAsJsonArray("clans").get(0).getAsJsonObject();
	}

	/** A call to the server as the player with this token; a null body is a GET. */
	public static JsonObject call(String token, String path, String body) throws Exception {
		// The reply must be a JSON object; an array or plain text throws.
		return JsonParser.parseString(GameHost.http(path, token, body)).getAsJsonObject();
	}
}
