/*
 * Shows the messages held in Perets.staticInfoInboxData as a striped, scrollable list, or an error
 * label when there are none. The constructor builds the loading and error labels and then calls
 * requestData. requestData fills the scroll container synchronously from that static data, then
 * lets updateView swap in exactly one of three child sets. Each row gets its own background
 * texture, and clearTabBeforeRemove disposes them when the tab is removed.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.InfoInboxModel;
import com.raldaren.orcania.perets.Perets;

/**
 * Message inbox tab
 */
public class InfoInboxListTab extends ActorBaseContainer {

    private Texture oddBackground;
    private Texture evenBackground;
    /**
     * Textures replaced by a newer row of the same parity; the latest even and odd ones stay in
     * the two fields above.
     */
    private final Array<Texture> earlierRowTextures = new Array<Texture>();

    protected Label loading;
    protected boolean isLoading = false;

    protected Label error;
    protected boolean isError = false;

    /**
     * Built during field initialisation, which runs after the superclass constructor, so it takes
     * the size that constructor left, minus 20 in height.
     */
    protected ScrollContainer scrollContainer = new ScrollContainer(getWidth(), getHeight() - 20f, false);

    public InfoInboxListTab(float width, float height) {
        super(width, height);
        createLoadingLabels();
        createErrorLabels();
        requestData();
    }

    /**
     * Even indices get the secondary colour, odd the primary, giving alternating stripes. Each row
     * makes a new texture; earlier ones are kept in a list so all can be disposed.
     */
    protected void addMessageRow(InfoInboxModel messageModel, int i) {
        // The message row is 255 narrower than the tab and its background 300 narrower; for a tab
        // 1000 wide the row is 745 wide and the background 700.
        InfoInboxMessageRow infoInboxMessageRow = new InfoInboxMessageRow(messageModel, getWidth() - 255f);
        Group row = new Group();
        if (i % 2 == 0) {

            Pixmap pixmap = getPixmap(false, infoInboxMessageRow.getHeight());

            row.setSize(pixmap.getWidth(), pixmap.getHeight());
            if (evenBackground != null) {
                earlierRowTextures.add(evenBackground);
            }
            evenBackground = new Texture(pixmap);
            pixmap.dispose();
            row.addActor(new Image(evenBackground));

        } else {
            Pixmap pixmap = getPixmap(true, infoInboxMessageRow.getHeight());

            row.setSize(pixmap.getWidth(), pixmap.getHeight());
            if (oddBackground != null) {
                earlierRowTextures.add(oddBackground);
            }
            oddBackground = new Texture(pixmap);
            pixmap.dispose();
            row.addActor(new Image(oddBackground));
        }
        // Centred on its own half width, so its left edge sits at x = 0 of the row; it is also
        // centred vertically in the taller background.
        infoInboxMessageRow.setPosition(infoInboxMessageRow.getWidth() / 2, row.getHeight() / 2, Align.center);
        row.addActor(infoInboxMessageRow);
        scrollContainer.addItem(row);
    }

    /**
     * All row textures created so far are disposed here.
     */
    public void clearTabBeforeRemove(){
        for (Texture texture : earlierRowTextures) {
            texture.dispose();
        }
        earlierRowTextures.clear();
        if(oddBackground != null) {
            oddBackground.dispose();
        }
        if(evenBackground != null) {
            evenBackground.dispose();
        }
    }

    protected void createErrorLabels() {
        error = new Label(LocalizationManager.getCurrentData().NO_ERROR_MSGS, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.RED));
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    protected void createLoadingLabels() {
        loading = new Label(LocalizationManager.getCurrentData().LOADING, new Label.LabelStyle(GameHolder.instance.resourceManager.loadingFont, Color.WHITE));
        loading.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    protected void fillScroll() {
        // setY(0) then drops the vertical centring, so only the horizontal placement of
        // Align.center is kept.
        scrollContainer.setPosition(getWidth() / 2 - 150f, 0, Align.center);
        scrollContainer.setY(0);
        if (Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size() > 0) {
            // Indices start at 0, so the first message gets the even colouring.
            for (int i = 0; i < Perets.staticInfoInboxData.messages.size(); i++) {
                addMessageRow(Perets.staticInfoInboxData.messages.get(i), i);
            }
            // Both branches clear isLoading, so after requestData, updateView shows either the
            // list or the error label.
            isLoading = false;
            isError = false;
        } else {
            isLoading = false;
            // A null inbox or an empty message list is treated as an error.
            isError = true;
        }
    }

    protected Pixmap getPixmap(boolean isOdd, float rowHeight) {
        Color bgColorEven = GameConstants.getSecondaryColor();
        Color rowColor = isOdd ? GameConstants.getPrimaryColor() : bgColorEven;
        // The background is 300 narrower than the tab and 30 taller than the message; a message 60
        // high gets a stripe 90 high.
        return RectPixmapFactory.createBox((int) getWidth() -300, (int)(rowHeight + 30f), rowColor, false);
    }

    public void hide() {
        setVisible(false);
        // The scroll position is reset, so the list starts at the top when shown again.
        scrollContainer.getScrollPane().setScrollY(0);
    }

    public void requestData() {
        isLoading = true;
        isError = false;
        fillScroll();
        updateView();
    }

    public void show() {
        setVisible(true);
    }

    public void updateView() {
        // Error wins over loading, and missing or empty data shows the error label whatever the
        // flags say. Each branch clears all children first, so only one view remains.
        if (isError || Perets.staticInfoInboxData == null || Perets.staticInfoInboxData.messages.size() == 0) {
            clearChildren();
            addActor(error);
        } else if (isLoading) {
            clearChildren();
            addActor(loading);
            addActor(Loader.getSmallLoader(getWidth(), getHeight()));
        } else {
            clearChildren();
            addActor(scrollContainer);
        }
    }
}
