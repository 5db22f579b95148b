/*
 * Shows the localized "new" word as a centred white label whenever the summed component count is
 * non-zero, and keeps it hidden whenever the tutorial is running.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public class NotificationNewText extends NotificationView
{
    private Label text;

    public NotificationNewText(){
    	text = new Label(LocalizationManager.getCurrentData().NEW, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
    	text.setTouchable(Touchable.disabled);
        // The group takes the glyph size of the text so updateText can centre the label inside it.
        this.setSize(text.getGlyphLayout().width, text.getGlyphLayout().height);
        updateText(text.getText().toString());

        setTouchable(Touchable.disabled);
        
        this.addActor(text);

        setVisible(false);
        setTouchable(Touchable.disabled);
    }

    private void updateText(String i_str)
    {
        text.setText(i_str);
        // Centres the glyph layout within the group, then shifts it 3 units down.
        text.setPosition(-text.getGlyphLayout().width/2f + this.getWidth()/2f, -text.getGlyphLayout().height/2f + this.getHeight()/2f -3);        
    }

    @Override
    public void updateView(int i_count)
    {
        switch (i_count)
        {
            case -1:
                setVisible(true);
                break;
            case 0:
                setVisible(false);
                break;
            default:
                setVisible(true);
                break;
        }
        // Checked after the switch so the tutorial state overrides whatever visibility the switch
        // chose.
        if(GameHolder.instance.tutorial.isInTutorial()) setVisible(false);
    }
}
