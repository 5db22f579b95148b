/*
 * A full-screen reward popup. Under a rotating star it stacks a title, a message, a loot actor, an
 * optional subtitle and a Thanks button in a table. The constructors funnel into the six-argument
 * form. Pressing Thanks fades the popup out and runs the caller's action. It then closes the popup
 * by its class, calls the optional AfterMethod and posts a "CongratsOk" analytics event.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class CongratsMessage extends WidgetGroup
{
	public CongratsMessage(Actor blueLoot, String text)
	{
		this(blueLoot,text,(String)null);
	}

	public CongratsMessage(Actor blueLoot, String text, Action action, boolean closeFlashAfter)
	{
		this(blueLoot,text, null, action, closeFlashAfter);
	}

	public CongratsMessage(Actor blueLoot, String text, String title) 
	{
		this(blueLoot, text, title, (Action)null, false);
	}
	
	public CongratsMessage(Actor blueLoot, String text, String title, Action action, boolean closeFlashAfter) {
		this(text, title, blueLoot, action, closeFlashAfter);
	}

	public CongratsMessage(String text, Actor blueLoot, Action action, boolean closeFlashAfter)
	{
		this(text, null, blueLoot, action, closeFlashAfter);
	}

	public CongratsMessage(String text, String title)
	{
		this(text, title, new Actor(), null, true);
	}

	/**
	 * closeFlashAfter is not passed on. The subtitle becomes "" and afterMethod null, so every
	 * path through this overload adds an empty subtitle row.
	 */
	public CongratsMessage(String text, String title, Actor blueLoot, Action action,
						   boolean closeFlashAfter)
	{
		this(text, title, "", blueLoot, action, null);
	}

	public CongratsMessage(String text, String title, String subtitle, Actor blueLoot, Action action,
						   AfterMethod afterMethod)
	{
		setName("CONGRATS_POPUP");

		// A null title falls back to the localised default.
		String titleText = title == null ? LocalizationManager.getCurrentData().CONGRATS : title;
		Label titleLabel = new Label(titleText, new Label.LabelStyle(GameHolder.instance.resourceManager.titleFont, Color.WHITE));

		Label textLabel = new Label(text, new Label.LabelStyle(GameHolder.instance.resourceManager.textFont, Color.WHITE));
		// Only a null subtitle skips the row; an empty string still creates a label and its
		// 100-unit padding.
		Label subtitleLabel = subtitle != null? new Label(subtitle, new Label.LabelStyle(GameHolder.instance.resourceManager.textFont, Color.WHITE)) : null;

		setFillParent(true);

		final WinningRotationActor star = new WinningRotationActor();

		final Group group = new Group();
		// The wrapper takes the loot's size, and the loot sits centred on the wrapper's bottom
		// edge.
		group.setSize(blueLoot.getWidth(), blueLoot.getHeight());
		blueLoot.setPosition(group.getWidth()/2, 0,Align.bottom);

		group.addActor(blueLoot);

		// Added before the table, so the star is drawn behind the content.
		addActor(star);

		// A null action is replaced by a zero delay so the close sequence never holds a null step.
		final Action finalAction = action == null ? Actions.delay(0f) : action;

		final SpartaniaButton thanks = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().THANKS, Assets.Textures.buttonFont);
		ClickableFactory.setClick(thanks, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The fade finishes first, then the caller's action, and only then is the popup
				// closed. The last action returns true at once, so its step completes in a single
				// frame.
				CongratsMessage.this.addAction(Actions.sequence(Actions.fadeOut(0.3f), finalAction, new Action()
				{
					@Override
					public boolean act(float delta)
					{
						PopupHelper.closePopupOfType(getCurrClass());
						if(afterMethod != null){
							afterMethod.after();
						}
						EventBus.postOnMainThread(new AnalyticsEvent("CongratsOk"));
						return true;
					}
				}));
			}
		});

		// The table added later lays out its cells, so this position is replaced once the layout
		// runs.
		thanks.setPosition(blueLoot.getX(Align.center), 150, Align.center);
		thanks.setName("CongratsOk");
		setTable(titleLabel, textLabel, group, thanks, subtitleLabel);
	}

	/**
	 * A hook for the class whose popup gets closed; it defaults to the runtime class.
	 */
	protected Class<? extends Actor> getCurrClass() {
		return getClass();
	}

	/**
	 * Rows run title, text (150 padding), loot (50), optional subtitle (100), button. The table
	 * fills this group.
	 */
	protected void setTable(Label titleLabel, Label textLabel, Group group, Group thanks, Label subtitleLabel) {
		Table table = new Table();

		table.add(titleLabel).row();
		table.add(textLabel).padBottom(150).row();
		table.add(group).padBottom(50).row();
		if (subtitleLabel != null) {
			table.add(subtitleLabel).padBottom(100).row();
		}
		table.add(thanks).row();

		table.setFillParent(true);

		addActor(table);
	}


}
