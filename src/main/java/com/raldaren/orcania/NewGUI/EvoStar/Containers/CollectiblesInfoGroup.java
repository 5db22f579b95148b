/*
 * Builds a full-screen detail popup for one collectible. It shows the name, level, amount, picture
 * and description, the current and next-level value of each bonus, an optional count of matching
 * units the player owns, and an upgrade button. The constructor sizes the group to 1280x720, adds
 * the background, builds the content table, fades both in, puts the group on the tutorial stage
 * and registers it on the event bus. A paid upgrade raises the level, rebuilds the content through
 * init, posts a level-up event and plays a stars effect. A background click or any SimpleEvent
 * fades the popup out and clears the tutorial stage.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.CollectibleBonusEnum;
import com.raldaren.orcania.Enums.CollectibleType;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.ui.UnitTypeIds;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.SimpleEvent;
import com.raldaren.orcania.fighting.unitart.UnitRegions;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

public class CollectiblesInfoGroup extends Group 
{
	private CollectiblesDataModel data;
	private Image background;
	private Table content;
	private Group collectibleActor;
	/**
	 * The player's owned instance of the collectible. Its level drives the bonus texts, the price
	 * and the upgrade check, and its serial number selects the unit shown by unitInfo.
	 */
	FoundCollectiblesModel foundCollectible;

	
	/**
	 * The background must exist before init, because init attaches the close listener to it. show
	 * needs both the background and the content table, so it runs last.
	 */
	public CollectiblesInfoGroup(CollectiblesDataModel data,FoundCollectiblesModel foundCollectible)
	{
		this.data = data;
		this.foundCollectible = foundCollectible;
		setSize(1280,720);
		addBackGround();
		init();
		show();
		EventBus.register(this);
	}


	/**
	 * Rows are added top to bottom, and the unit block is added only when unitInfo returns a
	 * non-null actor. pack runs before setPosition so the table is centred on its final size, 20
	 * px below the group's centre.
	 */
	private void addActors() {
		content = new Table() ;
		content.add(getTitle()).row();
		content.add(getLevel()).row();
		content.add(getCount()).row();
		content.add(getCollectibleActor()).row();	
		content.add(getInfo()).padBottom(20).row();
		HorizontalGroup bonusAndUnitGroup = new HorizontalGroup();
		bonusAndUnitGroup.space(70);
		bonusAndUnitGroup.addActor(getBonus());
		Actor unitInfo = unitInfo();
		if(unitInfo != null)
		{
			bonusAndUnitGroup.addActor(unitInfo);
		}
		content.add(bonusAndUnitGroup).padBottom(10).row();
		content.add(getUpgradeButton()).row();
		content.pack();
		content.setPosition(getWidth()/2, getHeight()/2 - 20 ,Align.center);
		addActor(content);
	}
	
	private void addBackGround() {
		background = new Image(Assets.Textures.popupBackground);
		// The background is 1.12 times the loader stage size and centred, so it overflows every
		// screen edge.
		background.setSize(GameHolder.instance.loaderStage.getWidth() * 1.12f, GameHolder.instance.loaderStage.getHeight()*1.12f);
		background.setPosition(getWidth()/2, getHeight()/2 , Align.center);
		addActor(background);
	}

	/**
	 * Runs on every init, and any click on the background closes the popup.
	 */
	private void addClickAction() {
		background.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				closePopup();
			}
		});
	}

	final void addUpgradeEffect() {
		StarsEffect c = new StarsEffect(0, -20, collectibleActor.getWidth()*1.2f, collectibleActor.getHeight()*2.5f);
		collectibleActor.addActor(c);
		c.startEffect();
	}

	/**
	 * The sound action runs first, then a 0.4 s fade to transparent. Only after the fade is the
	 * whole tutorial stage cleared, which removes everything on it, not just this group.
	 */
	final void closePopup() {

		addAction(sequence(new Action(){
			@Override
			public boolean act(float delta) {
				EventBus.post(new PlaySoundEvent(Sounds.guiSound1));
				return true;
			}
		},alpha(0, 0.4f),new Action(){
			@Override
			public boolean act(float delta) {
				GameHolder.instance.tutorialStage.clear();
				return true;				
			}
		}));
	}

	/**
	 * The heading spans four columns so it sits over the bonus rows. Each row has four cells:
	 * description, current value, arrow, next-level value. Rows follow the key order of
	 * data.bonusEffects.
	 */
	private Actor getBonus() {
		Table bonusTabl = new Table();
		bonusTabl.add(new Label(LocalizationManager.format(LocalizationManager.getCurrentData().BONUS_FOR, data.bonusImprove.getValue()),
				new LabelStyle(Assets.Textures.fontSmall, Color.GREEN))).colspan(4).row();
		for (CollectibleBonusEnum cbe : data.bonusEffects.keySet()) {
			Label des = new Label(CollectibleBonusEnum.getDescriptionByValue(cbe), new LabelStyle(Assets.Textures.fontSmall, Color.CYAN));
			Label curr = new Label(getCollectibleBonusString(cbe), new LabelStyle(Assets.Textures.fontSmall, Color.WHITE));
			Label next = new Label(getCollectibleNextBonusString(cbe), new LabelStyle(Assets.Textures.fontSmall, Color.GREEN));
			bonusTabl.add(des);
			bonusTabl.add(curr).padRight(10);
			bonusTabl.add(new Image(Assets.Textures.arrowIcon));
			bonusTabl.add(next);
			bonusTabl.row();
		}
		return bonusTabl;
	}

	private Group getCollectibleActor() {
		Image collectibleImage = new Image(TextureCache.getCollectibleRegion(data.bonusImprove));
		collectibleActor = new Group();
		collectibleActor.setSize(collectibleImage.getWidth()*1.2f, collectibleImage.getHeight()*1.2f);
		collectibleImage.setPosition(collectibleActor.getWidth()/2,collectibleActor.getHeight()/2,Align.center);
		collectibleActor.addActor(collectibleImage);
		return collectibleActor;
	}

	/**
	 * Gives the bonus at the current level. ambrosiaBonus prints the product of effect and level
	 * as is, without a percent sign. Every other bonus is scaled to a rounded percentage. For
	 * example, an effect of 0.05 at level 3 gives " +15%". A time bonus gets a minus sign unless
	 * the collectible is TIME_FREEZE.
	 */
	private String getCollectibleBonusString(CollectibleBonusEnum cbe) {
		return cbe.equals(CollectibleBonusEnum.ambrosiaBonus)?
				" +"+(data.bonusEffects.get(cbe)*foundCollectible.level):
					(cbe.equals(CollectibleBonusEnum.time) && !data.bonusImprove.equals(CollectibleType.TIME_FREEZE)?" -":" +")
					+String.format("%.0f", (data.bonusEffects.get(cbe)*100*foundCollectible.level))+"%";

	}

	/**
	 * Same formula as the current-level string, with level + 1. With 0.05 at level 3, this uses 4
	 * and gives " +20%".
	 */
	private String getCollectibleNextBonusString(CollectibleBonusEnum cbe) {
		return cbe.equals(CollectibleBonusEnum.ambrosiaBonus)?
				" +"+(data.bonusEffects.get(cbe)*(foundCollectible.level+1)):
					(cbe.equals(CollectibleBonusEnum.time) && !data.bonusImprove.equals(CollectibleType.TIME_FREEZE)?" -":" +")
					+String.format("%.0f", (data.bonusEffects.get(cbe)*100*(foundCollectible.level+1)))+"%";
	}

	private Actor getCount() {
		String count = "("+foundCollectible.getCollectibleAmountString()+")";
		return new Label(count, new LabelStyle(Assets.Textures.fontMedium, Color.WHITE));
	}

	/**
	 * Text narrower than two thirds of the popup width, about 853 px of 1280, is returned as a
	 * plain centred label. Longer text wraps at that width. It is placed in a group sized to the
	 * wrapped preferred height, so the table reserves the full height of the wrapped text.
	 */
	private Actor getInfo() {
		Label info = new Label(data.extraInfo, new LabelStyle(Assets.Textures.fontSmall, Color.WHITE));
		info.setAlignment(Align.center);
		if (info.getWidth() < getWidth()*2/3) return info;
		Group infoGroup = new Group();
		info.setWrap(true);
		info.setWidth(getWidth()*2/3);
		infoGroup.setSize(info.getWidth(), info.getPrefHeight());
		info.setPosition(infoGroup.getWidth()/2, infoGroup.getHeight()/2,Align.center);
		infoGroup.addActor(info);
		return infoGroup;
	}

	private Actor getLevel() {
		return new Label(LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_NUM, foundCollectible.level), 
				new LabelStyle(Assets.Textures.fontMedium, Color.WHITE)); 
	}
	
	private Actor getTitle() {
		return new Label(data.name, new LabelStyle(Assets.Textures.fontLarge, Color.CYAN));
	}

	/**
	 * When canUpdate is false, the button is built gray and disabled and is then hidden anyway.
	 * canUpdate is checked again on click before any gold is taken. On success, init rebuilds all
	 * the content, so the level, bonuses and price show the new values. addUpgradeEffect then uses
	 * the collectibleActor that init just created. A failed payment closes the popup.
	 */
	private Actor getUpgradeButton() {
		PriceItemUpgradeContainer cont = new PriceItemUpgradeContainer(foundCollectible.canUpdate()?ButtonColor.GREEN:ButtonColor.GRAY, !foundCollectible.canUpdate());
		cont.setScale(0.8f);
		// Price is the base price times the current level, cast to long, which drops any fraction.
		// For example, 100 × 3 gives 300 gold.
		final long price = (long)(GameConstants.getConstsData().UPGRADE_COLLECTIBLE_BASIC_PRICE*foundCollectible.level);
		cont.updatePrice(""+price,!foundCollectible.canUpdate());
		ClickableFactory.setClick(cont,EvoActions.basicGUI , Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				if(foundCollectible.canUpdate())
				{
					TakeResourceHelper.Take(price,ResourcesEnum.gold, ResourcesUses.CollectibleUpgrade, new IPeretsActionCompleteListener() {

						@Override
						public void onComplete(Object result) {
							D.upgradeFoundCollectible(foundCollectible.serialNumber);
							init();
							EventBus.post(new CollectibleLevelUpEvent(foundCollectible.serialNumber));
							addUpgradeEffect();

						}
						@Override
						public void onFail(PeretsError error) {
							closePopup();
						}
					});
				}
			}
		});
		if(!foundCollectible.canUpdate())
		{
			cont.setVisible(false);
		}
		return cont;
	}

	/**
	 * Removes the previous content table first, so a rebuild after an upgrade leaves only one
	 * table. It is called from the constructor and after each successful upgrade.
	 */
	final void init() {
		if(content != null)
		{
			content.remove();
		}
		addActors();
		addClickAction();
	}

	/**
	 * Both actors are set to alpha 0 first. The background then fades in over 0.2 s and the
	 * content over 0.3 s. The group itself is added to the tutorial stage wrapped by
	 * PopupUtils.surroundWithFocus.
	 */
	private void show() {
		background.addAction(sequence(alpha(0), alpha(1, 0.2f)));
		content.addAction(sequence(alpha(0), alpha(1, 0.3f)));
		GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));
	}
	
	/**
	 * Returns null when the serial number maps to no warrior type or the type has no building, and
	 * addActors then leaves the block out. The commander always shows 1. Any other unit shows the
	 * building count times warriorCap at the highest building level, for example 3 buildings with
	 * a cap of 5 give "X15". That level also picks the unit art.
	 */
	private Actor unitInfo()
	{
		VerticalGroup vg = null;
		VerticalGroup vGroup = new VerticalGroup();
		UnitType warriorType = UnitTypeIds.getWarriorTypeById(foundCollectible.serialNumber);
		if(warriorType != null)
		{
			BuildingType bt = BuildingType.getBuildingType(warriorType);
			if(bt != null)
			{
				int compoundId = Perets.gameData().getMaximumLevelOfBuildingInAnyCamp(bt);
				int number = bt.equals(BuildingType.commander) ? 1 : Perets.gameData().getAmountOfBuildingInAnyCamp(bt) * (int) Perets.StaticBuildingsData.get(bt).get(compoundId).warriorCap;
				
				Label title1 = new Label(LocalizationManager.getCurrentData().YOU_HAVE, new LabelStyle(Assets.Textures.fontSmall,Color.GREEN));
				Image image = new Image(UnitRegions.getRegion(warriorType, compoundId));
				Label title2 = new Label("X"+number, new LabelStyle(Assets.Textures.fontSmall,Color.WHITE));
				Group g = new Group();
				float targetHeight = 80f;
				// The scale makes the image 80 px tall. Scaling does not change the actor's width
				// or height, so the wrapping group is sized to the scaled dimensions for the
				// layout.
				final float scale = targetHeight/image.getHeight();
				image.setScale(scale);
				g.addActor(image);
				g.setSize(image.getWidth()*image.getScaleX(), image.getHeight()*image.getScaleY());
				g.setTransform(false);
				vGroup.addActor(title1);
				vGroup.addActor(g);
				vGroup.addActor(title2);
				vGroup.center();
				vGroup.pack();
				vGroup.setTouchable(Touchable.disabled);
				vg = vGroup;
			}
		}
		return vg;
	}
	
/**
 * Any SimpleEvent posted on the bus closes this popup.
 */
@com.squareup.otto.Subscribe
	public void onSpecialPopUpShown(SimpleEvent event) {
		closePopup();
	}
}
