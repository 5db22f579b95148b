/*
 * Builds a fixed-layout panel for the current season. The left side shows the player's rank from
 * their trophy count, a live countdown to the season end and a rewards button. The right side
 * appears only when the result lists winners: up to three last-season winners and a button to view
 * the full list. Positions are fractions of the panel's size. A shared shouldTick flag links the
 * countdown action to getEndsInString: once the remaining time formats to an empty string, the
 * flag turns false and the label switches to the finished text for good.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.RankingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

import java.util.Date;

public class SeasonInfo extends Group
{
	/**
	 * Read each frame by the countdown action; only getEndsInString sets it, and only to false, so
	 * the countdown never resumes once stopped.
	 */
	boolean shouldTick = true;

	public SeasonInfo(float width, float height, final SeasonInfoResult result) {
		// Size must come first, because every builder below places children at fractions of
		// getWidth() and getHeight().
		setSize(width, height);

		addSeasonInfo(result);

		if (result.winners != null && result.winners.size() > 0) {
			addLastSeasonRankings(result);
		}

		// With transform off, libGDX draws the children without applying this group's own scale or
		// rotation.
		setTransform(false);
	}

	private void addLastSeasonRankings(final SeasonInfoResult result) {
		Label lastSeasonTop = new Label(LocalizationManager.getCurrentData().LAST_SEASON_TOP, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));

		SpartaniaButton viewButton = getViewButton(result);

		Table table = new Table();
		Cell<Actor> topPlayer = table.add();
		topPlayer.row();
		if (result.winners != null && result.winners.size() > 0) {
			// Sorting comes before indexing, so index 0 is the one rankByInt turns into the
			// first-place icon.
			result.sortWinners();

			// Shows at most three winners; with only two winners, index 2 fails the size check and
			// is skipped, as are null entries.
			for (int i = 0; i < 3; i++) {
				if (result.winners.size() > i && result.winners.get(i) != null) {
					table.add(new TopPlayerGroup(TopPlayerGroup.rankByInt(i), result.winners.get(i).name, getWidth() / 3)).colspan(2).center().row();
				}
			}
		}

		table.pack();

		// The header, button and table sit on the right, between 0.7 and 0.92 of the width, clear
		// of the season info centred at 0.25.
		lastSeasonTop.setPosition(this.getWidth() * 0.7f, this.getHeight() * 0.8f, Align.center);
		viewButton.setPosition(this.getWidth() * 0.92f, this.getHeight() * 0.8f, Align.center);
		table.setPosition(this.getWidth() * 0.8f, this.getHeight() * 0.4f, Align.center);

		addActor(viewButton);
		addActor(lastSeasonTop);
		addActor(table);
	}

	private void addSeasonInfo(SeasonInfoResult result) {
		Actor seasonRank = getCurrentSeasonRank();
		Group endsIn = getSeasonLabel(result);
		SpartaniaButton info = getInfo();
		ClickableFactory.setClick(info, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopup(new SeasonPrizesInfoPopup());
			}
		});

		seasonRank.setPosition(getWidth() * 0.25f, getHeight() * 0.6f, Align.center);
		endsIn.setPosition(getWidth() * 0.25f, getHeight() * 0.2f, Align.center);
		info.setPosition(getWidth() * 0.05f, getHeight() * 0.8f, Align.center);

		NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new RankingsNotificationComponent());
		// The icon is a child of the info button, anchored at its right edge 15 px below its top,
		// so it moves with the button.
		icon.setPosition(info.getWidth(), info.getHeight() - 15, Align.center);

		info.addActor(icon);

		addActor(seasonRank);
		addActor(endsIn);
		addActor(info);
	}

	private Actor getCurrentSeasonRank() {
		long rankTrophies = Perets.gameData().resources.newTrophies;
		return new SeasonRankContainer(rankTrophies);
	}

	// Builds the remaining-time text from at most two time units; an empty result stops the countdown.
	final String getEndsInString(long endsInMillis) {
		// The Date only carries the remaining milliseconds; once the end has passed the value is
		// zero or negative, no unit below is positive, and the string comes out empty.
		Date endsInDate = new Date(endsInMillis - Perets.now());

		// Each unit is what remains after the larger units are taken out; for example, 90,061,000
		// ms gives 1 day, 1 hour, 1 minute and 1 second.
		long days = endsInDate.getTime() / (1000 * 60 * 60 * 24);
		long hours = (endsInDate.getTime() - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
		long minutes = (endsInDate.getTime() - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
		long seconds = (endsInDate.getTime() - (1000 * 60 * 60 * 24) * days - (1000 * 60 * 60) * hours - (1000 * 60) * minutes) / 1000;
		short blocks = 0;

		// At most two units are written: in that example days and hours fill both slots, so
		// minutes are left out; for 5 min 30 s, minutes are written and then seconds.
		String endsInString = "";
		if (days > 0) {
			endsInString = days + LocalizationManager.getCurrentData().DAY + " ";
			blocks++;
		}
		if (hours > 0) {
			endsInString += hours + LocalizationManager.getCurrentData().HOUR + " ";
			blocks++;
		}
		if (blocks < 2 && minutes > 0) {
			endsInString += minutes + LocalizationManager.getCurrentData().MINUTE + " ";
			blocks++;
		}
		if (blocks < 2 && minutes > 0) {
			endsInString += seconds + LocalizationManager.getCurrentData().SECOND + " ";
			blocks++;
		}
		// Only when nothing else was written and some seconds remain, as with 45 s, is the
		// less-than-a-minute text used instead.
		if (blocks < 1 && seconds > 0) {
			endsInString += LocalizationManager.getCurrentData().LESS_MIN;
			blocks++;
		}

		if (endsInString.isEmpty()) {
			shouldTick = false;
		}

		return endsInString;
	}

	private SpartaniaButton getInfo() {
		return new SpartaniaButton(ButtonShape.SMALL_RECTANGLE, ButtonColor.BLUE, LocalizationManager.getCurrentData().REWARDS) {
			@Override protected BitmapFont getFont() {
				return Assets.Textures.labelFont;
			}
		};
	}

	private Group getSeasonLabel(SeasonInfoResult result) {
		final long endDate = result.endDate.getTime();
		// The label starts with placeholder text; the group is sized once from that preferred
		// width, and the label is re-centred in it every frame.
		final Label endsIn = new Label(LocalizationManager.getCurrentData().CURRENT_SEASON + LocalizationManager.getCurrentData().LESS_MIN, new LabelStyle(Assets.Textures.labelFont, Colors.SKY_BLUE));
		final Group group = new Group();
		group.setSize(endsIn.getPrefWidth(), endsIn.getHeight());
		// The action returns false so it never finishes and reruns each frame to refresh the text;
		// after shouldTick drops, it shows the finished text instead.
		endsIn.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				if (shouldTick) {
					String str = getEndsInString(endDate - ((long) delta) * 1000);
					endsIn.setText(LocalizationManager.getCurrentData().CURRENT_SEASON + " " + str);
				} else {
					endsIn.setText(LocalizationManager.getCurrentData().SEASON_FINISHED);
				}
				endsIn.setSize(endsIn.getPrefWidth(), endsIn.getPrefHeight());
				endsIn.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
				return false;
			}
		}));
		group.addActor(endsIn);
		return group;
	}

	private SpartaniaButton getViewButton(final SeasonInfoResult result) {
		SpartaniaButton viewButton = new SpartaniaButton(ButtonShape.SMALL_RECTANGLE, ButtonColor.BLUE, LocalizationManager.getCurrentData().VIEW) {
			@Override protected BitmapFont getFont() {
				return Assets.Textures.labelFont;
			}
		};
		// The result is captured in the click handler, so the popup gets the same data this panel
		// was built from.
		ClickableFactory.setClick(viewButton, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopup(new LastSeasonTopPopup(result));
			}
		});
		return viewButton;
	}
}
