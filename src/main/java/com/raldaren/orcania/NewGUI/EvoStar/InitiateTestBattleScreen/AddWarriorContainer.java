/*
 * Builds a fixed-size panel for setting up one unit type in a test battle: how many units to field
 * and at what level. Four count buttons change m_num in steps of 1 or 5 and redraw
 * lblNumOfSoldiers. Two level buttons step m_level within the game's minimum and maximum character
 * level, keep the HeroView preview in step and refresh the stat text through updateStatsLabels.
 * Enemy panels show the preview mirrored and shifted right.
 */
package com.raldaren.orcania.NewGUI.EvoStar.InitiateTestBattleScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.moribitotech.mtx.MenuCreator;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.CharacterScaleHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.spine.view.HeroView;

public class AddWarriorContainer extends BaseContainer
{
    public UnitType charType;

    /**
     * Chooses the preview's flip and position and is passed negated to HeroView.
     */
    boolean m_bIsAlly = true;
    
    /**
     * Unit count, held at zero or above by the decrement buttons but with no upper bound on the
     * increment buttons.
     */
    public Integer m_num = 0;
    /**
     * Current level, changed only by the upgrade and downgrade buttons and kept within the
     * MIN_CHARACTER_LEVEL to MAX_CHARACTER_LEVEL range.
     */
    public Integer m_level = 1;
    
    Label lblNumOfSoldiers;
    Label lblHp;
    Label lblDmg;
    Label lblSpeed;    

    void updateNumOfSoldiersLabel() {
        lblNumOfSoldiers.setText("" + m_num);
    }
    
    void updateStatsLabels() {
        // Looks up stats for the current type and level, so this must run after every level change
        // to keep the text current. Of the three stat labels, only lblSpeed is written.
        StatsModel st = DataHelper.getStatsByWarriorTypeAndLevel(charType, m_level);
        
        lblSpeed.setText(LocalizationManager.format(LocalizationManager.getCurrentData().SPEED_NUM, NumberFormatter.format(st.speed)));
    }

    public AddWarriorContainer(UnitType _charType, boolean bIsAlly, int minCastleLeveld, int maxCastleLevel) {
        super(331f, 489f);
        
        this.m_bIsAlly = bIsAlly;
        charType = _charType;

        BitmapFont font = GameHolder.instance.resourceManager.font;
        LabelStyle labelStyle = new LabelStyle(font, Color.WHITE);

        //Warrior type label
        Label lblWarriorType = new Label(_charType.toString(), labelStyle);
        // Centred horizontally and placed 1.3 x-heights of the font below the panel's top edge.
        lblWarriorType.setPosition(this.getWidth() / 2, this.getHeight() - font.getXHeight() * 1.3f, Align.center);

        //Warrior type base
        BaseContainer base = new BaseContainer(331f, 489f);

        //Warrior
        final HeroView heroView = new HeroView(charType, m_level, CharacterScaleHelper.getCharacterScale(charType), true, !m_bIsAlly);
        
        heroView.setPosition(115, 145);
        
        this.base.setVisible(false);

        //Enemy warriors face the other way
        if( m_bIsAlly == false )
        {
            // Enemy previews are mirrored and moved from x 115 to x 155 so the figure faces the
            // other way in roughly the same spot.
            heroView.character.setFlipX(true);
            heroView.setPosition(155, 145);
        }

        Assets assets = GameHolder.instance.resourceManager;
        
        //Add Level button
        final ButtonGame upgradeButton = MenuCreator.createCustomGameButton(assets.buttonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        upgradeButton.setText(LocalizationManager.getCurrentData().UPGRADE, true);
        upgradeButton.setTextPosXY(10, 30);

        ClickableFactory.setClick(upgradeButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Raising the level is ignored at the maximum. heroView.levelUp runs only when
                // m_level actually changes, so the preview never drifts from the stored level.
                if( m_level < GameConstants.getConstsData().MAX_CHARACTER_LEVEL )
                {
                    m_level++;
                    heroView.levelUp();
                    updateStatsLabels();
                }                
            }
        });

        //Remove level button
        final ButtonGame downgradeButton = MenuCreator.createCustomGameButton(assets.buttonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        downgradeButton.setPosition(this.getWidth() / 2, 20, Align.center);
        downgradeButton.setText(LocalizationManager.getCurrentData().DOWNGRADE, true);
        downgradeButton.setTextPosXY(10, 30);

        ClickableFactory.setClick(downgradeButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Lowering the level is ignored at the minimum, mirroring the upgrade guard.
                if( m_level > GameConstants.getConstsData().MIN_CHARACTER_LEVEL )
                {
                    m_level--;
                    heroView.levelDown();
                    updateStatsLabels();
                }                
            }
        });
                

        //Place upgrade button above downgrade button
        upgradeButton.setPosition(this.getWidth() / 2, downgradeButton.getY(Align.top) + 5, Align.bottom);
        
        

        //Remove one soldier button
        final ButtonGame plusButton = MenuCreator.createCustomGameButton(assets.smallButtonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        // Align.left places the button's left-middle point here, leaving its right edge 10 units
        // inside the panel and its vertical centre at y 300. With a 60-wide button on the 331-wide
        // panel, it spans x 261 to 321.
        plusButton.setPosition(this.getWidth() - plusButton.getWidth() - 10, 300, Align.left);
        plusButton.setText("-", true);
        plusButton.setTextPosXY(50, 40);
        ClickableFactory.setClick(plusButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Decrementing stops at zero; the label is refreshed either way.
                if( m_num > 0)
                    m_num--;
                updateNumOfSoldiersLabel();
            }
        });

        //Add one soldier button
        final ButtonGame minusButton = MenuCreator.createCustomGameButton(assets.smallButtonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        // This button, labelled "+", sits directly above the "-" button. The count column from top
        // to bottom reads +5, +, -, -5.
        minusButton.setPosition(plusButton.getX(Align.center), plusButton.getY(Align.top), Align.bottom);
        minusButton.setText("+", true);
        minusButton.setTextPosXY(50,40);
        ClickableFactory.setClick(minusButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                m_num++;
                updateNumOfSoldiersLabel();
            }
        });

        //Remove five soldiers button
        final ButtonGame minus5Button = MenuCreator.createCustomGameButton(assets.smallButtonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        minus5Button.setPosition(plusButton.getX(Align.center), plusButton.getY(Align.bottom), Align.top);
        minus5Button.setColor(Color.PINK);
        minus5Button.setText("-5", true);
        minus5Button.setTextPosXY(50,40);
        ClickableFactory.setClick(minus5Button, EvoActions.onlyScale, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Counts above 5 drop by 5; anything else becomes 0. So 7 becomes 2, while 5 and 3
                // both become 0.
                if( m_num > 5 )
                    m_num -= 5;
                else
                    m_num = 0;
                updateNumOfSoldiersLabel();
            }
        });

        //Add five soldiers button
        final ButtonGame plus5Button = MenuCreator.createCustomGameButton(assets.smallButtonTexture, assets.buttonSelectedTexture, assets.buttonSelectedTexture);
        plus5Button.setPosition(minusButton.getX(Align.center), minusButton.getY(Align.top), Align.bottom);
        plus5Button.setText("+5", true);
        plus5Button.setColor(Color.GREEN);
        plus5Button.setTextPosXY(50,40);
        ClickableFactory.setClick(plus5Button, EvoActions.onlyScale, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                m_num += 5;
                updateNumOfSoldiersLabel();
            }
        });
        
        //Number of soldiers        
        labelStyle = new LabelStyle(assets.font, Color.WHITE);
        lblNumOfSoldiers = new Label(""+m_num, labelStyle);
        // Bottom-aligned with the "+" button, with its left edge 40 units to the left of that
        // button.
        lblNumOfSoldiers.setPosition(minusButton.getX(Align.left) - 40, minusButton.getY(), Align.bottomLeft);
        // Disabled touch lets taps pass through the label to whatever lies beneath.
        lblNumOfSoldiers.setTouchable(Touchable.disabled);
        
        //stat labels
        lblHp = new Label( "", new LabelStyle(assets.font, Color.RED)    );
        // Placed 20 units above the panel's top edge. Each following stat label sits 35 lower: on
        // the 489-high panel that is y 509, 474 and 439.
        lblHp.setPosition(20, this.getHeight()+20, Align.bottomLeft );
        lblHp.setTouchable(Touchable.disabled);
        
        lblDmg = new Label( "", new LabelStyle(assets.font, Color.RED)    );
        lblDmg.setPosition(20, lblHp.getY()-35, Align.bottomLeft );
        lblDmg.setTouchable(Touchable.disabled);
        
        lblSpeed = new Label( "", new LabelStyle(assets.font, Color.RED)    );
        lblSpeed.setPosition(20, lblDmg.getY()-35, Align.bottomLeft );
        lblSpeed.setTouchable(Touchable.disabled);
        
        // Fills the speed text once for the starting level before any button is pressed.
        updateStatsLabels();
        

        // Add actors to the container
        this.addActor(lblWarriorType);
        this.addActor(heroView);
        // Added after the hero, so this base draws over the preview.
        this.addActor(base);
        this.addActor(upgradeButton);
        this.addActor(downgradeButton);
        this.addActor(minusButton);
        this.addActor(plusButton);
        this.addActor(plus5Button);
        this.addActor(minus5Button);
        
        this.addActor(lblHp);
        this.addActor(lblDmg);
        this.addActor(lblSpeed);
        this.addActor(lblNumOfSoldiers);
    }

}
