/*
 * Clan browser panel: on construction it shows a small loader and requests a clan list, then on
 * the GDX thread swaps the loader for a scrolling list of clan rows topped by a search row. The
 * search row holds a name field, a free-to-join checkbox, a search button and a clear button.
 * Searches are throttled and validated against the localized name pattern, and their results
 * refill the same scroll container. Row background textures are created lazily, cached in fields
 * and shared by all rows, and are released through clearTabBeforeRemove. Each error message
 * replaces the previous error label in the middle of the panel.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsApiConfig;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.regex.Pattern;

/**
 * The even and odd row textures are built once and shared by every clan row, across refills of the
 * list.
 */
public class JoinClanContainer extends AbstractSettingsContainer {
	protected Texture oddBackground;
	protected Texture evenBackground;
	protected Texture bckSearchTexture;
	private Group searchRow;
	/**
	 * Compiled once per instance from the localization data current at construction. Any match
	 * found in the typed name makes searchButtonMethod reject it.
	 */
	private Pattern regexp = Pattern.compile(LocalizationManager.getCurrentData().CLAN_NAME_REGEX);
	protected ScrollContainer scrollContainer;
	private Label error;

	CustomTextInput txtInput;
	SpartaniaCheckBox checkFreeJoinOnly;
	/**
	 * Time of the last accepted search click, in Perets.now() units; 0 lets the first click
	 * through.
	 */
	private long lastSearchTime = 0;
	private final static long searchTimeInterval = 2500;

	/**
	 * The scroll container must exist before requestData, because the response callback positions
	 * and fills it. The loader stays a child until clearChildren runs in that callback.
	 */
	public JoinClanContainer(float width, float height) {
		super(width, height);

		setScrollContainer();

		addActor(Loader.getSmallLoader(getWidth(), getHeight()));

		requestData();
	}

	private AfterMethod getButtonAction() {
		return new AfterMethod() {
			@Override
			public void after() {
				JoinClanContainer.this.searchButtonMethod();
			}
		};
	}

	/**
	 * Built anew for each search row. Only the text field and checkbox are kept across rebuilds.
	 */
	private Actor getClearButton() {
		SpartaniaButton buttonGround = new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.RED);
		buttonGround.setPosition(-10, -10);

        ActorCenterTextContainer wrapper = new ActorCenterTextContainer(buttonGround, new Label(LocalizationManager.getCurrentData().CLEAR, new Label.LabelStyle(Assets.Textures.labelFont, Color.WHITE)));

		ClickableFactory.setClick(wrapper, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, getClearButtonAction());
		wrapper.setScale(0.8f);
		// The size is set to the scaled size so the search table reserves the visible footprint.
		// For example, a 100×50 wrapper becomes 80×40.
		wrapper.setSize(wrapper.getWidth() * wrapper.getScaleX(), wrapper.getHeight() * wrapper.getScaleY());
		return wrapper;
	}

	private AfterMethod getClearButtonAction() {
		return new AfterMethod() {
			@Override
			public void after() {
				// Clearing the name and unchecking the filter, then searching, lists clans with an
				// empty name. This still passes through the throttle in searchButtonMethod.
				JoinClanContainer.this.txtInput.setText("");
				JoinClanContainer.this.checkFreeJoinOnly.setChecked(false);
				JoinClanContainer.this.searchButtonMethod();
			}
		};
	}

	private Table getSearch() {
		Table table = new Table();

		table.add(new Label(LocalizationManager.getCurrentData().CLAN_NAME, new Label.LabelStyle(Assets.Textures.labelFont, Color.WHITE))).padRight(20);
		// The text field is created only once, so typed text survives each rebuild of the search
		// row.
		if (this.txtInput == null)
			this.txtInput = new CustomTextInput();
		table.add(this.txtInput).width(200).padRight(20);
		table.add(this.getSearchButton()).padRight(20);
		table.add(this.getClearButton()).padRight(20);

		return table;
	}

	private Actor getSearchButton() {
		SpartaniaButton buttonGround = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);

        ActorCenterTextContainer wrapper = new ActorCenterTextContainer(buttonGround, new Label(LocalizationManager.getCurrentData().SEARCH, new Label.LabelStyle(Assets.Textures.labelFont, Color.WHITE)));

		ClickableFactory.setClick(wrapper, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());

		return wrapper;
	}

	/**
	 * Runs one name search; the response callback rebuilds the list on the GDX thread.
	 */
	private void requestDataByName(String clanName, boolean anyStatus) {
		LoadingActionListener<ClansResult> getClansResponse = new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {

			@Override
			public void onComplete(final ClansResult result) {

				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						if (result != null && result.clans != null) {
							// Old rows are cleared only when a usable result arrives. A null
							// result or a null clan list leaves the previous rows in place.
							JoinClanContainer.this.scrollContainer.clearItems();
							JoinClanContainer.this.fillScroll(result);

							JoinClanContainer.this.scrollContainer.setPosition(JoinClanContainer.this.getWidth() / 2, JoinClanContainer.this.getHeight() / 2
									- 40, Align.center);
							// Re-adding an existing child moves it to the end of the child list.
							// The search row added next therefore draws above the list.
							JoinClanContainer.this.addActor(JoinClanContainer.this.scrollContainer);
							// The search row is rebuilt on every successful result, replacing the
							// previous row and disposing its bckSearchTexture.
							JoinClanContainer.this.addSearchRow();
						}
					}
				}));
			}

			@Override
			public void onFail(PeretsError error) {
				// On failure the current list stays, and the message is drawn over it.
				JoinClanContainer.this.showError(error.getMessage());
			}
		});

		// The checkbox state arrives as anyStatus and is passed on negated.
		Perets.getClansByName(clanName, !anyStatus, getClansResponse);
	}

	private Pixmap searchRowBackGround() {
		final Color lightBlue = new Color(0.875f, 0.89f, 0.934f, 1);

		// The width matches the scroll container width, so the search row lines up with the list.
		return RectPixmapFactory.createBox((int) this.getWidth() - 100, 70, lightBlue, true);
	}

	final void showError(final String error) {
		Logger.logError("joinClanContainer", error);
		if (this.error != null) {
			this.error.remove();
		}
		// Any earlier label was removed first, so at most one error label is attached at a time.
		this.error = new Label(error, new Label.LabelStyle(Assets.Textures.labelFont, Color.RED));
		this.error.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
		this.addActor(this.error);
	}

	/**
	 * Rows alternate by index: 0, 2, 4… use the texture built from the passed pixmap, and 1, 3, 5…
	 * use a texture from getPixmap(false). Each texture is created on first use only, so later
	 * calls ignore the pixmap's colour and use it only for the row size.
	 */
	protected void addClanRow(final ClanModel clan, final Pixmap pixmap, int index) {
		ClanRow clanRow = new ClanRow(clan, this.getWidth(), index);

		Group miniRow = new Group();
		miniRow.setSize(pixmap.getWidth(), pixmap.getHeight());

		// Each clan row is centred on its background group, and the group is what the scroll
		// container holds.
		if (index % 2 == 0) {
			if (this.evenBackground == null)
				this.evenBackground = new Texture(pixmap);

			miniRow.addActor(new Image(this.evenBackground));
		} else {
			if (this.oddBackground == null) {
				Pixmap bckgPixmap = this.getPixmap(false);
				this.oddBackground = new Texture(bckgPixmap);
				bckgPixmap.dispose();
			}

			miniRow.addActor(new Image(this.oddBackground));
		}
		clanRow.setPosition(miniRow.getWidth() / 2f, miniRow.getHeight() / 2f, Align.center);
		miniRow.addActor(clanRow);

		this.scrollContainer.addItem(miniRow);
	}

	/**
	 * Called after every successful load. It replaces the previous row and its texture, then pins
	 * the new row to the top centre of the panel.
	 */
	protected void addSearchRow() {
		final Pixmap pixmap = this.searchRowBackGround();
		Group miniRow = new Group();
		miniRow.setSize(pixmap.getWidth(), pixmap.getHeight());

		if (this.searchRow != null)
			this.searchRow.remove();
		if (this.bckSearchTexture != null)
			this.bckSearchTexture.dispose();
		this.bckSearchTexture = new Texture(pixmap);
		miniRow.addActor(new Image(this.bckSearchTexture));
		Table searchTable = this.getSearch();

		// The checkbox is created once and repositioned on each rebuild, so its checked state
		// persists.
		if (this.checkFreeJoinOnly == null)
			this.checkFreeJoinOnly = new SpartaniaCheckBox(LocalizationManager.getCurrentData().FREE_TO_JOIN);

		// The checkbox sits at one sixth of the row width and the search table around the 63%
		// mark; both are vertically centred.
		this.checkFreeJoinOnly.setPosition(miniRow.getWidth() / 6f, miniRow.getHeight() / 2f, Align.center);
		searchTable.setPosition(miniRow.getWidth() / 1.58f, miniRow.getHeight() / 2f, Align.center);
		miniRow.addActor(searchTable);
		miniRow.addActor(this.checkFreeJoinOnly);

		miniRow.setPosition(this.getWidth() / 2f, this.getHeight(), Align.top);
		this.addActor(miniRow);
		this.searchRow = miniRow;
		// A Texture keeps its own copy of the pixel data, so the pixmap can be freed once the
		// texture exists.
		pixmap.dispose();
	}

	/**
	 * Releases the cached textures. Row images still reference them, so the panel must not be
	 * drawn after this call.
	 */
	public void clearTabBeforeRemove() {
		if (this.oddBackground != null)
			this.oddBackground.dispose();
		if (this.evenBackground != null)
			this.evenBackground.dispose();
		if (this.bckSearchTexture != null)
			this.bckSearchTexture.dispose();
	}

	/**
	 * Resets the scroll position to the bottom centre. In requestData this overrides the centring
	 * done just before the call, while requestDataByName re-centres afterwards.
	 */
	protected void fillScroll(final ClansResult result) {

		this.scrollContainer.setPosition(this.getWidth() / 2, 0, Align.center);
		this.scrollContainer.setY(0);
		int index = 0;
		// This pixmap only matters for the first even-row texture; it is disposed after the loop.
		final Pixmap pixmap = this.getPixmap(true);

		for (ClanModel clan : result.clans) {
			this.addClanRow(clan, pixmap, index++);
		}
		// index counts the added rows, so zero here means the server returned an empty list.
		if (index == 0) {
			showError(LocalizationManager.getCurrentData().NO_CLANS);
		}
		pixmap.dispose();
	}

	/**
	 * Subclasses can override this to point requestData at another clan list endpoint.
	 */
	protected String getClansUrl() {
		return PeretsApiConfig.URL_GET_CLANS();
	}

	/**
	 * Builds a sample clan with a 15-character name and a six-digit trophy count, used only to
	 * measure a ClanRow. The box is the full panel width and 10 pixels taller than that row. true
	 * uses the primary colour, false the secondary.
	 */
	protected Pixmap getPixmap(boolean changeBackground) {
		final ClanModel clan = new ClanModel();
		clan.flagColorIndex = 1;
		clan.emblemColorIndex = 1;
		clan.emblemIndex = 1;
		clan.name = "WWWWWWWWWWWWWWW";
		clan.clanCapacity = 50;
		clan.trophies = 999999L;
		clan._id = "sample";

		final Color darkBlue = GameConstants.getSecondaryColor();
		final Color lightBlue = changeBackground ? GameConstants.getPrimaryColor() : darkBlue;
		ClanRow clanRow = new ClanRow(clan, this.getWidth());
		return RectPixmapFactory.createBox((int) this.getWidth(), (int) (clanRow.getHeight() + 10), lightBlue, false);
	}

	/**
	 * Initial load. On success it clears every child, including the loader and any error label,
	 * then adds the list and a fresh search row. On failure only the error remains.
	 */
	protected void requestData() {
		LoadingActionListener<ClansResult> getClansResponse = new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {

			@Override
			public void onComplete(final ClansResult result) {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						if (result != null && result.clans != null) {
							JoinClanContainer.this.scrollContainer.setPosition(JoinClanContainer.this.getWidth() / 2, JoinClanContainer.this.getHeight() / 2
									- 40, Align.center);

							JoinClanContainer.this.fillScroll(result);
							JoinClanContainer.this.clearChildren();

							JoinClanContainer.this.addActor(JoinClanContainer.this.scrollContainer);
							JoinClanContainer.this.addSearchRow();
						}
					}
				}));
			}

			@Override
			public void onFail(PeretsError error) {
				JoinClanContainer.this.clearChildren();
				JoinClanContainer.this.showError(error.getMessage());
			}
		});
		ClansRequestsHelper.getClans(this.getClansUrl(), getClansResponse);
	}

	/**
	 * the method which is running on search button click
	 */
	public void searchButtonMethod() {

		// Clicks are ignored until more than 2500 units have passed since the last accepted click.
		// The timestamp is updated before validation, so a rejected name also restarts the wait.
		if (Perets.now() - this.lastSearchTime > searchTimeInterval) {
			this.lastSearchTime = Perets.now();

			String nameToSearch = this.txtInput.getText();

			// A name of exactly one character is rejected, for example "a". An empty name is
			// allowed and searches without a name filter.
			if ((nameToSearch.length() != 0 && nameToSearch.length() < 2) || this.regexp.matcher(nameToSearch).find()) {
				this.showError(LocalizationManager.getCurrentData().SEARCH_ERROR);
				this.scrollContainer.clearItems();
			} else {
				
                if( this.error != null )
                {
				this.error.remove();
			}
				// The old rows are cleared right away, so the list is empty while the request is
				// pending.
				this.scrollContainer.clearItems();
				this.requestDataByName(nameToSearch, this.checkFreeJoinOnly.isChecked());
			}
		}
	}

	/**
	 * Protected hook called from the constructor. It leaves 100 pixels of width, matching the
	 * search row, and 60 pixels of height.
	 */
	protected void setScrollContainer() {
		this.scrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 60, false);
		this.scrollContainer.setShouldShowArrows(false);
	}
}
