package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;

import java.util.Random;

/**
 * UI actor for gem loot
 */
public class GemFlyActor extends ActorBaseContainer
{
	/**
	 * Random generatoer
	 */
	private Random random = new Random();


	public GemFlyActor(IconableBar target) {
        this(target, true);
    }
    public GemFlyActor(IconableBar target, boolean autoCollect) {
		super(AtlasManager.getCurrencyRegion(Currency.gems));
		
		addListener(new TapCollectListener(this, target));
		
		// First add autoCollect action
		if(autoCollect)
            addAction(Actions.sequence(Actions.delay(0.1f), new AutoCollectAction(this, target)));
		
		// Then add floating animation, so, if collected will still fly to the target 
		addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));
	}
	
	/**
	 * Fly the gems to target HUD element
	 * @param target Target
	 */
	private void flyGems(IconableBar target) {
		long totalGems = getGemsAmount();
		// Caps the animation at 40 flying batches. A total of 0 gives 0 batches, and the division
		// below then throws.
		long batches = Math.min(totalGems, 40);
		// This is integer division before the ceil, so it rounds down. For 100 gems, 100/40 gives
		// 2, leaving 20 extra.
		long gemsPerBatch = (long)Math.ceil(totalGems / batches);
		
		long extraGems = totalGems - gemsPerBatch * batches;
		
		for (int i = 0; i < batches; i++) {
			if (i == batches - 1) {
				// The remainder goes to the last batch. In the 100 gem example that batch carries
				// 22, and the sum stays at 100.
				gemsPerBatch += extraGems;
			}
			
			placeAtCenter(target);
			
			float duration = random.nextFloat() * 0.4f + 0.5f;
			float distance = random.nextFloat() * 200 - 100;
			float height = random.nextFloat() * 100;
			
			Actor icon = target.getExistIcon();
			Vector2 endPosition = target.localToStageCoordinates(new Vector2(icon.getX(), icon.getY()));
			
			// Adds the same actor again, so every batch animates this one actor rather than a
			// separate copy.
			target.getStage().addActor(this);
			
			addAction(Actions.parallel(Actions.sequence(Actions.moveTo(getX() - distance, getY() + height, duration, Interpolation.fade), 
					Actions.parallel(Actions.moveTo(endPosition.x, endPosition.y, duration, Interpolation.fade), Actions.delay(duration / 2, Actions.fadeOut(duration / 2))), 
					new GemTransferAction(this, target, gemsPerBatch), Actions.removeActor()), Actions.rotateBy(-360, duration * 2)));
		}
	}
	
	/**
	 * Place the gem actor at the center of this on the target hud element
	 * @param target
	 */
	private void placeAtCenter(IconableBar target) {
		Vector2 localPosition = new Vector2(getWidth() / 2, getHeight() / 2);
		Vector2 globalPosition = localToStageCoordinates(localPosition);
		// Maps through screen coordinates because the gem's stage and the HUD bar's stage can use
		// different cameras.
		Vector2 stagePosition = getStage().stageToScreenCoordinates(globalPosition);
		Vector2 targetStagePosition = target.getStage().screenToStageCoordinates(stagePosition);
		
		setPosition(targetStagePosition.x, targetStagePosition.y);
		setOrigin(Align.center);
		
		target.getStage().addActor(this);
	}
	
	
	/**
	 * Get the amount of gems this gem represents
	 * @return Amount of gems
	 */
	protected int getGemsAmount() {
		return 1;
	}

	/**
	 * Collect this gem actor to the given hud element
	 * @param target Hud element
	 */
	protected void collect(IconableBar target) {
		// Disabling touch stops a second tap, and the auto-collect check, from collecting the same
		// gem twice.
		setTouchable(Touchable.disabled);
		flyGems(target);
		
		int gainAmount = getGemsAmount();
		// The gems are credited here when collected, not when the fly animation arrives. The bar
		// is updated later by the transfer action.
		D.addGems(gainAmount);
		D.gemsIncomeReportLog(gainAmount, GainedGemsLog.wonInDefence);
	}
}
