/*
 * Extends the gem-based pre-battle training prompt with a third, centred button that pays the
 * camp's food price and triggers an instant-train action tied to watching an ad. The constructor
 * moves the inherited OK and cancel buttons apart to make room for it. After a successful food
 * take and a true instant-action result, it runs the base OK action through superActionOk, so no
 * gems are charged, and reports true. A false result or a failed action shows an ad-failed message
 * instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.IconText;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.instantactions.InstantActionType;

public class TrainAllBeforeFightWithAdsPopup extends TrainAllBeforeFightPopup
{
	public TrainAllBeforeFightWithAdsPopup(PeretsCamp camp, Long price, IPeretsActionCompleteListener<Boolean>  listener)
	{
		super(camp, price, listener);
		
		// Shifting OK left and cancel right by half their widths opens a gap in the middle for the
		// ad button.
		buttonOK.moveBy(buttonOK.getWidth() * -0.5f, 0);
		buttonCancel.moveBy(buttonCancel.getWidth() * 0.5f, 0);
		
		addActor(getButtonOKWithAd(camp.getTrainAllWarriorsPrice()));
	}
	
	private SpartaniaButton getButtonOKWithAd(final long price)
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, "");
		
		//Food
		Image foodIcon = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.food));
		foodIcon.setScale(0.85f);
		// The label shows the price followed by " +", e.g. 500 gives "500 +", with the watch-ad
		// caption underneath.
		IconText foodIconText = new IconText(foodIcon, new Label(price+" +" , new Label.LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));
		foodIconText.setPosition(button.getWidth() / 2, button.getHeight() / 1.25f, Align.center);

		Label buyButtonLabel = new Label(LocalizationManager.getCurrentData().WATCH_AD, new Label.LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE));
		buyButtonLabel.setPosition(button.getWidth() / 2, button.getHeight() / 3.5f, Align.center);

		button.addActor(foodIconText);
		button.addActor(buyButtonLabel);

		// Centred horizontally with its bottom edge at y = 0, because the centre is placed at half
		// the button's own height.
		button.setPosition(this.getWidth() / 2, button.getHeight() / 2, Align.center);
		
		superActionOk();

		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				// Food is taken first under the ATKTroops use, and only its success callback
				// starts the instant action; a failed take does nothing further.
				TakeResourceHelper.Take(price, ResourcesEnum.food, ResourcesUses.ATKTroops, new IPeretsActionCompleteListener()
				{
					@Override
					public void onComplete(Object data)
					{
						GameHolder.instance.getInstantActionService().performInstantAction(InstantActionType.TrainTroopsInstant, new LoadingActionListener<Boolean>(new IPeretsActionCompleteListener<Boolean>()
						{
							@Override
							public void onComplete(Boolean result)
							{
								// Only a true result completes the training through the base OK
								// action and notifies the listener, which is null-checked before
								// use.
								if(result==true)
								{
									superActionOk().run();
									
									if(listener!=null)
									{
										listener.onComplete(true);
									}
								}
								else
								{
									TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD);
								}
							}
							
							@Override
							public void onFail(PeretsError error)
							{
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD);
							}
						}));
					}
					
					@Override
					public void onFail(PeretsError error)
					{
					}
				});		
			}
		});	
		
		return button;
	}
}
