/*
 * Builds a chat panel for either the global room or the player's clan room. At construction it
 * joins that room on the shared socket manager and registers on the event bus, so incoming chat
 * and disconnect events reach it. setContentWithChat builds the layout: an input row, send button
 * and scrollable message list when socket chat is enabled and has not failed, or a red unavailable
 * notice otherwise, plus the clan summary row in clan chat. Messages sent from here go out through
 * the socket and are echoed locally, and received ones arrive through the subscribed handler. Both
 * paths end in addMessage, which stripes rows and keeps the view pinned to the bottom.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ChatMessageContainer;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ChatMessage;
import com.raldaren.orcania.events.sound.DisconnectEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanMessageModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanChatContainer extends AbstractSettingsContainer
{
    /**
     * Limit checked both while typing and on send; typing past it trims the input back one
     * character per frame.
     */
    private static final int MAX_MESSAGE_CHAR_COUNT = 140;
    ScrollContainer chat;
    public ClanRow clanTopRow;
    private Group gClanTopRow;

    private Texture myClanRowBackground;

    CustomTextInput messageText;
    private ActorCenterTextContainer sendButton;

    private Table content;

    private Texture evenTexture, oddTexture;
    /**
     * Number of rows added so far; its parity picks the stripe texture and it sets the auto-scroll
     * threshold in addMessage.
     */
    private long messageCount = 0;

    ChatSocketManager socket;

    /**
     * C'tor
     */
    public ClanChatContainer(float maxWidth, float maxHeight, boolean isGlobalChat)
    {
        super(maxWidth, maxHeight);

        // Registration lets the @Subscribe handlers below receive chat messages and disconnect
        // events.
        EventBus.register(this);
        this.isGlobalChat = isGlobalChat;

        this.socket = ChatSocketManager.getInstance();
        if (isGlobalChat)
        {
            this.socket.joinRoom(ChatSocketManager.globalChatRoomId);
        }
        else
        {
            // Clan rooms are keyed by prefix plus clan id, so this path needs the player's clan
            // data to be present.
            this.socket.joinRoom(ChatSocketManager.clanRoomPrefix + Perets.gameData().clan.clanId);
            // Opening the clan chat counts as reading it, so the unread counter is reset.
            StateManager.newChatMessages = 0;
        }

        setContentWithChat(isGlobalChat);
    }

    /**
     * Get the chat window
     */
    private ScrollContainer getChatContainer(float topRowHeight)
    {
        // The list takes the panel size minus fixed margins and the clan top row height, which is
        // 0 in global chat.
        this.chat = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 60 - topRowHeight, false);
        this.chat.setShouldShowArrows(false);
        return this.chat;
    }

    private Actor getMessageTextFrame()
    {
        this.messageText = new CustomTextInput(true);
        // Check the typed text length on every frame
        this.messageText.addAction(Actions.forever(new Action()
        {

            // Returning false means the forever action never completes, so the length check runs
            // on every frame while the field exists.
            @Override
            public boolean act(float delta)
            {
                nameCheckAction().run();
                return false;
            }
        }));

        return this.messageText;
    }

    private Pixmap getPixmap(boolean odd, int width, int height, boolean highlight)
    {
        Color color = GameConstants.getSecondaryColor();

        // Odd rows use the primary color; highlight only has an effect for even rows, turning them
        // gold instead of the secondary color.
        if (odd)
        {
            color = GameConstants.getPrimaryColor();
        }
        else
        {
            if (highlight)
            {
                color = Color.GOLD;
            }
        }
        return RectPixmapFactory.createBox(width, height, color, false);
    }

    private Actor getSendButton()
    {
        SpartaniaButton sb = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);

        sendButton = new ActorCenterTextContainer(sb, new Label(LocalizationManager.getCurrentData().SEND, new Label.LabelStyle(com.raldaren.orcania.assets.Assets.Textures.mainFont, Color.WHITE)));

        ClickableFactory.setClick(sendButton, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, onSendClick());

        return sendButton;
    }

    final ActionTask nameCheckAction()
    {
        return new ActionTask()
        {
            @Override
            public void run()
            {
                super.run();
                // Replacing whitespace keeps the length unchanged, so str.length() equals the
                // input length.
                String str = messageText.getText().replaceAll("\\s", "_");
                    
                if (str.length() > MAX_MESSAGE_CHAR_COUNT)
                {
                    // Drops the last character only, so with 141 characters one frame trims it to
                    // 140, and any larger paste shrinks by one per frame until it fits.
                    messageText.setText(messageText.getText().substring(0, str.length() - 1));
                    messageText.setCursorPosition(str.length() - 1);

                    // Avoids stacking the warning on every frame while the input is still over the
                    // limit.
                    if (!TempTextMessageHelper.isMessageShown())
                    {
                        TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().MESSAGE_LONG, messageText.getText().length(),
                                MAX_MESSAGE_CHAR_COUNT));
                    }
                }
            }
        };
    }

    private AfterMethod onSendClick()
    {
        return new AfterMethod()
        {
            @Override
            public void after()
            {
                // Trimming first means input made only of spaces counts as empty and is refused.
                messageText.setText(messageText.getText().trim());
                if (messageText.getText().isEmpty())
                {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CANT_SEND);
                }
                else
                {
                    if (messageText.getText().length() > MAX_MESSAGE_CHAR_COUNT)
                    {
                        TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().MESSAGE_LONG, messageText.getText().length(),
                                MAX_MESSAGE_CHAR_COUNT));
                    }
                    else
                    {
                        final ChatMessage msg;

                        // Sends to the socket before echoing locally, so the local row is added
                        // whatever the server later returns.
                        socket.sendMessage(messageText.getText());

                        msg = new ChatMessage(messageText.getText(), Perets.gameData().name, Perets.now());

                        // Added as the player's own message; the input is cleared only after a
                        // successful send path.
                        addMessage(msg, false, true);

                        messageText.setText("");
                    }
                }
            }
        };
    }

    /**
     * Set the main content
     */
    private void setContent(boolean isGlobalChat)
    {
        this.content = new Table();

        float th = 0;
        // The clan summary row is built only in clan chat when the player has a clan and clan data
        // is loaded; otherwise th stays 0.
        if (!isGlobalChat && Perets.gameData().userHasClan() && Perets.currClanData != null)
        {
            this.clanTopRow = new ClanRow(Perets.currClanData, this.getWidth(), true);

            this.gClanTopRow = new Group();
            gClanTopRow.setSize(getWidth(), this.clanTopRow.getHeight());

            Pixmap bcgPm = getPixmap(false, (int) getWidth(), (int) this.clanTopRow.getHeight(), false);

            this.myClanRowBackground = new Texture(bcgPm);
            bcgPm.dispose();

            this.gClanTopRow.addActor(new Image(this.myClanRowBackground));

            th = this.clanTopRow.getHeight();
            this.clanTopRow.setPosition(this.gClanTopRow.getWidth() / 2.0f, this.gClanTopRow.getHeight() / 2.0f, Align.center);
            this.gClanTopRow.addActor(this.clanTopRow);
        }

        Table header = new Table();

        // The same enabled-and-not-failed condition decides the input row here and the chat list
        // below, so both exist or neither does.
        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed)
        {
            Actor tb = getMessageTextFrame();

            header.add(new Label(LocalizationManager.getCurrentData().SAY, new Label.LabelStyle(com.raldaren.orcania.assets.Assets.Textures.mainFont, Color.WHITE))).padRight(5);
            header.add(tb).width(500).padRight(5);
            header.add(getSendButton());
        }

        // When chat is unavailable the header stays empty but is still packed and added as the
        // first row.
        header.pack();

        this.content.add(header).center().row();

        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed)
        {
            this.chat = getChatContainer(th);
            this.content.add(this.chat).colspan(2).row();
        }

        if (this.gClanTopRow != null)
        {
            this.content.add(this.gClanTopRow).colspan(2).row();
        }
        // The notice is followed by an empty cell sized to fill the remaining height, leaving 95
        // units beyond the content's current height.
        if (!GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 || StateManager.isSocketFailed)
        {
            Label notAvailable = new Label(LocalizationManager.getCurrentData().CHAT_UNAVAILABLE, new Label.LabelStyle(com.raldaren.orcania.assets.Assets.Textures.mainFont, Color.RED));
            notAvailable.setAlignment(Align.center, Align.center);

            this.content.add(notAvailable).center().width(getWidth());
            this.content.add().height(getHeight() - (content.getHeight() + 95)).row();
        }

        this.content.pack();
    }

    /**
     * Add a message to the chat list; scrolls down if the list was already at the bottom
     */
    public void addMessage(ChatMessage message, boolean first, boolean isMine)
    {
        final ChatMessageContainer mc;

        // Any shown message clears the unread counter, including ones received while this panel is
        // open.
        StateManager.newChatMessages = 0;

        boolean autoScroll = false;
        // Auto-scroll only when the view is near the bottom: with 0 messages the threshold is 0 so
        // it always scrolls, and with 3 messages the pane must be at least 75% down. This relies
        // on chat having been built, which happens only when socket chat is available.
        if (this.chat.getScrollPane().getScrollPercentY() >= (1f - (1f / (this.messageCount + 1))))
        {
            autoScroll = true;
        }

        ClanMessageModel msg = new ClanMessageModel();
        msg.timestamp = message.timestamp;
        msg.name = message.text;
        msg.msg = message.sender;

        // A one-letter label gives the line height used for the stripe textures.
        Label tb = new Label("W", new Label.LabelStyle(com.raldaren.orcania.assets.Assets.Textures.mainFont, Color.WHITE));

        // Both stripe textures are created once, on the first message, and shared by every later
        // row, so their size is fixed by the chat width at that time.
        if (this.evenTexture == null)
        {
            Pixmap ro = getPixmap(false, (int) this.chat.getWidth(), (int) tb.getPrefHeight(), false);
            this.evenTexture = new Texture(ro);
            ro.dispose();
        }

        if (this.oddTexture == null)
        {
            Pixmap ro = getPixmap(true, (int) this.chat.getWidth(), (int) tb.getPrefHeight(), false);
            this.oddTexture = new Texture(ro);
            ro.dispose();
        }

        Image row;
        if (this.messageCount % 2 == 0)
        {
            row = new Image(this.evenTexture);
        }
        else
        {
            row = new Image(this.oddTexture);
        }

        // A message without its own color uses the container's default constructor.
        if (message.color == null)
        {
            mc = new ChatMessageContainer(msg, row, this.chat.getWidth(), isMine);
        }
        else
        {
            mc = new ChatMessageContainer(msg, row, this.chat.getWidth(), isMine, message.color);
        }

        this.chat.addItem(mc);
        // Counted after adding, so the first row uses the even texture.
        this.messageCount++;

        if (autoScroll)
        {
            this.chat.scrollToBottom();
        }
    }

    /**
     * Releases the GPU textures this container owns; call it only when the panel is removed, since
     * every chat row draws with the shared stripe textures.
     */
    public void clearTabBeforeRemove()
    {
        if (this.evenTexture != null)
        {
            this.evenTexture.dispose();
        }
        if (this.oddTexture != null)
        {
            this.oddTexture.dispose();
        }

        if(myClanRowBackground != null)
        {
            myClanRowBackground.dispose();
        }
    }

    /**
     * When the event does not allow reconnecting, the input is disabled and the layout is rebuilt,
     * so the socket-failed state can swap the chat for the unavailable notice.
     */
    @Subscribe
    public void onDisconnectSocket(DisconnectEvent event)
    {
        if (messageText != null)
        {
            messageText.setDisabled(!event.reconnect);
        }
        if (content != null)
        {
            content.clear();
        }
        setContentWithChat(isGlobalChat);
    }

    /**
     * Kept so the disconnect handler can rebuild the same kind of chat.
     */
    private boolean isGlobalChat;

    @Subscribe
    public void onNewMessageRecieved(ChatMessage event)
    {
        addMessage(event, event.isOwn, event.isSystem);
    }

    public void setContentWithChat(boolean isGlobalChat)
    {
        setContent(isGlobalChat);
        content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(content);

        if (this.chat != null)
        {
            // A one-second delay lets the initial rows lay out before scrolling; returning true
            // ends the action after one run.
            this.addAction(Actions.sequence(Actions.delay(1f), new Action()
            {
                @Override
                public boolean act(float delta)
                {
                    chat.scrollToBottom();
                    return true;
                }
            }));
        }
    }

    /**
     * clanTopRow only exists in clan chat with loaded clan data, so this must be called only in
     * that case.
     */
    public void updateClanRow(ClanModel model)
    {
        clanTopRow.reloadClanRow(model);
    }

}
