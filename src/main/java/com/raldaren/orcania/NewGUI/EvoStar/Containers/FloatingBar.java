/*
 * Shows a bar across the top of a stage with a message, a decline button and an accept button.
 * show() stores the accept callback and detaches the bar from any earlier parent. It then sizes
 * and pins the bar, builds a background container, then the buttons and the label, and finally
 * adds itself to the stage. Decline only closes the bar; accept runs the stored callback, then
 * closes it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.ButtonFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.ui.text.TextLabelActor;

public class FloatingBar extends FocusContainer {

    private TextButton btnApprove;
    private TextButton btnCancel;
    private TextButton container;
    private Label txt;

    private static final int RELATIVE_HEIGHT = 10;
    /**
     * Static, so GameHolder.instance and its resourceManager must exist before this class is first
     * initialized.
     */
    private static Assets assets = GameHolder.instance.resourceManager;


    private void setButtons() {

        // cancel button
        btnCancel = ButtonFactory.createTextButton(assets.buttonRegion, assets.buttonRegion, assets.buttonRegion, assets.labelFont, 0, 0, null, Sounds.guiSound1);
        // Offsets are fractions of the container size. With a 1280-wide container, cancel sits at
        // x 838 and approve at x 1057, both at the same height.
        btnCancel.setPosition(container.getWidth() * 0.6546875f, container.getHeight() * 0.10176937f);

        TextLabelActor txtCancel = new TextLabelActor((LocalizationManager.getCurrentData().DECLINE), Color.WHITE, assets.labelFont, 1, true, btnCancel.getWidth(), btnCancel.getHeight(), 0, 0, 0, 0);
        btnCancel.addActor(txtCancel);
        ClickableFactory.setClick(btnCancel, ActionsFactory.EvoActions.basicGUI, null, new AfterMethod() {
            @Override
            public void after() {
                close();
            }
        });


        // approve button
        btnApprove = ButtonFactory.createTextButton(assets.buttonRegion, assets.buttonRegion, assets.buttonRegion, assets.labelFont, 0, 0, null, Sounds.guiSound1);
        btnApprove.setPosition(container.getWidth() * 0.8257812f, container.getHeight() * 0.10176937f);

        TextLabelActor txtApprove = new TextLabelActor((LocalizationManager.getCurrentData().ACCEPT), Color.WHITE, assets.labelFont, 1, true, btnApprove.getWidth(), btnApprove.getHeight(), 0, 0, 0, 0);
        btnApprove.addActor(txtApprove);
        ClickableFactory.setClick(btnApprove, ActionsFactory.EvoActions.basicGUI, null, new AfterMethod() {
            @Override
            public void after() {
                // A null listener passed to show() makes accept behave just like decline.
                if(onApproveClickListener != null)
                    onApproveClickListener.after();

                close();
            }
        });
    }

    private void setContainer(String text) {
        txt = new Label(text, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        txt.setSize(txt.getWidth(), container.getHeight() * 0.5f);
        txt.setPosition(container.getWidth() * 0.01875f, container.getHeight() * 0.31170076f);

        container.addActor(txt);
        // The buttons must already exist here, so setButtons() has to run before this method.
        container.addActor(btnCancel);
        container.addActor(btnApprove);
    }

    AfterMethod onApproveClickListener = null;

    public void close() {
        remove();
    }

    public void show(String text, AfterMethod afterApproveClick, Stage stage) {
        onApproveClickListener = afterApproveClick;

        // remove() detaches the bar from its current parent, if it has one, so a repeated show()
        // does not add it to the stage twice.
        close();

        setStage(stage);
        // Example: a 720-high stage gives a 72-high bar. Anchored by its top-left corner at the
        // stage top, it spans y 648 to 720.
        setSize(stage.getWidth(), stage.getHeight() / RELATIVE_HEIGHT);
        setPosition(0, stage.getHeight(), Align.topLeft);

        container = ButtonFactory.createTextButton(new TextureRegion(assets.backgroundRegion.getTexture()), new TextureRegion(assets.backgroundRegion.getTexture()),
                new TextureRegion(assets.backgroundRegion.getTexture()), assets.labelFont, -0, -0, null, null);
        // The container must exist before setButtons() and setContainer() run, because both read
        // its width and height.
        container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        setButtons();
        setContainer(text);

        addActor(container);

        getStage().addActor(this);

    }


}
