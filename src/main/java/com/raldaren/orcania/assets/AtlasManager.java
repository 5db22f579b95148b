/*
 * Builds one static texture atlas for the level about to be played and serves its regions through
 * static getters. buildAtlas creates a PixmapPacker, and packLevel fills it with building images,
 * the warrior animation frames of each training building, the generic unit frames and the shared
 * icons. generateAtlas then turns the packed pages into the atlas before the packer is disposed.
 * Region names are the keys used at packing time: full paths for most images, bare names for
 * optional images and the generated fills. The getters dereference the atlas field, so buildAtlas
 * must run before any of them.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.FlagOptions;
import com.raldaren.orcania.assets.Assets;
import com.esotericsoftware.spine.attachments.Attachment;
import com.raldaren.orcania.fighting.unitart.AnimationSet;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.logging.Logger;

public class AtlasManager {
    /**
     * Shared by every getter, replaced on each buildAtlas call, and null until the first build.
     */
    private static TextureAtlas atlas;
    /**
     * Serves as both the file path prefix and the region key prefix for images packed through
     * packRegion, so the getters prepend it when looking regions up.
     */
    private static String buildingsPath = "data/buildings/";
    private static String dailyQuestPath = "data/dailyquestmap/";

    //---------------------------------------- Texture Regions -----------------------------------------------------------------

    public static TextureRegion getFlagRegion() {
        return atlas.findRegion(buildingsPath + "flag.png");
    }

    public static TextureRegion getRockRegion() {
        return atlas.findRegion(buildingsPath + "rock.png");
    }

    /**
     * The quadrant is appended as-is, so only 1 to 5 (the map pieces packed in packCommonImages)
     * find a region; findRegion returns null for any other value.
     */
    public static TextureRegion getMapPieceRegion(int quadrant) {
        return atlas.findRegion(dailyQuestPath + "mapPiece" + quadrant + ".png");
    }

    /**
     * A currency without a case leaves reg null, so the method returns null for it.
     */
    public static TextureRegion getCurrencyRegion(Currency currency) {
        TextureAtlas.AtlasRegion reg = null;

        switch (currency) {
            case gold:
                reg = atlas.findRegion(buildingsPath + "gold.png");
                break;

            case food:
                reg = atlas.findRegion(buildingsPath + "foodIcon.png");
                break;

            case gems:
                reg = atlas.findRegion(buildingsPath + "gemsIcon.png");
                break;

            case luckyCoins:
                reg = atlas.findRegion(buildingsPath + "luckyCoin.png");
                break;
        }

        return reg;
    }

    public static TextureRegion getFireballRegion() {
        return atlas.findRegion(buildingsPath + "fireball.png");
    }

    public static TextureRegion getRuinsRegion() {
        return atlas.findRegion(buildingsPath + "ruins.png");
    }

    public static TextureRegion getArrowRegion(boolean broken) {
        return broken ? atlas.findRegion(buildingsPath + "brokenArrow.png") : atlas.findRegion(buildingsPath + "arrow.png");
    }

    /**
     * EMPTY and every other option share the build icon; only UPGRADE and CONVERT get their own
     * images.
     */
    public static TextureRegion getActionIconRegion(FlagOptions actionType) {
        TextureAtlas.AtlasRegion actionIcon = null;

        switch (actionType) {
            case UPGRADE:
                actionIcon = atlas.findRegion(buildingsPath + "upgradeIcon.png");
                break;
            case CONVERT:
                actionIcon = atlas.findRegion(buildingsPath + "convertIcon.png");
                break;
            case EMPTY:
                actionIcon = atlas.findRegion(buildingsPath + "buildIcon.png");
                break;
            default:
                actionIcon = atlas.findRegion(buildingsPath + "buildIcon.png");
        }

        return actionIcon;
    }

    public static TextureRegion getHealthBarRegion() {
        return atlas.findRegion(buildingsPath + "healthBar.png");
    }

    public static TextureRegion getBlackFillRegion() {
        // Looked up by bare name because packCommonImages packs this generated box directly under
        // "blackFill".
        return atlas.findRegion("blackFill");
    }

    private static void packRegion(PixmapPacker packer, String file) {
        packFromPath(packer, file, buildingsPath);
    }

    // Packed under the file name without the ".png" extension
    private static void packOptionalRegion(PixmapPacker packer, String file) {
        // For example, "smoke1.png" is read from data/buildings/smoke1.png but keyed "smoke1". A
        // missing file is skipped without any log message.
        String name = file.replace(".png", "");
        FileHandle pixmapFileHandle = Gdx.files.internal(buildingsPath + file);

        if (pixmapFileHandle.exists()) {
            Pixmap pixmap = new Pixmap(pixmapFileHandle);
            packPixmap(packer, name, pixmap);
        }
    }

    private static void packPixmap(PixmapPacker packer, String name, Pixmap pixmap) {
        // Each name is packed only once: a repeated name is reported as an error and the first
        // image stays in the atlas.
        if (packer.getRect(name) == null) {
            packer.pack(name, pixmap);
            pixmap.dispose();
        }
        else {
            Logger.logError("packer", "ERROR pixmap " + name + " already registered");
        }
    }

    private static void packFromPath(PixmapPacker packer, String file, String path) {
        String fullPath = (path + file);
        // The key is the full path, for example data/dailyquestmap/mapPiece3.png, which matches
        // what getMapPieceRegion builds for quadrant 3.
        String name = fullPath;
        FileHandle pixmapFileHandle = Gdx.files.internal(fullPath);

        if (pixmapFileHandle.exists()) {
            Pixmap pixmap = new Pixmap(pixmapFileHandle);
            packPixmap(packer, name, pixmap);
        }
    }

    private static void packUnitTextures(PixmapPacker packer) {
        // Packs every attachment image of the default skin of a unit built with no unit type;
        // packFile skips files that don't exist.
        AnimationSet animSet = SpineFactory.createUnitWithOptions(null, false, true);
        animSet.setSkin("default");

        for (Attachment frame : TextureResourceLoader.getSkinAttachments(animSet)) {

            String unitFileName = TextureCache.getUnitImagePath(null, false, true, true, frame.getName());
            FileHandle fileHandle = Gdx.files.internal(unitFileName);

            packFile(fileHandle, packer);
        }
    }

    private static void packCommonImages(PixmapPacker packer) {
        packRegion(packer, "buildIcon.png");
        packRegion(packer, "convertIcon.png");
        packRegion(packer, "upgradeIcon.png");
        packRegion(packer, "flag.png");
        packRegion(packer, "arrow.png");
        packRegion(packer, "brokenArrow.png");
        packRegion(packer, "fireball.png");
        packRegion(packer, "foodIcon.png");
        packRegion(packer, "luckyCoin.png");
        packRegion(packer, "gemsIcon.png");
        packRegion(packer, "gold.png");
        packRegion(packer, "rock.png");
        packRegion(packer, "ruins.png");
        packRegion(packer, "healthBar.png");

        // These images are packed only if present and are keyed without the extension, unlike the
        // required icons above, which are keyed by full path.
        packOptionalRegion(packer, "brokenWood1.png");
        packOptionalRegion(packer, "particle.png");
        packOptionalRegion(packer, "rock1.png");
        packOptionalRegion(packer, "rock2.png");
        packOptionalRegion(packer, "smoke1.png");
        packOptionalRegion(packer, "smoke2.png");
        packOptionalRegion(packer, "texture.png");
        packOptionalRegion(packer, "FALMESMALL2.png");

        // Both fills are boxes generated at the size of the shared fill region, one black and one
        // translucent yellow, packed by name rather than read from a file.
        packPixmap(packer, "blackFill", RectPixmapFactory.createBox(Assets.Textures.fillRegion.getRegionWidth(), Assets
                .Textures.fillRegion.getRegionHeight(), Colors.BLACK_STRONG, false));
        packPixmap(packer, "debugFill", RectPixmapFactory.createBox(Assets.Textures.fillRegion.getRegionWidth(), Assets
                .Textures.fillRegion.getRegionHeight(), Colors.YELLOW_TRANSLUCENT, false));

        packFromPath(packer, "mapPiece1.png", dailyQuestPath);
        packFromPath(packer, "mapPiece2.png", dailyQuestPath);
        packFromPath(packer, "mapPiece3.png", dailyQuestPath);
        packFromPath(packer, "mapPiece4.png", dailyQuestPath);
        packFromPath(packer, "mapPiece5.png", dailyQuestPath);
    }

    private static void packAttackCamp(PixmapPacker packer, boolean enemy) {
        // The tiles of the attack camp from global game data contribute only warrior frames,
        // packed with the inverse of enemy, so enemy true yields the Level skins. The main
        // building gets its image and warriors with enemy false.
        for (PeretsTile tile : Perets.gameData().attackCamp.buildings.values()) {
            packWarriorTraining(tile.getAsPeretsBuilding(), packer, !enemy);
        }
        packBuilding(Perets.gameData().attackCamp.mainBuilding.getAsPeretsBuilding(), packer, false);
    }

    private static void packCamp(StartLevelResult level, boolean isDefenceCamp, PixmapPacker packer, boolean enemy) {
        // Writes the flag onto the level object itself, so after packLevel it holds the value from
        // the last packCamp call.
        level.isDefenceCamp = isDefenceCamp;

        for (PeretsTile tile : level.getCamp().buildings.values()) {

            PeretsBuilding building = tile.getAsPeretsBuilding();

            packBuildingImage(building, packer, isDefenceCamp);

            packWarriorTraining(building, packer, enemy);
        }

        // The main building is packed only for the non-defence camp, where buildings use their
        // tent images.
        if (!isDefenceCamp) {
            packBuilding(level.getCamp().mainBuilding.getAsPeretsBuilding(), packer, enemy);
        }

        // Runs for both camps; on the second pass the frames are already packed and packFile skips
        // them silently.
        packUnitTextures(packer);
    }

    private static void packBuilding(PeretsBuilding building, PixmapPacker packer, boolean enemy) {
        packBuildingImage(building, packer, false);

        packWarriorTraining(building, packer, enemy);
    }

    private static void packWarriorTraining(PeretsBuilding building, PixmapPacker packer, boolean enemy) {
        // Only training buildings and the main building carry warriors, and specials buildings are
        // left out.
        if (building.isWarriorTrainingBuilding() || building.isMainBuilding()) {
            if (!building.isSpecialsBuilding()) {
                TrainingWarriorsBuilding trainingBuilding = building.getAsWarriorTrainingBuilding();
                // Integer division makes two presentation levels share one skin level, clamped to
                // 1..maxLevel. For example, presentation 5 gives (5+2)/2 = 3, so Level3 or
                // EnemyLevel3, and presentation 0 gives 1.
                int level = Math.max(Math.min((trainingBuilding.building.getPresentationLevel() + 2) / 2, GameConstants
                        .maxLevel), 1);
                UnitType warriorType = trainingBuilding.getWarriorType();

                AnimationSet animSet = SpineFactory.createUnit(warriorType, false);

                // The default skin is packed first for every warrior, then the level skin. Each
                // call switches the shared AnimationSet to that skin before listing its
                // attachments.
                packWarriorAnimation(warriorType, animSet, "default", packer);
                if (enemy) {
                    packWarriorAnimation(warriorType, animSet, "EnemyLevel" + level, packer);
                }
                else {
                    packWarriorAnimation(warriorType, animSet, "Level" + level, packer);
                }
            }
        }
    }

    private static void packBuildingImage(PeretsBuilding building, PixmapPacker packer, boolean defence) {
        // Empty tiles have no image to pack.
        if (!building.getBuildingType().equals(BuildingType.empty)) {
            // For defence images the level is capped at the session limit before being mapped to a
            // camp level. Non-defence buildings use the tent image for their type, whatever their
            // level.
            int actualLevel = Math.min(GameConstants.sessionLimit, building
                    .getPresentationLevel());
            String file = buildingsPath + (defence ? TextureCache.getUnitFileName(building.getBuildingType(),
                    CampLevels.getCampLevel(actualLevel)) : BuildingImageNames.getTentImageName(building.getBuildingType()));

            packFile(Gdx.files.internal(file), packer);
        }
    }

    private static void packLevel(final StartLevelResult level, PixmapPacker packer, boolean enemy, boolean dontPackAttackCamp) {
        // The level's camp is always packed first, as the defence side.
        packCamp(level, true, packer, enemy);

        // When enemy is set and the attack camp is allowed, the attacking side comes from global
        // game data. Otherwise the level's own camp is packed again as the non-defence side.
        if (enemy && !dontPackAttackCamp) {
            packAttackCamp(packer, enemy);
        }
        else {
            packCamp(level, false, packer, enemy);
        }

        // Common images go last; packPixmap logs an error if any of their keys were already taken.
        packCommonImages(packer);
    }

    private static void packFile(FileHandle fileHandle, PixmapPacker packer) {
        String file = fileHandle.path();

        // Missing files and keys already packed are skipped silently. The key is the handle's
        // path, so it equals the path string the caller built.
        if (fileHandle.exists()) {
            if (packer.getRect(file) == null) {
                Pixmap pixmap = new Pixmap(fileHandle);
                packer.pack(file, pixmap);
                pixmap.dispose();
            }
        }
    }

    private static void packWarriorAnimation(UnitType warriorType, AnimationSet animSet, String anim, PixmapPacker
            packer) {
        animSet.setSkin(anim);

        for (Attachment frame : TextureResourceLoader.getSkinAttachments(animSet)) {
            String unitFileName = TextureCache.getUnitImagePath(warriorType, false, false, true, frame.getName());
            FileHandle fileHandle = Gdx.files.internal(unitFileName);
            packFile(fileHandle, packer);
        }
    }

    public static TextureAtlas getAtlas() {
        return atlas;
    }

    public static void buildAtlas(final StartLevelResult level, boolean enemy, boolean dontPackAttackCamp) {
        Pixmap.Format pixmapFormat = Pixmap.Format.RGBA8888;

        // The page size comes from game constants, pixels are RGBA8888, and regions get 2 pixels
        // of padding with no duplicated border.
        final PixmapPacker packer = new PixmapPacker(GameConstants.getConstsData().PIXMAP_MAX_SIZE_WIDTH,
                GameConstants.getConstsData().PIXMAP_MAX_SIZE_HEIGHT, pixmapFormat, 2, false);

        packLevel(level, packer, enemy, dontPackAttackCamp);

        // The atlas must be generated before the packer is disposed, because disposing the packer
        // releases its page pixmaps.
        generateAtlas(packer);
        packer.dispose();
    }

    private static void generateAtlas(PixmapPacker packer) {
        // Uses linear min and mag filtering and no mipmaps.
        atlas = packer.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
    }

    public static void disposeAtlas() {
        // The null check lets this run before any atlas has been built; the field keeps its
        // reference after disposal.
        if (atlas != null) {
            atlas.dispose();
        }
    }
}
