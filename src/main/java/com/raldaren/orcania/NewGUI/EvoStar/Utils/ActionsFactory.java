/*
 * Builds libGDX scene2d animations that give GUI elements click feedback. The effects are a press
 * that shrinks and grays the element, separate long-press down and up halves, a sideways shake,
 * and a variant for tables. getAction is the only public entry. It maps each EvoActions constant
 * to a private builder and returns a newly built Action on every call, so each actor gets its own
 * instance.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ActionsFactory {

	/**
	 * Keys for getAction; every constant has its own case there.
	 */
	public enum EvoActions {
		basicGUI, basicTable, onlyScale, startLevel, exitBtn,
		longPressDown, quickGUI, quickGUI2, longPressUp;
	}

	/**
	 * Relative scale step, applied to both axes: a press takes a scale of 1 to 0.9 and back.
	 */
	private static float				amountY			= 0.1f;
	/**
	 * Length in seconds of a full down-and-up pair; each half uses duration / 2 = 0.05 s.
	 */
	private static float				duration		= 0.1f;
	private static Color				grayColor		= new Color(0.5f, 0.5f, 0.5f, 1);

	/**
	 * Tints gray, then back to white, over 0.05 s each, without changing scale.
	 */
	private static Action exitBtn() {
		return Actions.sequence(Actions.color(grayColor, duration / 2), Actions.color(Color.WHITE, duration / 2), Actions.delay(0.01f));
	}

	/**
	 * a very basic GUI button Action that just scales the element (not like basic at the matter of table)
	 */
	private static Action starsBtn() {
		// Same timing as basicGUI, but only the scale changes; the color is left as it is.
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2)), Actions.parallel(
				Actions.scaleBy(amountY, amountY, duration / 2)), Actions.delay(0.01f));
	}

	/**
	 * Shrinks and grays, then stays that way; only longPressUp undoes it, so the two must be
	 * paired or the actor is left at 0.9 scale and gray.
	 */
	private static Action longPressDown() {
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2), Actions.color(
				grayColor, duration / 2)));
	}

	private static Action longPressUp() {
		return Actions.sequence(Actions.parallel(Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 2),
				Actions.color(Color.WHITE, duration / 2)), Actions.delay(0.01f)));
	}

	/**
	 * a very basic gui animation where the element going a little smaller and then return to normal scale
	 */
	private static Action basicGUIAction() {
		// scaleBy is relative, so the actor returns to its starting scale, not to 1: 1 → 0.9 → 1.0
		// over 0.1 s, then a 0.01 s pause. The whole sequence ends after about 0.11 s, which is
		// when ClickableFactory runs its callback.
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2), Actions.color(
				grayColor, duration / 2)), Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 2),
				Actions.color(Color.WHITE, duration / 2)), Actions.delay(0.01f));
	}

	// shakes the element left and right a few times and returns it to its place
	private static Action quickTreeGUIAction() {
		// The offset goes -2, then three rounds of +4 and -4, then +2, so the net movement is
		// zero; total time is 0.05 + 3 × 0.2 + 0.05 + 0.05 = 0.75 s.
		float distance = 2;
		return Actions.sequence(Actions.moveBy(-distance, 0, 0.05f), Actions.repeat(3,
				Actions.sequence(Actions.moveBy(distance * 2, 0, 0.10f), Actions.moveBy(-distance * 2, 0, 0.10f))),
				Actions.moveBy(distance, 0, 0.05f), Actions.delay(0.05f));
	}

	private static Action quickGUI2Action() {
		// Same shape as basicGUI at an eighth of the duration: each half takes 0.0125 s, and the
		// pause is 0.0025 s.
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 8),
				Actions.color(grayColor, duration / 8)), Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 8),
				Actions.color(Color.WHITE, duration / 8)), Actions.delay(0.01f / 4));
	}

	private static Action basicTableAction() {
		// A scene2d Table ignores its scale unless transform is on, so transform is switched on
		// before basicGUI runs and switched off again once it ends.
		Action actForTransform = new com.badlogic.gdx.scenes.scene2d.Action() {
			public boolean act(float delta) {
				if (actor instanceof Table) {
					Table act = (Table) actor;
					act.setTransform(true);
				}
				return true;
			}
		};
		return Actions.sequence(actForTransform, getAction(EvoActions.basicGUI),
				new com.badlogic.gdx.scenes.scene2d.Action() {
					public boolean act(float delta) {
						if (actor instanceof Table) {
							Table act = (Table) actor;
							act.setTransform(false);
						}
						return true;
					}
				});
	}

	/**
	 * Result behaves like basicGUI, because the first step completes on its first act.
	 */
	private static Action createLevel() {
		return Actions.sequence(new com.badlogic.gdx.scenes.scene2d.Action() {
			public boolean act(float delta) {
				// finishes at once without doing anything
				return true;
			}
		}, basicGUIAction());
	}

	/**
	 * A null argument throws NullPointerException, as any switch on a null enum does; every
	 * current constant has a case, so out is non-null for each.
	 */
	public static Action getAction(EvoActions action) {
		Action out = null;
		switch (action) {
		case basicGUI:
			out = basicGUIAction();
			break;
		case basicTable:
			out = basicTableAction();
			break;
		case onlyScale:
			out = starsBtn();
			break;
		case startLevel:
			out = createLevel();
			break;
		case quickGUI:
			out = quickTreeGUIAction();
			break;
		case quickGUI2:
			out = quickGUI2Action();
			break;
		case exitBtn:
			out = exitBtn();
			break;
		case longPressDown:
			out = longPressDown();
			break;
		case longPressUp:
			out = longPressUp();
			break;
		}
		return out;
	}

}
