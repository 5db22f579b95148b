/*
 * Builds the social section of a settings popup: six items, each a SpartaniaButton holding a label
 * or an icon-and-label row plus a callback that opens a page, starts app rating or runs a screen
 * transition. The constructor must create all six items before setButtonsGroup, because that
 * method reads the fields into the array it hands to addButtons; calling it earlier would pass
 * nulls. A side container is added when the platform check passes, and an invite row is pinned to
 * the bottom. The row's background texture belongs to this object and is released only through
 * clearDisposables.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;

public class SocialSettingsContainer extends AbstractSettingsContainer {

    private SettingsItemContainer twitter;
    private SettingsItemContainer rateUs;
    private SettingsItemContainer likeUs;
    private SettingsItemContainer privacy;
    private SettingsItemContainer wiki;
    private SettingsItemContainer website;
    
    /**
     * GPU texture made from a generated pixmap in addInviteRow, kept as a field so
     * clearDisposables can free it.
     */
    private Texture inviteBackgroundTexture;

    public SocialSettingsContainer(float width, float height) {
	super(width, height);
	setTwitter();
	setLikeUs();
	setRateUs();
	setPrivacy();
	setWiki();
	setWebsite();
	setButtonsGroup();
	// Added last, after the button grid, so the invite row draws above earlier children wherever
	// they overlap.
	addInviteRow();
    }
    
    /**
     * Builds a box the size of the pixmap and centres the generated background and an
     * InviteFriendsRow inside it. It then centres the box horizontally, with its bottom on this
     * container's bottom edge.
     */
    private void addInviteRow() {
        Pixmap inviteRowBackgroundPixemap = inviteRowBackGround();
        Group inviteContainer = new Group();
        inviteContainer.setSize(inviteRowBackgroundPixemap.getWidth(), inviteRowBackgroundPixemap.getHeight());
        inviteBackgroundTexture =  new Texture(inviteRowBackgroundPixemap);
        inviteContainer.addActor(new Image(inviteBackgroundTexture));
        InviteFriendsRow inviteFriendsRow = new InviteFriendsRow();
        inviteFriendsRow.setPosition(inviteContainer.getWidth() / 2f, inviteContainer.getHeight() / 2f, Align.center);
        inviteContainer.addActor(inviteFriendsRow);
        inviteContainer.setPosition(getWidth() / 2f, 0f, Align.bottom);
        this.addActor(inviteContainer);
        // The Texture constructor has already uploaded the pixels, so the pixmap is freed at once;
        // the texture itself lives on until clearDisposables.
        inviteRowBackgroundPixemap.dispose();
    }
    
    /**
     * Light grey-blue box 100 px narrower than the container and 90 px tall; the width is
     * truncated to int first, so a width of 800.7 gives a 700 x 90 box.
     */
    private Pixmap inviteRowBackGround() {
	Color color = new Color(0.875f, 0.89f, 0.934f, 1);
	return RectPixmapFactory.createBox((int) getWidth() - 100 , 90, color, true);
}
    
    private void addGooglePlayContainer() {
        // The side container appears on every non-iOS platform, and on iOS only while the platform
        // game service reports itself available; getButtonsPositionX repeats this test, so the
        // button grid moves aside in the same cases.
        boolean hasFeatuer = !Gdx.app.getType().equals(ApplicationType.iOS) || GameHolder.instance.getGamePlatformService().isAvailable(); 
        if (hasFeatuer){
            GooglePlayContainer googlePlayContainer = new GooglePlayContainer(this.getWidth() / 4.5f,this.getHeight());
            // For a 900 x 500 container the side box is 200 wide and 500 tall, centred at x = 700,
            // y = 250.
            googlePlayContainer.setPosition(this.getWidth() * 0.80f - 20f, this.getHeight() / 2f, Align.center);
            this.addActor(googlePlayContainer);
        }
    }
    
    private void setButtonsGroup(){
	addButtons(3, new Actor[] { twitter, likeUs, rateUs, privacy, wiki, website });
	addGooglePlayContainer();
    }

    private void setLikeUs() {
	SpartaniaButton button = new SpartaniaButton(ButtonColor.BLUE);
	Image icon = new Image(GameHolder.instance.resourceManager.likeUsIcon);
	Label like = new Label(LocalizationManager.getCurrentData().LIKE_US, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	HorizontalGroup horizontalGroup = new HorizontalGroup();
	// Sized by hand to the sum of the icon and label widths, with the icon's height alone as the
	// row height.
	horizontalGroup.setSize(icon.getWidth() + like.getWidth(), icon.getHeight());
	horizontalGroup.addActor(icon);
	horizontalGroup.addActor(like);
	this.likeUs = new SettingsItemContainer("", horizontalGroup, button, new AfterMethod() {

	    @Override
	    public void after() {
		GameHolder.instance.getSocialService().openLikePage();
	    }
	});
    }

    private void setPrivacy() {
	SpartaniaButton button = new SpartaniaButton();
	Label privacyLabel = new Label(LocalizationManager.getCurrentData().PRIVACY, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	this.privacy = new SettingsItemContainer("", privacyLabel, button, new AfterMethod() {

	    @Override
	    public void after() {
		// Opens a fixed web address through libGDX's net module, unlike the Twitter item, whose
		// address comes from the game constants.
		Gdx.net.openURI("http://www.studio.example/#/privacy");
	    }
	});
    }

    private void setRateUs() {
	SpartaniaButton button = new SpartaniaButton(ButtonColor.PINK);
	Label rate = new Label(LocalizationManager.getCurrentData().RATE_US, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	this.rateUs = new SettingsItemContainer("", rate, button, new AfterMethod() {

	    @Override
	    public void after() {
		GameHolder.instance.getRatingService().rateApp();
	    }
	});
    }

    private void setTwitter() {
	SpartaniaButton button = new SpartaniaButton(ButtonColor.BLUE);
	Image icon = new Image(GameHolder.instance.resourceManager.twitterIcon);
	Label twitterLabel = new Label(LocalizationManager.getCurrentData().TWITTER, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	HorizontalGroup horizontalGroup = new HorizontalGroup();
	horizontalGroup.setSize(icon.getWidth() + twitterLabel.getWidth(), icon.getHeight());
	horizontalGroup.addActor(icon);
	horizontalGroup.addActor(twitterLabel);
	this.twitter = new SettingsItemContainer("", horizontalGroup, button, new AfterMethod() {

	    @Override
	    public void after() {
		Gdx.net.openURI(GameConstants.getConstsData().TWITTER_LINK);
	    }
	});
    }

    private void setWebsite() {
	SpartaniaButton button = new SpartaniaButton();
	Label websiteLabel = new Label(LocalizationManager.getCurrentData().WEBSITE, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	this.website = new SettingsItemContainer("", websiteLabel, button, new AfterMethod() {

	    @Override
	    public void after() {
		Gdx.net.openURI("http://www.studio.example/");
	    }
	});
    }

    private void setWiki() {
	SpartaniaButton button = new SpartaniaButton();
	Label tipsLabel = new Label(LocalizationManager.getCurrentData().HELP_TIPS, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	this.wiki = new SettingsItemContainer("", tipsLabel, button, new AfterMethod() {
	    @Override
	    public void after() {
		ScreenHelper.runOnScreenTransition((Runnable) null);
	    }
	});
    }

    @Override
    protected float getButtonsPositionX() {
        // Uses the same platform test as addGooglePlayContainer. When the side container is
        // present the buttons start at 40% of the width, e.g. x = 320 for an 800 px container;
        // otherwise the inherited position is used.
        boolean hasFeatuer = !Gdx.app.getType().equals(ApplicationType.iOS) || GameHolder.instance.getGamePlatformService().isAvailable(); 
        return hasFeatuer ? this.getWidth() * 0.4f : super.getButtonsPositionX();
    }
    
   /**
    * Frees the invite background texture; nothing else in this class disposes it, so the owner
    * must call this when discarding the container.
    */
   public void clearDisposables(){
       if(inviteBackgroundTexture != null){
           inviteBackgroundTexture.dispose();
       }
   }
}
