/*
 * Builds one chat row: a background image stretched to the height of a wrapped label that shows
 * the message after a bracketed timestamp and an optional sender name. With no explicit color, the
 * constructor uses the chat font, a timestamp with seconds, a "name: " prefix, and teal or white
 * chosen by isLightBlue. With a color, it uses the message font, a timestamp with minutes only and
 * a "name " prefix. The label is measured first and the background and group take its height, so
 * the row grows with the number of wrapped lines.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.ClanMessageModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ChatMessageContainer extends Group {

	private Label messageText;
	private com.badlogic.gdx.scenes.scene2d.ui.Image background;

	public ChatMessageContainer(ClanMessageModel clanMessage, Image background, float width, boolean isLightBlue) {
		this (clanMessage, background, width, isLightBlue, null);
	}

	public ChatMessageContainer(ClanMessageModel clanMessage, Image background, float width, boolean isLightBlue, Color color) {
		// A null color selects the isLightBlue styling; any other color selects the message-font
		// styling.
		if (color == null) messageText = getMessageText(clanMessage, width, isLightBlue);
		else messageText = getMessageText(clanMessage, width, color);
		
		this.background = background;
		// The background height comes from the label's measured height, and the group size comes
		// from the background, so these steps must stay in this order.
		background.setHeight(messageText.getHeight());
		setSize(width, background.getHeight());

		this.background.setPosition(getWidth() / 2, background.getHeight() / 2, Align.center);
		// The text sits 20 px in from the left and is centred vertically; with the label width set
		// to width - 70, about 50 px of the background stays clear on the right.
		messageText.setPosition(20, background.getHeight() / 2, Align.left);

		addActor(this.background);
		addActor(messageText);
	}

	private Label getMessageText(ClanMessageModel clanMessage, float width, Color color) {		
				
		// Gives a prefix such as "[Mon 14:05] "; the fixed English locale keeps day names the same
		// on every device.
		String timeStamp = "["+new SimpleDateFormat("EEE HH:mm", Locale.ENGLISH).format(clanMessage.timestamp)+ "] ";
		// An empty name adds nothing, so system-style messages start right after the timestamp.
		String userName = clanMessage.name.isEmpty() ? "" : clanMessage.name  + " ";
		
		String message = timeStamp + userName + clanMessage.msg;
		
		Label msgText = new Label("" , new LabelStyle(Assets.textures.messageFont, color));
		msgText.setWrap(true);
		// The width is set before the text so wrapping is computed at that width, and
		// getPrefHeight then returns the wrapped height; for example, width 400 wraps at 330.
		msgText.setWidth(width - 70);
		msgText.setText(message);
		msgText.setHeight(msgText.getPrefHeight());
		
		return msgText;
	}
	
	private Label getMessageText(ClanMessageModel clanMessage, float width, boolean isLightBlue) {		
		
		String timeStamp = "["+new SimpleDateFormat("EEE HH:mm:ss", Locale.ENGLISH).format(clanMessage.timestamp)+ "] ";
		String userName = clanMessage.name.isEmpty() ? "" : clanMessage.name  + ": ";
		String message = timeStamp + userName  + clanMessage.msg;
		Label msgText = new Label("" , new LabelStyle(Assets.textures.chatFont, isLightBlue ? Colors.TEAL : Color.WHITE));
		msgText.setWrap(true);
		msgText.setWidth(width - 70);
		msgText.setText(message);
		msgText.setHeight(msgText.getPrefHeight());

		return msgText;
	}
	
	/**
	 * Pads to two digits, for example 7 gives "07" and 23 stays "23".
	 */
	private String pretyNumber(int num) {
        if(num < 10)
            return "0" + num;
        else
            return "" + num;
    }

    /**
     * Formats a Date as zero-padded HH:mm:ss in the calendar's default time zone, for example
     * 9:05:03 gives "09:05:03".
     */
    public String getTimeString(Date timeStr) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder(18);
        GregorianCalendar stratTime = new GregorianCalendar();
        stratTime.setTime(timeStr);

        builder.append(pretyNumber(stratTime.get(Calendar.HOUR_OF_DAY)));
        builder.append(":");
        builder.append(pretyNumber(stratTime.get(Calendar.MINUTE)));
        builder.append(":");
        builder.append(pretyNumber(stratTime.get(Calendar.SECOND)));

        return builder.toString();
    } 
}
