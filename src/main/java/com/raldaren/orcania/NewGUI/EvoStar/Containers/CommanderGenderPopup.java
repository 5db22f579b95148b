/*
 * Shows a popup with a male and a female commander preview, each stacked above a labelled button.
 * The whole column is clickable. Choosing one stores the gender, posts an analytics event and a
 * follow-up event on the main thread, closes the popup, plays a sound, and then runs
 * afterClickAction. That method reads the persisted "changed gender" flag to pick between a
 * confirmation toast and an oracle popup, then sets the flag. Because of this, a player's first
 * choice and any later change give different feedback.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Controls.Helpers.OracleJokeContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.SimpleEvent2;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.spine.view.HeroView;

public class CommanderGenderPopup extends BigPopup
{

	/**
	 * The localized text is read once, when the popup is built, and later shown as the
	 * confirmation toast.
	 */
	private final String onChange = LocalizationManager.getCurrentData().LOOKS_CHANGED;
	private Table tbl;
	
	public CommanderGenderPopup() 
	{
		super();    
		init();		
	}
	
	/**
	 * Add label that says that user can change settings
	 */
	private void addCanChangeLabel()
	{
		Label changeLabel = new Label(LocalizationManager.getCurrentData().CHANGE_SETTINGS, new LabelStyle(Assets.Textures.defaultFont, Color.ORANGE));
		changeLabel.setTouchable(Touchable.disabled);
		// The label hangs 10 units below the table's bottom edge, so tbl must already be built and
		// positioned before this runs.
		changeLabel.setPosition(getWidth() / 2, tbl.getY(Align.bottom)-10, Align.top);
		addActor(changeLabel);
	}
	
	@SuppressWarnings("static-access")
	private void addCharacters()
	{
		tbl = new Table();
		tbl.align(Align.center);
		
		VerticalGroup male = new VerticalGroup();
		VerticalGroup female = new VerticalGroup();
		
		male.addActor(getCharacter(true));
		male.space(15);
		male.addActor(getButton(true));
		male.pack();
		
		female.addActor(getCharacter(false));
		female.space(15);
		female.addActor(getButton(false));
		female.pack();
		
		// The click goes on the whole VerticalGroup, so tapping the preview or its button both
		// select that gender.
		ClickableFactory.setClick(male, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			
			@Override
			public void after()
			{
				D.setGender(true);
				// Both selection handlers post the same analytics and follow-up events, so
				// picking either gender ends the pending commander-selection flow only once.
				EventBus.postOnMainThread(new AnalyticsEvent("COMMANDER_SELECTED"));
				EventBus.postOnMainThread(new SimpleEvent2());
                PopupHelper.closePopup();
				GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(UnitType.commander_male), false);
				afterClickAction();
			}
		});
		
		ClickableFactory.setClick(female, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			
			@Override
			public void after()
			{
				D.setGender(false);
				EventBus.postOnMainThread(new AnalyticsEvent("COMMANDER_SELECTED"));
				EventBus.postOnMainThread(new SimpleEvent2());
				PopupHelper.closePopup();
				GameHolder.instance.sessionManager.playSoundLooped(UnitType.getEnterSound(UnitType.commander_male),1f, 1.7f, 0, false, false);
				
				afterClickAction();
			}
		});
		
		// The 120-unit right padding on the male column is the only gap between the two choices.
		tbl.add(male).padRight(120);
		tbl.add(female);
		tbl.pack();
		tbl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		addActor(tbl);
	}
	
	/**
	 * The flag checks must run before the flag is set below. If nothing has changed yet, the
	 * oracle popup appears. If the gender was changed before and a tutorial object exists but is
	 * not running, a green toast confirms the change. If the tutorial is running, neither message
	 * is shown.
	 */
	final void afterClickAction()
	{
		if (Perets.getChangedGender() && GameHolder.instance.tutorial != null && !GameHolder.instance.tutorial.isInTutorial())
		{
			TempTextMessageHelper.showMessage(onChange, Color.GREEN);
		}
		
		if (!Perets.getChangedGender())
		{
			OracleJokeContainer.showPopup(LocalizationManager.getCurrentData().CANT_SEE);
		}
		
		// The flag is written both to preferences and to the static field, so the next choice
		// takes the "already changed" branch.
		PreferencesStore.putBoolean("ChangedGender", true);
		
		Perets.ChangedGender = true;
	}
	
	private SpartaniaButton getButton(boolean isMale)
	{
		return new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, isMale ? LocalizationManager.getCurrentData().RUGGED : LocalizationManager.getCurrentData().BEAUTIFUL , Assets.Textures.defaultFont);
	}
	
	private Actor getCharacter(boolean male)
	{
		HeroView hv = male ? new HeroView(UnitType.commander_male, Perets.gameData().attackCamp.mainBuilding.presentationLevel, 0.5f, true,false) : new HeroView(UnitType.commander_female, Perets.gameData().attackCamp.mainBuilding.presentationLevel, 0.5f, true,false);
		
		PlayerContainer p = new PlayerContainer(hv, false);
		
		p.setScale(0.7f);

		// Only the width is multiplied by the 0.7 scale; the height keeps its unscaled value and
		// gains 200 units, which gives the column room for the button below.
		p.setSize(p.getWidth()*p.getScaleX(), p.getHeight()+200f);
		
		return p;
	}
	/**
	 * Init the popup.
	 */
	private void init()
	{
		// The characters are added first because addCanChangeLabel positions itself relative to
		// tbl.
		addCharacters();

		if (GameHolder.instance.isTutorialActive())
		{
			addCanChangeLabel();
		}
		
		// The title is moved to the front because it was added before these actors and would
		// otherwise be drawn beneath them.
		title.toFront();
	}	

	@Override
	protected String getTitleString() 
	{
		return LocalizationManager.getCurrentData().CHOOSE_LOOKS;
	}
	
}
