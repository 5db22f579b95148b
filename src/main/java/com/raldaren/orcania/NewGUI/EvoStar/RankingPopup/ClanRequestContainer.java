package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ClanRequestPlayerInfo;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class ClanRequestContainer extends RankPlayerContainer
{
    String playerId;

    public ClanRequestContainer(OpponentIdentificationModel clanData)
    {
        super(clanData, null);
        playerId = clanData._id;
    }

    private void addAcceptBtn()
    {
        SpartaniaButton btnBg = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN);
        Label label = new Label(LocalizationManager.getCurrentData().ACCEPT, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
        ActorCenterTextContainer btn = new ActorCenterTextContainer(btnBg, label);
        ClickableFactory.setClick(btn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                ClansRequestsHelper.acceptPlayerToClan(player._id, player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
                {
                    @Override
                    public void onComplete(BooleanResult result)
                    {
                        if (result.result)
                            EventBus.postOnMainThread(new ClanAcceptedEvent());
                        else
                        {
                            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CANT_ACCEPT);
                        }

                    }

                    @Override
                    public void onFail(PeretsError error)
                    {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().MEMBER_WRONG);
                    }
                }));

            }
        });

        add(btn);

    }

    private void addDeclineBtn()
    {
        SpartaniaButton btnBg = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.RED);
        Label label = new Label(LocalizationManager.getCurrentData().DECLINE, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
        ActorCenterTextContainer btn = new ActorCenterTextContainer(btnBg, label);
        ClickableFactory.setClick(btn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                ClansRequestsHelper.declinePlayerToClan(player._id, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
                {

                    @Override
                    public void onComplete(BooleanResult result)
                    {
                        if (result.result)
                        {
                            ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>()
                            {
                                @Override
                                public void onComplete(ClanWithMembersResult result)
                                {
                                    Perets.currClanData = result.clan;
                                    Perets.cachedClanMembersList = result.getMembersByTrophies();
                                    Perets.cachedClanRequesters = result.requesters;
                                    EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
                                }

                                @Override
                                public void onFail(PeretsError error)
                                {
                                }
                            }));

                        }
                        else
                        {
                            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CANT_DECLINE);
                        }

                    }

                    @Override
                    public void onFail(PeretsError error)
                    {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().MEMBER_WRONG);
                    }
                }));

            }
        });

        add(btn);

    }

    private void addInfoButton()
    {
        SpartaniaButton btnBg = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);
        Label label = new Label(LocalizationManager.getCurrentData().INFO, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
        ActorCenterTextContainer btn = new ActorCenterTextContainer(btnBg, label);
        ClickableFactory.setClick(btn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                ClanRequestPlayerInfo requestDialog = new ClanRequestPlayerInfo(playerId,player.spartania);
                PopupHelper.showPopup(requestDialog);
            }
        });

        add(btn);

    }

    @Override
    protected void setContainer()
    {
        addLevel(player.spartania.level,false,null);
        addSpace(10);
        addName(player.spartania.name, null);
        addSpace(5);
        addCurrency(player.spartania.resources.getNewTrophies(), GameHolder.instance.resourceManager.trophyIcon, false, false);
        addSpace(10);
        addAcceptBtn();
        addSpace(5);
        addDeclineBtn();
        addSpace(5);
        addInfoButton();
        pack();
    }

}
