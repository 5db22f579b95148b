/*
 * Shows a popup that offers to pay gems for a missing amount of a resource. The constructor stores
 * the reason and listener, puts the gem price on the OK button and, for a positive amount of a
 * resource other than gems, shows that amount with its icon in the centre. Clicking OK closes the
 * popup and asks to take the gems for the stored reason. Only if that succeeds does it give the
 * resource, log the gem spend and report completion; a failed take reports failure. In both cases
 * the listener receives null rather than the result data or the error.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Popup that ask to buy missing resource before using it
 */
public class MissingResourcePopup extends ApprovalBoxSpartania {

	// a callback that will be used in case of trying to buy missing resource
	protected IPeretsActionCompleteListener listener;
	
	// reason for popup
	protected ResourcesUses reason;
	
	/**
	 * addButtonIcons reads buttonOK's size, so it relies on the base constructor having already
	 * created the button.
	 */
	public MissingResourcePopup(ResourcesEnum resource, Long priceInResource, ResourcesUses reason, IPeretsActionCompleteListener listener) {
		super();
		
		this.listener = listener;
		this.reason = reason;
		addButtonIcons(resource, priceInResource);
		addCenterContent(resource, priceInResource);
	}

	// Adding button content according to resource and amount and calculating how much this resource worth
	private void addButtonIcons(ResourcesEnum resource, Long amount) {
		// The price is worked out once and used both for the button label and the click action, so
		// the gems shown are the gems taken.
		Long price = priceInGems(resource, amount);
		IconText btnIconText = new IconText(new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems)), new Label(NumberFormatter.format(price), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)));
		// The position is in the button's own coordinates, so half its width and height centres
		// the gem icon and price on it.
		btnIconText.setPosition(buttonOK.getWidth()/2, buttonOK.getHeight()/2, Align.center);
		buttonOK.addActor(btnIconText);
		buttonOK.setName("BTN_BUY_MISSING_RESOURCE");

		// The click plays the GUI sound and runs the purchase action built from the same price,
		// amount and resource.
		ClickableFactory.setClick(buttonOK, EvoActions.basicGUI, Sounds.guiSound1, getButtonAction(price, amount, resource));
	}

	// adding center content according to resource and amount
	private void addCenterContent(ResourcesEnum resource, Long amount) {
		// A zero or negative amount shows nothing, and gems are left out because the button
		// already shows the gem cost.
		if (amount > 0 && !resource.equals(ResourcesEnum.gems)) {
			IconText iconText = new IconText(new Image(ResourcesEnum.getResourceIcon(resource)),
					new Label(amount.toString(), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)));
			// The centre icon takes no touch input, so it cannot receive clicks meant for the
			// popup.
			iconText.setTouchable(Touchable.disabled);
			iconText.setPosition(getWidth()/2, getHeight()/2, Align.center);
			addActor(iconText);
		}
	}

	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().BUY_MISSING_RESOURCES;
	}

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().MISSING_RECOURCES;
	}

	@Override
	protected SpartaniaButton getButtonOK() {
		return new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE);
	}

	// What happen in case we click on buy missing resource by gems button
	protected AfterMethod getButtonAction(final Long gemsAmount, final Long amount, final ResourcesEnum resource) {
		return new AfterMethod() {

			@Override
			public void after() {
				// The popup closes before the take request is sent, so it is already gone whatever
				// the outcome.
				PopupHelper.closePopup();
				TakeResourceHelper.Take(gemsAmount, ResourcesEnum.gems, reason, new IPeretsActionCompleteListener() {

					@Override
					public void onComplete(Object data) {
						// The resource is granted only inside the success callback, after the gems
						// have been taken.
						TakeResourceHelper.Give(amount, resource);
						D.gemsOutComeReportLog(gemsAmount, SpentGemsLog.getByReasonAndResource(reason));
						// Listener is optional; completion is signalled with null, not with the
						// take result.
						if (listener != null) listener.onComplete(null);
					}

					@Override
					public void onFail(PeretsError errorCode) {
						// The error code is not passed on; callers see only that the purchase
						// failed.
						if (listener != null) listener.onFail(null);
					}
				});
			}
		};
	}
	
	// This function calculate how much this resource worth at this amount
	protected Long priceInGems(ResourcesEnum resource, Long amount) {
		// Subclasses can override this to price the shortfall differently; the default defers to
		// DataHelper's fill price.
		return DataHelper.getFillResourcePrice(amount, resource);
	}


}
