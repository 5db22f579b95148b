/*
 * Builds a scene2d table row for one inbox message: a sky-blue title, an optional wrapped white
 * body and, when the model has a non-empty button list, a centered horizontal strip of buttons.
 * The constructor drives the layout: it calls addText, then for each list index adds either a
 * button from addButton or a fixed-width spacer. addButton reads the shape, color, label text and
 * click action for that same index through the protected getters, which fall back to defaults for
 * null fields. A subclass can change any one part by overriding one getter. Most click actions
 * close the current popup first, then open another popup, screen or external page.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectiblesPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.DailyPrizePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.BuildersStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelOfFortunePopup;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.PlayerRankingPopup;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SeasonPrizesInfoPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.perets.Models.InfoInboxModel;
import com.raldaren.orcania.perets.Models.InfoInboxRowButtonModel.ButtonType;

/**
 * a row containing a title and after that the content
 */
public class InfoInboxMessageRow extends Table {

    /**
     * Model behind the row; every getter below indexes its buttonsList by the same position that
     * was used when the button strip was built.
     */
    protected InfoInboxModel infoInboxData;
    protected boolean shouldAddButton;

    public InfoInboxMessageRow(InfoInboxModel infoInboxModel, float width) {
        this.infoInboxData = infoInboxModel;
        // True only for a non-null, non-empty list; a list whose entries are all null or none
        // still gets the spacer row and a strip of blank actors.
        this.shouldAddButton = this.infoInboxData.buttonsList != null && this.infoInboxData.buttonsList.size() > 0;

        addText(this.infoInboxData.title, this.infoInboxData.content, width);
        row(); // separate title and content

        if( this.shouldAddButton ) {
            // A 1 by 25 empty cell on its own row leaves a 25-unit vertical gap between the text
            // and the buttons.
            addSpace(1, 25);
            row();
            
            // add all buttons in row
            HorizontalGroup group = new HorizontalGroup();

            group.space(20);
            for (int i = 0; i < infoInboxModel.buttonsList.size(); i++) {
                // Entries that are null, have no type or have type none become a 20-wide blank
                // actor instead of a button, so the buttons after them keep their list positions;
                // for [store, null, website] the strip is button, blank, button, and with group
                // spacing of 20 on each side of the blank the two buttons sit 60 apart.
                if ((infoInboxModel.buttonsList.get(i)) != null
                        && (infoInboxModel.buttonsList.get(i).buttonType != null)
                        && infoInboxModel.buttonsList.get(i).buttonType.equals(ButtonType.none) == false) {
                    // Passing the list index i, rather than a running count of buttons, keeps
                    // addButton's getters reading the matching list entry.
                    group.addActor(addButton(i));
                } else {
                    Actor emptyRun = new Actor();
                    emptyRun.setWidth(20);
                    group.addActor(emptyRun);
                }
            }

            add(group).align(Align.center);
        }

        // pack sizes the table to its preferred size, so the height covers the title, the content
        // and the button strip; setWidth then forces the width the caller asked for and keeps that
        // packed height.
        pack();
        setWidth(width);
    }

    /**
     * Wraps a shaped, colored background in a container that centers the label text on it. The
     * click handler goes on the container, which is the returned actor, so a tap anywhere on the
     * button plays guiSound1 with the basicGUI action before running the AfterMethod. That
     * AfterMethod is chosen once, here, when the row is built.
     */
    protected Actor addButton(final int buttonNum) {
        SpartaniaButton platinumBackGround = new SpartaniaButton(getButtonShape(buttonNum),
                getButtonColor(buttonNum));
        ActorCenterTextContainer buttonLabel = new ActorCenterTextContainer(platinumBackGround, new Label(getButtonName(buttonNum),
                new LabelStyle(getButtonFont(), Color.WHITE)));

        ClickableFactory.setClick(buttonLabel, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1,
                getButtonAction(buttonNum));

        // The name is set on the inner background actor, not on the returned container, so a
        // lookup by this name finds the background.
        platinumBackGround.setName("INFO_INBOX_MESSAGE_BUTTON");
        return buttonLabel;
    }

    /**
     * Adds an invisible actor of the given size to the next cell, used only as padding.
     */
    protected void addSpace(float w, float h) {
        add(new Actor()).size(w, h);
    }

    /**
     * if subtext is null the title will appear in the center of the popup
     * 
     * @return returns the total height of the text added to the popup
     */
    protected float addText(String title, String subText, float width) {
        float ret = 0;
        Label titleLabel = new Label(title, new LabelStyle(GameHolder.instance.resourceManager.messageFont, Colors.SKY_BLUE));

        // With content, the title and body go on separate rows and the body wraps inside a fixed
        // width of width minus 300, so a 1000-wide row gives a 700-wide body; without content the
        // title sits alone, centered.
        if (subText != null) {
            add(titleLabel).align(Align.top).row();

            Label subTextLabel = new Label(subText, new LabelStyle(GameHolder.instance.resourceManager.messageFont, Color.WHITE));
            subTextLabel.setWrap(true);
            subTextLabel.setAlignment(Align.left);

            add(subTextLabel).width(width - 300);

            // The returned height is the sum of both labels' heights as they stand when added,
            // before the table lays them out.
            ret = subTextLabel.getHeight() + titleLabel.getHeight();
        } else {
            add(titleLabel).align(Align.center);
            ret = titleLabel.getHeight();
        }

        return ret;
    }

    /**
     * Starts from an action that only closes the current popup; types that need more replace it,
     * while clans, none and any type without a case keep this close-only default.
     */
    protected AfterMethod getButtonAction(final int i) {
        AfterMethod afterAction = new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.closePopup();
            }
        };

        // Switching on a null type would throw, so callers must pass only indices whose type was
        // checked, as the constructor does.
        switch (infoInboxData.buttonsList.get(i).buttonType) {
            case showTips:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        ScreenHelper.runOnScreenTransition(null);
                    }
                };
                break;
            case coinsStore:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        NewStorePopup coinsPopup = new NewStorePopup();
                        // Same store popup as the store case, but scrolled to its right end before
                        // it is shown.
                        coinsPopup.scrollToRight();
                        PopupHelper.showPopup((Actor) coinsPopup);
                    }
                };
                break;
            case gender:
                // This action is empty, so clicking a gender button does nothing and leaves the
                // popup open.
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                    }
                };
                break;
            case store:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new NewStorePopup());
                    }
                };
                break;
            case support:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        MainSettingsContainer.callSupportMail();
                    }
                };
                break;
            case website:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        // Unlike the other cases, this reads the list entry when clicked rather
                        // than when built; with no extraURL the click does nothing and the popup
                        // stays open.
                        if (infoInboxData.buttonsList.get(i).extraURL != null) {
                            PopupHelper.closePopup();
                            Gdx.net.openURI(infoInboxData.buttonsList.get(i).extraURL);
                        }
                    }
                };
                break;
            case seasonProgress:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new SeasonPrizesInfoPopup());
                    }
                };
                break;
            case likeUs:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        // The social service comes from the global GameHolder instance when the
                        // button is clicked.
                        GameHolder.instance.getSocialService().openLikePage();
                    }
                };
                break;
            case twitter:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        // The link is read from the game constants data at click time, not when
                        // the row is built.
                        Gdx.net.openURI(GameConstants.getConstsData().TWITTER_LINK);
                    }
                };
                break;
            case privacy:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        Gdx.net.openURI("http://www.studio.example/#/privacy");
                    }
                };
                break;
            case rankingTable:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        // Each popup-opening case creates a fresh popup instance on every click,
                        // after closing the current one.
                        PopupHelper.showPopup((Actor) new PlayerRankingPopup());
                    }
                };
                break;
            case rateUs:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        // The rating service is likewise looked up on the global GameHolder at
                        // click time.
                        GameHolder.instance.getRatingService().rateApp();
                    }
                };
                break;
            case builders:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new BuildersStorePopup());
                    }
                };
                break;
            case collectibles:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new CollectiblesPopup());
                    }
                };
                break;
            case dailyPrize:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new DailyPrizePopup());
                    }
                };
                break;
            case wheelOfFortune:
                afterAction = new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.closePopup();
                        PopupHelper.showPopup((Actor) new WheelOfFortunePopup());
                    }
                };
                break;
            case clans:
                break;
            case none:
            default:
                break;

        }

        return afterAction;
    }

    protected String getButtonName(int num) {
        // Null button text gives an empty label.
        return this.infoInboxData.buttonsList.get(num).buttonText != null ? this.infoInboxData.buttonsList.get(num).buttonText
                : "";
    }

    protected ButtonColor getButtonColor(int num) {
        // Buttons with no color set default to green.
        return this.infoInboxData.buttonsList.get(num).buttonColor != null ? this.infoInboxData.buttonsList.get(num).buttonColor
                : ButtonColor.GREEN;
    }

    protected ButtonShape getButtonShape(int num) {
        // Buttons with no shape set default to the row rectangle shape.
        return this.infoInboxData.buttonsList.get(num).buttonShape != null ? this.infoInboxData.buttonsList.get(num).buttonShape
                : ButtonShape.ROW_RECTANGLE;
    }

    protected BitmapFont getButtonFont() {
        // Every button shares the button font from the global resource manager; a subclass can
        // override this to change the font of all buttons in the row.
        return GameHolder.instance.resourceManager.buttonFont;
    }

}
