/*
 * Shows a popup titled with the season name and a scrolling list of that season's winners,
 * numbered from 1 in list order. Rows alternate between two background colours. Each colour's
 * texture is built once from a pixmap and shared by all rows of that parity, then disposed in
 * clearPopupBeforeRemove. Row height comes from measuring a sample RankPlayerContainer.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.SeasonWinnerModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

import java.util.ArrayList;

public class LastSeasonTopPopup extends BigPopup
{
	protected ScrollContainer scrollContainer;

	private Texture evenBackground;

	private Texture oddBackground;
	
	public LastSeasonTopPopup(SeasonInfoResult data)
	{
		addLabel(data.name);
		// The scroll area is 100 narrower and 225 shorter than the popup; fillScroll later
		// recentres it.
		scrollContainer = new ScrollContainer(getWidth() - 100, getHeight() - 225, false);
		scrollContainer.setY(-70);
		fillScroll(data.winners);
		this.addActor(scrollContainer);

		this.columnsToFront();
	}

	private void addLabel(String seasonName)
	{
		String title = LocalizationManager.format(LocalizationManager.getCurrentData().SEASON_TOP, seasonName);
		Label label = new Label(title, new LabelStyle(Assets.textures.fontTitle, Color.GOLD));

		label.setPosition(getWidth() / 2, getHeight() * 0.88f, Align.center);

		this.addActor(label);
	}

	/**
	 * Adding a user to the scroll
	 */
	protected void addUser(Pixmap clr, int place, int level, String name, long trophies, String userId, UserClanModel clan)
	{
		// Creating the inner body
		RankPlayerContainer item = new RankPlayerContainer(place, level, name, trophies, userId, clan);

		// Creating the item body
		Group body = new Group();
		// Every row takes its size from the pixmap passed in, which fillScroll builds once for all
		// rows.
		body.setSize(clr.getWidth(), clr.getHeight());

		// Adding background according to the place
		if (place % 2 == 0)
		{
			// Even places (2, 4, ...) use a texture made from the caller's pixmap on first use.
			if (evenBackground == null)
			{
				evenBackground = new Texture(clr);
			}
			body.addActor(new Image(evenBackground));
		}
		else
		{
			if (oddBackground == null)
			{
				// Odd places (1, 3, ...) build their own pixmap with the primary colour, disposed
				// once the texture has been made; only the local variable is reassigned, so
				// fillScroll still disposes its own pixmap.
				clr = getPixmap(true, false);
				oddBackground = new Texture(clr);
				clr.dispose();
			}
			body.addActor(new Image(oddBackground));
		}

		// Adding inner body to groups body
		item.setPosition(body.getWidth() / 2, body.getHeight() / 2, Align.center);
		body.addActor(item);

		// Adding item to scroll
		scrollContainer.addItem(body);
	}

	@Override
	public void clearPopupBeforeRemove()
	{
		// Either texture may be absent; an empty or null winner list creates neither, and a single
		// winner creates only the odd one.
		if (oddBackground != null)
		{
			oddBackground.dispose();
		}

		if (evenBackground != null)
		{
			evenBackground.dispose();
		}
	}

	/**
	 * Filling the scroll with ranks data
	 */
	protected void fillScroll(ArrayList<SeasonWinnerModel> data)
	{
		// Setting the scroll's position dynamically
		scrollContainer.setPosition(getWidth() / 2, (getHeight() / 2) - 20, Align.center);

		Pixmap clr = getPixmap(false, false);

		if (data != null)
		{
			for (int i = 0; i < data.size(); i++)
			{
				SeasonWinnerModel cur = data.get(i);

				// Level and trophies arrive as strings and are parsed here; a non-numeric value
				// throws NumberFormatException.
				addUser(clr, i + 1, Integer.parseInt(cur.level), cur.name, Long.parseLong(cur.newTrophies), cur.id, cur.clan);
			}
		}

		// Disposed only after the loop because every row sizes itself from it; textures built from
		// it already hold their pixels.
		clr.dispose();
	}

	protected Pixmap getPixmap(boolean even, boolean selected)
	{
		// A placeholder opponent exists only to build a RankPlayerContainer whose height sets the
		// row height.
		OpponentIdentificationModel opp = new OpponentIdentificationModel();

		opp.spartania = new Evostar();
		opp.spartania.rank = 0L;
		opp.spartania.level = 0;
		opp.spartania.name = "ABC";
		opp.spartania.resources.newTrophies = 0L;
		opp._id = "";

		Color back = GameConstants.getSecondaryColor();
		// Passing true gives the primary colour, otherwise the secondary colour; the selected flag
		// only reaches the sample container.
		Color odd = (even) ? GameConstants.getPrimaryColor() : back;

		RankPlayerContainer item = new RankPlayerContainer(opp, selected, false, true);

		// The box is 250 narrower than the popup and 10 taller than the sample row.
		Pixmap clr = RectPixmapFactory.createBox((int) this.getWidth() - 250, (int) (item.getHeight() + 10), odd, false);

		return clr;
	}
}
