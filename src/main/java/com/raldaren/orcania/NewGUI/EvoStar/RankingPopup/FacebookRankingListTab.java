/*
 * Shows a friends ranking tab that switches between an error label, a loading view, a connect
 * prompt, a no-friends prompt and the ranking list, based on three state flags. The constructor
 * builds the connect and no-friends groups, then calls requestData. requestData sends the social
 * service token to Perets when that service reports a login; otherwise it marks the tab as not
 * connected. The login and friend-list callbacks set the flags on the render thread and then call
 * updateView, which clears the tab and adds the actors for the single state that wins. A
 * successful login from the connect button runs requestData again.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.IconText;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class FacebookRankingListTab extends RankingListTab
{
    /**
     * Read by updateView: when false, and there is no error or pending load, the connect button is
     * shown instead of any list. Only requestData sets it true, and only after the social service
     * reports a login.
     */
    boolean isConnectedToFacebook = false;
    private Group connectButton;
    private Group noFriendsGroup;
    /**
     * Kept as a field so clearTabBeforeRemove can dispose the texture that addInviteRow created.
     */
    private Texture inviteBackgroundTexture;

    public FacebookRankingListTab(float x, float y)
    {
        super(x, y, true);
        // Both groups are built before requestData because requestData always ends in updateView,
        // which adds these groups.
        createConnectButton();
        createNoFriendsLabel();
        requestData();
    }

    private void addInviteRow()
    {
        // The pixmap is only needed to make the texture, so it is disposed at the end, after the
        // Texture has been built from it.
        Pixmap bg = inviteRowBackGround();
        Group container = new Group();
        container.setSize(bg.getWidth(), bg.getHeight());
        inviteBackgroundTexture = new Texture(bg);
        Image img = new Image(inviteBackgroundTexture);
        container.addActor(img);
        InviteFriendsRow friendRow = new InviteFriendsRow();
        // The row is centred in its container. The container is then anchored by its bottom centre
        // at the tab's horizontal middle and y 0, so it sits along the tab's bottom edge.
        friendRow.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);
        container.addActor(friendRow);
        container.setPosition(getWidth() / 2, 0, Align.bottom);
        addActor(container);
        bg.dispose();
    }

    private void createConnectButton()
    {
        Image connectIcon = new Image(GameHolder.instance.resourceManager.iconTexture);
        Label connectLable = new Label(LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        IconText connectIconText = new IconText(connectIcon, connectLable);
        Image buttonBackground = new Image(GameHolder.instance.resourceManager.buttonBackground);
        // The width is fixed at 200 px and the height stays at the image's own height.
        buttonBackground.setSize(200, buttonBackground.getHeight());
        ActorCenterTextContainer connectBtn = new ActorCenterTextContainer(buttonBackground, connectIconText);
        connectButton = new Group();
        // The wrapper spans the whole tab, so placing connectBtn's centre at half the wrapper's
        // size puts the button in the middle of the tab.
        connectButton.setSize(getWidth(), getHeight());
        connectBtn.setPosition(connectButton.getWidth() / 2, connectButton.getHeight() / 2, Align.center);
        connectButton.addActor(connectBtn);
        ClickableFactory.setClick(connectBtn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // These flags are set before login starts, so the updateView call at the end of
                // this method shows the loading view while login runs.
                isError = false;
                isConnectedToFacebook = false;
                isLoading = true;
                SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {
                    @Override
                    public void onComplete(Object result) {

                        // Gdx.app.postRunnable runs the task on the application's render thread,
                        // so the flags and scene changes happen there and not on the callback's
                        // thread.
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                        {
                            @Override
                            public void run()
                            {
                                super.run();
                                // get facebook ranking.
                                requestData();
                            }
                        }));


                    }

                    @Override
                    public void onFail(PeretsError error) {
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                        {
                            @Override
                            public void run()
                            {
                                super.run();
                                // error connect facebook.
                                isError = true;
                                isConnectedToFacebook = false;
                                isLoading = false;
                                updateView();
                            }
                        }));
                    }
                });
                updateView();
            }
        });

    }

    private void createNoFriendsLabel()
    {
        Label noOpponnentsLabel = new Label(LocalizationManager.getCurrentData().NO_FRIENDS_PLAYING, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        noOpponnentsLabel.setPosition(getX(Align.center), getY(Align.center), Align.center);

        Image inviteIcon = new Image(GameHolder.instance.resourceManager.iconTexture);
        Label inviteLabel = new Label(LocalizationManager.getCurrentData().INVITE, new LabelStyle(GameHolder.instance.resourceManager.inviteFont, Color.WHITE));
        IconText inviteIconText = new IconText(inviteIcon, inviteLabel);
        Image buttonBackground = new Image(GameHolder.instance.resourceManager.buttonBackground);
        buttonBackground.setSize(200, buttonBackground.getHeight());
        ActorCenterTextContainer inviteBtn = new ActorCenterTextContainer(buttonBackground, inviteIconText);
        noFriendsGroup = new Group();
        noFriendsGroup.setSize(getWidth(), getHeight());

        noFriendsGroup.addActor(noOpponnentsLabel);

        // The invite button's top edge sits 10 px below the label's bottom, centred horizontally
        // on the label.
        inviteBtn.setPosition(noOpponnentsLabel.getX(Align.center), noOpponnentsLabel.getY(Align.bottom) - 10, Align.top);

        noFriendsGroup.addActor(inviteBtn);

        ClickableFactory.setClick(inviteBtn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                GameHolder.instance.getSocialService().inviteFriends("");
            }
        });

    }

    private Pixmap inviteRowBackGround()
    {
        Color borderColor = new Color(0.875f, 0.89f, 0.934f, 1);
        // The box is 100 px narrower than the tab and 90 px tall. For example, a 600 px wide tab
        // gives a 500x90 pixmap.
        Pixmap bg = RectPixmapFactory.createBox((int) getWidth() - 100, 90, borderColor, true);
        return bg;
    }

    @Override
    public void clearTabBeforeRemove()
    {
        super.clearTabBeforeRemove();

        // The field is null until the list view has been shown at least once, because only
        // addInviteRow assigns it.
        if (inviteBackgroundTexture != null)
        {
            inviteBackgroundTexture.dispose();
        }
    }

    @Override
    protected void createErrorLabels()
    {
        // Centred on the tab. updateView shows this label whenever isError is true, in place of
        // every other child.
        error = new Label(LocalizationManager.getCurrentData().CANT_GET_FRIENDS, new LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    @Override
    public void requestData()
    {
        // A token is requested only when the service reports a login. The else branch clears all
        // three flags, so updateView shows the connect button.
        if(GameHolder.instance.getSocialService().isLoggedIn()){
            isConnectedToFacebook = true;
            isLoading = true;
            isError = false;

            Logger.logMessage("FACEBOOKRANKING**********************", "Token: <hidden>");

            Perets.getFacebookFriends(  GameHolder.instance.getSocialService().getToken(),
                    new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {
                @Override
                public void onComplete(final OpponentsListResult result)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            isError = false;
                            isConnectedToFacebook = true;
                            isLoading = false;
                            // A null or empty result leaves opponentsByTrophies as it was. If it
                            // is still null or empty, updateView shows the no-friends group.
                            if(result != null && !result.isEmpty()){
                                opponentsByTrophies = result.getOpponentsByNewTrophies();
                            }
                            fillScroll(true,false);
                            updateView();
                        }
                    }));

                }

                @Override
                public void onFail(final PeretsError error)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            // The list is dropped on failure. isConnectedToFacebook stays true
                            // because login succeeded and only the fetch failed, and the error
                            // view takes priority.
                            opponentsByTrophies = null;
                            isError = true;
                            isConnectedToFacebook = true;
                            isLoading = false;
                            updateView();
                        }
                    }));

                }
            }));
            // Shows the loading view at once; one of the posted callbacks later replaces it.
            updateView();
        }else{
            isLoading = false;
            isError = false;
            isConnectedToFacebook = false;
            updateView();
        }
    }

    @Override
    public void updateView()
    {
        // Priority is error, then loading, then not connected, then empty list, then list. Every
        // branch clears all children first, so only one state's actors remain. For example,
        // isError and isLoading both true gives only the error label.
        if (isError)
        {
            clearChildren();
            addActor(error);
        }
        else if (isLoading)
        {
            clearChildren();
            addActor(loading);
            // A new small loader sized to the tab is added each time this branch runs.
            addActor(Loader.getSmallLoader(getWidth(), getHeight()));
        } else if(!isConnectedToFacebook){
            clearChildren();
            if(connectButton != null){
                addActor(connectButton);
            }
        }
        else if (opponentsByTrophies == null || opponentsByTrophies.size()<=0)
        {
            clearChildren();
            addActor(noFriendsGroup);


        }
        else
        {
            clearChildren();
            addActor(scrollContainer);
            // The invite row is added after the scroll container, so it is drawn on top of the
            // list at the bottom of the tab.
            addInviteRow();
        }

    }



}
