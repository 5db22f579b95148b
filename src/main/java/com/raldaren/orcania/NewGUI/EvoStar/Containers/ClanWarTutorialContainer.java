/*
 * Presents a three-page clan-war tutorial whose whole content is rebuilt from tabIndex on every
 * page change. updateView clears all children and re-adds the shared dark band. It then lets
 * setStep1, setStep2 or setStep3 set the title, body text and Next label and add that page's own
 * actors, and builds the step dots, the Prev and Next buttons, the title, the body and a clan-war
 * bar. Each click handler only changes tabIndex and calls updateView again. Pressing Next on the
 * last page marks the tutorial as seen and posts ClanAcceptedEvent.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TierIndicator;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanPeaceRow;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanWarRow;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.spine.view.HeroView;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.perets.Perets;

public class ClanWarTutorialContainer extends ActorBaseContainer {

	/**
	 * title, contents and nextText are written by the setStep methods and read afterwards by
	 * addButtons and updateView, so they hold the values of the page being built.
	 */
	String nextText = LocalizationManager.getCurrentData().NEXT, title, contents;
	/**
	 * Step dots, one per page; clicking a dot jumps straight to that page.
	 */
	Image step1, step2, step3;

	SpartaniaButton next, prev;

	Image	blackRegion;
	HeroView archer, commander;
	/**
	 * Current page, 0 to 2; the Next and Prev handlers keep it in range with Math.min and
	 * Math.max.
	 */
	int tabIndex = 0;

	Table clanWarBar;

	public ClanWarTutorialContainer(float width, float height) {
		super(width, height);
		// Built once here and re-added on every updateView, because clearChildren removes it each
		// time.
		blackRegion = new Image(new TextureRegion(Assets.Textures.blackTexture));
		blackRegion.setWidth(getWidth());
		blackRegion.setHeight(getHeight() / 5);
		blackRegion.setPosition(getWidth() / 2, 275, Align.center);

		// Both hero views must exist before setStep1 calls addArcher.
		setCharacterPresenters();
		// updateView runs setStep1 again for page 0, so this call only fills the fields before the
		// first build.
		setStep1();

		updateView();
	}

	/**
	 * Page 1 shows the archer and page 2 the commander; page 3 adds neither.
	 */
	private void addArcher() {
		removeActor(commander);
		addActor(archer);
	}

	private void addClanWarBar(boolean inWar) {
		// ClanWarRow is shown when the clan is at war and ClanPeaceRow otherwise; a new row is
		// built on every rebuild and centred 30 px below the top edge.
		clanWarBar = inWar ? new ClanWarRow(false) : new ClanPeaceRow(false);
		clanWarBar.background(new Image(Assets.Textures.rowBackground).getDrawable());
		clanWarBar.setSize(getWidth(), 58);
		clanWarBar.setPosition(getWidth() / 2, getHeight() - 30, Align.center);

		addActor(clanWarBar);
	}

	private void addCommander() {
		removeActor(archer);
		addActor(commander);
	}

	private void setCharacterPresenters() {
		archer = new HeroView(10, 0.35f, true,
			new AnimationPresenter(SpineFactory.getAnimationByName("archer").getAnimation(SpineAnimations.tutorialAnimation, true)),
			SpineFactory.getAnimationByName("archer").createView(0.35f, false, false), null);

		commander = new HeroView(10, 0.35f, true,
			new AnimationPresenter(SpineFactory.getAnimationByName("commander_male").getAnimation(SpineAnimations.tutorialAnimation2, true)),
			SpineFactory.getAnimationByName("commander_male").createView(0.35f, false, false), null);

		// Both heroes share one spot, a fifth of the width and height from the bottom-left.
		archer.setPosition(getWidth() / 5, getHeight() / 5, Align.center);
		commander.setPosition(getWidth() / 5, getHeight() / 5, Align.center);

	}

	protected void addButtons() {

		// Only the dot for the current page gets the selected texture.
		step1 = new Image(tabIndex == 0 ? Assets.Textures.stepSelected : Assets.Textures.stepUnselected);
		step2 = new Image(tabIndex == 1 ? Assets.Textures.stepSelected : Assets.Textures.stepUnselected);
		step3 = new Image(tabIndex == 2 ? Assets.Textures.stepSelected : Assets.Textures.stepUnselected);



		// SQUARE CHOOSE ~~~~~~~~~~~~~~~~~
		step2.setPosition(getWidth() / 2, 25, Align.center);
		// step2 is centred first; step1 and step3 then take its bottom-left corner and shift it 30
		// px left or right, so with a width of 800 the middle dot is centred at x 400 and the
		// others sit 30 px either side of it.
		step1.setPosition(step2.getX() - 30, step2.getY());
		step3.setPosition(step2.getX() + 30, step2.getY());


		// On the last page Next is red and carries the finish text set by setStep3; on the first
		// page Prev is gray.
		next = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, tabIndex == 2 ? ButtonColor.RED : ButtonColor.GREEN, nextText);
		prev = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, tabIndex == 0 ? ButtonColor.GRAY : ButtonColor.GREEN, LocalizationManager.getCurrentData().PREV);
		next.setPosition(getWidth() - 150, 50, Align.center);
		prev.setPosition(150, 50, Align.center);

		ClickableFactory.setClick(step1, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {

			@Override
			public void after() {
				tabIndex = 0;
				updateView();
			}
		});

		ClickableFactory.setClick(step2, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {

			@Override
			public void after() {
				tabIndex = 1;
				updateView();
			}
		});

		ClickableFactory.setClick(step3, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {

			@Override
			public void after() {
				tabIndex = 2;
				updateView();
			}
		});

		ClickableFactory.setClick(next, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {

			@Override
			public void after() {
				// Only Next on the last page finishes the tutorial; the clamp then keeps tabIndex
				// at 2, so the same page is rebuilt.
				if (tabIndex == 2) {
					Perets.setSeenClanWarTutorial(true);
					EventBus.postOnMainThread(new ClanAcceptedEvent());
				}

				tabIndex = Math.min(2, tabIndex + 1);
				updateView();
			}
		});

		ClickableFactory.setClick(prev, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {

			@Override
			public void after() {
				// On page 0 Prev leaves tabIndex at 0 and just rebuilds the view.
				tabIndex = Math.max(0, tabIndex - 1);
				updateView();
			}
		});

		addActor(step1);
		addActor(step2);
		addActor(step3);
		addActor(next);
		addActor(prev);
	}

	protected void setStep1() {

		title = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_1_TITLE;
		contents = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_1_CONTENTS;
		nextText = LocalizationManager.getCurrentData().NEXT;
		addArcher();
	}

	protected void setStep2() {
		title = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_2_TITLE;
		contents = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_2_CONTENTS;
		nextText = LocalizationManager.getCurrentData().NEXT;
		// Extra red line shown only on page 2, placed 50 px right of centre; the next rebuild
		// removes it along with the other children.
		Label contentsBottom = new Label(LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_2_CONTENTS_BOTTOM, new LabelStyle(Assets.Textures.mainFont, Color.RED));
		contentsBottom.setPosition(getWidth() / 2 + 50, 100, Align.center);
		addCommander();



		addActor(contentsBottom);
	}

	protected void setStep3() {
		title = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_3_TITLE;
		contents = LocalizationManager.getCurrentData().CLANWAR_TUTORIAL_STEP_3_CONTENTS;
		nextText = LocalizationManager.getCurrentData().FINISH;

		// Page 3 shows a tier indicator centred a third of the way up instead of a hero.
		TierIndicator tierIndicator = new TierIndicator(getWidth() / 2, getHeight() / 3, false, 0.4f);
		tierIndicator.setOrigin(Align.center);
		tierIndicator.setPosition(getWidth() / 2, getHeight() / 3, Align.center);

		addActor(tierIndicator);
	}



	protected void updateView() {
		clearChildren();

		addActor(blackRegion);

		// Any index outside 0 to 2 falls back to page 1's content.
		switch (tabIndex) {
			case 0:
				setStep1();
				break;

			case 1:
				setStep2();
				break;
			case 2:
				setStep3();
				break;

			default:
				setStep1();
				break;
		}

		// Must come after the switch, because addButtons reads the nextText set by the chosen
		// setStep method.
		addButtons();

		Label titleLabel = new Label(title, new LabelStyle(Assets.Textures.mainFont, Color.YELLOW));
		Label contentsLabel = new Label(contents, new LabelStyle(Assets.Textures.mainFont, Color.WHITE));

		titleLabel.setPosition(getWidth() / 2, 350, Align.center);
		// On page 2 the body text is moved 150 px right of centre.
		contentsLabel.setPosition((tabIndex == 1 ? 150 : 0) + getWidth() / 2, 275, Align.center);

		// inWar is true only when enemy clan data, own clan data and its war record all exist and
		// getIsInWar returns true; any missing piece counts as peace.
		boolean inWar = !(Perets.currEnemyClanData == null || Perets.currClanData == null || Perets.currClanData.war == null || !Perets.currClanData.war.getIsInWar());
		addClanWarBar(inWar);

		// Added last, so the labels are drawn above the band, the heroes and the buttons.
		addActor(titleLabel);
		addActor(contentsLabel);

	}


}
