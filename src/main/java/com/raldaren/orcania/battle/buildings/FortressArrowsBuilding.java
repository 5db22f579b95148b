/*
 * Ranged building that fires FortressArrow projectiles. Each shootArrowAt call aims from a fixed
 * spawn point on the sprite toward the target actor and adds frame time to a shot counter. Each
 * time the counter passes a threshold it launches an arrow into the fighting screen. Flashing
 * slows the counter by the configured freeze factor.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.battle.unit.UnitState;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class FortressArrowsBuilding extends RangedBuilding
{
	// IMAGES
	
	private Image sprite;
	
	private FortressArrow arrow;

	// STATES
	
	private UnitState state3 = UnitState.NORMAL;
	
	// PARAMETERS
	
	private float shotProgress = 0.0F;
	
	// FUNCTIONS
	
	public FortressArrowsBuilding( Box2DGUIScreen screen, boolean isAttacker, float width, float height, BattleView buildingView, PeretsBuilding body)
	{
		super( screen, isAttacker, body, width, height, buildingView );
	}
		
	@Override
	Image createImage()
	{
		// Always uses the level 1 texture, whatever the building's level.
		sprite = new Image( TextureCache.getBuildingLevelRegion( BuildingType.fortressArrows, 1 ) );
				
		return sprite;
	}
	
	/**
	 * Left empty, so this type builds no extra type-specific view.
	 */
	@Override
	protected void initBuildingTypeView() 
	{
	}

	@Override
	protected float getVerticalOffset()
	{
		// Used as the shot threshold in shootArrowAt.
		return 1000.0F;
	}
	
	@Override
	protected float getRangeBonus()
	{
		return 400.0F;
	}
	
	/**
	 * Returns true unless state3 is DEAD; shootArrowAt uses it as its can-fire check.
	 */
	protected boolean updateMaxHitPoints() 
	{
		return state3 != UnitState.DEAD;
	}
	
	@Override
	public void shootArrowAt( BattleEntity target )
	{
		if( updateMaxHitPoints() && ( target != null ) )
		{
			Vector2 position = new Vector2( target.getActor().getX(), target.getActor().getY() );
			// The aim runs from the spawn point, 60 right of the sprite's centre and 15 above it,
			// to the target actor's position; speed is that unit direction times 400.
			float rotation = MathUtils.atan2( position.y - ( this.getY()+ sprite.getHeight()/2 + 15) , position.x - (this.getX() + (sprite.getWidth()/2 + 60 ) ) ); 
			
			float speedX = MathUtils.cos( rotation ) * getRangeBonus();
			float speedY = MathUtils.sin( rotation ) * getRangeBonus();
							
			// Progress grows by 1000 per second of frame time, divided by the slow factor while
			// flashing; at 0.016 per call it passes 1000 on the 63rd call, and takes about twice
			// as many calls with a factor of 2.
			shotProgress = shotProgress + ( ( flashing ? ( ( 1000.0F ) / GameConstants.getConstsData().FREEZE_TIME_SLOW_FACTOR ) : ( 1000.0F ) ) * computeFrameTime() );
			
			if(shotProgress > getVerticalOffset() )
			{
				// Subtracting keeps the overshoot, e.g. 1008 carries 8 toward the next shot.
				shotProgress -= getVerticalOffset();
				
				// The arrow starts at the same spawn point used for aiming, with this building
				// passed in the target position.
				arrow = new FortressArrow( screen, this.getX() + (sprite.getWidth()/2 + 60), this.getY() + ( sprite.getHeight()/2 + 15 ), 0.0F, speedX, speedY, damage, this, isSelectable(), isTargetable() == false );
				((FightingScreen)screen).addTrainingActor((Projectile) arrow);
			}
			
		}
	}
}
