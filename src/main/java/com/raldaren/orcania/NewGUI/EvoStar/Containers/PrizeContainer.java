/*
 * Frames a presenter group on a prize background resized to 384 by 150, with the container sized
 * to match. The presenter's bottom center sits 30 units below the top edge, so the presenter rises
 * above the frame. With invisibleBase the background is hidden but still sets the size.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;

public class PrizeContainer extends BaseContainer
{
    private Group presenter;
    
    public PrizeContainer(Group presenter, boolean invisibleBase)
    {
        super(new Image(GameHolder.instance.resourceManager.prizeBackground));

        base.setOrigin(Align.center);
        base.setSize(384, 150);
        
        addActor(presenter);
        
        setSize(base.getWidth(), base.getHeight());
        
        // With a height of 150 the presenter's bottom is at y 120, so a presenter 100 tall reaches
        // y 220.
        presenter.setPosition(getWidth() / 2, getHeight() - 30, Align.bottom);
        
        this.presenter = presenter;
        
        if(invisibleBase){
            base.setVisible(false);
        }
    }

    public Group getPresenter()
    {
        return presenter;
    }
}
