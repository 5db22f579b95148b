/*
 * A selectable building actor in the battle view. The constructor wires drag and touch listeners
 * and adds a glow image that starts hidden behind the building. A tap, or setupInfoContainer,
 * makes this building the active target in ActiveReplayHolder and runs playTapAnimation, which
 * pulses the image and shows the glow when the building is selectable outside a replay.
 * onAttackTarget moves the building by an offset limited on each axis and then scrolls the view.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;

public abstract class ActiveBuilding extends BuildingActor {

    /** The glow image. */
    Image glowImage = new Image(Assets.Textures.buildingGlow);

    /**
     * Instantiates a new active building.
     *
     * @param _screen     the _screen
     * @param isFriendly  the is friendly
     * @param building    the building
     * @param x           the x
     * @param y           the y
     * @param _battleView the _battle view
     */
    public ActiveBuilding(Box2DGUIScreen _screen, boolean isFriendly, com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding building, float x, float y, BattleView _battleView) {
        super(_screen, isFriendly, building, x, y, _battleView);
        this.addDragListener(_battleView);
        addTouchListener(_battleView);


        // The glow is centred at half the width plus 10 and y 25. toBack must follow addActor,
        // because it reorders the parent's children and does nothing before there is a parent.
        glowImage.setPosition(this.getWidth() / 2 + 10, 25, Align.center);
        this.glowImage.setTouchable(Touchable.disabled);
        ActorEffects.addOnceAction(this.glowImage);
        this.addActor(glowImage);
        glowImage.setVisible(false);
        glowImage.toBack();
    }

    /**
     * Update max hit points.
     *
     * @return true if the building is converting, training or upgrading
     */
    private boolean updateMaxHitPoints() {
        // True only when the building, its current progress and the progress type all exist and
        // the type is Converting, Training or Upgrading; a null at any step gives false.
        if (this.building != null && this.building.getCurrentProgress() != null && this.building.getCurrentProgress().progressType != null && (this.building.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Converting) || this.building.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Training) || this.building.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Upgrading))) {
            return true;
        }
        return false;
    }

    /**
     * Whether the building still blinks.
     *
     * @return true if this building is the active target
     */
    boolean isBlinking() {
        return ActiveReplayHolder.isTarget(this);
    }

    @Override
    public void updateScale(float percent) {
        super.updateScale(percent);
        // The sign of the old scaleX is kept so a mirrored glow stays mirrored: a scaleX of -0.5
        // with percent 0.8 gives -0.8 and 0.8.
        glowImage.setScale(percent * (glowImage.getScaleX() < 0 ? -1 : 1), percent);
    }

    @Override
    public void onAttackTarget(float x, float y, BattleView _battleView) {
        float newX = 0;

        // Each axis is dropped on its own: y when the new bottom would be above 330 or at most 50,
        // and x when it would pass the view's right edge minus 550 or reach its left edge. With
        // getY() 320 and y 20, the sum 340 exceeds 330, so only x moves.
        if (getY() + y > 330) {
            y = 0;
        }

        if (getY() + y <= 50) {
            y = 0;
        }

        if (getX() + x > _battleView.getX() + _battleView.getWidth() - 550) {
            x = 0;
        }

        if (getX() + x <= _battleView.getX()) {
            x = newX;
        }

        translate(x, y);
        _battleView.scrollTo(getX(1), getY());
    }

    /**
     * Adds the touch listener2.
     *
     * @param _battleView the _battle view
     */
    protected void addDragListener(BattleView _battleView) {
        if (this.isSelectable() && !this.getFightingScreen().getCampInfo().isReplay) {
            touchArea.addListener(new BuildingDragListener(this, _battleView, this));
        }
    }

    @Override
    protected void onTouched(BattleView _battleView, InputEvent event) {
        // This also returns when the building is already the target, so repeated taps neither
        // reopen the menu nor add the pulse again.
        if(getFightingScreen().isBarbarianAttacking || isDestroyedAndNotSelectable() || isInputBlocked() || ActiveReplayHolder.isTarget(this)) return;
        ActiveReplayHolder.activateTarget(this);

        playTapAnimation();

        if (getFightingScreen().getHud().isBattleVisible()) {
            openBuildingsMenu(_battleView);
        }
        else {
            super.onTouched(_battleView, event);
        }
    }

    /**
     * Setup info container.
     */
    public void setupInfoContainer() {
        ActiveReplayHolder.activateTarget(this);
        // The fight info panel is hidden before the info container is shown.
        this.getFightingScreen().getHud().hudHelper.fightInfo.setVisible(false);
        playTapAnimation();
        showInfoContainer();
    }

    @Override
    protected void playTapAnimation() {
        // The pulse never ends: 0.75 seconds to dark gray, then 0.75 back to white.
        // BuildingBlinkAction receives this same RepeatAction instance.
        RepeatAction animation = Actions.forever(Actions.sequence(Actions.color(Color.DARK_GRAY, 0.75f), Actions.color(Color.WHITE, 0.75f)));

        if (this.isSelectable() && !this.getFightingScreen().getCampInfo().isReplay) {
            this.glowImage.setVisible(true);
        }

        image.addAction(animation);
        image.addAction(new BuildingBlinkAction(this, animation));
    }
}
