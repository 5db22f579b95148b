/*
 * Builds a rate-the-game dialog as one scene2d group: a black overlay sized to the message stage,
 * a background container with a title and prompt text, five star buttons, a close button and an OK
 * button. The constructor creates every actor, sizes the stars from the group's width, checks all
 * stars, positions everything against the message stage and adds the children. Each star touch
 * stores its number in currentStarsChecked, which the OK handler reads: above three it closes and
 * asks the rating service to rate the app, otherwise it closes and opens a feedback input form.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ButtonFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.ui.text.TextLabelActor;

public class CustomRankUs extends Group
{
    public final String TAG = "CustomRankUs";

    private Assets assets;

    private TextButton container;
    private Label lblTitle;
    private ButtonGame backgroundBlackOverlay;
    private TextButton btnCancel,btnApprove,btnStar1,btnStar2,btnStar3,btnStar4,btnStar5;

    private TextLabelActor text;

    int currentStarsChecked = 0;
    /**
     * Divisor for a star's side, taken from the group's width: a 700 wide group gives 100 by 100
     * stars.
     */
    public float STAR_PART_OF_ALL = 7;

    public CustomRankUs()
    {
        assets = GameHolder.instance.resourceManager;
        container = ButtonFactory.createTextButton(assets.rankUsBackground, assets.rankUsBackground, assets.rankUsBackground, assets.mainFont, 0, 0, null,null);
        container.getLabel().setAlignment(Align.top);
        lblTitle = new Label(LocalizationManager.getCurrentData().FUN,new LabelStyle(assets.mainFont,Color.WHITE));
        lblTitle.setPosition(container.getWidth()/2, container.getHeight() - 40, Align.center);
        container.addActor(lblTitle);
        // The group takes the container's size here, and the star sizing below reads getWidth(),
        // so this must run before the stars are sized.
        this.setSize(container.getWidth(),container.getHeight());

        backgroundBlackOverlay = ButtonFactory.createPositionedButtonGame(assets.blackOverlay, 0, 0, null,null);
        // The overlay covers the whole message stage, not just the dialog, so the screen behind
        // the dialog is darkened.
        backgroundBlackOverlay.setSize(GameHolder.instance.messageStage.getWidth(), GameHolder.instance.messageStage.getHeight());

        btnCancel = ButtonFactory.createTextButton(assets.closeButton, assets.closeButton, assets.closeButton, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                closeWindow();
            }
        }, Sounds.guiSound1);

        btnApprove = ButtonFactory.createTextButton(new TextureRegion(assets.approveButton.getTexture()),new TextureRegion(assets.approveButton.getTexture()),new TextureRegion(assets.approveButton.getTexture()), assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                // Counts of 4 and 5 lead to the rating request. Because the constructor starts the
                // count at 6, pressing OK without touching a star also goes that way.
                if(currentStarsChecked>3)
                {
                    closeWindow();
                    // The rating call is posted with postRunnable, so it runs on the application
                    // thread after the current input handling rather than inside this touch
                    // handler.
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            GameHolder.instance.getRatingService().rateApp();
                        }
                    }));
                }
                else
                {
                    closeWindow();
                    // Any count from 1 to 3 closes the dialog and opens the feedback form instead
                    // of the rating service.
                    new CustomInputForm("Don't like the game?","Tell us why...","Send");
                }
            }
        }, Sounds.guiSound1);

        btnApprove.addActor(new TextLabelActor(LocalizationManager.getCurrentData().OK,Color.WHITE,assets.mainFont,Align.center,true,btnApprove.getWidth(),btnApprove.getHeight(),25,10,10,10));

        btnStar1 = ButtonFactory.createTextButton(assets.starButton,assets.starButton,assets.starButtonChecked, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                updateStarButtons(1);
            }
        }, Sounds.guiSound1);
        btnStar1.setSize(getWidth()/STAR_PART_OF_ALL,getWidth()/STAR_PART_OF_ALL);

        btnStar2 = ButtonFactory.createTextButton(assets.starButton,assets.starButton,assets.starButtonChecked, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                updateStarButtons(2);
            }
        }, Sounds.guiSound1);
        btnStar2.setSize(getWidth()/STAR_PART_OF_ALL,getWidth()/STAR_PART_OF_ALL);

        btnStar3 = ButtonFactory.createTextButton(assets.starButton,assets.starButton,assets.starButtonChecked, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                updateStarButtons(3);
            }
        }, Sounds.guiSound1);
        btnStar3.setSize(getWidth()/STAR_PART_OF_ALL,getWidth()/STAR_PART_OF_ALL);

        btnStar4 = ButtonFactory.createTextButton(assets.starButton,assets.starButton,assets.starButtonChecked, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                updateStarButtons(4);
            }
        }, Sounds.guiSound1);
        btnStar4.setSize(getWidth()/STAR_PART_OF_ALL,getWidth()/STAR_PART_OF_ALL);

        btnStar5 = ButtonFactory.createTextButton(assets.starButton,assets.starButton,assets.starButtonChecked, assets.mainFont, 0, 0, new ActorGestureListener()
        {
            @Override
            public void touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                super.touchDown(event, x, y, pointer, button);
                updateStarButtons(5);
            }
        }, Sounds.guiSound1);
        btnStar5.setSize(getWidth()/STAR_PART_OF_ALL,getWidth()/STAR_PART_OF_ALL);

        // Starts the dialog with every star checked and currentStarsChecked at 6.
        updateStarButtons(6);

        //Label please rate label
        text = new TextLabelActor(LocalizationManager.getCurrentData().PLEASE_RATE,Color.WHITE,assets.mainFont,Align.center,container.getWidth()-30);
        // Runs after the prompt text is created because setPositions places it. It uses the
        // message stage to centre the whole group.
        setPositions(GameHolder.instance.messageStage);

        addToStage();
    }

    /**
     * Adds the children in drawing order, since scene2d draws later children over earlier ones.
     * The overlay goes beneath the container, and the buttons and text sit on top.
     */
    private void addToStage()
    {
        addActor(backgroundBlackOverlay);
        addActor(container);

        toFront();
        backgroundBlackOverlay.toFront();
        container.toFront();
        btnApprove.toFront();

        if(btnCancel!=null)
        {
            addActor(btnCancel);
            btnCancel.toFront();
        }
        addActor(btnApprove);
        addActor(btnStar1);
        addActor(btnStar2);
        addActor(btnStar3);
        addActor(btnStar4);
        addActor(btnStar5);
        addActor(text);
    }

    /**
     * remove() detaches this group from its parent, and all of its children go with it.
     */
    final void closeWindow()
    {
        this.remove();
    }


    private void setPositions(Stage stage)
    {
        if(btnCancel!=null)
        {
            // Puts the close button's corner 30 units beyond the container's top-right corner, so
            // it overhangs the frame.
            btnCancel.setPosition(container.getWidth() - btnCancel.getWidth() + 30, container.getHeight() - btnCancel.getHeight() + 30);
        }

        // Centres the OK button horizontally on the container, with its centre one button height
        // above the container's origin.
        btnApprove.setPosition(container.getX(Align.center), btnApprove.getHeight() , Align.center);

        float startingX = container.getX();
        float partOfAll = container.getWidth()/12;
        float partOfAllHeight = container.getHeight()/2.5f;
        int padding = 5;
        // Stars sit at odd twelfths of the container's width plus 5. A 600 wide container gives x
        // offsets 55, 155, 255, 355 and 455, all at the same height of height / 2.5.
        btnStar1.setPosition(startingX+partOfAll+padding,container.getY()+partOfAllHeight);
        btnStar2.setPosition(startingX+(partOfAll*3)+padding,container.getY()+partOfAllHeight);
        btnStar3.setPosition(startingX+(partOfAll*5)+padding,container.getY()+partOfAllHeight);
        btnStar4.setPosition(startingX+(partOfAll*7)+padding,container.getY()+partOfAllHeight);
        btnStar5.setPosition(startingX+(partOfAll*9)+padding,container.getY()+partOfAllHeight);

        text.setPosition(container.getX()+20, container.getY()+(container.getHeight()/1.3f));

        // The overlay is centred on the container's centre, so its stage-sized rectangle extends
        // equally around the dialog.
        backgroundBlackOverlay.setPosition(container.getX(Align.center), container.getY(Align.center), Align.center);



        if(stage!=null)
        {
            // Centres the whole group on the stage. Children keep their offsets relative to the
            // group.
            this.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        }
    }


    /**
     * Stores the given stars state and updates the checked state of the star buttons.
     */
    final void updateStarButtons(int newStarsState)
    {
        // Star n is checked only when the state is at least n, so a state of 3 checks stars 1 to 3
        // and a state of 6 checks all five.
        currentStarsChecked = newStarsState;
        btnStar1.setChecked(newStarsState>=1);
        btnStar2.setChecked(newStarsState>=2);
        btnStar3.setChecked(newStarsState>=3);
        btnStar4.setChecked(newStarsState>=4);
        btnStar5.setChecked(newStarsState>=5);
    }
}
