/*
 * Builds a store tile for one item id. A background image sets the group's size, a centred table
 * shows a gem icon with the item value above the price, and a rotated ribbon is added when
 * StoreHelper reports one. All text shown at construction comes from StoreHelper. The group then
 * registers on the EventBus, so an InventoryLoadedEvent replaces the price label's text with the
 * price reported by the purchases manager.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ChainContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InventoryLoadedEvent;
import static com.raldaren.orcania.assets.Assets.Textures;

public class StoreItemGroup extends Group
{
	private Label priceLabel;
	private final String itemId;

	public StoreItemGroup(final String itemId)
	{
		this.itemId = itemId;
		
		Group group;
		
		// The background's natural size becomes the group's size, and every later position is
		// measured against it.
		final Image externalImage = new Image(Textures.storeItemBackground);
		
		setSize(externalImage.getWidth(),externalImage.getHeight());
		
		group = this;
		
		
		group.addActor(externalImage);
		externalImage.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		
		buildLayout();
		addSpecialRibbon();
		// Registration comes after buildLayout has created priceLabel, so the subscriber always
		// finds the label set.
		EventBus.register(this);
	}

	private void addSpecialRibbon()
	{
		if(StoreHelper.hasSpecialRibbon(this.itemId))
		{
			// Each space becomes a line break, so every word sits on its own line inside the
			// wrapped, centred label.
			String specialString = StoreHelper.getSpecialString(this.itemId).replace(" ", "\n");
			
			Label storeLabel = new Label(specialString, new LabelStyle(GameHolder.instance.resourceManager.ribbonFont, Color.WHITE));
			ActorBaseContainer newRibbon = new ActorBaseContainer(GameHolder.instance.resourceManager.ribbonBackground);
			
			storeLabel.setHeight(newRibbon.getHeight() - 5);
			storeLabel.setWrap(true);
			storeLabel.setAlignment(Align.center);
			
			newRibbon.addActor(storeLabel);
			storeLabel.setPosition(newRibbon.getWidth() / 2, 0,Align.bottom);
			
			// Centring the origin makes the -30 degree rotation turn the ribbon clockwise about
			// its middle.
			newRibbon.setOrigin(newRibbon.getWidth() / 2, newRibbon.getHeight() / 2);
			newRibbon.setRotation(-30);
			// For a 200 by 300 group the ribbon centre lands at (180, 190), near the right edge
			// and above the middle.
			newRibbon.setPosition(this.getWidth() * .9f, this.getHeight() / 2 + 40, Align.center);
			addActor(newRibbon);
		}
	}

	private void buildLayout()
	{
		final Table layout = new Table();
		addValueRow(layout);
		addPriceRow(layout);
		
		layout.pack();
		
		// For a group 300 high, the table centre sits at y 180, three fifths of the way up.
		layout.setPosition(getWidth() / 2, getHeight() * 3f / 5f, Align.center);
		addActor(layout);
		
	}

	private void addValueRow(final Table layout)
	{
		final TextureRegion currencyRegion = AtlasManager.getCurrencyRegion(Currency.gems);
		currencyRegion.flip(true, false);
		Image image = new Image(currencyRegion);
		Group actorContainer = new Group();
		// The container is 20 units shorter than the icon, so the chain row is laid out against
		// the reduced height while the image keeps its full size.
		actorContainer.setSize(image.getWidth(),image.getHeight() -20);
		actorContainer.addActor(image);
		
		// The leading space separates the value text from the icon in the chain.
		Label itemValue = new Label(" " + StoreHelper.getItemValue(itemId), new LabelStyle(GameHolder.instance.resourceManager.valueFont, Color.WHITE));
		ChainContainer chainContainer = new ChainContainer(0f, new Actor[] {actorContainer,itemValue});
		layout.add(chainContainer).row();
	}

	private void addPriceRow(final Table layout)
	{

		priceLabel = new Label(StoreHelper.getItemPrice(itemId), new LabelStyle(GameHolder.instance.resourceManager.valueFont, Color.WHITE));
		layout.add(priceLabel);

	}

	@com.squareup.otto.Subscribe
	public void onRealPricesUpdatedEvent(InventoryLoadedEvent ev)
	{
		// Replaces the StoreHelper price shown since construction with the purchases manager's
		// price once the inventory has loaded.
		String realItemPrice = GameHolder.instance.getPurchasesManager().GetItemPrice(this.itemId);
		priceLabel.setText(realItemPrice);
	}
}
