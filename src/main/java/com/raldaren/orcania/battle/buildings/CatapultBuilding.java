/*
 * Catapult defence building that, while alive and given a target, aims at the target's actor
 * position, adds to a reload timer on each call and spawns a RockProjectile on the fighting screen
 * once the timer passes getVerticalOffset. Two images take turns: catapultImage shows the loaded
 * catapult, and firedImage shows it after a shot until the timer is half way to the next one.
 * flashColor tints both images and sets flashing, which slows the timer until the unfreeze actions
 * clear it. Removal posts an explosion sound event, destroys the body and swaps both images to the
 * destroyed drawable instead of removing the actor.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.battle.unit.UnitState;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class CatapultBuilding extends RangedBuilding
{

	private UnitState state2 = UnitState.NORMAL;

	/**
	 * The shooter image representing the shooter unit.
	 */
	Image catapultImage;

	/**
	 * The shooter image representing the shooter-fired unit.
	 */
	Image firedImage;

	/** The last projectile fired by the shooter. */
	private Projectile projectile;

	/**
	 * The shooter's firing timer, when fired it is reset back to zero.
	 */
	private float fireTimer = 0f;
	
	

	public CatapultBuilding(Box2DGUIScreen screen, boolean active, float posX, float initialHeight, BattleView main,PeretsBuilding b)
	{
		super(screen, active, b, posX, initialHeight, main);
	}

	/**
	 * Creates firedImage the first time at catapultImage's position, hidden and added as a child;
	 * later calls only swap in the fired texture for the current presentation level and pack to
	 * its size. catapultImage must already exist, and flashColor, updateScale and shootArrowAt use
	 * firedImage, so refreshImage has to run before them.
	 */
	private void getSelf()
	{
		if (firedImage == null)
		{
			firedImage = new Image(updateCurrentHitPoints());
			firedImage.setPosition(catapultImage.getX(), catapultImage.getY());
			firedImage.setVisible(false);
			addActor(firedImage);
		}
		else
		{
			firedImage.setDrawable(new TextureRegionDrawable(updateCurrentHitPoints()));
			firedImage.pack();
		}
	}

	private TextureRegion updateCurrentHitPoints()
	{
		return BuildingType.getCatapultFiredIcon(this.building.getPresentationLevel());
	}

	@Override
	protected void refreshImage()
	{
		image.setDrawable(getIconDrawable());
		image.pack();
		getSelf();
	}

	@Override
	Image createImage()
	{
		// Always starts from the level-1 texture; refreshImage later replaces image's drawable
		// with getIconDrawable.
		catapultImage = new Image(TextureCache.getBuildingLevelRegion(BuildingType.fortressCatapults, 1));
		return catapultImage;
	}

	@Override
	protected float getVerticalOffset()
	{
		return 1000F;  //time to reload in 1000th of second
	}

	@Override
	public void flashColor(Color color, float duration)
	{
		if (duration <= 0)
		{
			catapultImage.addAction(Actions.color(color));
			firedImage.addAction(Actions.color(color));
		}
		else
		{
			flashing = true;
			// The sequence tints, waits for duration, clears flashing, then restores white; both
			// images get it because either one may be the visible one.
			catapultImage.addAction(Actions.sequence(Actions.color(color), Actions.delay(duration), new UnfreezeAction(this), Actions.color(Color.WHITE)));
			firedImage.addAction(Actions.sequence(Actions.color(color), Actions.delay(duration), new UnfreezeIconAction(this), Actions.color(Color.WHITE)));
		}
	}

	@Override
	public void updateScale(float scale)
	{
		super.updateScale(scale);
		catapultImage.setScale(scale);
		firedImage.setScale(scale);
	}

	@Override
	protected float getRangeBonus()
	{
		return 200F;
	}

	public boolean isAlive()
	{
		// True unless state2 is DEAD.
		return state2 != UnitState.DEAD && true;
	}

	@Override
	public void shootArrowAt(BattleEntity cur)
	{
		// If the shooter is alive
		if (isAlive())
		{
			// And if we have a target
			if (cur != null)
			{
				Vector2 target = new Vector2(cur.getActor().getX(), cur.getActor().getY());

				// Angle from the launch point to the target
				float angle = MathUtils.atan2(target.y - (getY() + (catapultImage.getHeight() * catapultImage.getScaleY()) - 35), target.x - (getX() + (catapultImage.getWidth() * catapultImage.getScaleX()) / 2 - 50));
				float directionX = MathUtils.cos(angle) * getRangeBonus();
				float directionY = MathUtils.sin(angle) * getRangeBonus();

				// Step the fire timer up (slower while frozen)
				fireTimer += computeFrameTime() * (this.flashing?(1000F/GameConstants.getConstsData().FREEZE_TIME_SLOW_FACTOR):1000);

				// Time to fire?
				if (fireTimer > getVerticalOffset())
				{
					projectile = new RockProjectile(screen, getX() + (catapultImage.getWidth() * catapultImage.getScaleX()) / 2 - 50, getY() + (catapultImage.getHeight() * catapultImage.getScaleY()), 0, directionX, directionY, getDamage(), this, isSelectable(), !isTargetable());
					((FightingScreen) screen).addTrainingActor(projectile);

					// The fired sprite stays up until the timer passes half the reload time again.
					catapultImage.setVisible(false);
					firedImage.setVisible(true);

					// Reset the fire timer
					fireTimer = 0;
				}
				else if(fireTimer > (getVerticalOffset()/2)){
					catapultImage.setVisible(true);
					firedImage.setVisible(false);
				}

			}
		}
	}

	@Override
	protected void initBuildingTypeView()
	{

	}

	@Override
	public void scheduleRemoval()
	{
		EventBus.postOnMainThread(new ExplosionEvent());
		// Destroys the body through an action when the actor next acts rather than at once, then
		// CatapultResetAction shows the ruined drawable; the actor itself stays in its parent.
		addAction(Actions.sequence(destroyAction, new CatapultResetAction(this)));
	}
}
