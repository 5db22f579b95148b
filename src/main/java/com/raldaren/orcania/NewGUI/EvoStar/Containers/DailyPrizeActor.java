/*
 * Draws one day of the daily chest prize calendar: a chest icon with its name above it and a day
 * caption below it. Depending on how prizeNum compares with dayOfMonth and hoursLeft, it adds a
 * green check mark or an animated claim button. The chest level comes from the configured daily
 * prize list. The chest name comes from the static chest list through that level's serial number.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class DailyPrizeActor extends Group {

    /**
     * Delegates with isEnabled true, so today's claim button appears when the day qualifies.
     */
    public DailyPrizeActor(int prizeNum, int dayOfMonth, double hoursLeft, float scale1, float scale, String prizeName, float x, float y) {
        this(prizeNum, dayOfMonth, hoursLeft, scale1, scale, prizeName, x,y, true);
    }



    public DailyPrizeActor(int prizeNum, int dayOfMonth, double hoursLeft, float scale1, float scale, String prizeName, float x, float y, boolean isEnabled) {

        // The first container pairs the icon with the name label, and wrapping it again adds the
        // day caption.
        ActorCenterTextContainer actorCenterPrizeContainer = new ActorCenterTextContainer(getPrizeIcon(getResource(prizeNum), prizeNum, dayOfMonth, hoursLeft, scale), getNameLabel(prizeNum, scale1, scale));
        actorCenterPrizeContainer = new ActorCenterTextContainer(actorCenterPrizeContainer, getDaysLabel(prizeName, scale));

        Group prizeGroup = new Group();
        // The container is scaled by 3.2/scale and this group by scale*0.3, so together they stay
        // at 0.96: for scale 2, 1.6 × 0.6 = 0.96.
        actorCenterPrizeContainer.setScale((1f/scale)*3.2f);
        actorCenterPrizeContainer.setPosition(-actorCenterPrizeContainer.getWidth()*1.75f, actorCenterPrizeContainer.getY()* 0.5f - 25);
        prizeGroup.addActor(actorCenterPrizeContainer);
        PrizeContainer prizeShowContainer = new PrizeContainer(prizeGroup, false);
        this.setScale(scale * 0.3f);
        this.setPosition(x,y);

        // prizeNum below dayOfMonth, or equal to it with hoursLeft under 24, gets the check mark.
        // Equal with hoursLeft of 24 or more gets the claim button only when isEnabled, and later
        // days get neither.
        if (prizeNum < dayOfMonth || (prizeNum == dayOfMonth && hoursLeft < 24)) {

            prizeShowContainer.addActor(getCheckSign());
        } else if (prizeNum == dayOfMonth && isEnabled) {
            // button to collect next day bonus
            prizeShowContainer.addActor(getClaimButton());
        }

        this.addActor(prizeShowContainer);
    }

    private Image getCheckSign() {
        Image checkImg = new Image(GameHolder.instance.resourceManager.checkMark);
        checkImg.setColor(Color.GREEN);
        // The check mark is enlarged 5 times and raised 60 above its origin.
        checkImg.setScale(5f);
        checkImg.setPosition(checkImg.getX(), checkImg.getY() + 60);
        return checkImg;
    }

    private SpartaniaButton getClaimButton() {
        SpartaniaButton claimButton = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().CLAIM);
        // A centered origin makes both the 2.3 scale and the wobble rotation pivot on the middle
        // of the button.
        claimButton.setOrigin(Align.center);
        claimButton.setScale(2.3f);
        claimButton.setPosition(43 + claimButton.getWidth() / 2, -180 + claimButton.getHeight() / 2);
        claimButton.addAction(getTodayButtonAction());
        return claimButton;
    }

    private Label getDaysLabel(String prizeDays, float scale) {
        Label daysLabel = makeLabel(prizeDays, Color.CORAL, scale);
        daysLabel.setY(-45);
        return daysLabel;
    }

    private Image getIcon(ChestLevel chestLevel, boolean isOpened) {
        return new Image(TextureCache.getChestRegion(chestLevel, isOpened ? ChestState.OPENED : ChestState.CLOSED));
    }

    /**
     * The parameter names are swapped relative to the call: the font comes from the last argument,
     * which the constructor fills with its own scale.
     */
    private Label getNameLabel(int prizeNum, float scale, float scale1) {

        Label nameLabel = makeLabel(getPrizeName(prizeNum), Color.WHITE, scale1, true);
        nameLabel.setY(80);

        return nameLabel;
    }

    /**
     * Returns the number of entries in the daily prize list, whatever prizeNum is.
     */
    private int getPrizeAmount(int prizeNum) {

        return GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.size();

    }

    private Image getPrizeIcon(ChestLevel chestLevel, int prizeNum, int dayOfMonth, double hoursLeft, float scale) {
        // The opened chest is shown only in the claimable state, prizeNum equal to dayOfMonth with
        // hoursLeft at least 24.
        Image nextDayIcon = getIcon(chestLevel, prizeNum == dayOfMonth && hoursLeft >= 24);
        // icon is grey in case today's prize has been taken another next days
        if (prizeNum < dayOfMonth || (prizeNum == dayOfMonth && hoursLeft < 24)) {
            nextDayIcon.setColor(Color.GRAY);
        }
        nextDayIcon.setScale(scale * 1.25f);
        return nextDayIcon;
    }

    private String getPrizeName(int prizeNum) {

        // Looks up the display name in the static chest list by the serial number of the level
        // getResource picks.
        return Perets.StaticChestsListData.result.getChestByIndex(getResource(prizeNum).getSerialNumber()).name;
    }

    private ChestLevel getResource(int prizeNum) {
        ChestLevel curRes;
        // prizeNum indexes the list directly. chestType 0, 1 and 2 map to LEVEL1 to LEVEL3, so 2
        // gives LEVEL3, and any other value falls back to LEVEL1.
        switch (GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(prizeNum).chestType) {
            case 0:
                curRes = ChestLevel.LEVEL1;
                break;
            case 1:
                curRes = ChestLevel.LEVEL2;
                break;
            case 2:
                curRes = ChestLevel.LEVEL3;
                break;

            default:
                curRes = ChestLevel.LEVEL1;

        }
        return curRes;
    }

    private Action getTodayButtonAction() {
        // Each cycle rests at 0 degrees for 1.5 s, then tilts to 5, -5, 5 and back to 0 over 0.7
        // s, so the button wobbles every 2.2 s without end.
        return forever(sequence(rotateTo(0, 1.5f), rotateTo(5, 0.2f) ,rotateTo(-5, 0.2f) ,rotateTo(5, 0.2f) ,rotateTo(0, 0.1f)));
    }

    private Label makeLabel(String labelName, Color color, float scale) {
        return  makeLabel(labelName, color, scale, false);
    }

    private Label makeLabel(String labelName, Color color, float scale, boolean insertEnters) {
        Label label;
        String text = labelName;

        // Turns every space into a line break, so a two-word chest name stacks on two lines.
        if (insertEnters) {
            text = labelName.replace(" ", "\n");
        }

        BitmapFont font;

        // A scale up to 1 picks the medium font; anything above it, including above 4, picks the
        // large font.
        if (scale <= 1) {
            font = GameHolder.instance.resourceManager.mediumFont;
        } else if (scale <= 4) {
            font = GameHolder.instance.resourceManager.largeFont;
        } else {
            font = GameHolder.instance.resourceManager.largeFont;
        }

        label = new Label(text, new Label.LabelStyle(font, color));
        return label;
    }
}
