/*
 * A full-stage container whose base actor is made touchable, so touches on it stop there instead
 * of reaching actors underneath. The shorter constructors default to the message stage and the
 * focus background image.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.GameHolder;

public class FocusContainer extends ActorBaseContainer {

    public FocusContainer() {
        this(GameHolder.instance.messageStage, new Image(GameHolder.instance.resourceManager.focusBackground));
    }

    public FocusContainer(Image img) {
        this(GameHolder.instance.messageStage, img);
    }

    public FocusContainer(Stage stage, Image img) {
        super(img);

        /// set our size
        base.setSize(stage.getWidth(), stage.getHeight());
        // Both base and this group take the stage size, so the blocking area covers the whole
        // stage.
        this.setSize(stage.getWidth(), stage.getHeight());

        /// set touchable flag to prevent touch down on this area
        base.setTouchable(Touchable.enabled);

        base.setPosition(0, 0);

        // Drops any listeners registered on this group so far, before the no-op gesture listener
        // is added.
        clearListeners();

        // do actually NOTHING
        this.addListener(new ActorGestureListener() {

            @Override
            public void touchDown (InputEvent event, float x, float y, int pointer, int button) {

            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

            }

        });

    }
}
