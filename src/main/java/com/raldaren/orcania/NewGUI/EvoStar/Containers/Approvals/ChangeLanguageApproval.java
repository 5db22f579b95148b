/*
 * Shows a language picker inside an approval box and, on OK, asks the server to change the
 * player's language before storing it and restarting the game. additionalActor builds the table of
 * check boxes and fills both the box-to-code map and the current selection from the "sp_lng"
 * preference. Click listeners keep that selection up to date, and actionOk reads it. Because of
 * this, additionalActor must run before the OK button is pressed.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.PeretsApiConfig;
import com.raldaren.orcania.perets.PeretsRequest;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.localization2.Language;

import java.util.HashMap;

public class ChangeLanguageApproval extends ApprovalBoxSpartania
{
	/**
	 * Maps each shown check box to its language code; only available languages get an entry.
	 */
	HashMap<SpartaniaCheckBox, String> checkBoxes;
	/**
	 * Code of the language the player has chosen; it starts as the stored preference and changes
	 * on each box click.
	 */
	String currentSelectedLanguage;
	
	@Override
	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton but = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().OK);
		
		ClickableFactory.setClick(but, EvoActions.basicGUI, Sounds.changeTabs,new AfterMethod()
		{			
			@Override
			public void after()
			{
				// actionOk() is evaluated at click time, so it compares the selection made by
				// then, and the runnable it returns runs on the render thread.
				Gdx.app.postRunnable(actionOk());				
			}
		});
		
		return but;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationManager.getCurrentData().CHOOSE_LANG;
	}

	@Override
	protected String getDescriptionString()
	{
		return LocalizationManager.getCurrentData().CHOOSE_LANG_DESC;
	}

	private Actor getCheckBoxesTable()
	{
		checkBoxes = new HashMap<SpartaniaCheckBox, String>();
		currentSelectedLanguage = PreferencesStore.getString("sp_lng");
		
		
		Table table = new Table();		
		
		for (final Language language : Language.values())
		{
			if(language.isAvailable())
			{
				// A box starts checked when its code equals the stored preference; if no available
				// language matches, every box starts unchecked.
				final SpartaniaCheckBox box = new SpartaniaCheckBox(language.getDisplayName(), language.getCode().equals(PreferencesStore.getString("sp_lng")));
				checkBoxes.put(box, language.getCode());
				
				// Selecting one box unchecks all the others
				box.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						super.clicked(event, x, y);
						// Rechecking every box against the new code keeps a single choice shown:
						// with codes A and B and B clicked, A's box is unchecked and B's is set
						// checked, even when B was already checked.
						currentSelectedLanguage = checkBoxes.get(box); 
						
						for (SpartaniaCheckBox checkBox : checkBoxes.keySet())
						{
							checkBox.setChecked(checkBoxes.get(checkBox).equals(currentSelectedLanguage));
						}
					}
				});
				
				table.add(box).padRight(10);
			}
		}		
		
		table.pack();
		
		return table;
	}
	
	@Override
	protected Actor additionalActor()
	{
		return getCheckBoxesTable();
	}
	
	@Override
	protected ActionRunnable actionOk()
	{
		// Only a selection that differs from the stored preference triggers the server call;
		// choosing the stored language again just closes the popup.
		if(!currentSelectedLanguage.equals(PreferencesStore.getString("sp_lng")))
		{
			return new ActionRunnable(new ActionTask(){
	
				@Override
				public void run()
				{
					super.run();
					
					GameHolder.instance.showLoading();
					
					// The request goes to the update-language URL with the code appended as a path
					// segment, so code B gives URL_UPDATE_LANG() + "/B".
					PeretsRequest.makeGetRequest(new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>(){
	
						@Override
						public void onComplete(final BooleanResult result)
						{
							if(result.result)
							{
								// The preference is written only after the server answers true, so
								// a false result or a failure leaves the stored language as it
								// was; the game reset is then posted to the render thread.
								PreferencesStore.putString("sp_lng", currentSelectedLanguage);
								Gdx.app.postRunnable(new ActionRunnable(new ActionTask(){

									@Override
									public void run()
									{
										GameHolder.instance.resetGame();
									}
								}));
							}
						}
	
						@Override
						public void onFail(PeretsError error){}
					}), BooleanResult.class, PeretsApiConfig.URL_UPDATE_LANG()+"/"+currentSelectedLanguage);
				}
			});
		}
		else
		{
			return new ActionRunnable(new ActionTask(){

				@Override
				public void run()
				{
					PopupHelper.closePopup();
				}
				
			});
		}
	}
	
	@Override
	public void setAdditionalActorPosition(Actor actor)
	{
		// Centres the additional actor on the popup, at half its width and half its height.
		actor.setPosition(getWidth() / 2, getHeight() *0.5f,Align.center);
	}
}
