/*
 * Popup that sells builders for gems, showing a builder animation, a description, current and next
 * builder counts, and a buy button with the price. The MERGE_BUILDERS constant drives everything.
 * When it is set, one merged builder count is used and buying stays open below four builders.
 * Otherwise the defence and attack camp counts are shown separately, and buying is only offered
 * while the defence camp has exactly one. A successful purchase updates the player data, posts
 * BuilderBoughtEvent and refreshes the price and labels.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuyBuilderButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PlayerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuilderBoughtEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.spine.BuilderAnimations;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.spine.view.HeroView;

public class BuildersStorePopup extends BigPopup{

    /**
     * Starts as the base description; the constructor appends the merged or separate builders text
     * before addDescription reads it.
     */
    private String DESCRIPTION = LocalizationManager.getCurrentData().BUILDERS_DESC;
    private Image arrow1;
	private Image arrow2;
	
	/**
	 * The count labels exist from the start, so setAmounts can fill them before setTable places
	 * them and cantBuyMore can hide the next-count ones. In merged mode the offence pair is filled
	 * but never added to the table.
	 */
	private Label curCountDefence = new Label("", new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.WHITE));
	private Label curCountOffence = new Label("", new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.WHITE));
	private Label nextCountDefence = new Label("", new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.GREEN));
	private Label nextCountOffence = new Label("", new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.GREEN));

	private BuyBuilderButton buyButton;

	@Override
	protected String getTitleString()
	{
		return LocalizationManager.getCurrentData().BUILDERS;
	}
	
	public BuildersStorePopup() {

		if(GameConstants.getConstsData().MERGE_BUILDERS){
			DESCRIPTION = DESCRIPTION + LocalizationManager.getCurrentData().MORE_BUILDERS_1;
		}else{
			DESCRIPTION = DESCRIPTION + LocalizationManager.getCurrentData().MORE_BUILDERS_2;
		}

		// addUpgradeLabels must run before addBuyButton, because the price lookup inside
		// addBuyButton may call cantBuyMore, which uses arrow1 and arrow2 created by setTable.
		addCharacterPresenter();
		addDescription();
		addUpgradeLabels();
		addBuyButton();
	}

	private void addBuyButton() {
		buyButton = new BuyBuilderButton();
		updatePrice();
		buyButton.setPosition(this.getWidth() * 0.529513889f, this.getHeight() * 0.10802469f);
        // The charged price is read once here and reused by every click on this popup; updatePrice
        // after a purchase only changes the displayed text.
        final long price = getPrice();
        ClickableFactory.setClick(buyButton, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            
            @Override
            public void after() {

                // take resources
                TakeResourceHelper.Take(price, ResourcesEnum.gems, ResourcesUses.Builder, new IPeretsActionCompleteListener() {

                    // Runs after the gems are taken. It bumps the merged count only when the game
                    // data has one, raises both camp counts in either mode, logs the spend, then
                    // refreshes the popup. updatePrice may hide the button once the new count
                    // reaches the limit.
                    @Override
                    public void onComplete(Object result) {

                        // increase the player data's builders count
                        if(Perets.gameData().mergedBuildersCount!=null){
                        	D.addMergedBuilders();
                        }
                        D.addDefenceBuilder();
                        D.addOffenceBuilder();
                        
                        D.gemsOutComeReportLog(price, SpentGemsLog.builderBought);

                        // send event
                        EventBus.postOnMainThread(new BuilderBoughtEvent());

                        // set amounts and price
                        updatePrice();
                        setAmounts();
                        
                    }

                    // A failed payment leaves the counts and labels as they were.
                    @Override
                    public void onFail(PeretsError error) {
                    }
                });
            }
        });
		addActor(buyButton);
	}

	private void addCharacterPresenter() {
        // The builder view is scaled 0.6 inside a PlayerContainer scaled 0.7, and is placed at
        // fractions of the popup size.
        BuilderAnimations builderAnimations = SpineFactory.createChestRenderer();
        HeroView character = new HeroView(null,0.6f,true,new AnimationPresenter(builderAnimations.getAnimation(SpineAnimations.basicStance, true)),
                builderAnimations.createView(0.6f,0.6f<0.3f, false),  null);
        PlayerContainer user = new PlayerContainer(character, false);
        user.setScale(0.7f);
        user.setPosition(getWidth() * 0.158345617f, this.getHeight() * 0.074230954f);
        addActor(user);
	}

	private void addDescription() {
		Label text = new Label(DESCRIPTION, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		// Wraps within the popup width minus 400, centred horizontally and one and a half
		// title-font cap heights below the title.
		text.setWidth(this.getWidth() - 400);
		text.setWrap(true);
		text.setPosition(this.getWidth() / 2, title.getY() - (title.getStyle().font.getCapHeight()*1.5f), Align.center);
		this.addActor(text);
	}
	
	private void addUpgradeLabels(){
		
	    // The labels are filled before the table is built, so packing sizes the cells to the real
	    // text.
	    setAmounts();

        Table upgradeTable = setTable();

        upgradeTable.setPosition(this.getWidth() * 0.467430556f, this.getHeight() * 0.37037037f);

        this.addActor(upgradeTable);
	}

     final void setAmounts() {
	    // In merged mode both label pairs show the merged count; for example, 2 gives "2" and "3".
	    // Otherwise the defence pair reads the Defence camp and the offence pair reads the Attack
	    // camp.
	    if(GameConstants.getConstsData().MERGE_BUILDERS) {
            updateLabel(curCountDefence, Perets.gameData().getMergedBuildersCount());
            updateLabel(nextCountDefence, (Perets.gameData().getMergedBuildersCount() + 1));
            updateLabel(curCountOffence, Perets.gameData().getMergedBuildersCount());
            updateLabel(nextCountOffence, Perets.gameData().getMergedBuildersCount() + 1);
        }else {
            updateLabel(curCountDefence, Perets.gameData().getCampByCampType(PeretsCampType.Defence).buildersAvailable);
            updateLabel(nextCountDefence, Perets.gameData().getCampByCampType(PeretsCampType.Defence).buildersAvailable + 1);
            updateLabel(curCountOffence, Perets.gameData().getCampByCampType(PeretsCampType.Attack).buildersAvailable);
            updateLabel(nextCountOffence, Perets.gameData().getCampByCampType(PeretsCampType.Attack).buildersAvailable + 1);
        }
    }

    private Table setTable() {
        Table upgradeTable = new Table();
        // Merged mode lays out one row and gives arrow2 an image with an empty region that is
        // never added, so cantBuyMore can still hide it without a null check.
        if (GameConstants.getConstsData().MERGE_BUILDERS) {
            Label curText = new Label(LocalizationManager.getCurrentData().BUILDERS + ": ",
                    new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.WHITE));

            arrow1 = new Image(Assets.Textures.arrowTexture);
            arrow2 = new Image(new TextureRegion());

            upgradeTable.add(curText).pad(5);
            upgradeTable.add(curCountDefence).pad(5);
            upgradeTable.add(arrow1).pad(5);
            upgradeTable.add(nextCountDefence).row();

            upgradeTable.pack();
        } else {

            Label defNextText = new Label(LocalizationManager.getCurrentData().DEFENSE_BUILDERS,
                    new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.WHITE));

            Label attackNextText = new Label(LocalizationManager.getCurrentData().OFFENSE_BUILDERS,
                    new Label.LabelStyle(Assets.Textures.labelFontLarge, Color.WHITE));

            arrow1 = new Image(Assets.Textures.arrowTexture);
            arrow2 = new Image(Assets.Textures.arrowTexture);

            upgradeTable.add(defNextText).pad(5);
            upgradeTable.add(curCountDefence).pad(5);
            upgradeTable.add(arrow1).pad(5);
            upgradeTable.add(nextCountDefence).row();
            upgradeTable.add(attackNextText).pad(5);
            upgradeTable.add(curCountOffence).pad(5);
            upgradeTable.add(arrow2).pad(5);
            upgradeTable.add(nextCountOffence);

            upgradeTable.pack();
        }
        return upgradeTable;
    }

    private void updateLabel(Label labelToUpdate,int updateValue) {
		labelToUpdate.setText("" + updateValue);
	}

    final void updatePrice() {
        // Sets the button text to the current price. getPrice may hide the button and the
        // next-count widgets as a side effect.
        buyButton.updatePrice(getPrice()+"");
    }

    private long getPrice() {

        long builderPrice=0;
        int builderCount;
        if(GameConstants.getConstsData().MERGE_BUILDERS) {
            builderCount = Perets.gameData().getMergedBuildersCount();
        }else{
            builderCount = Perets.gameData().getCampByCampType(PeretsCampType.Defence).buildersAvailable;
        }

        if (GameConstants.getConstsData().MERGE_BUILDERS) {
            // The count comes from the merged counter or the defence camp only. In merged mode
            // counts 0 to 3 cost BUILDER_PRICE; at 4 or more the price stays 0 and the purchase
            // widgets are hidden.
            if (builderCount < 4) {
                builderPrice = GameConstants.getConstsData().BUILDER_PRICE;
            } else {
                cantBuyMore();
            }
        } else {
            // With separate camps, only a defence count of exactly 1 is priced; for example, 2
            // returns 0 and hides the purchase widgets.
            if (builderCount == 1) {
                builderPrice = GameConstants.getConstsData().BUILDER_PRICE;
            } else {
                cantBuyMore();
            }
        }

        return builderPrice;
    }

    private void cantBuyMore() {
        // Hides the buy button, both next-count labels and both arrows, leaving only the current
        // counts; nothing in this popup shows them again.
        buyButton.setVisible(false);
        nextCountDefence.setVisible(false);
        nextCountOffence.setVisible(false);
        arrow1.setVisible(false);
        arrow2.setVisible(false);
    }

}
