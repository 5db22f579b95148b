/*
 * Runs two tutorial tests on one session. The step test taps guide messages until step 2, checks
 * the actor that step allows, pauses and resumes twice, then expects a single
 * NamedActorTapListener on that actor and a one-step advance from one tap. The Skip test stores
 * the consts with showSkipTutorial on, resets the game, waits for a new home screen with a Skip
 * Tutorial label on messageStage, taps it, and expects the tutorial and its stage gone and
 * milestone 100 in the server record.
 */
package com.raldaren.orcania.perets.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.input.listeners.NamedActorTapListener;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.storage.PreferencesStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The tutorial a new player starts in, and its Skip button (const showSkipTutorial). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the Skip case ends the tutorial, so it runs last
public class TutorialTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** With showSkipTutorial on, the session starts with a Skip button; it ends the tutorial shown and the server keeps milestone 100. */
	@Test
	public void skipButtonEndsTheTutorial() throws Exception {
		// Relies on the step test, run first, not having ended the tutorial.
		assertTrue(GameHost.onGame(() -> GameHolder.instance.isTutorialActive()));
		// The switch is still off in this session, so no label yet.
		assertNull(GameHost.onGame(() -> skipLabel()));
		Screen home = GameHost.onGame(() -> GameHolder.instance.getScreen());
		GameHost.onGame(() -> {
			// the consts are kept between sessions; the next session reads them with the switch on
			GameConstants.getConstsData().showSkipTutorial = true;
			PreferencesStore.putString("nsp_c_v2", GsonHelper.gson().toJson(GameConstants.getConstsData()));
			// resetGame starts the next session, which reads the stored consts.
			GameHolder.instance.resetGame();
		});
		// Seeing LoadingScreen first confirms the reset began before waiting for the new home
		// screen.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof LoadingScreen, 10);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != home && skipLabel() != null, 60);
		GameHost.onGame(() -> GameHost.tap(skipLabel()));
		GameHost.waitUntil(() -> !GameHolder.instance.isTutorialActive() && skipLabel() == null, 5);
		// the step shown and its shade go with it
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().size == 0, 5);
		// Up to 50 checks 100 ms apart for the server to record milestone 100.
		for (int i = 0; i < 50 && GameHost.serverRecord().getAsJsonObject("spartania").get("tutorialMilestone").getAsInt() != 100; i++)
			Thread.sleep(100);
		assertEquals(100, GameHost.serverRecord().getAsJsonObject("spartania").get("tutorialMilestone").getAsInt());
	}

	/** A step rebuilt as the player leaves the game and comes back keeps one tap listener on the button its hand points at; one tap there moves the tutorial one step on. */
	@Test
	public void aStepResumedTwiceTakesOneTapAsOne() throws Exception {
		// the two guide messages lead to the step pointing at the food collector's button
		while (GameHost.onGame(() -> GameHolder.instance.tutorial.m_curStepIndex) < 2) {
			// Waits between rounds and taps only a step that is on a stage.
			Thread.sleep(500);
			GameHost.onGame(() -> {
				if (GameHolder.instance.tutorial.getCurStep().getStage() != null) GameHost.tap(GameHolder.instance.tutorial.getCurStep());
			});
		}
		// Returns null until the step lists an allowed actor, so await keeps asking.
		Actor collect = GameHost.await(() -> GameHolder.instance.tutorial.getCurStep().m_arrAllowedClicksActors.isEmpty() ? null : GameHolder.instance.tutorial.getCurStep().m_arrAllowedClicksActors.get(0));
		assertEquals("CollectorCollectBtnfood", collect.getName());
		// Two pause and resume cycles, each rebuilding the step.
		for (int i = 0; i < 2; i++) {
			GameHost.onGame(() -> {
				GameHolder.instance.pause();
				GameHolder.instance.resume();
			});
		}
		// Counts only NamedActorTapListener; an extra one added by a rebuild would raise it above
		// 1.
		int listeners = GameHost.onGame(() -> {
			int n = 0;
			for (EventListener listener : collect.getListeners())
				n += listener instanceof NamedActorTapListener ? 1 : 0;
			return n;
		});
		assertEquals(1, listeners);
		GameHost.tap(collect);
		// Reaching 3 and still being 3 after 500 ms shows one tap moved one step; a second
		// listener would carry it on to 4.
		GameHost.waitUntil(() -> GameHolder.instance.tutorial.m_curStepIndex == 3, 10);
		Thread.sleep(500);
		assertEquals(3, (int) GameHost.onGame(() -> GameHolder.instance.tutorial.m_curStepIndex));
	}

	private static Label skipLabel() {
		// Found by exact label text; null when absent.
		return GameHost.find(GameHolder.instance.messageStage, Label.class, l -> l.textEquals("Skip Tutorial"));
	}
}
