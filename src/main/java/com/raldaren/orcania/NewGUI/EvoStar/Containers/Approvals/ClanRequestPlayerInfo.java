/*
 * Shows a clan join requester's profile popup with their name and level, trophy counts, rank and a
 * button that opens their base. The inherited profile popup supplies the player fields. This class
 * adds one two-row table on top of that popup and keeps the requester id for the visit action.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Evostar;

public class ClanRequestPlayerInfo extends PlayerProfilePopup{
	
    /**
     * Requester id taken from the constructor text. Both the name container and the visit button's
     * level start use it.
     */
    String id;
	
	public ClanRequestPlayerInfo(String text, Evostar evostar){
		super(evostar, text);	
                // Must be set before buildContentForPopup runs on the next line, because the name
                // container is built with this id.
                id = text;
		this.addActor(buildContentForPopup());
	}
        /**
         * Green button whose click plays the tab sound and then starts a level for the stored id,
         * reading id at click time.
         */
        private Actor getVisitButton() {
            SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN, LocalizationManager.getCurrentData().VISIT);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
                GameHolder.instance.startLevel(id, true, true, false);
            }
        });
            return button;
	}

	public Actor buildContentForPopup() {
		
		Table contentTbl = new Table();
		// The table is sized to 80% of the popup width and 42% of its height, then packed below,
		// so these sizes only hold until pack recomputes them.
		contentTbl.setSize(getWidth() * 0.8f, getHeight() * 0.42f);
                Actor troph = ( addCurrency(trophies,  GameHolder.instance.resourceManager.trophyIcon));
                Actor legTroph = ( addCurrency(legendaryTrophies,  GameHolder.instance.resourceManager.legendaryTrophyIcon));
                
		// Counts the name and trophy cells. It rises to 3 when legendary trophies show, and the
		// button spans one more for the rank cell. Example: legendaryTrophies 5 gives colSpan 3
		// and a four-column button, while 0 gives three columns.
		int colSpan = 2;
		contentTbl.add(new UserNameLevelContainer(userName, level.toString() , id ,clan)).padRight(10);
                if(legendaryTrophies>0){
                    colSpan++;
                    contentTbl.add(troph).padRight(10).align(Align.center);;
                    contentTbl.add(legTroph).align(Align.center);;
                }
                else{
                    contentTbl.add(troph).align(Align.center);;
                }
                
                contentTbl.add(getRank()).row();
                contentTbl.add(getVisitButton()).colspan(colSpan+1);
		contentTbl.pack();
		// The table is centred horizontally, 60% of the way up the popup; toFront keeps it above
		// the popup's other children.
		contentTbl.setPosition(getWidth() * 0.5f, getHeight() * 0.60f, Align.center);
		
		addActor(contentTbl);
		contentTbl.toFront();
		
		return contentTbl;		
	}

	
	
}
