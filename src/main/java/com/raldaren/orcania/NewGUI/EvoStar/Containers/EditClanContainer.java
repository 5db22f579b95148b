/*
 * Builds the clan settings panel from a ClanModel and rebuilds it whenever the data or the tab
 * changes. Members who are not super users see only a red notice. Super users get the name, an
 * optional war toggle, join options, flag and emblem pickers, a flag preview and a save button.
 * The builder methods store the widgets they create in fields, and the save click later reads
 * those fields to fill a fresh ClanModel for an approval popup. The table must be built and packed
 * before it is positioned, because centering depends on its size.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.EditClanApprovalContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ColorPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.EmblemPickerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.MinTrophiesPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ToggleParticipateInWar;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.ClanModel;

import java.util.regex.Pattern;

/**
 * Clan edit panel 
 */
public class EditClanContainer extends AbstractSettingsContainer
{
	//region Members
	//region UI
	private Table content;
    /**
     * Widget references set by the builders during setContent and read back by the save handler.
     * They stay unset for users who are not super users, because no builder runs for them.
     */
    ClanFlag clanFlag;
    MinTrophiesPicker minTrophiesPicker;
    RequestOptionPicker requestOptionPicker;
    ToggleParticipateInWar participateToggle;
    //endregion

    private Label nameContainer;

    //data fields

	private Pattern regexp = Pattern.compile(LocalizationManager.getCurrentData().CLAN_NAME_REGEX);
    /**
     * Source of every initial widget value and of the super-user check. refreshData replaces it,
     * while updateTab rebuilds from the same instance.
     */
    private ClanModel clanData;
	//endregion

	//region Constructor
    public EditClanContainer(float width, float height, ClanModel clanData)
    {
        super(width, height);
        // Assigned before resetContent because every builder reads clanData. It also comes after
        // super, so the sizes used for centering are already valid.
        this.clanData = clanData;
        resetContent();
    }
	//endregion

	//region Initialization
    private Table addMinTrophiesToJoin()
    {
        minTrophiesPicker = new MinTrophiesPicker(clanData.minJoinTrophies);

        return minTrophiesPicker;
    }

    private Table addRequestOption()
    {
        requestOptionPicker = new RequestOptionPicker(clanData.requiresInvite);

        return requestOptionPicker;
    }

    private Table getClanNameContainer()
    {
        // Read-only label: the name is shown but is not put into the model that the save handler
        // builds.
        nameContainer = new Label(clanData.name , new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));

        Table t = new Table();
        t.add(new Label(LocalizationManager.getCurrentData().CLAN_NAME + ": ", new Label.LabelStyle(Assets.Textures.labelFont, Colors.SKY_BLUE)));
        t.add(nameContainer).width(300);
        t.pack();

        return t;
    }


    private Actor getEmblemColorPicker()
    {
        return new ColorPicker();
    }

    private Actor getEmblemPicker()
    {
        return new EmblemPickerContainer();
    }

    private Actor getFlagColorPicker()
    {
        return new FlagPickerContainer();
    }


    private Actor getFlagTable()
    {
        Table t = new Table();

        // Built from the stored flag color, emblem and emblem color indices. The save handler
        // reads the current indices back from this same instance.
        clanFlag =  new ClanFlag(clanData.flagColorIndex, clanData.emblemIndex, clanData.emblemColorIndex, 0.8f, true);

        t.add(clanFlag).padTop(15).padBottom(15).row();
        // getFlagTable is called only from the super-user branch of setContent, so this call does
        // not reach the notice branch of getSaveButton.
        t.add(getSaveButton());
        t.pack();

        return t;
    }

    private Table getJoinOptions()
    {
        Table t = new Table();

        t.add(new Label(LocalizationManager.getCurrentData().MIN_TROPHIES, new Label.LabelStyle(Assets.Textures.smallLabelFont, Colors.SKY_BLUE))).padRight(0);
        t.add(addMinTrophiesToJoin()).padRight(5);

        t.add(new Label(LocalizationManager.getCurrentData().JOIN_REQ, new Label.LabelStyle(Assets.Textures.smallLabelFont, Colors.SKY_BLUE))).padRight(0);
        t.add(addRequestOption());

        t.pack();

        return t;
    }

    private Actor getPerticipationCheckbox(){
        // Seeded from clanData.war.wantsWar. It is created only when the war toggle is enabled,
        // which is why participateToggle may be null at save time.
        participateToggle = new ToggleParticipateInWar(clanData.war.wantsWar);
        return participateToggle;
    }

    private Table getPickersTable()
    {
        Table t = new Table();

        // Stacks the three pickers in one column: flag color, then emblem, then emblem color.
        t.add(getFlagColorPicker()).row();
        t.add(getEmblemPicker()).row();
        t.add(getEmblemColorPicker());

        t.pack();

        return t;
    }

    private Actor getSaveButton(){
        Actor button;
        // Users who are not super users get a red notice label with no click handler instead of a
        // button.
        if(!clanData.isSuperUser()){
            button = new Label(LocalizationManager.getCurrentData().BECOME_OFFICER, new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.RED));
        }else {
            SpartaniaButton button2 = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.PINK);
            button = new ActorCenterTextContainer(button2, new Label(LocalizationManager.getCurrentData().SAVE, new Label.LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));

            ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

                @Override
                public void after() {
                    // The fresh model carries only the edited fields: flag color, emblem, emblem
                    // color, invite requirement and minimum trophies. The name and other clanData
                    // values are not copied.
                    ClanModel clanModel = new ClanModel();
                    clanModel.flagColorIndex = clanFlag.getFlagColor();
                    clanModel.emblemIndex = clanFlag.getEmblemIndex();
                    clanModel.emblemColorIndex = clanFlag.getEmblemColor();
                    clanModel.requiresInvite = requestOptionPicker.getJoinRequiresInvite();
                    clanModel.minJoinTrophies =  minTrophiesPicker.getTrophiesNum();
                    // Both the config flag and a non-null toggle are required. Otherwise wantsWar
                    // keeps the fresh model's default rather than the clan's current value.
                    if(GameConstants.getConstsData().ENABLE_WAR_PARTICIPATION_TOGGLE && participateToggle != null){
                        clanModel.war.wantsWar = participateToggle.toggle;
                    }
                    // Nothing is saved here; the approval popup receives the built model.
                    PopupHelper.showPopupInternal(new EditClanApprovalContainer(clanModel), false, true);
                }
            });
        }
        return button;
    }

	//endregion

	//region Logic
    private void setContent(){
        content = new Table();
        if(!clanData.isSuperUser()) {
            content.add(new Label(LocalizationManager.getCurrentData().BECOME_OFFICER, new Label.LabelStyle(Assets.Textures.labelFont, Color.RED)));
        }else {

            // Two columns are kept either way. With the toggle, the name and the toggle take one
            // column each; without it, the name spans both.
            if (GameConstants.getConstsData().ENABLE_WAR_PARTICIPATION_TOGGLE) {
                content.add(getClanNameContainer()).colspan(1).padBottom(10).left();
                content.add(getPerticipationCheckbox()).colspan(1).padBottom(10).right();
            } else {
                content.add(getClanNameContainer()).colspan(2).padBottom(10).left();
            }
            content.row();
            // Join options span both columns. The next row puts the pickers on the left and the
            // flag preview with its save button on the right.
            content.add(getJoinOptions()).colspan(2).row();
            content.add(getPickersTable()).left().padRight(30);
            content.add(getFlagTable());
        }
        // Packing gives the table its size, which resetContent needs in order to center it.
        content.pack();
    }

	//endregion

	//region Auxiliary methods
    public void refreshData(ClanModel c){
        clanData = c;
        // Removes every child of this container, not only content, before building again from the
        // new model.
        clearChildren();
        resetContent();
    }

    public void resetContent(){
        setContent();
        // Puts the table's center at the container's center; for example, a 900x500 container
        // places it at (450, 250).
        content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(content);
    }

    public void updateTab() {
        // Does nothing before the first build. Otherwise it drops only the old content table and
        // rebuilds from the current clanData.
        if(content != null){
            content.remove();
            resetContent();
        }
    }
	//endregion
	
}
