package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Responsible for destroying the projectile based on the lifetime settings in the Projectile class
 */
class ProjectileLifetimeAction extends Action {

    /** The projectile. */
    final Projectile projectile;

    /**
     * Instantiates a new projectile lifetime action.
     *
     * @param _projectile the _projectile
     */
    ProjectileLifetimeAction(Projectile _projectile) {
        this.projectile = _projectile;
    }

    /**
     * Counts real time toward the projectile's lifetime. Once lifetime is reached, it marks the
     * projectile destroyed and completes.
     */
    @Override
    public boolean act(float delta) {
        // Only positive deltas count towards the lifetime.
        if(delta > 0) {
            // Zero and negative deltas are skipped, so a paused or rewound frame does not age the
            // projectile.
            projectile.elapsed += delta;
            if (projectile.elapsed >= projectile.lifetime) {
                projectile.markDestroyed();
                return true;
            }
        }
        return false;
    }

}
