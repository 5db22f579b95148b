/*
 * Event listener whose handle marks every scene2d event as handled and does nothing else;
 * TipOverlayWidget attaches it to itself.
 */
package com.raldaren.orcania.loading2;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class TipOverlayClickListener implements EventListener
{
	final TipOverlayWidget owner;

	TipOverlayClickListener(TipOverlayWidget widget)
	{
		this.owner = widget;
	}

	@Override
	public boolean handle(Event event)
	{
		return true;
	}
}
