/*
 * Offers to open the store when the player lacks ambrosia. The title fills the not-enough text
 * with the ambrosia name. The orange button runs the inherited cancel action. The green button
 * runs the base OK action and then shows a new NewStorePopup through PopupHelper.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;

public class GoNewShopApproval extends ApprovalBoxTwoButtons {
	
	@Override
	protected String getTitleString() {
		// The localized NOT_ENOUGH pattern is formatted with the ambrosia name as its argument.
		return LocalizationManager.format(LocalizationManager.getCurrentData().NOT_ENOUGH, LocalizationManager.getCurrentData().AMBROSIA_NAME);
	}
	
	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().WANT_ORACLE;
	}
	
	@Override
	protected SpartaniaButton getButtonCancel() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().NOT_NOW);
        // The click plays the tab-change sound and then runs a freshly fetched cancel action each
        // time.
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
            	actionCancel().run();
            }
        });
		return button;
	}
	
	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, LocalizationManager.getCurrentData().GO_SHOPPING);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
            	actionOk().run();
            }
        });
		return button;
	}
	
	@Override
	protected ActionRunnable actionOk() {
		// Captured when actionOk is called; running it first keeps the base OK behaviour ahead of
		// opening the store.
		final ActionRunnable superOk = super.actionOk();
		
		return new ActionRunnable(new ActionTask() {
			
			@Override
			public void run() {
				superOk.run();
				
				// A new store popup is built on every confirm.
				PopupHelper.showPopup((Actor) new NewStorePopup());
			}
		});
	}
	
	@Override
	protected ActionRunnable actionCancel() {
		// Adds nothing to the inherited cancel action.
		final ActionRunnable superCancel = super.actionCancel();
		
		return superCancel;
	}
}
