/*
 * Builds a scene2d tile for one collectible: the item image with its name, its level text and an
 * optional upgrade label, stacked above a card that shows the found amount, plus a notification
 * badge. The constructor looks up the player's found record by serial number and falls back to a
 * default record. It then builds the item group before the card, and the badge last, because the
 * badge position reads the card. Clicking clears the newly-found flag and either shows a hint or
 * opens an info group. The actor registers on the event bus, and a level-up event with a matching
 * serial makes it reload its record and refresh its labels, tint and effect.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;

public class CollectibleActor extends Table
{
	private Image            img;
	private Image            card;
	private Group            itemGroup;
	private Label            upgradeIcon;
	private Label            cardLabel;
	private Label            itemLevel;
	private CollectiblesDataModel data;
	private Label            purchasableAmount;
	private float            scale;
	/**
	 * Package-private and replaced in onLevelUp with a fresh lookup, so it is not fixed for the
	 * actor's lifetime.
	 */
	FoundCollectiblesModel   foundCollectible;

	public CollectibleActor(CollectiblesDataModel data, float scale)
	{
		this.data = data;
		// Yields null for a collectible the player has never found, which the fallback below
		// handles.
		this.foundCollectible = Perets.gameData().getFoundCollectibleBySerialNum(data.serialNumber);
		this.scale = scale;

		// The default record lets the build methods read level and amounts without null checks.
		if (foundCollectible == null)
			foundCollectible = new FoundCollectiblesModel(0L, data.serialNumber, false, 0);

		// getItem() is evaluated before the height argument, and it assigns img through initImage,
		// so img is set by the time its height is read.
		this.add(getItem()).height(img.getHeight() * scale).center().row();
		this.add(getCard()).padLeft(20 * scale).center();

		ClickableFactory.setClick(CollectibleActor.this, ActionsFactory.EvoActions.basicTable, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				onClickAction();
			}
		});

		// Must come after getCard has run, because the badge position reads the card's
		// coordinates.
		addNotificationIfNeeded();

		// Registration is what lets onLevelUp receive CollectibleLevelUpEvent posts.
		EventBus.register(this);
	}

	private void addNotificationIfNeeded()
	{
		NotificationIcon icon = new NotificationIcon();
		icon.setScale(scale);
		icon.setOrigin(Align.center);

		// Shows a badge while the collectible is newly found or can be upgraded
		NotificationComponent notificationComponent = new NotificationComponent()
		{
			@Override
			public int update()
			{
				// After construction this is null only if the lookup in onLevelUp returned null.
				if (foundCollectible == null)
					return 0;

				boolean newCollectible = foundCollectible.isNewlyFound;

				// The badge count is 1 while the flag is set or an upgrade is possible, and 0
				// otherwise.
				return (newCollectible || foundCollectible.canUpdate()) ? 1 : 0;
			}
		};
		icon.addComponent(notificationComponent);

		// The x coordinate is the card's top-right x times scale, pulled left by 15*scale, while
		// the y coordinate uses the card's top-right y unscaled.
		icon.setPosition(card.getX(Align.topRight) * scale - 15 * scale, card.getY(Align.topRight), Align.left);

		this.addActor(icon);
	}

	private void addUpgradeIcon(Group imgContainer)
	{
		// The label is created once per actor, and later calls only make it visible again, so
		// repeated calls never stack labels.
		if (upgradeIcon == null)
		{
			upgradeIcon = new Label(LocalizationManager.getCurrentData().UPGRADE + "!", new Label.LabelStyle(Assets.Textures.titleFont, Color.GREEN));
			upgradeIcon.setFontScale(scale);
			upgradeIcon.pack();
			upgradeIcon.setPosition(imgContainer.getWidth() / 2, 0, Align.bottom);
			imgContainer.addActor(upgradeIcon);
		}

		upgradeIcon.setVisible(true);
	}

	private Actor getCard()
	{
		Group cardContainer = new Group();

		card = new Image(TextureCache.getCardRegion());
		card.setScale(scale);
		card.pack();

		// Image scale does not change the reported width, so the container is sized by hand: a
		// 100x60 card at scale 0.5 gives a 50x30 container.
		cardContainer.setSize(card.getWidth() * scale, card.getHeight() * scale);
		cardContainer.addActor(card);

		cardLabel = new Label(foundCollectible.getCollectibleAmountString(), new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));
		cardLabel.setFontScale(scale);
		cardLabel.pack();
		// The amount text is centred 17*scale right of the container's middle and 4*scale above
		// it.
		cardLabel.setPosition(cardContainer.getWidth() * 0.5f + 17 * scale, cardContainer.getHeight() / 2 + 4 * scale, Align.center);
		cardContainer.addActor(cardLabel);

		return cardContainer;
	}

	private Actor getItem()
	{
		initImage();
		itemGroup = new Group();
		// The width is fixed at 150*scale, and the height is the packed image height times scale.
		itemGroup.setSize(150 * scale, img.getHeight() * scale);
		img.setPosition(itemGroup.getWidth() / 2, 0, Align.bottom);
		itemGroup.addActor(img);

		Label itemName = getItemName();
		// Bottom-aligned at the group's top edge, so the name sits just above the item area.
		itemName.setPosition(itemGroup.getWidth() / 2, itemGroup.getHeight(), Align.bottom);
		itemGroup.addActor(itemName);

		itemLevel = new Label(getItemLevelText(), new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));
		itemLevel.setFontScale(scale);
		itemLevel.pack();
		// Centred 5*scale below the group's top, over the top of the image.
		itemLevel.setPosition(itemGroup.getWidth() / 2, itemGroup.getHeight() - 5 * scale, Align.center);
		itemGroup.addActor(itemLevel);

		// The upgrade label is added only when the record reports that an upgrade is possible.
		if (foundCollectible.canUpdate())
			addUpgradeIcon(itemGroup);

		return itemGroup;
	}

	private String getItemLevelText()
	{
		String LEVEL_NUM = LocalizationManager.getCurrentData().LEVEL_NUM;
		String format = LocalizationManager.format(LEVEL_NUM, foundCollectible.level);

		// Level 0 means the collectible is not yet unlocked, so the LOCKED text replaces the
		// formatted level.
		if (foundCollectible.level == 0)
		{
			return LocalizationManager.getCurrentData().LOCKED;
		}
		else
			return format;
	}

	private Label getItemName()
	{
		Label itemName = new Label(data.name, new Label.LabelStyle(Assets.Textures.smallFont, Colors.SKY_BLUE));
		itemName.setFontScale(scale);
		itemName.pack();
		return itemName;

	}

	private void initImage()
	{
		img = new Image(TextureCache.getCollectibleRegion(data.bonusImprove));
		img.setAlign(Align.bottom);
		img.setOrigin(Align.bottom);

		// Locked items are tinted with the shadow colour, and onLevelUp resets the tint to white.
		if (foundCollectible.level == 0)
		{
			img.setColor(Colors.SHADOW);
		}
		img.setScale(scale);
		img.pack();
	}

	final void onClickAction()
	{
		// Clearing the flag turns the badge off unless an upgrade is possible.
		foundCollectible.isNewlyFound = false;
		// A zero or negative found count shows the find hint; otherwise an info group is built
		// from the data and the found record.
		if (foundCollectible.totalFound <= 0)
		{
			TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FIND_COLLECTIBLE, Color.GREEN);
		}
		else
		{
			new CollectiblesInfoGroup(data, foundCollectible);
		}
	}

	public void addUpgradeEffect()
	{
		// The stars effect starts 20*scale below the group's origin and covers 1.2 times its width
		// and 2.5 times its height.
		StarsEffect effect = new StarsEffect(0, -20 * scale, itemGroup.getWidth() * 1.2f, itemGroup.getHeight() * 2.5f);
		itemGroup.addActor(effect);
		effect.startEffect();
	}

	public void onAmountFoundChanged()
	{
		// The amount text is refreshed from the current record.
		cardLabel.setText(foundCollectible.getCollectibleAmountString());
		if (foundCollectible.canUpdate())
		{
			addUpgradeIcon(itemGroup);
		}

	}

	@Subscribe
	public void onLevelUp(CollectibleLevelUpEvent event)
	{
		// Every registered actor receives every level-up event, so only the tile with the matching
		// serial reacts.
		if (event.serialNumber == foundCollectible.serialNumber)
		{

			this.foundCollectible = Perets.gameData().getFoundCollectibleBySerialNum(event.serialNumber);

			// This returns before any refresh when one of these is missing; upgradeIcon exists
			// only once addUpgradeIcon has run.
			if (upgradeIcon == null || itemGroup == null || cardLabel == null || itemLevel == null)
				return;

			// Hidden while kept in its group, so addUpgradeIcon can make it visible again.
			upgradeIcon.setVisible(false);

			if (foundCollectible.canUpdate())
			{
				addUpgradeIcon(itemGroup);
			}

			// Clears the shadow tint that initImage applies at level 0.
			img.setColor(Color.WHITE);
			cardLabel.setText(foundCollectible.getCollectibleAmountString());
			itemLevel.setText(getItemLevelText());
			addUpgradeEffect();
		}
	}

	public void setPurchasableAmountLabel(int purchasableAmount)
	{
		// The label is created on the first call and reused on later ones.
		if (this.purchasableAmount == null)
		{
			this.purchasableAmount = new Label("", new Label.LabelStyle(Assets.Textures.amountFont, Color.WHITE));
		}

		// An amount of 3 gives the text "X3".
		this.purchasableAmount.setText("X" + purchasableAmount);
		this.purchasableAmount.pack();
		this.purchasableAmount.setPosition(itemGroup.getWidth() * 0.9f, itemGroup.getHeight() / 2, Align.center);
		itemGroup.addActor(this.purchasableAmount);
	}
}
