/*
 * Represents one slice of the wheel as a group half the size of the slice image, with its origin
 * at the bottom middle. The two-argument constructor also builds a prize display for the result.
 * The display is an icon, or a diagonal stack of coin icons, plus an amount label for ambrosia. It
 * is sized like a closed level-2 chest, scaled to 0.7 and hung from 80% of the slice height.
 * resetActor puts that display back in the same place after it has been used elsewhere.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.Assets;

public class WheelOfFortuneSlice extends Group {

    private VerticalGroup sliceActor;

    public WheelOfFortuneSlice(Image sliceImage, WheelPrizeResult wheelResult) {
        this(sliceImage);

        sliceActor = getSlicePrizeActor(wheelResult);
        sliceActor.setPosition(this.getWidth()/2, this.getHeight()*0.8f, Align.top);
        this.addActor(sliceActor);
    }

    public WheelOfFortuneSlice(Image sliceImage) {
        this.setSize(sliceImage.getWidth() / 2, sliceImage.getHeight() / 2);
        this.setOrigin(Align.bottom);
    }

    private Image getPrizeImage(WheelPrizeResult wheelResult) {
        Image ret;
        // The result's prize type picks the icon. A closed chest uses the result's chest level,
        // and any other type gets an empty image.
        switch (wheelResult.prizeType) {
            case ambrosia:
                ret = new Image(Assets.textures.ambrosiaIcon);
                break;
            case luckyCoin:
                ret = new Image(Assets.textures.luckyCoinIcon);
                break;
            case chest:
                ret = new Image(TextureCache.getChestRegion(wheelResult.chestLevel,ChestState.CLOSED));
                break;
            default:
                ret = new Image();
                break;
        }

        return ret;
    }

    private VerticalGroup getSlicePrizeActor(WheelPrizeResult wheelResult) {
        VerticalGroup res = new VerticalGroup();
        // The background image is never added. It only supplies the size of the prize box, so
        // every prize type gets the same footprint.
        Image background = new Image(TextureCache.getChestRegion(ChestLevel.LEVEL2, ChestState.CLOSED));
        res.setSize(background.getWidth(), background.getHeight());

        Image prizeImage = getPrizeImage(wheelResult);

        switch (wheelResult.prizeType) {
            case chest:
                // Both coordinates are measured from half the width, so the prize is centered in a
                // square of the box's width. A chest is nudged 5 units to the left.
                prizeImage.setPosition(res.getWidth() / 2 - 5 , res.getWidth() / 2, Align.center);
                res.addActor(prizeImage);
                break;
            case ambrosia:
                prizeImage.setPosition(res.getWidth() / 2, res.getWidth() / 2, Align.center);
                res.addActor(prizeImage);
                break;
            case luckyCoin:
                Group group = new Group();
                group.setTransform(false);
                group.setSize(background.getWidth(),background.getHeight());

                // Draws one icon per coin, offset along a diagonal around the center. For 3 coins
                // the modifiers are -1, 0 and 1, giving offsets of (+8,+12), (0,0) and (-8,-12).
                // For 2 coins they are -0.5 and 0.5, giving offsets of ±4 and ±6. Later coins are
                // drawn on top.
                for (int i = 0; i < wheelResult.luckyCoinsPrizeAmount; i++) {
                    float modifier = 0;
                    modifier += i - wheelResult.luckyCoinsPrizeAmount/2;
                    if (wheelResult.luckyCoinsPrizeAmount%2 == 0){
                        modifier+=0.5f;
                    }
                    Image tmpImage = getPrizeImage(wheelResult);
                    tmpImage.setPosition(group.getWidth()/2 - modifier*8, group.getWidth()/2 - modifier*12, Align.center);
                    group.addActor(tmpImage);
                }

                group.setPosition(res.getWidth()/2, res.getWidth()/2, Align.center);
                res.addActor(group);
        }

        // Only ambrosia shows a numeric amount. The negative spacing pulls the label up against
        // the icon.
        if (wheelResult.prizeType.equals(WheelPrizeType.ambrosia)) {
            Label amount = new Label("" + wheelResult.ambrosiaPrizeAmount, new Label.LabelStyle(Assets.textures.smallLabelFont, Color.WHITE));
            amount.setPosition(prizeImage.getX(Align.center), prizeImage.getY(Align.top), Align.center);
            res.space(-15);
            res.addActor(amount);
        }

        res.setOrigin(Align.center);
        // resetActor applies this same 0.7 scale again when the display returns.
        res.setScale(0.7f);
        return res;
    }

    public VerticalGroup getSliceActor(){
        return sliceActor;
    }

    /**
     * This needs the two-argument constructor, since sliceActor is otherwise null. addActor
     * detaches the display from its current parent, which returns it to this slice at its starting
     * place.
     */
    public void resetActor(){
        sliceActor.setScale(0.7f);
        sliceActor.setPosition(this.getWidth()/2, this.getHeight()*0.8f, Align.top);
        this.addActor(sliceActor);
    }
}
