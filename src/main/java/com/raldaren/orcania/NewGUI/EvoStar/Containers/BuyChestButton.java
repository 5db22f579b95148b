/*
 * Round store icon that plays the tab sound, runs the basic GUI action on each click and opens the
 * chest store popup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.app.popup.PopupHelper;

/**
 * this is the Store Button icon that opens the Buy Chest Popup
 *
 */
public class BuyChestButton extends RoundButton {

	public BuyChestButton() {
		super(new Image(Assets.Textures.storeButtonIcon), 1);
		setClick();
	}

	private void setClick() {
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after() {
				// A new ChestStorePopup is built on every click rather than reused.
				ChestStorePopup p = new ChestStorePopup();
				PopupHelper.showPopup(p);
			}
		});
	}

}
