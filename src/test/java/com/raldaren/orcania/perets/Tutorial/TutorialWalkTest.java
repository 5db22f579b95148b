/*
 * Plays the tutorial like a new player: every 700 ms follow() takes the current step and presses
 * the centre of its first visible allowed actor, or the step itself when it has listeners. The
 * loop runs while the tutorial is active and fails after 600000 ms, naming the milestone and step
 * from where(). At the end the tutorial stage must empty and the server must record milestone 3.
 */
package com.raldaren.orcania.perets.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;

import org.junit.BeforeClass;
import org.junit.Test;

/** A new player follows the tutorial from its first step to its end. */
public class TutorialWalkTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** The first step shows on the home camp; taps on the guide and where the hand points lead through every milestone (two fights included) to the end. */
	@Test
	public void aNewPlayerIsGuidedToTheEnd() throws Exception {
		GameHost.waitUntil(() -> GameHolder.instance.tutorial.getCurStep() != null && GameHolder.instance.tutorial.getCurStep().getStage() != null, 30);
		// Milestone 0, step 0.
		assertEquals("0/0", GameHost.onGame(() -> where()));
		// Ten minutes for the whole walk, two fights included.
		long end = System.currentTimeMillis() + 600000;
		while (GameHost.onGame(() -> GameHolder.instance.isTutorialActive())) {
			assertTrue("stuck at step " + GameHost.onGame(() -> where()), System.currentTimeMillis() < end);
			Thread.sleep(700);
			GameHost.onGame(() -> follow());
		}
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().size == 0, 5);
		for (int i = 0; i < 50 && GameHost.serverRecord().getAsJsonObject("spartania").get("tutorialMilestone").getAsInt() != 3; i++)
			Thread.sleep(100);
		assertEquals(3, GameHost.serverRecord().getAsJsonObject("spartania").get("tutorialMilestone").getAsInt());
	}

	private static String where() {
		return GameHolder.instance.tutorial.m_curMilestoneIndex + "/" + GameHolder.instance.tutorial.m_curStepIndex;
	}

	/** The player's move: a tap where the hand points, else on a guide's message; a step that waits for the game gets none. */
	private static void follow() {
		TutorialStep step = GameHolder.instance.tutorial.getCurStep();
		// A step not yet on a stage is waiting for the game, so it gets no tap.
		if (step == null || step.getStage() == null) {
			return;
		}
		// The first allowed actor that is on a stage and visible gets the press; one press per
		// poll.
		for (Actor target : step.m_arrAllowedClicksActors) {
			if (target.getStage() != null && target.isVisible()) {
				press(target);
				return;
			}
		}
		// With no usable target, a step with listeners is a guide message and takes the press on
		// itself.
		if (step.getListeners().size > 0) {
			press(step);
		}
	}

	/** A finger on the middle of the actor, through the game's input as the window gives it. */
	private static void press(Actor actor) {
		// Local centre to stage to screen coordinates, so the touch goes through the input
		// processor's hit test like a real finger.
		Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// Pointer 0, button 0; down then up at the same point make one tap.
		Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
	}
}
