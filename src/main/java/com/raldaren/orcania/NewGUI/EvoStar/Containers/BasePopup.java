package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.utils.theme.ThemeSettings;

/**
 * Abstract base for popups: a nine-patch or texture background, a title centred near the top and
 * optional side columns and stone bar, swallowing all input so nothing behind it reacts.
 */
public abstract class BasePopup extends ActorBaseContainer{
    
    /**
     * Vertical scale applied to both side columns so they fall slightly short of their set height.
     */
    private final float SCALE = 0.97f;

    protected Image leftColumn;
    protected Image rightColumn;
    protected Label title;
    protected StoneTopContainer backgroundStone;
    
    protected boolean shouldShowWoodBar = false;

    
    
    
    public BasePopup(){
        // The background follows the theme at construction time; changing the theme later does not
        // restyle an existing popup.
        super(new NinePatchContainer(ThemeSettings.isLightTheme()?GameHolder.instance.resourceManager.popupBackgroundLight:GameHolder.instance.resourceManager.popupBackgroundDark));
        
        // Field initializers have already run here, so shouldShowWoodBar is still false and no
        // stone bar is added.
        init(getWidth(),getHeight(),shouldShowWoodBar);
    }
    
    public BasePopup(float w , float h){
        super(new NinePatchContainer(ThemeSettings.isLightTheme()?GameHolder.instance.resourceManager.popupBackgroundLight:GameHolder.instance.resourceManager.popupBackgroundDark));
        
        init(w,h,shouldShowWoodBar);
    }
    
    public BasePopup(float w , float h , boolean shouldShowWoodBar){
        // Only this constructor uses the big textured background and honours the wood bar flag.
        super(Assets.Textures.bigPopupBackground);
        
        init(w,h,shouldShowWoodBar);
    }

    private void init(float w, float h, boolean shouldShowWoodBar) {
        this.shouldShowWoodBar = shouldShowWoodBar;
        
        // The inner base is 90% wide and 80% high, e.g. 1000x600 gives a 900x480 base.
        base.setSize(w *0.9f, h *0.8f);
        
        setSize(w, h);
        
        // Centred horizontally but placed at 45% of the height, leaving room above it for the
        // title.
        base.setPosition(getWidth() /2, getHeight() * 0.45f , Align.center);
        
        // Must run after setSize, since the title and stone positions are derived from getWidth
        // and getHeight.
        addTitle();
        
        // swallow all events so they do not reach actors behind the popup
        addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
    }
    
    
    
    /**
     * adds the left and right columns of the background
     */
    protected void addColumns(){
        
        leftColumn = new Image(GameHolder.instance.resourceManager.popupColumn);
        
        // The 30 bottom offset plus the height minus 50 leave 20 units free at the top for the
        // title area.
        leftColumn.setPosition(0, 30, Align.bottomLeft);
        leftColumn.setScaleY(SCALE);
        leftColumn.setSize(leftColumn.getWidth(), getHeight()- 50);
        leftColumn.setTouchable(Touchable.disabled);
        addActor(leftColumn);
        
        rightColumn = new Image(GameHolder.instance.resourceManager.popupColumn);
        // bottomRight alignment at getWidth keeps the right column inside the popup's right edge.
        rightColumn.setPosition(getWidth(), 30, Align.bottomRight);
        rightColumn.setScaleY(SCALE);
        rightColumn.setSize(rightColumn.getWidth(), getHeight()- 50);
        rightColumn.setTouchable(Touchable.disabled);
        addActor(rightColumn);
        
    }
    
    
    /**
     * adds the title to the background of this popup
     */
    protected void addTitle(){
        // getTitleString is called from the constructor, so overrides see subclass fields before
        // they are initialised.
        if(title == null) title = new Label(getTitleString(),new LabelStyle(getTitleFont(),getTitleColor()));                                    //create title
        title.setSize(title.getPrefWidth(), title.getPrefHeight());                             //stretch title size to text width
        title.setPosition(getWidth() /2, getTitleHeight(), Align.center);                                     //center the title by width
        title.setTouchable(Touchable.disabled);                                                 //allow input from actors below this one
        
        // The stone bar is only created for the dark theme when requested; in the light theme
        // backgroundStone stays null.
        if(shouldShowWoodBar && !ThemeSettings.isLightTheme()) {                                                   //if  we are showing the dark theme, then we also show the wood bar, else - do not create it at all!
            if(backgroundStone == null){
                backgroundStone = new StoneTopContainer();
        
                backgroundStone.setOrigin(Align.center); //set origin to be able to scale up and down
                backgroundStone.setScaleX(0.9f);            
            }

            backgroundStone.setPosition(getWidth()/2, getTitleHeight(), Align.center);                   //set position to be centered
            // Added before the title so the title draws on top of the stone.
            addActor(backgroundStone);
        }
        addActor(title);
    }
    

    /**
     * bring columns actors to the front 
     */
    protected void columnsToFront(){
        if(backgroundStone != null) backgroundStone.toFront();
        title.toFront();
        leftColumn.toFront();
        rightColumn.toFront();
    }

    protected BitmapFont getTitleFont() {
        return GameHolder.instance.resourceManager.titleFont;
    }

    protected Color getTitleColor(){
        return ThemeSettings.isLightTheme()?Colors.SKY_BLUE:Color.WHITE;
    }
    /**
     * get the y coordinate where the title should appear at.
     * default is the height * 0.85
     * @return
     */
    protected float getTitleHeight(){
        // Relative to the popup's own height, e.g. 600 high puts the title centre at y=510.
        return getHeight() * 0.85f;
    }
    /**
     * The title string for this popup
     * @return
     */
    protected String getTitleString(){
        // Empty by default, so subclasses that do not override get a title of zero size.
        return "";
    }


    
}
