/*
 * Shows a server-supplied private message, taking the title, body and OK text from
 * Perets.gameData().privateMessage, with an OK button and a red "never" button side by side. Both
 * buttons go through onClick, which posts a PrivateMessageReadEvent, hands D.readPrivateMessage
 * true for OK or false for never, and closes every popup of this type. OK additionally opens the
 * device mail client with a prefilled message whose body has user and device details appended. The
 * mail is opened on a runnable queued after the popup has closed.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PrivateMessageReadEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PrivateMessageApprovalBox extends ApprovalBoxSpartania
{
    /**
     * Shared click outcome for both buttons; the event is posted on the main thread, whichever
     * thread the click runs on.
     */
    final void onClick(boolean haveSeen) {
        EventBus.postOnMainThread(new PrivateMessageReadEvent());
        D.readPrivateMessage(haveSeen);
        PopupHelper.closePopupOfType(PrivateMessageApprovalBox.class);
    }

    /**
     * URLEncoder does form encoding, where a space becomes "+". Mail clients read a mailto query
     * literally, so "+" is rewritten to "%20": "Hi there" becomes "Hi+there" and then
     * "Hi%20there". A real plus sign was already encoded as "%2B", so the replace does not touch
     * it. UTF-8 support is required of every Java runtime, so the catch is there only to satisfy
     * the checked exception.
     */
    final String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void addButtons() {

        // OK goes left and cancel right; the packed group is centred at 10% of the popup height.
        HorizontalGroup horizontalGroup = new HorizontalGroup();
        horizontalGroup.addActor(getButtonOK());
        horizontalGroup.space(15);
        horizontalGroup.space(15);
        horizontalGroup.addActor(getButtonCancel());
        horizontalGroup.pack();
        horizontalGroup.setPosition(getWidth() / 2, getHeight() * 0.1f, Align.center);
        this.addActor(horizontalGroup);
    }

    @Override
    protected SpartaniaButton getButtonCancel()
    {
        // Red NEVER button; after the click sound and action it reports the message as not acted
        // on with onClick(false).
        SpartaniaButton btnCancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().NEVER);
        ClickableFactory.setClick(btnCancel, EvoActions.basicGUI , Sounds.changeTabs, new AfterMethod() {

            @Override
            public void after() {
                onClick(false);
            }
        });
        return btnCancel;
    }

    @Override
    protected SpartaniaButton getButtonOK()
    {
        SpartaniaButton btnOk = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.GREEN, Perets.gameData().privateMessage.okBtnText);
        ClickableFactory.setClick(btnOk, EvoActions.basicGUI , Sounds.changeTabs, new AfterMethod() {

            @Override
            public void after() {

                // Captured into finals before onClick closes the popup, so the deferred runnable
                // uses the values present at click time.
                final String mailTitle = Perets.gameData().privateMessage.mailTitle;
                final String mailText = Perets.gameData().privateMessage.mailText;
                
                onClick(true);
                
                // opens a prefilled support mail with device details appended
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                    @Override
                    public void run() {
                        // Body is the server mail text, a separator, then labelled identification
                        // lines for the device, the user, the platform, the device name and the OS
                        // version.
                        String text = mailText + 
                                "\n\n\n\n" +        
                                "Please do not delete the text below this line \n" + 
                                "================================================= \n" + 
                                "D_ID: " + GameHolder.instance.getDeviceIdProvider().getDeviceId() + " \n" +  
                                "USER: " + Perets.LoggedInUser._id + " \n" + 
                                "GAME VERSION: " + GameConstants.defaultScale + " \n" + 
                                "PLATFORM: " + Gdx.app.getType() + " \n" + 
                                "DEVICE: " + GameHolder.instance.getDeviceIdProvider().getDeviceName() + " \n" + 
                                "OS VERSION: " + Gdx.app.getVersion() + " \n" +
                                "=================================================";
                        
                        final String subject = mailTitle;
                        // Subject and body are each URL-encoded, so newlines and spaces survive
                        // inside the mailto URI.
                        String uri = String.format("mailto:%s?subject=%s&body=%s", "contact@mail.example", urlEncode(subject), urlEncode(text));
                        Gdx.net.openURI(uri);
                    }
                }));
            }
        });
        return btnOk;
    }

    @Override
    protected float getDescriptionHeight() {
        return getHeight() * 0.78f;
    }

    @Override
    protected String getTitleString()
    {
        return Perets.gameData().privateMessage.title;
    }

    @Override
    protected String getDescriptionString()
    {
        return Perets.gameData().privateMessage.message;
    }
}
