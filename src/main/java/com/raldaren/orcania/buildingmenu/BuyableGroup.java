/*
 * A clickable store item made of an image with a StoreItemGroup label on top. A click plays a GUI
 * action and sound and then buys the item by its name through PurchaseCallback. Subclasses move
 * the label by overriding the offset and slot-count hooks. The constructor calls those hooks, so
 * overrides run before any subclass field initialisers.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;

public class BuyableGroup extends Group {

    private StoreItemGroup label;
    /**
     * Item name, which PurchaseCallback passes to the store.
     */
    String text;

    protected BuyableGroup(Image img,String name){
        this.text=name;
        // The size must be set before createLabel, because the default offsets are half this width
        // and height.
        setSize(img.getWidth(),img.getHeight());
        addActor(img);
        createLabel();
        setupClick();
    }

    private void createLabel(){
        // StoreItemGroup.setPosition is called here with an alignment, so the value returned by
        // getSlotCount is used as an Align constant.
        label = new StoreItemGroup(text);
        // the third argument is the alignment of the label around the given point
        label.setPosition(getOffsetX(), getOffsetY(), getSlotCount());
        addActor(label);
    }

    private void setupClick(){
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new PurchaseCallback(this));
    }

    protected int getSlotCount() {
        return 1;
    }

    /**
     * Scales the label about its centre, separately from the group's own scale.
     */
    protected void applyScale(float scale){
        label.setOrigin(Align.center);
        label.setScale(scale);
    }

    protected float getOffsetY() {
        return getHeight() / 2;
    }

    protected float getOffsetX() {
        return getWidth() / 2;
    }


}
