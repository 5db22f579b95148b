/*
 * Declares the parts of a text-input form: an overlay, a container, approve and cancel buttons, a
 * text field, title and message labels, a label table and a stored input processor. The
 * constructor receives a title, message and default text but only stores the shared Assets
 * instance.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;

public class CustomInputForm extends Group {

    public final String         TAG = "CustomInputForm";

    private ButtonGame          backgroundBlackOverlay;
    private TextButton          container;
    private TextButton          btnApprove;
    private TextButton          btnCancel;
    private TextField           textfield;
    private Label               lblTitle;
    private Label               lblMessage;
    /**
     * Created at field initialisation, before the constructor body runs, so it is never null.
     */
    private Table               tableLblContainer = new Table();
    private InputProcessor      tempOriginalInputProcessor;
    private Assets              assets;

    public CustomInputForm(String title, String message, String defaultText) {
        // The shared resource manager from GameHolder, the same source the other controls use for
        // fonts and textures.
        this.assets = GameHolder.instance.resourceManager;
    }
}
