/*
 * Oracle dialog asking the player to allow push notifications. addButtons lays OK and Cancel side
 * by side, each registered through ClickableFactory with the same action and sound and a callback
 * to funcOk or funcCancel. funcOk records the choice in preferences, calls initPush on the push
 * service and closes the dialog.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;

public class PermissionContainer extends AbstractOracleContainer
{
    @Override
    protected void addButtons()
    {
    	final SpartaniaButton btnOk = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.GREEN, getOkText());
		ClickableFactory.setClick(btnOk, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {public void after(){funcOk();}});

		final SpartaniaButton btnCancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.RED, getCancelText());
		ClickableFactory.setClick(btnCancel, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {public void after(){funcCancel();}});

		Group grp = new Group();
		// Leaves room for two buttons plus a 60-unit gap: with 300-wide buttons the group is 660
		// wide, with OK's left edge at 0 and Cancel's right edge at 660.
		grp.setSize(btnOk.getWidth() * 2f + 60, btnOk.getHeight());
		btnOk.setPosition(0, 0, Align.bottomLeft);
		btnCancel.setPosition(grp.getWidth(), 0, Align.bottomRight);
		grp.addActor(btnOk);
		grp.addActor(btnCancel);

        tbl.add(grp).align(Align.bottom);    }

    @Override
    protected void funcOk()
    {
        // The flag is stored before push initialisation begins, and the dialog closes only after
        // both steps.
        PreferencesStore.putBoolean("nnsp_apios", true);
        GameHolder.instance.getPushService().initPush();
        closeOracle();
    }

    @Override
    protected String getLabelText()
    {
        return LocalizationManager.getCurrentData().ALLOW_PUSH;
    }
}
