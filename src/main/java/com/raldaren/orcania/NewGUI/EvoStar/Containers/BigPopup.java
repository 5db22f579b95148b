package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.GameHolder;

/**
 * Sized to 90% of the message stage, always with the big background, wood bar and side columns.
 */
public abstract class BigPopup extends BasePopup {

    public BigPopup(){
        super(GameHolder.instance.messageStage.getWidth() *0.9f,  GameHolder.instance.messageStage.getHeight() *0.9f,true);
        
        // Columns are added after the title, so they draw over it until columnsToFront reorders.
        addColumns();

        
    }

    @Override
    public void columnsToFront() {
        super.columnsToFront();  
    }

    /** Hook for subclasses to clean up before this popup is removed */
    public void clearPopupBeforeRemove(){
    }


}
