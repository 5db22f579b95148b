/*
 * Shows a pre-battle prompt that offers to train the warriors a camp is missing in exchange for
 * gems, and reports the player's choice through a Boolean listener. The constructor adds the gem
 * price and a caption to the inherited OK button, then places a table built from the camp's
 * trainable and finishable warriors. Choosing OK charges the gems first, and only on success runs
 * the base OK action and reports true. The cancel button, labelled to fight anyway, runs the base
 * cancel action and reports false. superActionOk lets callbacks and subclasses reach the base OK
 * behaviour without charging again.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.IconText;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.TrainAllTable;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.HashMap;

public class TrainAllBeforeFightPopup extends ApprovalBoxTwoButtons
{
	/**
	 * Gem cost shown on the OK button and charged in actionOk.
	 */
	Long  gemsPrice;
	protected IPeretsActionCompleteListener<Boolean>  listener;
	
	public TrainAllBeforeFightPopup(PeretsCamp camp, Long price, IPeretsActionCompleteListener<Boolean>  listener)
	{
		this.gemsPrice = price;
		this.listener = listener;

		// Must run after gemsPrice is assigned, because the price label is formatted from it.
		addButtonIcons();
		
		Actor table = additionalActor(camp);
		if(table!=null)
		{
			setAdditionalActorPosition(table);
			
			addActor(table);
		}
		
		title.setColor(Colors.SKY_BLUE);
	}

	private void addButtonIcons()
	{
		// Gems
		Long price = gemsPrice;
		Image gemsIcon = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems));
		gemsIcon.setScale(0.85f);
		IconText gemsIconText = new IconText(gemsIcon, new Label(""+NumberFormatter.format(price) , new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));
		// The price row sits at 1/1.25 = 80% of the button height and the caption at 1/3.5 ≈ 29%,
		// both centred horizontally.
		gemsIconText.setPosition(buttonOK.getWidth() / 2, buttonOK.getHeight() / 1.25f, Align.center);

		Label buyButtonLabel = new Label(LocalizationManager.getCurrentData().TRAIN_BATTLE, new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
		buyButtonLabel.setPosition(buttonOK.getWidth() / 2, buttonOK.getHeight() / 3.5f, Align.center);

		buttonOK.addActor(gemsIconText);
		buttonOK.addActor(buyButtonLabel);
		
		buttonOK.setName("BTN_BUY_MISSING_RESOURCE");
	}

	@Override
	protected ActionRunnable actionCancel()
	{
		// The base cancel action is captured here and runs before the listener is told false, so
		// the base dismissal always comes before the caller reacts.
		final ActionRunnable superCancel = super.actionCancel();
		return new ActionRunnable(new ActionTask()
		{
			@Override
			public void run()
			{
				superCancel.run();
				
				listener.onComplete(false);
			}
		});
	}
	
	@Override
	protected ActionRunnable actionOk()
	{
		return new ActionRunnable(new ActionTask()
		{
			@Override
			public void run()
			{
				// Gems are taken before anything else, and only the success callback runs the base
				// OK action and reports true; the failure callback does nothing, so the listener
				// is not notified in that case.
				TakeResourceHelper.Take(gemsPrice, ResourcesEnum.gems, null, new IPeretsActionCompleteListener()
				{
					@Override
					public void onComplete(Object data)
					{
						D.gemsOutComeReportLog(gemsPrice, SpentGemsLog.PreBattleTrainAll);

						// Uses the base action rather than this override, so completing OK does
						// not charge gems a second time.
						superActionOk().run();

						listener.onComplete(true);
					}
					@Override
					public void onFail(PeretsError error)
					{}
				});
			}
		});
	}

	/**
	 * Merges the warriors that can be trained and those that can be finished into one table.
	 * @return - Scene2d.Actor custom instance
	 */
	protected Actor additionalActor(PeretsCamp camp)
	{	
		// Registers this popup with the event bus as a side effect of building the table.
		EventBus.register(this);

		HashMap<UnitType, Integer> warriorsAll = camp.getAllWarriorsCanTrain();
		HashMap<UnitType, Integer> warriorsFinish = camp.getAllWarriorsCanFinish();
		HashMap<UnitType, Integer> allWarriors = new HashMap<UnitType, Integer>();

		for(UnitType type: warriorsAll.keySet())
		{
			allWarriors.put(type, warriorsAll.get(type));
		}

		for(UnitType type: warriorsFinish.keySet())
		{
			// Counts for a type found in both maps are summed, e.g. can-train {A:3} and can-finish
			// {A:2, B:1} give {A:5, B:1}.
			int value = allWarriors.containsKey(type) ? allWarriors.get(type) + warriorsFinish.get(type) : warriorsFinish.get(type);
			allWarriors.put(type, value);
		}
		
		return TrainAllTable.countSoldiersAndPrice(allWarriors, camp);
	}

	@Override
	protected SpartaniaButton getButtonCancel()
	{
		SpartaniaButton buttonCancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().BATTLE_ANYWAY, GameHolder.instance.resourceManager.buttonFont);
		ClickableFactory.setClick(buttonCancel, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				// Runs actionCancel, so fighting anyway both dismisses through the base action and
				// reports false.
				actionCancel().run();
			}
		});

		return buttonCancel;
	}

	@Override
	protected SpartaniaButton getButtonOK()
	{
		// Created with empty text; addButtonIcons later adds the gem price and caption as child
		// actors.
		SpartaniaButton buttonOK = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, "");
		ClickableFactory.setClick(buttonOK, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs,new AfterMethod()
		{
			@Override
			public void after()
			{
				actionOk().run();
			}
		});

		return buttonOK;
	}
	
	@Override
	protected String getDescriptionString()
	{
		return LocalizationManager.getCurrentData().INSTANT_TRAIN;
	}
	
	@Override
	protected String getTitleString()
	{
		return LocalizationManager.getCurrentData().MISSING_TROOPS;
	}
	
	public void setAdditionalActorPosition(Actor actor)
	{
		// Anchors the table's bottom centre 20 units right of the popup's middle and a quarter of
		// the way up.
		actor.setPosition(getWidth() / 2 + 20, getHeight() / 4, Align.bottom);
	}
	
	/**
	 * Exposes the base OK action so anonymous callbacks here and in subclasses can run it without
	 * re-entering the overridden, gem-charging actionOk.
	 */
	protected ActionRunnable superActionOk() { return super.actionOk(); }
}
