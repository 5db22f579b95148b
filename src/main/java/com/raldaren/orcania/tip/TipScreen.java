/*
 * Shows a loading tip in one of two modes, chosen by the constructor. With a callback, a stage
 * action posts resource initialization and then the callback to the render thread, and no buttons
 * appear. Without one, the tip text is set and Next and Home buttons are added; Next clears
 * disposeView through TipCloseCallback, so dispose keeps the tip widget. The background is always
 * cream, and each show posts an analytics event.
 */
package com.raldaren.orcania.tip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.loading2.LoadingTipWidget;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.localization.LocalizationManager;

public class TipScreen extends BaseScreen {

    /**
     * Package-visible so TipCloseCallback can clear it; while it is true, dispose removes the tip
     * widget.
     */
    boolean disposeView = true;

    private final LoadingTipWidget tipView;

    public TipScreen(Runnable callback) {
        super(GameHolder.instance,"TipScreen");

        tipView = new LoadingTipWidget();
        getStage().addActor(tipView);

        if(callback != null) {
            // The sequence runs inside a parallel with a 3-second delay, which keeps the action on
            // the stage but does not hold the sequence back. After 0.02 s the wait action posts
            // ResourceInitializer.initialize, and the callback is posted after it, so
            // initialization runs before the callback.
            getStage().addAction(Actions.parallel(Actions.delay(3), Actions.sequence(
                    Actions.delay(0.02f),
                    new OnceAction(new TipWaitAction(this)),
                    new TipRunnableAction(this, callback)
            )));
        }
        else {
            tipView.setText(LocalizationManager.getCurrentData().TIP);
            addButtons();
        }

        updateTimeEvents = false;
    }

    private void addButtons(){
        SpartaniaButton buttonBuild = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.GREEN, LocalizationManager.getCurrentData().NEXT);
        ClickableFactory.setClick(buttonBuild, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new TipCloseCallback(this));
        // Next sits 25 units in from the right edge and Home 25 units in from the left, both with
        // their bottom edge at y 200.
        buttonBuild.setPosition(getStage().getWidth() - 25, 200, Align.bottomRight);
        getStage().addActor(buttonBuild);


        SpartaniaButton buttonHome = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().HOME);
        ClickableFactory.setClick(buttonHome, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new TipHomeCallback(this));
        buttonHome.setPosition(25, 200, Align.bottomLeft);
        getStage().addActor(buttonHome);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Removal happens after super.dispose; if Next was used, the widget stays attached.
        if (disposeView) {
            tipView.remove();
        }
    }

    @Override
    protected void render(Color bgColor, float delta) {
        // The colour passed in is ignored.
        super.render(Colors.CREAM, delta);
    }

    @Override
    public void show() {
        super.show();

        // Posted on every show, not only the first.
        EventBus.postOnMainThread(new AnalyticsEvent("TIP_SCREEN_OPENED"));
    }

}
