/*
 * Builds a packed scene2d group that places a label beside an image, with the text on the top,
 * left, right or bottom. The public getImageWithText overloads fill in defaults (text on the
 * right, a spacing of 10, the default font, white) and all end in the six-argument version. That
 * version sends top and bottom to a VerticalGroup and left and right to a HorizontalGroup. Each
 * builder adds the label before or after the image depending on the side.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.orcania.assets.Assets;

public class ImageWithTextFactory extends WidgetGroup {

    public enum TextLocation{
        top, left, right, bottom
    }

    /**
     * Adds children only for left or right, so it relies on the caller having already checked the
     * location with isTypeHorizontal.
     */
    private static WidgetGroup createHorizontalGroup(Image image , float space , String text , TextLocation textLocation , BitmapFont font , Color color ){
        HorizontalGroup verticalGroup = new HorizontalGroup();

        if(textLocation.equals(TextLocation.left)){
            verticalGroup.addActor(getLabel(text, font, color));
            // space() sets one gap used between all children of the group, so calling it between
            // the two adds only keeps the steps readable.
            verticalGroup.space(space);
            verticalGroup.addActor(image);
        }
        else if(textLocation.equals(TextLocation.right)){
            verticalGroup.addActor(image);
            verticalGroup.space(space);
            verticalGroup.addActor(getLabel(text, font, color));
        }

        // Packing sizes the group to its children, so callers get a usable width and height at
        // once.
        verticalGroup.pack();
        return verticalGroup;
    }

    private static WidgetGroup createVerticalGroup( Image image , float space , String text , TextLocation textLocation , BitmapFont font , Color color ){
        VerticalGroup verticalGroup = new VerticalGroup();

        if(textLocation.equals(TextLocation.top)){
            verticalGroup.addActor(getLabel(text, font, color));
            verticalGroup.space(space);
            verticalGroup.addActor(image);
        }
        else if(textLocation.equals(TextLocation.bottom)){
            verticalGroup.addActor(image);
            verticalGroup.space(space);
            verticalGroup.addActor(getLabel(text, font, color));

        }
        verticalGroup.pack();

        return verticalGroup;
    }

    public static WidgetGroup getImageWithText(Image image , float space , String text  ){
        return getImageWithText(image,space,text,TextLocation.right);
    }

    public static WidgetGroup getImageWithText(Image image , float space , String text , TextLocation textLocation  ){
        return getImageWithText(image,space,text,textLocation,Assets.Textures.defaultFont,Color.WHITE);
    }

    /**
     * textLocation must not be null: isTypeVertical calls equals on it.
     */
    public static WidgetGroup getImageWithText(Image image , float space , String text , TextLocation textLocation, BitmapFont font, Color color ) {
        if (isTypeVertical(textLocation)) {
            return createVerticalGroup(image, space, text, textLocation, font, color);
        }else if (isTypeHorizontal(textLocation)){
            return createHorizontalGroup(image,space,text,textLocation,font,color);
        }
         return null;
    }

    public static WidgetGroup getImageWithText(Image image , String text ){
        return getImageWithText(image,text,TextLocation.right);
    }

    public static WidgetGroup getImageWithText(Image image , String text ,TextLocation textLocation ){
        return getImageWithText(image, 10, text, textLocation, Assets.Textures.defaultFont, Color.WHITE);
    }

    private static Label getLabel(String text , BitmapFont font ,Color color ){
        // The label style gets a copy of the color, so later changes to the caller's Color
        // instance do not tint the label.
        Label label = new Label(text , new Label.LabelStyle(font,new Color(color)));
        // Packing gives the label its preferred size before the enclosing group packs around it.
        label.pack();
        return label;
    }

    private static boolean isTypeHorizontal(TextLocation textLocation) {
        return textLocation.equals(TextLocation.left) || textLocation.equals(TextLocation.right);
    }

    private static boolean isTypeVertical(TextLocation textLocation) {
        return textLocation.equals(TextLocation.top) || textLocation.equals(TextLocation.bottom);
    }
}
