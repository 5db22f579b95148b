/*
 * 70 by 70 group holding one centered Image. It is registered on the Otto-based EventBus, so every
 * posted TrainWarriorEvent calls faceChanged, which runs the same faceChange step the constructor
 * runs once.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.events.EventBus;

public class NextWarriorBuildingFace extends Group{

    /**
     * A group that shows the face of the next warrior to train
     */

    Image face;

    public NextWarriorBuildingFace()
    {
       super();
       
       this.setSize(70, 70);
       face = new Image();
       // The Image has no drawable yet, so its size is zero and its centered position is the point
       // 35,35 of the group.
       face.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
       
       addActor(face);
       faceChange();
       
       // Registration comes last, after face exists and the first faceChange has run. Without it
       // the @Subscribe method is never called.
       EventBus.register(this);
    }

    
    private void faceChange()
    {
        
    }


    @Subscribe
    public void faceChanged(TrainWarriorEvent e)
    {
      faceChange();  
    }

}
