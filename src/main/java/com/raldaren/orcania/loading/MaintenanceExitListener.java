/*
 * Action that VerifyMaintenanceStep passes to LoadingScreen.showMaintenanceDialog; when run it
 * exits the application through libGDX's Gdx.app.exit, and it ignores the stored step.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class MaintenanceExitListener implements AfterMethod {

    final VerifyMaintenanceStep verifyStep;

    MaintenanceExitListener(final VerifyMaintenanceStep verifyStep) {
        this.verifyStep = verifyStep;
    }


    @Override
    public void after() {
        Gdx.app.exit();
    }
}
