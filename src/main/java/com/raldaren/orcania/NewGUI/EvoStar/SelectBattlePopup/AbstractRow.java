/*
 * Table base class for one popup row. Each add call appends a cell to the current row, so
 * subclasses build a row by calling these methods left to right. Fixed-width cells, measured from
 * placeholder labels, keep the columns aligned between rows. The action button is set up through
 * overridable hooks for label, font, color and click action. The defaults are an empty label,
 * green color and a null action. addFlag stores the flag it creates in the flag field, which
 * updateFlag later changes in place.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;

public abstract class AbstractRow extends Table {
	protected UserClanModel relevantClan;
	/**
	 * Set only by addFlag, so updateFlag depends on addFlag having created a flag for a clan with
	 * an emblem.
	 */
	protected ClanFlag flag;

	/**
	 * The click is attached to the container, so a press on the label also counts. The cell is
	 * returned so callers can size or pad it.
	 */
	protected Cell addAttackButton() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, getButtonColor());
		ActorCenterTextContainer contButton = new ActorCenterTextContainer(button, new Label(getButtonName(), new LabelStyle(getButtonFont(), Color.WHITE)));
		
		ClickableFactory.setClick(contButton, EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());
		button.setName("OPPONENT_ACTION_BUTTON");

		return add(contButton);
	}
	
	protected String buttonName() {
		return "";
	}
	
	protected void addCurrency(Actor amount, TextureRegion image) {
		// A null amount becomes an empty packed label, so the image still lines up as if an amount
		// were present.
		if(amount == null) {
			amount = new Label("", new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
			((Label)amount).pack();
		}
		
		Image img = new Image(image);      
		img.setOrigin(Align.center);
		img.setScale(0.7f);
		HorizontalGroup gr = new HorizontalGroup();
		gr.align(Align.center);
		gr.addActor(img);
		gr.addActor(amount);
		gr.pack();

		Label lblDummy = new Label("XX:XX:X", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		
		// The width is the image's unscaled width plus the width of "XX:XX:X", whatever the amount
		// actor actually measures.
		add(gr).width(img.getWidth() + lblDummy.getPrefWidth());
	}
	
	protected void addCurrency(Long amount, TextureRegion image, boolean thousandSeparated, boolean wealth) {
		// Defaults to hiding zero amounts.
		addCurrency(amount, image, thousandSeparated, wealth, true);
	}

	protected void addCurrency(Long amount, TextureRegion image, boolean thousandSeparated, boolean wealth, boolean hideZero) {
		// Defaults to an icon scale of 0.7.
		addCurrency(amount, image, thousandSeparated, wealth, hideZero, 0.7f);
	}

	protected void addCurrency(Long amount, TextureRegion image, boolean thousandSeparated, boolean wealth, boolean hideZero, float scale) {
		// A null amount is shown as 0, which hides the group when hideZero is set.
		if(amount == null) amount = 0L;
		
		// The placeholder is "1,000" for wealth and "10,000" otherwise. It fixes the column width,
		// so a wider amount can overflow its cell.
		Label lblDummy = new Label(wealth ? "1,000" : "10,000", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		Label lblAmount = new Label(thousandSeparated ? NumberFormatter.format(amount) : amount.toString(), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

		Image gems = new Image(image);      
		gems.setOrigin(Align.center);
		gems.setScale(scale);
		lblAmount.pack();
		HorizontalGroup gr = new HorizontalGroup();
		gr.align(Align.center);
		gr.addActor(gems);
		gr.addActor(lblAmount);
		gr.pack();
		
		// The group is hidden but its cell is still added with full width, so the column keeps its
		// spacing.
		if(amount == 0 && hideZero) gr.setVisible(false);
		
		add(gr).width(gems.getWidth() + lblDummy.getPrefWidth());
	}

	protected void addFlag(Group textParent, UserClanModel relevantClan) {
		// A missing clan, a null emblem, or emblem index 0 all mean no flag.
		if(relevantClan != null && relevantClan.emblemIndex != null && relevantClan.emblemIndex != 0) {
			flag = new ClanFlag(relevantClan.flagColorIndex,relevantClan.emblemIndex, relevantClan.emblemColorIndex, 0.2f);
			// Align.top places the flag's top-center at this point, 5 units left of the top-right
			// corner, so the flag hangs down over the corner.
			flag.setPosition(textParent.getWidth() - 5, textParent.getHeight(), Align.top);
			textParent.addActor(flag);
		}
	}
	
	
	protected void addSpace(int space) {
		add(new Actor()).width(space);
	}
	
	/**
	 * Always creates a flag from the given indices and returns it without storing it in the flag
	 * field.
	 */
	protected ClanFlag addStaticFlag(Group textParent,int flagColorIndex, int emblemIndex, int emblemFlagColorIndex) {
		ClanFlag flag = new ClanFlag(flagColorIndex,emblemIndex, emblemFlagColorIndex, 0.2f);
		flag.setPosition(textParent.getWidth() - 5, textParent.getHeight(), Align.top);
		textParent.addActor(flag);
		return flag;
	}
	
	/**
	 * Same emblem check as addFlag, but the flag is kept in a local variable. Returns null when
	 * the clan has no emblem.
	 */
	protected ClanFlag addStaticFlag(Group textParent, UserClanModel relevantClan) {
		ClanFlag flag = null;
		
		if(relevantClan != null && relevantClan.emblemIndex != null && relevantClan.emblemIndex != 0) {
			flag = new ClanFlag(relevantClan.flagColorIndex,relevantClan.emblemIndex, relevantClan.emblemColorIndex, 0.2f);
			flag.setPosition(textParent.getWidth() - 5, textParent.getHeight(), Align.top);
			textParent.addActor(flag);
		}
		
		return flag;
	}
	
	protected void addTopTierBadgeIfNeeded(Group textParent, String id, float scale) {
		// The rank comes from the season winners for this id. When the cache has no region for it,
		// no badge is added.
		TextureRegion tex = TextureCache.getRankRegion(Perets.StaticSeasonInfo.getUserRankFromWinners(id));
		
		if(tex != null) {
			Image badge = new Image(tex);
			badge.setScale(scale);
			badge.pack();
			
			// The bottom-center sits on the right edge, slightly below the bottom. At scale 0.8
			// the offset is -4.
			badge.setPosition(textParent.getWidth(), - 5f * scale, Align.bottom);
			

			textParent.addActor(badge);
		}
	}


	protected void updateFlag(UserClanModel relevantClan) {
		if(relevantClan != null && relevantClan.emblemIndex != null && relevantClan.emblemIndex != 0) {
			// The existing flag is updated in place rather than rebuilt. A clan with no emblem
			// leaves the flag as it was.
			flag.update(relevantClan.flagColorIndex,relevantClan.emblemIndex, relevantClan.emblemColorIndex );
		}
	}
	
	protected String getButtonName() {
		return "";
	}
	
	protected BitmapFont getButtonFont() {
		return GameHolder.instance.resourceManager.buttonFont;
	}

	
	protected ButtonColor getButtonColor() {
		return ButtonColor.GREEN;
	}

	protected AfterMethod getButtonAction() {
		return null;
	}
	
	
}
