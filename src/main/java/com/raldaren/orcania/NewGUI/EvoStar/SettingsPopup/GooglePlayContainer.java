/*
 * Builds a fixed-size panel with a solid background, a large service icon near the top and two
 * stacked entries, rankings above achievements. Each entry pairs an icon and a label with a blue
 * button whose callback opens the matching screen through MainHUDHelper. Every icon is picked at
 * runtime: Game Center images on iOS and Google Play Games images elsewhere, with scale and
 * spacing tuned per platform. All of the work happens in the constructor, and the order in which
 * actors are added decides the drawing order.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * Container with two buttons: leaderboards and achievements
 */
public class GooglePlayContainer extends Group {
    /**
     * Texture made in setBackground from a pixmap sized to the container.
     */
    private Texture bckground;

    /**
     * Creating new group
     * @param width width of google play container
     * @param height height of google play container
     */
    public GooglePlayContainer(float width, float height) {
        setSize(width, height);
        // Added first, so the background is drawn beneath the icon and buttons added after it.
        setBackground(width, height);
        setTopIcon();
        addButtons();
    }

    /**
     * Adding to container two buttons: one for leaderboard and second for achievements
     */
    private void addButtons() {
        com.badlogic.gdx.scenes.scene2d.ui.Table buttons = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        // row() after the first cell puts achievements on a second row, 30 below rankings.
        buttons.add(getLeaderboardButton()).padBottom(30f).row();
        buttons.add(getAchievementsButton());
        buttons.pack();

        // The table centre sits 15 above the container centre; for a container 600 high that is y
        // = 315.
        buttons.setPosition(getWidth() / 2, getHeight() / 2 + 15f, Align.center);
        addActor(buttons);
    }

    /**
     * Returning group item for achievements button
     * @return group item for achievements button
     */
    private SettingsItemContainer getAchievementsButton() {
        Image img;
        SpartaniaButton actionButton = new SpartaniaButton(ButtonColor.BLUE);
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            img = new Image(GameHolder.instance.resourceManager.gameCenterAchievementsIcon);
        } else {
            img = new Image(GameHolder.instance.resourceManager.googlePlayAchievementsIcon);
        }
        img.setOrigin(Align.center);
        // On iOS the achievements icon is drawn at 0.65 scale with no extra spacing; elsewhere it
        // keeps full size and gets 5 of space before the label.
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            img.setScale(0.65f);
        }
        Label textLabel = new Label(LocalizationManager.getCurrentData().ACHIEVEMENTS, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        HorizontalGroup iconAndLabel = new HorizontalGroup();
        // Width is the unscaled icon plus the label, and height is the icon's; scaling does not
        // change these sizes.
        iconAndLabel.setSize(img.getWidth() + textLabel.getWidth(), img.getHeight());
        iconAndLabel.addActor(img);

        if (!Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            iconAndLabel.space(5f);
        }

        iconAndLabel.addActor(textLabel);

        return new SettingsItemContainer("", iconAndLabel, actionButton, new AfterMethod() {
            @Override
            public void after() {
                MainHUDHelper.showAchievements();
            }
        });
    }

    /**
     * Returning group item for leaderboard button
     * @return group item for leaderboard button
     */
    private SettingsItemContainer getLeaderboardButton() {
        Image img;
        SpartaniaButton actionButton = new SpartaniaButton(ButtonColor.BLUE);
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            img = new Image(GameHolder.instance.resourceManager.gameCenterLeaderboardIcon);
        } else {
            img = new Image(GameHolder.instance.resourceManager.googlePlayLeaderboardIcon);
        }
        img.setOrigin(Align.center);
        // Unlike the achievements icon, this one is scaled on every platform.
        img.setScale(0.65f);
        Label textLabel = new Label(LocalizationManager.getCurrentData().RANKINGS, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        HorizontalGroup iconAndLabel = new HorizontalGroup();
        iconAndLabel.setSize(img.getWidth() + textLabel.getWidth(), img.getHeight());
        iconAndLabel.addActor(img);
        img.setOrigin(Align.center);
        // Scaling about the centre origin shrinks the drawn icon but not the width the
        // HorizontalGroup lays out. The negative space therefore pulls the label back toward the
        // visible icon: 15 on iOS and 5 elsewhere.
        if(Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            iconAndLabel.space(-15f);
        }
        else{
            iconAndLabel.space(-5f);
        }
        iconAndLabel.addActor(textLabel);

        return new SettingsItemContainer("", iconAndLabel, actionButton, new AfterMethod() {
            @Override
            public void after() {
                MainHUDHelper.showLeaderBoard();
            }
        });
    }

    private void setBackground(float width, float height) {
        // A box of the primary colour at the container's size, truncated to whole pixels. The
        // pixmap is released once the texture has been made from it.
        Pixmap pixmap = RectPixmapFactory.createBox((int) width, (int) height, GameConstants.getPrimaryColor(), false);

        bckground = new Texture(pixmap);
        addActor(new Image(bckground));
        pixmap.dispose();
    }

    private void setTopIcon() {
        Image img;
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            img = new Image(GameHolder.instance.resourceManager.gameCenterIcon);
        } else {
            img = new Image(GameHolder.instance.resourceManager.googlePlayGamesIcon);
        }
        // Tints the icon with a fixed colour, which is multiplied into the image when it is drawn.
        img.setColor(new Color(0.72156864f, 0.4509804f, 0.2f, 1f));
        // The icon centre is 150 above the container centre, above the button table.
        img.setPosition(getWidth() / 2, getHeight() / 2 + 150f, Align.center);
        addActor(img);
    }
}
