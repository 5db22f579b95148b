/*
 * A trophy progress bar that shows how far the current trophy count has gone between its rank's
 * limit and the next rank's limit. It shows the count as text next to a half-size trophy icon, and
 * setCurrentAmount updates both the fill and the text.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.assets.Assets;

/**
 * Trophy progress bar
 */
public class TrophyBar extends BaseBar {
    /**
     * The total used both for the text and for finding the rank range in getBarPercentage.
     */
    private long currentAmount;

    public TrophyBar(long currentAmount) {
        super(Assets.Textures.barBackground, Assets.Textures.barFill, Assets.Textures.trophyBarCap, BarType.TROPHIES_BAR);
        this.currentAmount = currentAmount;
        updateBar();
    }

    private Label getTextLabel() {
        // Assigns the inherited text field, so later setText and updateBar calls change this
        // label.
        text = new Label("", new Label.LabelStyle(GameHolder.instance.resourceManager.trophyFont, Color.WHITE));
        text.setAlignment(Align.center);
        setText("");
        return text;
    }

    @Override
    protected void addText() {
        Table rankTable = new Table();
        rankTable.add(getTextLabel());

        Image trophyImage = new Image(Assets.Textures.trophyIcon);

        // The trophy icon is drawn at half its texture size in the cell beside the count.
        rankTable.add(trophyImage).size(trophyImage.getWidth() * 0.5f,trophyImage.getHeight() * 0.5f);
        rankTable.setFillParent(true);
        addActor(rankTable);
    }

    @Override
    protected int getBarPercentage() {
        long myRankTrophies = RankHelper.getCurrRankTrophies(currentAmount);
        long nextRankTrophies = RankHelper.getNextRankTrophies(currentAmount);
        // If the rank starts at 100, the next rank is at 200 and the amount is 150, this gives (50
        // / 100) × 100 = 50. The double cast keeps the fraction from being cut to 0 by integer
        // division.
        return (int)(((currentAmount - myRankTrophies) / (double)(nextRankTrophies - myRankTrophies)) * 100);
    }

    @Override
    protected String getBarString() {
        return currentAmount + "";
    }

    /**
     * Calls updateBar at once, because this bar, unlike UpgradeTimeBar, does not refresh itself in
     * act.
     */
    public void setCurrentAmount(long currentAmount) {
        this.currentAmount = currentAmount;
        updateBar();
    }
}
