/*
 * Asks whether to promote or demote a clan member and sends the matching request when the player
 * confirms. Whether the member is a superuser in Perets.currClanData picks the direction: a
 * superuser is offered demotion and anyone else promotion, and this check drives the title, the
 * description and the request alike. Confirming closes the popup first and then calls
 * ClansRequestsHelper. Either outcome posts a ClanAcceptedEvent on the main thread; success also
 * asks the chat socket for an immediate poll, and failure shows a red error message.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.assets.ChatSocketManager;

public class ChangeClanRankContainer extends ApprovalBoxTwoButtons {

    /**
     * The member being promoted or demoted; it is assigned only after the superclass constructors
     * return.
     */
    protected OpponentIdentificationModel player;

    
    public ChangeClanRankContainer(OpponentIdentificationModel player) {
        // The boolean constructor is used because the no-argument one builds its description from
        // getDescriptionString, which reads player before this constructor can assign it.
        super(true);
        this.player = player;
        
        // The title is set again now that player is known, since any earlier call of
        // getTitleString returned the empty string.
        this.title.setText(this.getTitleString());
        this.addTitle();
        
        // Same layout as the parent's description label, but in the small font and built after
        // player is assigned.
        Label desc = new Label(this.getDescriptionString(), new LabelStyle(GameHolder.instance.resourceManager.smallFont,Color.WHITE));
        desc.setAlignment(Align.center);
        desc.setWidth(this.getWidth()*.8f);
        desc.setWrap(true);
        desc.setPosition(this.getWidth() / 2, this.getTitleHeight() - desc.getHeight(), Align.top);
        this.addActor(desc);

    }

    @Override
    protected SpartaniaButton getButtonCancel() {
        // Long orange CANCEL and long green YES buttons, both playing the tab change sound and
        // fetching their action when clicked.
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().CANCEL) ;
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override
            public void after() {
                actionCancel().run();
            }
        });
        return button ;
    }

    @Override
    protected SpartaniaButton getButtonOK() {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, LocalizationManager.getCurrentData().YES) ;
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override
            public void after() {
                actionOk().run();
            }
        });
        return button ;
    }

    @Override
    protected String getDescriptionString() {
        // Formats the localized DEMOTE or PROMOTE template with the member's name; player must be
        // non-null here.
        String descString;

        if(Perets.currClanData.isSuperUser(this.player._id)){
            descString =  LocalizationManager.format(LocalizationManager.getCurrentData().DEMOTE,this.player.spartania.name);
        }
        else{
            descString =  LocalizationManager.format(LocalizationManager.getCurrentData().PROMOTE, this.player.spartania.name);
        }
               
        return descString ;
    }

    @Override
    protected String getTitleString() {

        // Returns an empty title when called before player is assigned.
        if(this.player == null){
            return "";
        }
        
        if(Perets.currClanData.isSuperUser(this.player._id)){
            return LocalizationManager.getCurrentData().DEMOTE_PLAYER;
        }
        else{
            return LocalizationManager.getCurrentData().PROMOTE_PLAYER;
        }
    }
    

    @Override
    protected ActionRunnable actionCancel() {
        return super.actionCancel();
    }
    
    @Override
    protected ActionRunnable actionOk() {
        // The parent's OK action closes the popup; it is captured once and runs before the request
        // is sent.
        final ActionRunnable superOk = super.actionOk();
        
        return new ActionRunnable(new ActionTask() {
            
            @Override
            public void run() {
                
                superOk.run();
                
                if(player != null){
                    // Superuser status is read again at click time rather than reused from when
                    // the title and description were built.
                    if(!Perets.currClanData.isSuperUser(player._id)){
                        ClansRequestsHelper.promoteClanMember(player._id,player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
                            @Override public void onComplete(BooleanResult t) {
                                ChatSocketManager.requestImmediatePoll();
                                EventBus.postOnMainThread(new ClanAcceptedEvent());
                            }

                            @Override public void onFail(PeretsError error) {
                                // The event is posted on failure too, so listeners react either
                                // way; the error is also shown in red and printed to standard
                                // error.
                                EventBus.postOnMainThread(new ClanAcceptedEvent());
                                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ERROR, Color.RED);
                                System.err.println(error);
                            }
                        }));
                    }
                    else{
                        // Same callbacks as the promotion branch.
                        ClansRequestsHelper.demoteClanMember(player._id, player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
                            @Override public void onComplete(BooleanResult t) {
                                ChatSocketManager.requestImmediatePoll();
                                EventBus.postOnMainThread(new ClanAcceptedEvent());
                            }

                            @Override public void onFail(PeretsError error) {
                                EventBus.postOnMainThread(new ClanAcceptedEvent());
                                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ERROR, Color.RED);
                                System.err.println(error);
                            }
                        }));
                    }
                }
            }
        });
    }

}
