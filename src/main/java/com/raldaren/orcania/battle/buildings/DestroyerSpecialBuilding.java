/*
 * Damage building shown with the destroyer icon and a blinking image above it. The blinking image
 * is added after the superclass has built the icon, and each scale change resizes and moves it
 * with the building.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.ui.BlinkingImage;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class DestroyerSpecialBuilding extends DamageBuilding {
    private BlinkingImage destroyer;

    public DestroyerSpecialBuilding(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, trainingBuilding, x, y, panel);
        // Runs after super(...), because placement reads the size of image, which must already be
        // set.
        playEntranceAnimation();
    }

    private void playEntranceAnimation() {
        destroyer = new BlinkingImage();

        destroyer.setOrigin(Align.center);
        destroyer.setScale(0.9f);
        // Start: the top of the blinking image sits on the icon's top edge, 15 units right of its
        // centre.
        destroyer.setPosition((image.getWidth() / 2) + 15, image.getHeight(),Align.top);

        this.addActor(destroyer);
    }


    @Override
    public void updateScale(float newScale) {
        super.updateScale(newScale);
        // Keeps the 0.9 ratio to the building, e.g. newScale 2 gives 1.8.
        destroyer.setScale(0.9f * newScale);

        // At newScale 3 the top sits at (width+10, (height-10)*3); at 1.5 the x is halved to
        // (width+10)*0.5.
        destroyer.setPosition((image.getWidth() + 10) * (newScale / 3), (image.getHeight() - 10) * newScale,Align.top);
    }

    @Override
    public Image createImage() {
        return new Image(TextureCache.getBuildingIcon(BuildingType.specialsDestroyer));
    }

}
