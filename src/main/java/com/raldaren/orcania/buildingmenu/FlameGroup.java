/*
 * A fixed 50 by 50 group placed at x, y, holding one spark that starts at its top centre and
 * drifts right by 1.1 times risingMag.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Group;

public class FlameGroup extends Group{

    public FlameGroup(float risingMag,float x,float y){
        setSize(50,50);
        RisingSparkImage spark = new RisingSparkImage(0.6f, risingMag,0.1f,getWidth()/2,getHeight());
        addActor(spark);
        setPosition(x,y);
    }
}
