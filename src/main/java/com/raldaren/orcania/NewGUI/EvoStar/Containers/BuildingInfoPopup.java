/*
 * Building details popup: a picture of the building or of its warrior, a stats block, and a green
 * label naming the upgrade the next level brings. update() removes the old actors and rebuilds all
 * three from the building's current data, then defers to the parent. It runs on construction and
 * again when a relevant training or building event arrives. A separately registered listener
 * spawns a stars effect over the picture.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.CharacterScaleHelper;
import com.raldaren.orcania.assets.CampLevels;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.spine.view.HeroView;

public class BuildingInfoPopup extends BaseBuildingPopup {

    protected Actor player;
    protected Label stats;
    protected Label nextLevel;
    protected StatsContainer statsContainer;

    public BuildingInfoPopup(BuildingID id) {
        super(id);
        setName("PopupInit" + id.getBuilding().getBuildingType().toString());
        update();

        // Registers an anonymous subscriber, which holds a reference to this popup, to react to
        // StarsEffectEvent.
        EventBus.register(new Object() {
            @Subscribe
            public void onEvent(StarsEffectEvent data) {

                // Anchors the effect at the picture's bottom-left. It spans 1.2 times the
                // picture's scaled width and 5 times its scaled height.
                StarsEffect se = new StarsEffect(player.getX(Align.bottomLeft), player.getY(), player.getWidth() * player.getScaleX() * 1.2f, player.getHeight() * player.getScaleY() * 5);
                addActor(se);
                se.startEffect();
            }
        });
    }

    private void setIcon() {
        nextLevel = new Label("", new LabelStyle(Assets.Textures.labelFont, Color.GREEN));
        nextLevel.setOrigin(Align.center);

        // Specials buildings and buildings with no warrior type get a static icon. All others get
        // an animated warrior at the building's level.
        if (buildingId.getBuilding().isSpecialsBuilding() || buildingId.getBuilding().getWarriorTypeByBuildingType(buildingId.getBuilding().getBuildingType()) == null){
            player = BuildingType.getBuildingIcon(buildingId.getBuilding().getBuildingType(), true, buildingId.getBuilding().getPresentationLevel());
            player.setOrigin(Align.center);
            
            // Positions are fractions of the popup size, so they scale with the popup. The
            // fortress icon sits slightly left of the popup's edge.
            if(buildingId.getBuilding().getBuildingType().equals(BuildingType.fortress))player.setPosition(getWidth()*-0.05027779f, getHeight()*0.010802469f);
            else if (buildingId.getBuilding().isSpecialsBuilding())player.setPosition(getWidth()*0.19277777f, getHeight() * 0.25f); 
            else player.setPosition(getWidth()*0.19277777f, getHeight()*0.29475313f);
            
            // The label is placed relative to the picture, so it must be positioned after the
            // picture.
            nextLevel.setPosition(player.getX(Align.left) - 40, player.getY(Align.bottom), Align.bottomLeft);
        }
        else{

            UnitType warriorType = buildingId.getBuilding().getWarriorTypeByBuildingType(buildingId.getBuilding().getBuildingType());
            
            HeroView hero = new HeroView(	warriorType, buildingId.getBuilding().getPresentationLevel()	,CharacterScaleHelper.getCharacterScale(warriorType), true, false);
            player = new PlayerContainer(hero , false);
            player.setScale(0.7f);
            player.setPosition(getWidth()*0.15834562f, getHeight()*0.07423095f);
            
            nextLevel.setPosition(player.getX(Align.left) + 10, player.getY(Align.bottom) + 40, Align.bottomLeft);
        }
        
        addActor(player);
        addActor(nextLevel);

    }

    private void setNextLevelLabelText(BuildingType t, int level) {

        // Specials buildings and the fortress get no next-level text; the label keeps whatever
        // text it already has.
        if (!buildingId.getBuilding().isSpecialsBuilding() && !t.equals(BuildingType.fortress)) {
        	
			// Cleared first so that a rebuild does not keep stale text. The camp-slot text can
			// then be overwritten by the warrior upgrade text below.
			nextLevel.setText("");
			if (CampLevels.isCampSlot(level, buildingId))
				nextLevel.setText(LocalizationManager.getCurrentData().BUILDING_UPGRADE);
            
            if(buildingId.getBuilding().getWarriorTypeByBuildingType(t) != null)
            switch (level + 1) {
			case 2:
			case 6:
			case 10:
			case 14:
			case 18:
			case 25:
				if (BuildingType.getWarriorType(t) == UnitType.griffin
						|| BuildingType.getWarriorType(t) == UnitType.lasher
						|| BuildingType.getWarriorType(t) == UnitType.horseman)
					nextLevel.setText(LocalizationManager.getCurrentData().ARMOR_UPGRADE);
				else
					nextLevel.setText(LocalizationManager.getCurrentData().WEAPON_UPGRADE);
				break;
			case 4:
			case 8:
			case 12:
			case 16:
			case 21:
			case 28:
			case 30:
				nextLevel.setText(LocalizationManager.getCurrentData().ARMOR_UPGRADE);
                    break;

                default:
                    break;
            } 
            
        }
        	
        

    }

    @SuppressWarnings("unused") @Subscribe
    public void onEvent(TrainWarriorEvent event) {
        // Rebuilds only for events about this building, and only when it trains warriors.
        if (event.isRelevant(buildingId) && buildingId.getBuilding().isWarriorTrainingBuilding()) {
            update();
        }
    }
    
    @SuppressWarnings("unused") @Subscribe
    @Override
    public void onEvent(BuildingEvent event) {
    	// Rebuilds when the event concerns a building of the same type.
    	if(event.sharesTypeWith(buildingId)){
    		update();
    	}
    }
    
    protected void setStats() {
    	if(buildingId != null){
	    	stats = new Label(LocalizationManager.getCurrentData().STATS, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Colors.MAGENTA));
	
	    	stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
	    	stats.setPosition(getWidth()*0.6f, getHeight()*0.62f);
	
	    	addActor(stats);
	
	    	// The commander gets commander stats and training buildings get warrior stats; any
	    	// other building gets collectible stats for its currency.
	    	if (buildingId.getBuilding().getBuildingType().equals(BuildingType.commander)) {
	    		statsContainer = new CommanderStatsContainer(buildingId);
	    		statsContainer.setPosition(getWidth()*0.5f, getHeight()*0.27f);
	    	}
	
	    	else if (buildingId.getBuilding().isWarriorTrainingBuilding()){
	    		statsContainer = new WarriorStatsContainer(buildingId);
	    		statsContainer.setPosition(getWidth()*0.5f, getHeight()*0.3f);
	    	}
	    	else {
	    		statsContainer = new CollectiblesStatsContainer(buildingId, buildingId.getBuilding().getCurrency());
	    		statsContainer.setPosition(getWidth()*0.5f, getHeight()*0.3f);
	    	}
	    	addActor(statsContainer);
	    	// The stats block ignores touch input, so it never intercepts taps.
	    	statsContainer.setTouchable(Touchable.disabled);
    	}
	}


    @Override
    protected void update() {
        // Removes the previous actors first. Without this, each update would stack a new picture,
        // stats and label on top of the old ones.
        if (player != null) player.remove();
        if (stats != null) stats.remove();
        if (statsContainer != null) statsContainer.remove();
        if (nextLevel != null) nextLevel.remove();
        setIcon();
        setStats();
        // Runs after setIcon, because setIcon creates the label this fills.
        setNextLevelLabelText(buildingId.getBuilding().getBuildingType(), buildingId.getBuilding().getPresentationLevel());
        super.update();
    }
}
