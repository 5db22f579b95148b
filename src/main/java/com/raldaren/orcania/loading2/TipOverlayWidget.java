/*
 * Full-screen scene2d overlay that shows one tip. Its layers are a cream background that takes all
 * input, an optional tip image, a teal banner carrying the wrapped tip text, and a top label whose
 * text comes from the subclass's getText. The constructor looks up the TipSource for the given
 * TipType in TipRegistry, then builds the layers in draw order, since children added later draw on
 * top. The widget owns the two pixmap-built textures and the AssetManager-loaded tip image;
 * remove() disposes the former and unloads the latter.
 */
package com.raldaren.orcania.loading2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.debug.RectPixmapFactory;

public abstract class TipOverlayWidget extends WidgetGroup
{

	private TipSource tipSource;

	private Texture tipTexture;
	private Label tipLabel;
	private Texture backgroundTexture;
	private Texture bannerTexture;

	// ===============================================
	// TipOverlayWidget Constructors
	// ===============================================

	public TipOverlayWidget(TipType tipType)
	{
		// Assigned before any layer is built, because addTipImage and addBanner read it.
		this.tipSource = TipRegistry.getInstance().getSource(tipType);
		setFillParent(true);
		initBackground();
		addTipImage();
		addBanner();
		// addTipLabel calls the abstract getText before the subclass constructor body has run, so
		// overrides must not depend on subclass instance fields.
		addTipLabel();
	}

	private void addTipImage()
	{
		Texture tipTexture = getTipTexture();
		// No image is added when the tip source has no texture path.
		if(tipTexture != null)
		{
			Image tipImage = new Image(tipTexture);
			Container<Image> imageContainer = new Container<Image>(tipImage);
			imageContainer.setFillParent(true);
			imageContainer.align(Align.bottom);
			// Raised by 170 px, which is the banner's y of 30 plus its 140 px height, so the image
			// sits just above the banner.
			imageContainer.setY(170);
			addActor(imageContainer);
		}
	}

	private void addTipLabel()
	{
		final Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.textures.loadingFont, Color.WHITE);
		tipLabel = new Label(getText(), labelStyle);
		tipLabel.setFillParent(true);
		tipLabel.setAlignment(Align.top);
		// Shifted 50 px below the top edge; this field is the label that setText changes.
		tipLabel.setY(-50);
		addActor(tipLabel);
	}

	private void addBanner()
	{
		Pixmap bannerPixmap = RectPixmapFactory.createBox(1536, 140, Colors.TEAL, false);
		bannerTexture = new Texture(bannerPixmap);

		Image bannerImage = new Image(bannerTexture);
		Container<Image> bannerContainer = new Container<Image>(bannerImage);
		bannerContainer.setFillParent(true);
		bannerContainer.align(Align.bottom);
		bannerContainer.setY(30);
		addActor(bannerContainer);

		// The pixels are already uploaded into bannerTexture, so the pixmap can be freed here.
		bannerPixmap.dispose();
		Label.LabelStyle style = new Label.LabelStyle(Assets.textures.tipFont, Color.WHITE);
		// This local label shadows the tipLabel field, so setText never changes the tip text.
		Label tipLabel = new Label(getTipText(), style);

		Table container = new Table();
		container.setFillParent(true);
		container.align(Align.bottom);
		tipLabel.setWrap(true);
		tipLabel.setAlignment(Align.left | Align.top);
		// The tip text wraps inside an 832 by 170 cell at the bottom of the overlay.
		container.add(tipLabel).width(832).height(170);
		addActor(container);

	}

	private void loadTipTexture()
	{
		if(tipSource.getTexturePath() != null)
		{
			AssetManager manager = Assets.textures.assetManager;
			if(!manager.isLoaded(tipSource.getTexturePath(), Texture.class))
			{
				manager.load(tipSource.getTexturePath(), Texture.class);
				// finishLoading blocks until the queued texture is loaded, so the first
				// getTipTexture call loads synchronously on the calling thread.
				manager.finishLoading();
			}

			tipTexture = manager.get(tipSource.getTexturePath(), Texture.class);
		}
	}

	private void unloadTipTexture()
	{
		if(tipSource.getTexturePath() != null)
		{
			AssetManager manager = Assets.textures.assetManager;
			if(manager.isLoaded(tipSource.getTexturePath(), Texture.class))
			{
				manager.unload(tipSource.getTexturePath());
				manager.finishLoading();
			}

			// Clearing the field makes a later getTipTexture load the texture again.
			tipTexture = null;
		}
	}

	protected abstract String getText();

	public void setText(String text)
	{
		// Does nothing until addTipLabel has created the label, for example when called during
		// construction.
		if(tipLabel != null) tipLabel.setText(text);
	}

	protected void initBackground()
	{
		// A 10 by 10 box that setFillParent stretches over the whole parent.
		Pixmap backgroundPixmap = RectPixmapFactory.createBox(10, 10, Colors.CREAM, false);
		backgroundTexture = new Texture(backgroundPixmap);
		Image backgroundImage = new Image(backgroundTexture);
		backgroundImage.setFillParent(true);
		backgroundPixmap.dispose();
		// Swallow all input so it does not reach the actors underneath
		addListener(new TipOverlayClickListener(this));
		addActor(backgroundImage);
	}

	public Texture getTipTexture()
	{
		// Loaded on first request; when the source has no texture path the field stays null, and
		// every call repeats the check.
		if(this.tipTexture == null) loadTipTexture();

		return this.tipTexture;
	}

	public void releaseTipTexture()
	{
		unloadTipTexture();
	}

	protected String getTipText()
	{
		return tipSource.getText();
	}

	@Override
	public boolean remove()
	{
		// Owned textures are disposed directly, while the tip image is released through the
		// AssetManager that loaded it.
		if(backgroundTexture != null) backgroundTexture.dispose();
		if(bannerTexture != null) bannerTexture.dispose();
		clearChildren();
		releaseTipTexture();
		return super.remove();
	}

}
