/*
 * Shows the stored error's message as a temporary on-screen text once the task runs.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Results.PeretsError;

class ErrorMessageTask extends ActionTask {

    final BuildResultListener buildResultListener;
    final PeretsError error;

    ErrorMessageTask(BuildResultListener buildResultListener, PeretsError error) {
        this.buildResultListener = buildResultListener;
        this.error = error;
    }

    @Override
    public void run() {
        super.run();
        TempTextMessageHelper.showMessage(error.getMessage());

    }
}
