/*
 * Builds a fixed-size scene2d group that previews a special offer's rewards: up to two chests, a
 * collectible card, a row of bobbing lucky coins and a gem count. The constructor checks each
 * reward field of the offer resources and adds an actor only for the fields that are present and
 * usable. Each actor is positioned as a fraction of the group's width and height, so the same
 * layout fits any size passed in. The isBigActor flag picks larger scales: chests double in size,
 * and icons are drawn at full size instead of shrunk.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ImageWithTextFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.SpecialOfferResources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.spine.view.ChestView;

public class SpecialOfferGroup extends Group {
	/**
	 * Offer resources read by every add method. Their non-null, positive fields decide which
	 * actors exist.
	 */
	private SpecialOfferResources offerPrizes;
	/**
	 * When true, chests use 0.40/0.30 scale instead of 0.20/0.15, and icons use 1 instead of 0.8
	 * or 0.7.
	 */
	private boolean isBigActor;
	public SpecialOfferGroup(float groupWidth, float groupHeight, SpecialOfferResources specialOfferLimits) {
		this(groupWidth, groupHeight, specialOfferLimits, false);
	}

	/**
	 * The reward fields are boxed numbers, so each is null-checked before the comparison unboxes
	 * it. A collectible is added only when its id resolves in the static collectibles list, so
	 * addCollectible never looks up an unknown id.
	 */
	public SpecialOfferGroup(float groupWidth, float groupHeight, SpecialOfferResources specialOfferLimits, boolean isBigActor) {
		this.offerPrizes = specialOfferLimits;
		this.isBigActor = isBigActor;
		this.setSize(groupWidth, groupHeight);
		if(specialOfferLimits.chest_0 != null && specialOfferLimits.chest_0 > 0 ){
			addBigChest();
		}
		if(specialOfferLimits.chest_1 != null && specialOfferLimits.chest_1 > 0 ){
			addSmallChest();
		}
		if(specialOfferLimits.collectible_id != null && Perets.StaticCollectiblesListData.result.getBySerial(specialOfferLimits.collectible_id) != null){
			addCollectible();
		}
		if(specialOfferLimits.lucky_coins != null && specialOfferLimits.lucky_coins > 0 ){
			addLuckyCoinsTable();
		}
		if(specialOfferLimits.gems != null && specialOfferLimits.gems > 0 ){
			addAmbrosiaTable();
		}
		
	}

	private void addAmbrosiaTable() {
		HorizontalGroup table = new HorizontalGroup();
		
		Image ambImage =new Image(Assets.textures.ambrosia);
		ambImage.setOrigin(Align.center);
		ambImage.setScale(isBigActor ? 1 : 0.8f);
		
		table.addActor(ambImage);
		
		Label ambText = new Label("" + offerPrizes.gems, new LabelStyle(Assets.textures.labelFont,Color.WHITE));
		
		// Negative spacing pulls the label 15 pixels back over the gem icon. It is set before pack
		// so that the packed size accounts for it.
		table.space(-15);
		table.addActor(ambText);
		table.pack();
		
		table.setZIndex(5);
		// Anchors the row's bottom-right corner at 95% of the width and 20% of the height. For
		// example, a 400x200 group puts that corner at (380, 40).
		table.setPosition((this.getWidth() *0.95f), (this.getHeight() * .20f), Align.bottomRight);
		
		addActor(table);
		
	}

	private void addBigChest() {
		
		float desiredScale = 0.20f;
		if(isBigActor){
			desiredScale = 0.40f;
		}
		// chest_0 is shifted down by one before the ChestLevel lookup, so a value of 1 selects
		// serial 0. The same level feeds both the animation set and the view.
		ChestAnimationSet data = new ChestAnimationSet(ChestLevel.getBySerialNumber(offerPrizes.chest_0-1));
		ChestView chest = new ChestView(ChestLevel.getBySerialNumber(offerPrizes.chest_0-1),desiredScale,data.createActor(desiredScale),false);
		// Bottom-centre anchor at half the width. The small chest uses 70%, so it sits to the
		// right at the same height.
		chest.setPosition((this.getWidth() * .50f),(this.getHeight() * .35f),Align.bottom);
		this.addActor(chest);
		chest.setZIndex(1);
	}
	
	private void addSmallChest() {
		float desiredScale = 0.15f;
		if(isBigActor){
			desiredScale = 0.30f;
		}
		ChestAnimationSet data = new ChestAnimationSet(ChestLevel.getBySerialNumber(offerPrizes.chest_1-1));
		ChestView chest = new ChestView(ChestLevel.getBySerialNumber(offerPrizes.chest_1-1),desiredScale,data.createActor(desiredScale),false);
		chest.setPosition((this.getWidth() * .70f),(this.getHeight() * .35f),Align.bottom);
		this.addActor(chest);
		chest.setZIndex(2);
		
	}

	private void addCollectible() {
		Image collectibleImg = new Image(TextureCache.getCollectibleRegion(Perets.StaticCollectiblesListData.result.getBySerial(offerPrizes.collectible_id.intValue()).bonusImprove));
		// The offset passed is minus 30% of the image width, for example -30 for a 100-pixel
		// image. The caption reads "x" followed by collectible_count.
		WidgetGroup cardGroup = ImageWithTextFactory.getImageWithText(collectibleImg,-collectibleImg.getWidth() * .3f,"x"+offerPrizes.collectible_count);
		cardGroup.setScale(isBigActor ? 1f : 0.7f);
		cardGroup.setPosition(this.getWidth() * .05f, this.getHeight() *.3f,Align.bottomLeft);
		cardGroup.setZIndex(4);
		
		this.addActor(cardGroup);
	}

	private void addLuckyCoinsTable() {
		HorizontalGroup table = getCoinsGroup();
		table.setPosition(this.getWidth() * .15f, this.getHeight() * .20f,Align.bottomLeft);
		addActor(table);
		table.setZIndex(5);
		
	}
	
	private HorizontalGroup getCoinsGroup(){
		HorizontalGroup table = new HorizontalGroup();
		// Adds one coin per lucky coin in the offer, so the row length equals the reward amount.
		// The -25 spacing overlaps neighbouring coins.
		for(int i = 0; i < offerPrizes.lucky_coins; i++){
			table.addActor( getLuckyCoin(i) );
			table.space(-25);
		}
		table.pack();
		return table;
	}
	
	private Actor getLuckyCoin(int i) {
		Image img = new Image(Assets.textures.luckyCoin);
		img.setOrigin(Align.center);
		img.setScale(isBigActor ? 1f : 0.8f);
		
		// Coin i waits 0.5 + 0.2i seconds, rises 15 pixels over 0.4 seconds, falls back, then
		// waits 0.5 - 0.2i. For i = 0 to 2 each loop lasts 1.8 seconds (i = 1: 0.7 + 0.4 + 0.4 +
		// 0.3), so the coins stay 0.2 seconds apart and bob as a wave.
		img.addAction(forever(sequence(delay(i*0.2f + 0.5f),Actions.moveBy(0, 15,0.4f),Actions.moveBy(0, -15,0.4f),delay(0.5f-i*0.2f))));
		return img;
	}
}
