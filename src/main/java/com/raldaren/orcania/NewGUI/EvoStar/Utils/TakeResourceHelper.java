/*
 * Changes the logged-in user's resource amounts and posts a ResourcesChangedEvent so listeners can
 * refresh after a change. Take deducts when enough is held. If not, it branches on the resource
 * type: food and gold open a MissingResourcePopup whose completion retries Take with the same
 * arguments. Lucky coins open the store scrolled to the right, and other types open the shop and
 * fail the listener.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.MissingResourcePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

public class TakeResourceHelper {
	private static final String TAG = "TakeResourceHelper";

	public static void Give(final Long amount, final ResourcesEnum type) {
		Perets.LoggedInUser.spartania.resources.addResource(amount, type, true);
		EventBus.postOnMainThread(new ResourcesChangedEvent());
	}

	public static void Take(final Long amount, final ResourcesEnum type, final ResourcesUses reason, final IPeretsActionCompleteListener listener) {
		Logger.logMessage(TAG, "Take : " + amount + " of " + type.name());

		Resources resources = Perets.LoggedInUser.spartania.resources;

		// When short, nothing is deducted and any loading indicator is hidden so the popups can be
		// used.
		if (resources.isMissing(amount, type)) {
			GameHolder.instance.hideLoading();
			Logger.logMessage(TAG, "Take : " + amount + " of " + type.name() + " is missing...");

			switch (type) {
			case food:
			case gold:
				// The popup receives the shortfall from getMissingAmount rather than the full
				// requested amount.
				PopupHelper.postPopup(new MissingResourcePopup(type, resources.getMissingAmount(amount, type), reason, new IPeretsActionCompleteListener() {
					@Override
					public void onComplete(Object result) {
						// Closing the popup and retrying happen on the render thread. The retry
						// checks the balance again, so if the shortfall is still not covered, the
						// popup is shown again.
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
							@Override
							public void run() {
								super.run();
								PopupHelper.closePopupOfType(MissingResourcePopup.class);
								Take(amount, type, reason, listener);
							}
						}));
					}

					@Override
					public void onFail(final PeretsError error) {
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
							@Override
							public void run() {
								super.run();
								PopupHelper.closePopupOfType(MissingResourcePopup.class);
								// The listener must be non-null whenever the resource is missing;
								// only the success path checks it for null.
								listener.onFail(error);
							}
						}));
					}
				}), true);
				break;
			// In this branch the listener is never notified.
			case luckyCoins:

				NewStorePopup p = new NewStorePopup();
				p.scrollToRight();
				PopupHelper.showPopup(p);

				break;

			default:

				PopupHelper.showShopPopup();
				// Fails with a null error, so listeners must accept a null PeretsError.
				listener.onFail(null);

				break;
			}
		} else {
			// Deducts by adding the negated amount, e.g. taking 50 gold calls addResource(-50,
			// gold).
			resources.addResource(-1 * amount, type);
			EventBus.postOnMainThread(new ResourcesChangedEvent());
			if (listener != null) {
				listener.onComplete(null);
			}

		}

	}
}
