/*
 * Shows a popup explaining the trophy migration, converting the player's old trophy count into
 * ambrosia and legendary trophies by dividing it by two configured ratios. The constructor
 * computes both amounts into fields first, because getActor and addCurrenciesChange read them
 * while building the layout. It stacks a title, a description, a row of coloured message labels, a
 * row of currency changes and a close button into one table placed near the top of the popup. The
 * popup only displays these amounts; its button just closes it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.ArrayList;

public class TrophiesMigrationPopup extends BigPopup{
	private long amrosiaAdded = 0;
	private long legendaryTrophiesAdded = 0;
	public TrophiesMigrationPopup(){

		// Each amount is the old trophy count divided by its ratio and rounded; for example, 1000
		// trophies with a ratio of 10 gives 100.
		amrosiaAdded = Math.round((Perets.gameData().resources.trophies)/GameConstants.getConstsData().OLD_TROPHIES_TO_AMBROSIA);
		legendaryTrophiesAdded = Math.round((Perets.gameData().resources.trophies)/GameConstants.getConstsData().OLD_TROPHIES_TO_LEGENDARY);

		Table mainTable = new Table();
		mainTable.add(getTitle()).padBottom(10).row();
		mainTable.add(getDescription()).padBottom(50).row();
		mainTable.add(getActor()).padBottom(50).row();
		mainTable.add(addCurrenciesChange()).padBottom(70).row();
		mainTable.add(getButton());

		// Packing sizes the table to its content, so the top-aligned placement below uses its real
		// height.
		mainTable.pack();

		// The table's top edge is centred horizontally at 90% of the popup's height.
		mainTable.setPosition(this.getWidth() / 2, this.getHeight() * 0.9f, Align.top);

		this.addActor(mainTable);
	}

	/**
	 * Builds one horizontal row from seven localized fragments, alternating white with highlight
	 * colours; the fourth and sixth fragments have the computed ambrosia and legendary amounts
	 * formatted into them.
	 */
	private Actor getActor() {
		ArrayList<Label> labels = new ArrayList<Label>();

		labels.add(packedLabel(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_1, Color.WHITE));
		labels.add(packedLabel(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_2, Color.GOLD));
		labels.add(packedLabel(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_3, Color.WHITE));
		labels.add(packedLabel(LocalizationManager.format(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_4, amrosiaAdded), Color.GREEN));
		labels.add(packedLabel(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_5, Color.WHITE));
		labels.add(packedLabel(LocalizationManager.format(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_6, legendaryTrophiesAdded), Color.GOLD));
		labels.add(packedLabel(LocalizationManager.getCurrentData().TROPHIES_MIGRATION_7, Color.WHITE));

		HorizontalGroup hg = new HorizontalGroup();
		hg.align(Align.center);
		for (Label label : labels) {
			hg.addActor(label);
		}
		hg.pack();

		return hg;
	}

	private Actor getArrow() {
		return new Image(Assets.textures.arrow);
	}

	private Actor getButton() {
		final SpartaniaButton okButton = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN,LocalizationManager.getCurrentData().WOOHOO);

		// The click plays the shared GUI action and sound, then closes the current popup through
		// PopupHelper.
		ClickableFactory.setClick(okButton,EvoActions.basicGUI, Sounds.changeTabs,new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.closePopup();
			}
		});

		return okButton;
	}

	private Actor getCancelButton() {
		final SpartaniaButton okButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.ORANGE,LocalizationManager.getCurrentData().NOT_NOW);
		ClickableFactory.setClick(okButton,EvoActions.basicGUI, Sounds.changeTabs,new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.closePopup();
			}
		});
		return okButton;
	}


	private Actor getClaimButton() {
		final SpartaniaButton okButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN,LocalizationManager.getCurrentData().CLAIM);
		ClickableFactory.setClick(okButton,EvoActions.basicGUI, Sounds.changeTabs,new AfterMethod() {
			@Override
			public void after() {

			}
		});
		return okButton;
	}

	private Label getTitle() {
		String title = LocalizationManager.getCurrentData().NEW_RANKING_TITLE;
		Label titleLbl = new Label(title, new Label.LabelStyle(Assets.textures.titleFont, Colors.SKY_BLUE));
		return titleLbl;
	}

	/**
	 * Adds an icon and a signed amount for each currency whose change is nonzero, so an all-zero
	 * migration yields an empty table.
	 */
	protected Actor addCurrenciesChange() {

		Table hc = new Table();

		// The trophy change is newTrophies minus the old trophies; for example, 500 new against
		// 800 old shows a gold "-300".
		if (Perets.gameData().resources.newTrophies - Perets.gameData().resources.trophies != 0) {
			hc.add(new Image(Assets.textures.trophyIcon));
			hc.add(divCurrencyWithPlus(Perets.gameData().resources.newTrophies - Perets.gameData().resources.trophies)).padRight(20);
		}

		if (amrosiaAdded != 0) {
			hc.add(new Image(Assets.textures.ambrosiaIcon));
			hc.add(divCurrencyWithPlus(amrosiaAdded)).padRight(20);
		}

		if (legendaryTrophiesAdded != 0) {
			hc.add(new Image(Assets.textures.legendaryTrophyIcon));
			// Only the legendary entry ends the row, since it is always the last one added.
			hc.add(divCurrencyWithPlus(legendaryTrophiesAdded)).row();
		}

		hc.pack();
		return hc;
	}

	protected Actor addCurrency(Long amount, TextureRegion texture, boolean formatNumber) {

		// A null amount is shown as 0 rather than failing.
		if (amount == null) {
			amount = 0l;
		}

		Label amountLabel = new Label(formatNumber ? NumberFormatter.format(amount) : amount.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		Image icon = new Image(texture);

		amountLabel.pack();

		HorizontalGroup hg = new HorizontalGroup();
		hg.align(Align.center);
		hg.addActor(icon);
		hg.addActor(amountLabel);

		hg.pack();

		return hg;
	}

	/**
	 * Splits a signed amount into a sign label and a magnitude label, green when positive and gold
	 * otherwise; -300 becomes "-" and "300 ", while 0 gives a blank sign and empty text. The
	 * amount is unboxed here, so a null argument throws.
	 */
	protected Actor divCurrencyWithPlus(Long amount) {

		Label amountLabel = new Label(amount ==0 ? "" : Math.abs(amount)+" ",
				new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, amount > 0 ? Color.GREEN : Color.GOLD));
		Label plus = new Label(amount > 0 ? "+" : amount == 0 ? " " : "-",
				new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, amount > 0 ? Color.GREEN : Color.GOLD));

		amountLabel.pack();
		plus.pack();

		HorizontalGroup hg = new HorizontalGroup();
		hg.align(Align.center);
		hg.addActor(plus);
		hg.addActor(amountLabel);

		hg.pack();

		return hg;
	}

	public Actor getDescription() {
		String description = LocalizationManager.getCurrentData().NEW_RANKING_DESC;
		Label descriptionLbl = new Label(description, new Label.LabelStyle(Assets.textures.labelFont, Color.WHITE));
		return descriptionLbl;
	}

	/**
	 * Packing gives each label its text size, so HorizontalGroup can space the fragments
	 * correctly.
	 */
	protected Label packedLabel(String txt, Color color){
		Label l = new Label(txt, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,color));
		l.pack();
		return l;
	}
}
