/*
 * Builds a stone header. Three segment images placed side by side form the base and set this
 * group's size. A banner is then centred on that base, with four decor stones pinned just inside
 * the banner's corners. initHeaderBanner reads the group's width and height, so it must run after
 * initBase.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

/**
 * Top part of stone-based screens.
 */
public class StoneTopContainer extends Group
{
    
    public StoneTopContainer()
    {
        initBase();
        initHeaderBanner();
        
    }
    
    private void initBase()
    {
        HorizontalGroup stoneBase = new HorizontalGroup();
        // Negative spacing makes each pair of neighbouring segments overlap by 2 pixels.
        stoneBase.space(-2);
        
        stoneBase.addActor(new Image(Assets.Textures.stoneSegment));
        stoneBase.addActor(new Image(Assets.Textures.stoneSegment));
        stoneBase.addActor(new Image(Assets.Textures.stoneSegment));
        stoneBase.pack();
        // The group takes the packed row's size, and all of the banner placement is worked out
        // relative to it.
        this.setSize(stoneBase.getWidth(), stoneBase.getHeight());
        addActor(stoneBase);
    }
    
    private void initHeaderBanner()
    {
        // Add banner
        Image headerBanner = new Image(Assets.Textures.headerBanner);
        // The banner spans 65% of the base width and keeps its texture height. For a 600-pixel
        // base it is 390 wide, centred at x 300, with its centre at 45% of the base height.
        headerBanner.setSize(getWidth() * .65f, headerBanner.getHeight());
        headerBanner.setPosition(getWidth() / 2, getHeight() * .45f, Align.center);
        addActor(headerBanner);
        
        Image topRightImage = new Image(Assets.Textures.stoneDecor);
        Image topLeftImage = new Image(Assets.Textures.stoneDecor);
        Image bottomRightImage = new Image(Assets.Textures.stoneDecor);
        Image bottomLeftImage = new Image(Assets.Textures.stoneDecor);
        
        //Calculate from what pixel to align the stones, according to the banner
        float spaceFromEdge = headerBanner.getHeight() /10;
        // Each stone is anchored at the banner corner named in its Align argument, not in its
        // variable name. It is pushed inward by a tenth of the banner height, and twice that from
        // the bottom edge. For a 100-pixel banner that is 10 pixels in from the side and 20 up
        // from the bottom, or 10 down from the top.
        topRightImage.setPosition(headerBanner.getX(Align.bottomLeft)+spaceFromEdge, headerBanner.getY(Align.bottomLeft) + spaceFromEdge*2, Align.bottomLeft);
        topLeftImage.setPosition(headerBanner.getX(Align.topLeft)+spaceFromEdge, headerBanner.getY(Align.topLeft) - spaceFromEdge, Align.topLeft);
        bottomRightImage.setPosition(headerBanner.getX(Align.topRight) - spaceFromEdge, headerBanner.getY(Align.topRight) - spaceFromEdge, Align.topRight);
        bottomLeftImage.setPosition(headerBanner.getX(Align.bottomRight) - spaceFromEdge, headerBanner.getY(Align.bottomRight) + spaceFromEdge*2, Align.bottomRight);
        
        addActor(topRightImage);
        addActor(topLeftImage);
        addActor(bottomRightImage);
        addActor(bottomLeftImage);
        
    }
}
