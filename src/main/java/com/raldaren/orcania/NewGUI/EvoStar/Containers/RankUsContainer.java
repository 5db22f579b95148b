/*
 * Rating prompt inside an oracle container, with a row of five tappable stars and OK, Never and
 * Cancel buttons. getActor creates the stars and keeps them in the stars field, which funcOk
 * reads, so it has to run before any OK press. OK with four stars or fewer opens the low-rating
 * popup and leaves the oracle open, while five stars notifies the rating service and closes it.
 * Every OK records the star count through D. Never closes the oracle and records never, and Cancel
 * runs the parent cancel and then counts a decline.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.Helpers.RankUsOraclePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class RankUsContainer extends AbstractOracleContainer
{
    RankUsStarsContainer stars;

    @Override
    protected String getLabelText()
    {
        return LocalizationManager.getCurrentData().HOW_RANK;
    }

    @Override
    protected Actor getActor()
    {
        stars = new RankUsStarsContainer();
        return stars;
    }

    @Override
    protected void funcOk()
    {
        // Stars start full, so OK without a tap counts 5 and goes to the rating service; tapping
        // the third star gives 3 and shows the popup.
        if(stars.getFullStarsCount() <= 4){
            RankUsOraclePopup.showRatingLowPopup();
        }
        else{
            GameHolder.instance.getRatingService().onRated();
            
            closeOracle();
        }
        // This runs after either branch, so a low score is saved even though the oracle stays
        // open.
        D.setRankUs(stars.getFullStarsCount());
    }

    /**
     * It is package-private and final, and here it is reached from the Never button's click
     * handler.
     */
    final void funcNever()
    {
        closeOracle();
        
        D.setRankUsNever();
    }

    @Override
    protected void funcCancel()
    {
        super.funcCancel();
        
        D.addDeclineRankUsCount();
    }

    @Override
    protected void addButtons()
    {
        SpartaniaButton okBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.GREEN, getOkText(), Assets.Textures.valueFont);
        ClickableFactory.setClick(okBtn, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
        {
            @Override
            public void after()
            {
                funcOk();
            }
        });

        SpartaniaButton cancelBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.ORANGE, getCancelText(), Assets.Textures.valueFont);
        ClickableFactory.setClick(cancelBtn, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
        {
            @Override
            public void after()
            {
                funcCancel();
            }
        });

        SpartaniaButton neverBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, getNeverText(), Assets.Textures.valueFont);
        ClickableFactory.setClick(neverBtn, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
        {
            @Override
            public void after()
            {
                funcNever();
            }
        });

        Group btnsGroup = new Group();
        // The row is three buttons wide plus 60, which leaves 30 between neighbours. OK sits at
        // the left edge, Cancel at the right and Never in the middle, so the order on screen is
        // OK, Never, Cancel, whatever the order they are added in.
        btnsGroup.setSize(okBtn.getWidth() * 3 + 60, okBtn.getHeight());
        okBtn.setPosition(0, 0, Align.bottomLeft);
        cancelBtn.setPosition(btnsGroup.getWidth(), 0, Align.bottomRight);
        neverBtn.setPosition(btnsGroup.getWidth() / 2, 0, Align.bottom);

        btnsGroup.addActor(okBtn);
        btnsGroup.addActor(cancelBtn);
        btnsGroup.addActor(neverBtn);

        // tbl belongs to the parent; the row is added as a new cell aligned to the bottom.
        tbl.add(btnsGroup).align(Align.bottom);
    }

    private String getNeverText()
    {
        return LocalizationManager.getCurrentData().NEVER;
    }
}
