/*
 * Small round "i" button for one building. It stacks an "i" label centered over the info
 * background, takes that container's size, and is scaled to 0.8 around its center. A click shows
 * the building info popup for the stored PeretsBuilding and then runs the optional callback.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class BuildingInfoButton extends Group{
    PeretsBuilding building;
    AfterMethod afterMethod;

    public BuildingInfoButton(PeretsBuilding building,AfterMethod afterMethod)
    {
        this.building = building;
        this.afterMethod = afterMethod;
        ActorCenterTextContainer butt = new ActorCenterTextContainer(new Image(Assets.Textures.infoBackground), new Label("i",new LabelStyle(Assets.Textures.infoFont, Color.WHITE)));
        
        // The group takes the container's size so that Align.center in setOrigin finds the real
        // middle. The 0.8 scale then shrinks the button around its center instead of its
        // bottom-left corner.
        this.setSize(butt.getWidth(),butt.getHeight());
        addClick();
        addActor(butt);
        this.setOrigin(Align.center);
        this.setScale(0.8f);
    }

    
    private void addClick()
    {
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.guiSound1,new AfterMethod()
        {
            @Override
            public void after()
            {
                PopupHelper.showBuildingInfo(building);
                // afterMethod may be null, and the popup is shown before the callback runs, so any
                // callback work happens with the popup already open.
                if(afterMethod != null)
                {
                    afterMethod.after();
                }
            }
        });
    }
}
