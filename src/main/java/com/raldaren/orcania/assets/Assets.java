/*
 * Keeps the game's media in public fields and fills them by reflection, so a new field of the
 * right type and name is enough to load an asset. initialize creates three shared fonts and queues
 * every Sound, Music and Texture field on the AssetManager. It then blocks until those and the UI
 * atlas are loaded, and walks the public fields again, assigning each by type: audio and textures
 * from the manager, regions, nine-patches and numbered region lists from the atlas. finishLoading,
 * called later, builds the store icons and the Spine factory. loadSeasonPack fills the background
 * fields from an atlas already loaded into the same manager, and dispose releases the manager's
 * assets and the three fonts.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's fonts, UI images, sounds and music: one instance, GameHolder.resourceManager, also
 * reached as Assets.Textures, Assets.textures and Assets.instance.
 * Files: every UI image is a region of the one atlas UI_ATLAS under its field name (a list field x
 * holds the regions x0, x1, ...); a Sound field xSound loads Audio/x.mp3 and a Music field x loads
 * Audio/x.mp3; each season pack holds ground1-4, mountain1-4 and sky1-4. The fonts are libGDX's
 * built-in font at three scales.
 */
public class Assets {
	/**
	 * Used both to queue the atlas and to read it back, so the same string is the load key and the
	 * lookup key.
	 */
	public static final String UI_ATLAS = "data/ui/ui.atlas";

	/**
	 * Static aliases of the instance; every constructor call repoints all three, so they reach the
	 * last Assets built.
	 */
	public static Assets Textures, textures, instance;
	/**
	 * BitmapFont fields are skipped by the reflection passes; initialize sets this one to the
	 * medium font.
	 */
	public static BitmapFont buttonFont;
	/**
	 * Though static, these are public fields, so getFields returns them and the second pass fills
	 * them from the atlas like the instance regions; Field.set ignores the target object for
	 * static fields.
	 */
	public static TextureRegion cameraOn, cameraOff;

	public AssetManager assetManager = new AssetManager();
	/**
	 * Assigned the same UI atlas as the regions, not a separate file.
	 */
	public TextureAtlas clanAtlas;
	public Skin skin;
	public SpineFactory animationsFactory;
	/** Store icons by sku, for the products the localization names. */
	public HashMap<String, TextureRegion> productRegions = new HashMap<String, TextureRegion>();
	/**
	 * Each is filled from numbered atlas regions; a name with no region 0 yields an empty list,
	 * not null.
	 */
	public ArrayList<TextureRegion> fortressTextures, fp, fu, rankRegions, largeFlickerFrames, smallFlickerFrames,
		largeLoopFrames, smallLoopFrames;

	/**
	 * Only three font objects exist and each field aliases one of them, so changing the scale or
	 * colour through one field changes it for every alias.
	 */
	public BitmapFont amountFont, bodyFont, bubbleFont, buttonGameFont, chatFont, checkBoxFont, connectedLabelFont,
		countFont, counterFont, defaultFont, descriptionFont, dialogDescriptionFont, dw, dx, dy, errorFont,
		extraTimeFont, font, fontLabel, fontLarge, fontMedium, fontRegular, fontSmall, fontTitle,
		foodPriceFont, gemsAmountFont, gemsPriceFont, highlightFont, infoButtonFont, infoFont, inviteFont,
		labelFont, labelFontLarge, largeFont, levelFont, lifeBarFont, loadingFont, mainFont, manaBarFont,
		medalsFont, mediumFont, messageFont, nameFont, noAttacksFont, openLabelFont, priceFont, rankFont,
		rankNameFont, regularFont, resultsFont, revengeButtonFont, ribbonFont, rowFont, scrollLabelFont,
		secondaryFont, settingsLabelFont, settingsTabFont, smallFont, smallLabelFont, stampFont, tabFont,
		tapFont, textFont, timerFont, tipFont, titleFont, troopsFont, trophyFont, valueFont, vsFont;
	/**
	 * Each field name decides the file path; see audioPath.
	 */
	public Sound archerEnterSound, bowFireSound, buildingHitSound, catapultRockHitSound, changeTabsSound,
		chargeSound, chestOpeningSound, collectJuiceStartSound, commanderEnterSound, crazyBossSound,
		death1Sound, death2Sound, death3Sound, death4Sound, defeatSound, dodgeSound, energyCollectSound,
		energyReceiveSound, enterStoreSound, explosionSound, fireBallSound, gemsReceiveSound,
		goldCollectSound, goldReceiveSound, guiSound1, horseEnterSound, instantStatSound, juiceDingSound,
		kiballSound, lasherEnterSound, levelUpSound, lightingSound, luckyCoinDingSound,
		luckyCoinRotateSound, luckyCoinZoomInSound, mageEnterSound, openChestSound, ouchSound,
		placeBuildingSound, punchSound, soldierEnterSound, startBuildingSound, swordASound, tankEnterSound,
		troopsReadySound, upgradeStatSound, victorySound, wheelFastSound, wheelStartSound, wheelWinSound,
		woosh1Sound;
	public Music fightMusic, menuMusic, preBattleMusic, wheelFinishMusic;

	/** UI regions, each read from the UI atlas under its field name. */
	public TextureRegion ambrosia, ambrosiaButtonIcon, ambrosiaIcon, approveButton, archer1, archer2, archer3, archer4,
		archer5, archer6, arenaIcon, arrow, arrowHere, arrowIcon, arrowTexture, backButtonRegion,
		backgroundRegion, backgroundTexture, barBackground, barBase, barFill, barFillBuilders, barFrame,
		barTop, beam, bigPopupBackground, blackOverlay, blackTexture, boardBackground, bonusIcon,
		borderHere, borderNormal, borderTexture, botIcon, bottlesTexture, bubble, bubblePop,
		buildButtonIcon, buildersIcon, buildingGlow, buildingInfoBackground, buttonBackground, buttonIcon,
		buttonRegion, buttonSelectedTexture, buttonTexture, buyableSmall, buyableWide, ca, capIcon, cb, cc,
		ce, challengeIcon, checkBoxChecked, checkBoxUnchecked, checkMark, chestButtonBackground, chestIcon,
		clanBarBackground, clanBuildingRegion0, clanBuildingRegion1, clanBuildingRegion2,
		clanBuildingRegion3, clanBuildingRegion4, clanBuildingRegion5, clanEmblemRegion0, clanEmblemRegion1,
		clanEmblemRegion2, clanEmblemRegion3, clanFlagRegion0, clanFlagRegion1, clanFlagRegion2,
		clanFlagRegion3, clanFlagRegion4, clanPointsIcon, clanRankRegion0, clanRankRegion1, clanRankRegion2,
		clanRankRegion3, clanRankRegion4, clanWarBarBackground, clanWarTimerIcon, clansIcon, clockIcon,
		closeButton, closeButtonRegion, cloud1, cloud2, cloud3, coinsIcon, collectiblesIcon,
		collectiblesIconTexture, colorPickerItem, commander1, commander2, commander3, commander4,
		commander5, commander6, commanderBoxTexture, convertingIcon, createWarriorsButtonBackground,
		dailyBonusIcon, defaultFalling, defaultIcon, defenseSwitchIcon, effectTexture, elixirIcon1,
		elixirIcon2, elixirIcon3, elixirIcon4, elixirIcon5, enemyLevelIcon, energyRegion, exitButtonTexture,
		exitIcon, facebookIcon, fakeEnemyLevelIcon, fakeEnemyTrophiesTexture, fallFalling, fightButtonIcon,
		fillRegion, finishAllIcon, finishNowBackground, fireFrame, fireballsRegion, firstPlaceIcon,
		flameBig, flameBurst, flameIdle, fo, focusBackground, foodBarFill, foodIcon, fortressBarBase,
		fortressBarFill, fortressBarTop, frameTexture, freeCornerTexture, freezeRegion,
		gameCenterAchievementsIcon, gameCenterIcon, gameCenterLeaderboardIcon, gemIcon, gemsBarFill,
		gemsIcon, gemsRegion, glitter, glow, goldBarFill, goldGem, goldIcon, goldRegion, googleIcon,
		googlePlayAchievementsIcon, googlePlayGamesIcon, googlePlayLeaderboardIcon, griffin1, griffin2,
		griffin3, griffin4, griffin5, griffin6, handPointTexture, handTexture, headerBanner, hitRadiusIcon,
		horseman1, horseman2, horseman3, horseman4, horseman5, horseman6, horseman7, hpIcon,
		hudScrollBottom, hudScrollMiddle, hudScrollTop, iconTexture, inboxIcon, inboxIconTexture,
		infoBackground, infoIcon, itemBackground, kickIcon, largeButtonBackground, lasher1, lasher2,
		lasher3, lasher4, lasher5, lasher6, legendaryTrophy, legendaryTrophyIcon, levelIconDefault,
		levelIconEnemy, levelIconPlayer, levelIconRankTexture, levelProgressRing, lifeBarBackground,
		lifeBarFill, lifeBarIcon, likeUsIcon, loaderIcon, lockedItemBackground, lootIcon, luckyCoin,
		luckyCoinIcon, luckyCoinIcon1, luckyCoinIcon2, mage1, mage2, mage3, mage4, mage5, mage6,
		manaBarBackground, manaBarFill, manaBarIcon, medalIcon, memberIcon, messageBackground, messageIcon,
		nameFrame, notificationBadge, offenseSwitchIcon, overlayBackground, overlayImage, ownLevelIcon,
		panelBackground, panelTexture, playerBase, plusIcon, popupBackground, popupColumn, priceBaseTexture,
		priceIcon, prizeBackground, prizeBarBase, prizeBarFill, prizePanelBackground, rangedIcon,
		rank1Region, rank2Region, rank3Region, rankIconTexture, rankUsBackground, rankingsIcon, rayRegion,
		realEnemyIcon, redSlash, referenceRegion, ribbon, ribbonBackground, ribbonImage, ribbonPatch,
		roundButtonTexture, rowBackground, scrolledItemsIcon, secondPlaceIcon, secondaryTextFieldBackground,
		settingsIcon, settingsIconTexture, settingsTabSelected, settingsTabUnselected, shieldBarCap,
		shieldIcon, shieldTimerBackground, shopButtonBackground, shopIcon, shopSpider, shopWall, skullIcon,
		smallButtonBackground, smallButtonTexture, smallWarriors, smallWarriorsFallSummer, soldier1,
		soldier2, soldier3, soldier4, soldier5, soldier6, sourceGlow, sparkFlame1, sparkFlame2,
		specialOfferBackground, specialTile, speechBubble, speedIcon, starButton, starButtonChecked,
		starEmpty, starFilled, stepSelected, stepUnselected, stoneDecor, stoneSegment, storeButtonIcon,
		storeIcon, storeItemBackground, streakBulletOff, streakBulletOn, superUserIcon, switchPageArrow, t,
		tabChecked, tabFrame, tabUp, tank1, tank2, tank3, tank4, tank5, tank6, targetGlow,
		textFieldBackground, textFieldCursor, textFieldSelection, thirdPlaceIcon, tierBackground,
		timeBarBackground, timeBarCap, timeBarFill, timeIcon, timerBackground, timerIcon, toggleOff,
		toggleOn, trainAllIcon, trophyBarCap, trophyIcon, trophyRegion, trumpetRegion, tubeTexture,
		tutorialArrow, tutorialPulse, twitterIcon, unrankedIcon, upgradeIcon, upgradingIcon,
		valentineFalling, warPointsIcon, warProgress1, warProgress2, warProgress3, warProgressBackground,
		warProgressFrame, warriorBarBackground, warriorBarCap, warriorBarFill, warriorIcon,
		watchAdBackground, wheelIcon, winterFalling;

	/** Nine-patches: UI atlas regions with split values, under the field name. */
	public NinePatch backgroundPatch, buttonPatch, popupBackgroundDark, popupBackgroundLight, smallButton,
		smallButtonPatch;

	/** Whole images: data/ui/<field name>.png. */
	public Texture mapTexture;

	/** Battle background regions, filled by loadSeasonPack. */
	public TextureRegion clearSky1, clearSky2, clearSky3, clearSky4, fallGround1, fallGround2, fallGround3, fallGround4,
		fallMountain1, fallMountain2, fallMountain3, fallMountain4, fallSky1, fallSky2, fallSky3, fallSky4,
		sandGround1, sandGround2, sandGround3, sandGround4, sandMountain1, sandMountain2, sandMountain3,
		sandMountain4, snowGround1, snowGround2, snowGround3, snowGround4, snowMountain1, snowMountain2,
		snowMountain3, snowMountain4, snowSky1, snowSky2, snowSky3, snowSky4, springGround1, springGround2,
		springGround3, springGround4, springMountain1, springMountain2, springMountain3, springMountain4;

	/**
	 * Holds only the fonts that font() made, so dispose frees each exactly once however many
	 * fields alias it.
	 */
	private final ArrayList<BitmapFont> fonts = new ArrayList<BitmapFont>();

	/**
	 * game is not used; constructing only publishes the aliases, and nothing is loaded until
	 * initialize.
	 */
	public Assets(GameHolder game) {
		Textures = textures = instance = this;
	}

	/**
	 * Creates the fonts and loads the sounds, music, UI atlas and images at once: GameHolder builds the
	 * SoundManager from them before finishLoading, and the loading screen shows the UI art.
	 */
	public void initialize() {
		// Scales 1, 1.4 and 2 of libGDX's built-in font.
		BitmapFont small = font(1f), medium = font(1.4f), large = font(2f);
		bodyFont = chatFont = connectedLabelFont = countFont = counterFont = descriptionFont =
			dialogDescriptionFont = dw = errorFont = fontSmall = infoFont = inviteFont = levelFont =
			lifeBarFont = manaBarFont = rowFont = scrollLabelFont = smallFont = smallLabelFont = tipFont =
			small;
		amountFont = bubbleFont = buttonGameFont = checkBoxFont = defaultFont = dy = extraTimeFont = font =
			fontLabel = fontMedium = fontRegular = foodPriceFont = gemsAmountFont = gemsPriceFont =
			infoButtonFont = labelFont = mainFont = medalsFont = mediumFont = messageFont = nameFont =
			openLabelFont = priceFont = rankFont = regularFont = revengeButtonFont = ribbonFont =
			secondaryFont = settingsLabelFont = settingsTabFont = tabFont = textFont = timerFont = troopsFont =
			trophyFont = valueFont = medium;
		dx = fontLarge = fontTitle = highlightFont = labelFontLarge = largeFont = loadingFont =
			noAttacksFont = rankNameFont = resultsFont = stampFont = tapFont = titleFont = vsFont = large;
		buttonFont = medium;

		// First pass only queues; nothing can be read from the manager until finishLoading below.
		for (Field field : getClass().getFields()) {
			if (field.getType() == Sound.class || field.getType() == Music.class) {
				// The field's type picks the loader, so a Music field is loaded as streamed Music
				// and a Sound field as a fully loaded Sound.
				assetManager.load(audioPath(field.getName()), field.getType());
			} else if (field.getType() == Texture.class) {
				assetManager.load(texturePath(field.getName()), Texture.class);
			}
		}
		assetManager.load(UI_ATLAS, TextureAtlas.class);
		// Blocks until everything queued on the manager so far is loaded.
		assetManager.finishLoading();
		TextureAtlas atlas = assetManager.get(UI_ATLAS, TextureAtlas.class);
		clanAtlas = atlas;
		skin = new Skin(atlas);
		// Second pass; fields of other types, such as the fonts, the atlas, the skin and the maps,
		// match no branch and are left alone.
		for (Field field : getClass().getFields()) {
			String name = field.getName();
			// Audio and textures are read back under the paths the first pass computed, so both
			// passes must derive them the same way.
			if (field.getType() == Sound.class || field.getType() == Music.class) {
				set(name, assetManager.get(audioPath(name), field.getType()));
			} else if (field.getType() == TextureRegion.class) {
				set(name, atlas.findRegion(name));
			} else if (field.getType() == NinePatch.class) {
				set(name, atlas.createPatch(name));
			} else if (field.getType() == Texture.class) {
				set(name, assetManager.get(texturePath(name), Texture.class));
			} else if (field.getType() == ArrayList.class) {
				ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
				// Stops at the first missing index, so regions x0, x1 and x3 give a two-item list;
				// each region found is looked up twice.
				for (int i = 0; atlas.findRegion(name + i) != null; i++) {
					regions.add(atlas.findRegion(name + i));
				}
				set(name, regions);
			}
		}
	}

	/**
	 * update does one loading step on the calling thread, so calling this every frame both
	 * advances loading and reports progress from 0 to 1.
	 */
	public float getProgress() {
		assetManager.update();
		return assetManager.getProgress();
	}

	/** Completes the loading and builds what needs the server's data and the Spine files. */
	public void finishLoading() {
		// Blocks until anything still queued is loaded, before the store icons and the Spine
		// factory are built.
		assetManager.finishLoading();
		// One entry per product sku in the current localization data.
		for (String sku : LocalizationManager.getCurrentData().PRODUCTS.keySet()) {
			productRegions.put(sku, StoreHelper.getStoreIconById(sku));
		}
		animationsFactory = new SpineFactory();
	}

	/**
	 * Fills the season's ground, mountain and sky fields from its loaded pack (regions ground1-4,
	 * mountain1-4, sky1-4); spring and summer have the clear sky.
	 */
	public void loadSeasonPack(Seasons season, String path) {
		// The pack must already be loaded into this manager under path; get throws a
		// GdxRuntimeException otherwise.
		TextureAtlas pack = assetManager.get(path, TextureAtlas.class);
		// Example: SUMMER gives prefix sand and sky clear, so the loop fills sandGround1-4,
		// sandMountain1-4 and clearSky1-4; any season other than the three named falls to snow.
		String prefix = season == Seasons.SPRING ? "spring"
			: season == Seasons.SUMMER ? "sand" : season == Seasons.FALL ? "fall" : "snow";
		// There are no springSky or sandSky fields, so those two seasons share clearSky, and
		// loading one overwrites what the other set.
		String sky = season == Seasons.SPRING || season == Seasons.SUMMER ? "clear" : prefix;
		// A region missing from the pack sets its field to null; a field name that does not exist
		// makes set throw.
		for (int i = 1; i <= 4; i++) {
			set(prefix + "Ground" + i, pack.findRegion("ground" + i));
			set(prefix + "Mountain" + i, pack.findRegion("mountain" + i));
			set(sky + "Sky" + i, pack.findRegion("sky" + i));
		}
	}

	public void dispose() {
		// Frees the sounds, music, textures and atlas the manager loaded, which leaves every
		// region, nine-patch and list drawn from that atlas unusable.
		assetManager.dispose();
		for (BitmapFont bitmapFont : fonts) {
			bitmapFont.dispose();
		}
	}

	private BitmapFont font(float scale) {
		BitmapFont bitmapFont = new BitmapFont();
		bitmapFont.getData().setScale(scale);
		// Linear filtering keeps the scaled-up glyphs smooth instead of blocky.
		bitmapFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fonts.add(bitmapFont);
		return bitmapFont;
	}

	private static String audioPath(String field) {
		// Strips a trailing Sound: archerEnterSound becomes Audio/archerEnter.mp3 and woosh1Sound
		// Audio/woosh1.mp3, while guiSound1 and fightMusic keep their full names.
		return "Audio/" + (field.endsWith("Sound") ? field.substring(0, field.length() - 5) : field) + ".mp3";
	}

	private static String texturePath(String field) {
		// mapTexture loads data/ui/mapTexture.png.
		return "data/ui/" + field + ".png";
	}

	private void set(String field, Object value) {
		try {
			// getField finds only public fields, so a private or misspelled name raises
			// NoSuchFieldException; a value of the wrong type raises IllegalArgumentException,
			// which is unchecked and escapes unwrapped.
			getClass().getField(field).set(this, value);
		} catch (ReflectiveOperationException e) {
			// Rethrown unchecked, so loading stops at the first bad field.
			throw new GdxRuntimeException(e);
		}
	}
}
