/*
 * Shows the clan war peace screen: a title and a description, a tier background and indicator, a
 * clan bar along the top, and a button that asks the server to start a war. The constructor and
 * refreshData both run updateView, which calls addContent and then adds the labels and the bar;
 * refreshData clears the children first so the view is rebuilt rather than stacked. The start
 * button is red only for a super user whose clan has at least ten members, yet its handler checks
 * both conditions again and shows a message for each failure. A two-second gate, advanced in act,
 * drops rapid repeat clicks.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TierIndicator;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanPeaceRow;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StringResult;

public class ClanWarPeaceContainer extends ActorBaseContainer {
    SpartaniaButton startWarBtn;
    float timeBetweenClicksSec = 2f;
    /**
     * Starting at the full interval lets the first click through at once.
     */
    float timeSinceLastClick = timeBetweenClicksSec;

    public ClanWarPeaceContainer(float width, float height) {
        super(width, height);
        updateView();
    }

    private void addClanWarBar() {
        Table clanRow = new ClanPeaceRow(true);

        Drawable flag = new Image(Assets.textures.clanBarBackground).getDrawable();

        clanRow.background(flag);
        clanRow.setSize(getWidth(), 58);
        clanRow.setPosition(getWidth() / 2, getHeight() - 30, Align.center);

        addActor(clanRow);
    }


    @Override
    public void act(float delta)
    {
        super.act(delta);
        // Frame time builds up here and the click handler compares it with timeBetweenClicksSec:
        // after an accepted click at 0, a click at 1.5 seconds is dropped and a click at 2.0
        // seconds is accepted.
        timeSinceLastClick += delta;
    }


    protected void addContent() {

        Image tierBg = new Image(new TextureRegion(Assets.textures.tierBackground));
        tierBg.setWidth(getWidth());
        tierBg.setHeight((getHeight() / 5));
        tierBg.setPosition(getWidth() / 2f, 275f, Align.center);

        TierIndicator tierIndicator = new TierIndicator(getWidth() / 2f, getHeight() / 3f, false, 0.5f);
        tierIndicator.setOrigin(Align.center);
        tierIndicator.setPosition(getWidth() / 2, getHeight() / 4, Align.center);

        // This flag only picks the button colour; the click handler is attached either way.
        boolean userCanStartWar = Perets.currClanData != null && Perets.currClanData.isSuperUser()
                && Perets.currClanData.clanMembers.size() >= 10;

        startWarBtn = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, userCanStartWar ? ButtonColor.RED : ButtonColor.GRAY, LocalizationManager.getCurrentData().CLANWAR_START);
        startWarBtn.setPosition(getWidth() - 80, 10, Align.bottomRight);
        
        ClickableFactory.setClick(startWarBtn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                // A dropped click does not reset the timer, so the gate counts from the last
                // accepted click, and an accepted click resets it even if the checks below then
                // fail.
                if(timeSinceLastClick < timeBetweenClicksSec)
                    return;
                else
                    timeSinceLastClick = 0;
                
                if(Perets.currClanData != null && Perets.currClanData.isSuperUser()) {
                    if(Perets.currClanData != null && Perets.currClanData.clanMembers.size() >= 10) {
                        // On success, only an immediate chat socket poll is requested; any change
                        // to the view must arrive from outside this handler.
                        ClansRequestsHelper.startClanWar(new LoadingActionListener<StringResult>(new IPeretsActionCompleteListener<StringResult>() {
                            @Override
                            public void onComplete(StringResult result) {
                                ChatSocketManager.requestImmediatePoll();
                            }

                            @Override
                            public void onFail(PeretsError e) {

                                // A 204 status is reported as no opponent found, and every other
                                // failure opens the error popup.
                                if(e.getStatusCode() == 204) {
                                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CLANWAR_CANT_FIND_OPPONENT, Color.RED);
                                } else {
                                    PopupHelper.postPopup(new ApprovalBoxSpartania(){
                                        @Override
                                        protected String getTitleString() {
                                            return LocalizationManager.getCurrentData().ERR_OCCURED;
                                        }

                                        @Override
                                        protected String getDescriptionString() {
                                            return LocalizationManager.getCurrentData().TRY_AGAIN;
                                        }

                                        @Override
                                        protected ActionRunnable actionOk() {
                                            // The error is logged whenever the popup calls
                                            // actionOk, which is separate from the moment the
                                            // returned reset task runs.
                                            Logger.logError("SATRT_WAR", "War start server error");
                                            return new ActionRunnable(new ActionTask() {
                                                @Override
                                                public void run() {
                                                    // resetGame is posted with Gdx.app.postRunnable, so
                                                    // it runs on the application thread on a later frame
                                                    // rather than inside the popup's action.
                                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                                        @Override
                                                        public void run() {
                                                            GameHolder.instance.resetGame();
                                                        }
                                                    }));
                                                }
                                            });
                                        }
                                    },false);
                                }
                            }
                        }, true));
                    } else {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CLANWAR_START_NOT_ENOUGH_MEMBERS, Color.RED);
                    }
                } else {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CLANWAR_START_MUST_BE_OFFICER, Color.RED);
                }
            }
        });


        // The order of adding sets the draw order, so the tier background is drawn beneath the
        // indicator and the button.
        addActor(tierBg);
        addActor(tierIndicator);

        addActor(startWarBtn);
    }

    public void refreshData() {
        // Without clearing, each refresh would add a second copy of every actor.
        clearChildren();
        updateView();
    }

    protected void updateView() {
        addContent();
        Label title = new Label(LocalizationManager.getCurrentData().CLANWAR_PEACE_TITLE, new Label.LabelStyle(Assets.textures.labelFont, Color.YELLOW));
        Label content = new Label(LocalizationManager.getCurrentData().CLANWAR_PEACE_CONTENTS, new Label.LabelStyle(Assets.textures.labelFont, Color.WHITE));
        title.setPosition(getWidth() / 2, 340, Align.center);
        // The description is centred at y 275, the same height as the tier background's centre, so
        // it is drawn over that background, which was added earlier.
        content.setPosition(getWidth() / 2, 275, Align.center);
        addActor(title);
        addActor(content);
        // The clan bar is added last, so it is drawn above everything else, centred 30 units below
        // the container's top edge.
        addClanWarBar();
    }
}
