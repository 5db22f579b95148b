/*
 * Box2D contact listener that keeps each battle entity's attacker list in step with physical
 * touching. When two bodies whose user data are both BattleEntity start touching, each registers
 * the other as an attacker; when they separate, each removes the other. Contacts involving any
 * other body are ignored, and the pre- and post-solve callbacks do nothing.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.raldaren.orcania.entities.BattleEntity;

public class FighterContactListener implements ContactListener {
	@Override
	public void preSolve(Contact p_contact, Manifold p_manifold) {

	}

	@Override
	public void postSolve(Contact p_contact, ContactImpulse p_impulse) {
	}

	@Override
	public void beginContact(Contact p_contact) {

		// Both sides must be entities; a body with null or other user data leaves every attacker
		// list unchanged.
		if (p_contact.getFixtureA().getBody().getUserData() instanceof BattleEntity && p_contact.getFixtureB().getBody().getUserData() instanceof BattleEntity) {
			BattleEntity warriorA = (BattleEntity) p_contact.getFixtureA().getBody().getUserData();
			BattleEntity warriorB = (BattleEntity) p_contact.getFixtureB().getBody().getUserData();

			warriorA.addAttacker(warriorB);
			warriorB.addAttacker(warriorA);
		}
	}

	@Override
	public void endContact(Contact p_contact) {
		// Uses the same both-entities test as beginContact, so every removal pairs with an earlier
		// add.
		if (p_contact.getFixtureA().getBody().getUserData() instanceof BattleEntity && p_contact.getFixtureB().getBody().getUserData() instanceof BattleEntity) {
			BattleEntity warriorA = (BattleEntity) p_contact.getFixtureA().getBody().getUserData();
			BattleEntity warriorB = (BattleEntity) p_contact.getFixtureB().getBody().getUserData();

			warriorA.removeAttacker(warriorB);
			warriorB.removeAttacker(warriorA);
		}
	}
}
