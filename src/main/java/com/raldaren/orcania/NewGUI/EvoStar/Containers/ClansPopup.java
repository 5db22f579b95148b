package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * A popup that holds a {@link ClansTabsContainer} instance. That supposed to be fill all the clans section of the menu.
 * The popup hold the container and listen to a change title text event to change the title accordingly.
 */
public class ClansPopup extends BigPopup {

	public ClansTabsContainer container;

	/**
	 * Construct and register to events.
	 */
	public ClansPopup() {

		addClansContainer();

		columnsToFront();

		// Registering lets the @l handler below receive title change events. The popup is
		// unregistered in clearPopupBeforeRemove.
		EventBus.register(this);
	}

	/**
	 * Creates the ClansTabsContainer instance that in charge of filling the clans section.
	 */
	private void addClansContainer() {

		this.container = new ClansTabsContainer(this.getWidth(), this.getHeight());

		container.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

		addActor(container);
	}

	/**
	 * Unregister from the event bus and clear the tabs from the clan container.
	 */
	@Override
	public void clearPopupBeforeRemove() {

		super.clearPopupBeforeRemove();

		EventBus.unregister(this);

		// Clear the tabs before burns the popup
		if (container != null) {
			container.clearTabBeforeRemove(true);
		}
	}

	/**
	 * Returns the title of the popup.
	 */
	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().CLANS;
	}

	/**
	 * Called by the event bus to change the title accordingly.
	 * @param event	The event.
	 */
	@Subscribe
	public void onChangeTitleText(ChangeTabTitleTextEvent event) {

		String text = event.getTitleText();

		// The short tab labels for join and create are swapped for their longer clan wording in
		// the popup title.
		if (text.equals(LocalizationManager.getCurrentData().JOIN)) {
			text = LocalizationManager.getCurrentData().JOIN_CLAN;
		}

		if (text.equals(LocalizationManager.getCurrentData().CREATE)) {
			text = LocalizationManager.getCurrentData().CREATE_CLAN;
		}

		title.setText(text);

		// The title is packed before it is re-centred so the new text width is used for centring.
		title.pack();

		title.setPosition(getWidth()/2, getTitleHeight(), Align.center);
	}
}
