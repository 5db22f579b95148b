/*
 * Base for the game's screens, built on scene2d. It owns a main stage with custom drag handling, a
 * list of stages drawn each frame, a stack of popups and a vertical group of short-lived text
 * messages. render clears the screen and fires secondTick and minuteTick from wall-clock time. It
 * then acts and draws the stages from the last list entry to the first, so index 0 is drawn on
 * top. Popups are pushed on a stack and also tracked per class, so closing works from the most
 * recent popup still attached. The scroll and radius methods are empty hooks; the drag handler
 * calls the scroll ones on this screen.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo.BuildingInfoSmallContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.app.popup.ScreenType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.PeretsSynchronizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

/**
 * Base style class for all GUI screens.
 */
public class BaseScreen implements Screen
{
    /**
     * Tag passed to Logger for this class's messages.
     */
    private static String TAG = "BaseGUIScreenEvo";

    /** stage */
    private Stage stage;
    /** Array of stages - main stage will be defaulted to the game main stage */
    private ArrayList<Stage> stages;
    /** popups array */
    protected Stack<Actor> popups = new Stack<Actor>();
    /** X button to exit screen */
    protected Image        exit;

    /**
     * Images added by createBackgroundLayer, in the order they were added.
     */
    protected Vector<Image> backgrounds;

    /**
     * Nanosecond time of the last second tick; render compares against it to fire secondTick once
     * a full second has passed.
     */
    private float startTime = System.nanoTime();

    /**
     * Nanosecond time of the last minute tick, checked only when a second tick fires.
     */
    private float startTimeMinutes = System.nanoTime();
    /**
     * Static, so shared by every screen; render adds one per second tick and this class never
     * resets it.
     */
    public static float SECONDS_TIME = 0;
    protected Stage scrollStage;
    private String m_screenName;
    /**
     * Gates the PeretsSynchronizer call in secondTick; the constructor sets it to true.
     */
    protected boolean updateTimeEvents;
    /**
     * When false, touchDragged skips the replay-target logic and passes the drag straight to the
     * stage.
     */
    public boolean canDrag = true;

    public BaseScreen(Game game , final String screenName) {
        m_screenName = screenName;
        stages = new ArrayList<>();
        // The ExtendViewport keeps at least a 1280x720 world visible, and the batch holds 1500
        // sprites; the anonymous subclass overrides touch handling for drags.
        stage = new Stage(new ExtendViewport(1280f, 720f, new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())),
                new SpriteBatch(1500)){

            // Holds the stage's touchDown result; it is set to false once a drag passes the
            // 30-pixel threshold.
            boolean responseTouchUp;
            // Screen position of the last touch-down; drag distance is measured from here.
            Vector2 touchOrigin = new Vector2(1,1);
            Vector2 dragOrigin = new Vector2(1,1);
            // Reset on each touchDown and set once a drag hits the selected target, so the drag
            // keeps following even after the finger leaves the target.
            boolean isDragging = false;
            boolean passTouchDown = false;

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // The stage still gets the touch, but false is returned either way, so an
                // InputMultiplexer goes on to later processors.
                responseTouchUp = super.touchDown (screenX, screenY, pointer, button);
                touchOrigin.set(screenX, screenY);
                isDragging = false;
                return false;
            }

            @Override
            public boolean touchDragged (int screenX, int screenY, int pointer) {
                // Stays false on the canDrag path, so a drag counts as handled only through the
                // early returns below.
                boolean superTouchDown = false;

                if (canDrag) {
                    try {
                        // A selected replay target can be dragged; a drag that nears a screen edge
                        // starts scrolling.
                        if (ActiveReplayHolder.hasTarget() && ActiveReplayHolder.getTarget().selected) {
                            // Screen coordinates go to the target's stage and then to target-local
                            // space, so hit() can test them against the target's bounds.
                            Vector2 localCoordinatesToStagePosition = ActiveReplayHolder.getTarget().getStage().screenToStageCoordinates(new Vector2(screenX, screenY));
                            Vector2 localCoordinates = ActiveReplayHolder.getTarget().stageToLocalCoordinates(new Vector2(localCoordinatesToStagePosition));
                            if (isDragging || ActiveReplayHolder.getTarget().hit(localCoordinates.x, localCoordinates.y, ActiveReplayHolder.getTarget().isTouchable()) != null) {
                                isDragging = true;
                                // Distance from the right edge: with width 1280 and screenX 1250
                                // this is 30, and if that is under the threshold, scrolling starts
                                // at 30 / 3 = 10.
                                int endPoint = Gdx.graphics.getWidth() - screenX;
                                endPoint = Math.abs(endPoint);
                                if (endPoint < GameConstants.getConstsData().DISTANCE_FOR_SCROLL_ON_DRAG) {
                                    BaseScreen.this.stopScrollPaneUpdates();
                                    BaseScreen.this.startScrollPaneUpdates(endPoint / 3);//We want that the closer it will be to the end the scrolling will be more slow...
                                    return super.touchDragged(screenX, screenY, pointer);
                                } else if (screenX < GameConstants.getConstsData().DISTANCE_FOR_SCROLL_ON_DRAG) {
                                    BaseScreen.this.stopScrollPaneUpdates();
                                    BaseScreen.this.startScrollPaneUpdates(-screenX / 3);
                                    return super.touchDragged(screenX, screenY, pointer);
                                } else {
                                    // Away from both edges, any running scroll is stopped and the
                                    // drag goes on normally.
                                    BaseScreen.this.stopScrollPaneUpdates();
                                    return super.touchDragged(screenX, screenY, pointer);
                                }
                            } else {
                                // A drag that starts off the target, and isn't already a drag of
                                // it, deselects it.
                                ActiveReplayHolder.activateTarget(null);
                            }
                        } else {
                            // With no selected target, an ongoing drag clears the target unless a
                            // building button is being dragged.
                            if (!BuildingInfoSmallContainer.isTryingToDragButton && isDragging) {
                                ActiveReplayHolder.activateTarget(null);
                            }
                        }

                        dragOrigin.set(screenX, screenY);
                        float distance = CalcHelper.euclideanDistance(touchOrigin,dragOrigin);
                        // Small moves are not forwarded: from (100,100), a drag to (120,120) is
                        // about 28.3 px and is dropped, while (131,100) is 31 px and is forwarded.
                        if(distance > 30)
                        {
                            super.touchDragged(screenX, screenY, pointer);
                            responseTouchUp = false;
                        }
                        // Any scroll is stopped after a drag that did not return early above.
                        BaseScreen.this.stopScrollPaneUpdates();
                    } catch (Exception e) {

                    }
                } else {
                    // With dragging disabled, the stage's own result is returned.
                    superTouchDown =  super.touchDragged(screenX, screenY, pointer);
                }
                return superTouchDown;
            }

            @Override
            public boolean touchUp (int screenX, int screenY, int pointer, int button) {
                // A touch release ends any button drag and edge scroll before the stage sees it;
                // false lets later processors get it too.
                BuildingInfoSmallContainer.isTryingToDragButton = false;
                BaseScreen.this.stopScrollPaneUpdates();
                super.touchUp(screenX, screenY, pointer, button);
                return false;
            }
        };
        // The main stage starts as the only entry; addStage puts stages in front of it in the
        // list, so they are drawn over it.
        stages.add(stage);
        // Popups and messages go on the main stage until setPopupStage picks another.
        popupStage = stage;
        updateTimeEvents = true;
        backScreen = ScreenType.Main;
        // Maps each popup class to the latest popup added under it.
        classes = new HashMap<Class<? extends Actor>, Actor>();
        backgrounds = new Vector<>();

        verticalGroup = new VerticalGroup();
        verticalGroup.setFillParent(true);
        verticalGroup.align(Align.center);
        // New messages are inserted at index 0 and the group is reversed, so the newest message is
        // laid out after the older ones.
        verticalGroup.reverse();
        verticalGroup.setY(stage.getHeight() - 200f);
        popupStage.addActor(verticalGroup);
    }

    /**
     * Defaults to Main; subclasses change it with setBackScreen.
     */
    private ScreenType backScreen;

    private HashMap<Class<? extends Actor>,Actor> classes;

    /**
     * Stack order is close order: closePopup and removePopup start from the most recently pushed
     * actor.
     */
    private void addPopup(Actor pop , Stage toStage)
    {
        toStage.addActor(pop);
        popups.push(pop);
    }

    protected void addExitButton()
    {
        // The exit icon is shown at half its texture size.
        exit = new Image(GameHolder.instance.resourceManager.exitIcon);
        exit.setSize(exit.getWidth() * 0.5f, exit.getHeight() * 0.5f);
        // A click runs keyBackPressed, the same path as the back key.
        ClickableFactory.setClick(exit, ActionsFactory.EvoActions.exitBtn, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                keyBackPressed();
            }
        });
        // Align.topRight puts the button's top-right corner at the stage's top-right corner.
        exit.setPosition(getStage().getWidth(), getStage().getHeight(), Align.topRight);
        exit.setName("xButton");
        getStage().addActor(exit);
    }

    /**
     * Adds a popup of the given class, unless one of that class is already shown.
     */
    public void addPopup(Actor pop, Class<? extends Actor> popupClass)
    {
        getRelevantStages();
        // A second popup of a class is refused only while the first is still attached. If the
        // first was closed, its stale entry is replaced below.
        if (classes.containsKey(popupClass) && classes.get(popupClass).hasParent())
        {
            Logger.logError(TAG, popupClass.getSimpleName());
        }
        else
        {
            if (classes.containsKey(popupClass))
            {
                classes.remove(popupClass);
            }
            classes.put(popupClass, pop);
            // Goes on popupStage, which may differ from the main stage after setPopupStage.
            addPopup(pop, popupStage);
        }
    }

    @Override
    public void dispose()
    {
    }

    public void addStage(Stage stage)
    {
        // Index 0 is drawn last in render, so this stage appears over all others.
        stages.add(0, stage);
    }

    public void addStageToBack(Stage stage)
    {
        // The last entry is drawn first in render, so this stage appears behind the others.
        stages.add(stage);
    }

    private VerticalGroup verticalGroup;

    public void showTempTextMessage(String message , Color color)
    {
        // Uses a 1.5-second hold.
        showTempTextMessage(message,color,1.5f);
    }

    /**
     * Shows an animated text popup message with the given text, lingering for the given amount of seconds.
     * @param message
     * @param seconds
     */
    public void showTempTextMessage(String message , Color color , float seconds)
    {
        final Label.LabelStyle style = new Label.LabelStyle( GameHolder.instance.resourceManager.defaultFont , color);
        Label msg = new Label(message ,style);
        // pack sizes the label to its text, so the holder can match it below.
        msg.pack();
        Group holder = new Group();
        holder.setName("message");
        holder.addActor(msg);
        // Messages ignore touches, so they never block input to actors beneath them.
        holder.setTouchable(Touchable.disabled);
        {
            holder.setSize(msg.getWidth(), msg.getHeight());
            // Centring the origin makes the scale animation grow from the middle.
            holder.setOrigin(Align.center);
            // Timeline: scale in over 0.5 s with swingOut, hold for seconds, fade for 5 s, then
            // remove. With the default 1.5 s, a message lasts about 7 s.
            holder.addAction(Actions.sequence(
                    Actions.scaleTo(0f, 0f),
                    Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
                    Actions.delay(seconds),
                    Actions.fadeOut(5f),
                    Actions.removeActor()));
        }


        // Brings the message group above other actors on its stage.
        verticalGroup.toFront();
        verticalGroup.addActorAt(0,holder);
    }

    public boolean isMessageShown()
    {
        // Holders are named "message", so this stays true until the last one's removeActor action
        // runs, fade included.
        return verticalGroup.findActor("message") != null;
    }

    /**
     * The image is stretched over the whole stage and ignores touches. It is drawn above any
     * actors already on the main stage, so call this before adding content.
     */
    protected void createBackgroundLayer(TextureRegion _background)
    {
        TextureRegionDrawable        darkGrayDrawable        = new TextureRegionDrawable(_background);
        Image              image                        = new Image(darkGrayDrawable, Scaling.stretch);
        image.setTouchable(Touchable.disabled);
        image.setFillParent(true);
        getStage().addActor(image);
        backgrounds.add(image);
    }

    /**
     * Exits screen on back button
     */
    public boolean keyBackPressed()
    {
        // Returns true only when no popup was closed; a closed popup consumes the press and gives
        // false.
        if (!closePopup())
        {
        	return true;
        }
        return false;
    }

    /**
     * Closes popup, on success will return true.
     * @return boolean
     */
    protected boolean closePopup()
    {
        boolean success = false;
        if (popups.size() > 0)
        {
        	// Entries whose actor is already off any stage are dropped along the way. With stack
        	// [A attached, B removed], B is discarded and A is removed.
        	while( !popups.empty() && success == false ){
            Actor popupActor = popups.pop();
                if(popupActor != null && popupActor.getStage() != null){
                		 popupActor.remove();
                		 success = true;
            		  }
        		}
         }
        	 
        // Handle resume fight after popup closed
        if (success && StateManager.isFightPaused)
        {
            // Closing a popup un-pauses a paused fight, so getTimeDelta in the physics screen
            // returns real deltas again.
            StateManager.isFightPaused = false;
        }
        return success;
    }

    /**
     * Like closePopup, but tests getParent, clears nested BigPopups first, and leaves the fight
     * pause flag and the per-class map alone.
     */
    public void removePopup(){
    	if( popups.size() > 0){
    		boolean isRemovePopupActor = false;
            while( popups.size() > 0 && isRemovePopupActor == false){
                Actor popupActor = popups.pop();
                if(popupActor.getParent() != null){
                    Logger.logMessage(TAG,"popupActor removed...");
                    // Only grandchildren of a FocusContainer are checked for BigPopup.
                    if(popupActor instanceof FocusContainer) 
                    {
                    	FocusContainer c = (FocusContainer)popupActor;
                    	for(Actor a : c.getChildren()){
                    		if(a instanceof Group ){
                    			for(Actor ab : ((Group) a).getChildren()){
                                    // Each BigPopup found is cleared before its container is
                                    // removed.
                                    if(ab instanceof BigPopup)
                                    {
                                        ((BigPopup)ab).clearPopupBeforeRemove();
                                    }
                                }
                            }
                        }
                    }
                    popupActor.remove();
                    isRemovePopupActor = true;
                }
       		}
	 	}	
    }
	/**
	 *   when you want to remove a popup do like this example :
	 *   removePopup(ChangePlayerNameEvo.class);
	 *
	 * */
	public void removePopup(Class<? extends Actor> t){
		// Removes the tracked actor and its map entry. Its stack entry stays, and closePopup later
		// skips it because a removed actor has no stage.
		if(classes.containsKey(t)){
			Actor actor = classes.get(t);
			if(actor!=null){
				actor.remove();
			}
			classes.remove(t);
		}else{
			// Called when no popup of that class was ever tracked, or after it was already removed
			// here.
			Logger.logError(TAG, "Can't remove popup: " + t.getSimpleName() + " not exists...");
		}
	}


    @Override
    public void show()
    {
        // Posts an analytics event named from the screen name, for example
        // "ScreenInitiatedAchievementScreen" for the achievement screen.
        EventBus.post(new AnalyticsEvent("ScreenInitiated" + m_screenName));
    }

    @Override
    public void render(float delta)
    {
        // Ticks and clears to opaque white before any stage is drawn.
        render(new Color(1f, 1f, 1f, 1),delta);

        for(int i = stages.size() -1 ; i >= 0; i--)
        {
            // The size check skips an index if an earlier act shrank the list; null entries are
            // also skipped.
            if(stages.size() > i && stages.get(i) != null)
            {
                stages.get(i).act(delta);
                stages.get(i).draw();
            }
        }
    }

    protected void render(final Color color, float delta)
    {
        // 1e9 ns is one second. At most one tick fires per frame: after a 5-second stall there is
        // one tick, and the timer restarts from now.
        if ((System.nanoTime() - startTime) >= 1000000000f)
        {
            SECONDS_TIME += 1;
            startTime = System.nanoTime();
            secondTick();
            // 6e10 ns is one minute; this is checked only when a second tick fires.
            if ((System.nanoTime() - startTimeMinutes) >= 60000000000f)
            {
                startTimeMinutes = System.nanoTime();
                minuteTick();
            }
        }

        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Subclasses may override this; LoadAssetsScreen leaves it empty, which stops the time-event
     * sync.
     */
    protected void secondTick()
    {
        if(updateTimeEvents)
        {
            PeretsSynchronizer.UpdateTimeEventsIfNeeded();
        }
    }

    /**
     * Empty hook that subclasses can fill for once-a-minute work.
     */
    protected void minuteTick()
    {
    }

    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
    }

    public Stage getStage()
    {
        return stage;
    }

    /**
     * Target stage for addPopup and home of the message group.
     */
    protected Stage popupStage;
    public Stage getPopupStage(){return popupStage;}

    public void setPopupStage(Stage popupStage){
        this.popupStage = popupStage;
        // The message group moves to the new stage; popups already added stay on their old stage.
        this.popupStage.addActor(verticalGroup);
    }

    protected void setBackScreen(ScreenType backScreen)
    {
        this.backScreen = backScreen;
    }

    public ArrayList<Stage> getRelevantStages()
    {
        // Returns the live list, so a caller's changes affect what render draws.
        return stages;
    }

    public Group getStageGroup(){
        // Returns null here; subclasses can override it to expose a group.
        return null;
    }

    /**
     * @return true if there are popups.
     */
    public boolean hasPopups(){
        // Counts stack entries, including actors already removed through removePopup by class.
        return popups.size() > 0;
    }


    /**
     * Called from the drag handler with a positive amount near the right edge and a negative one
     * near the left; screens that scroll override it.
     */
    public void startScrollPaneUpdates(int amount) {
    }

    /**
     * Called on every touch release and on most drags; empty here.
     */
    public void stopScrollPaneUpdates() {
    }

    public boolean isScrollPaneUpdatesActive()
    {
        return false;
    }

    protected void setSpecialBallAttackingRadius(float radius , float volume)
    {
    }

    protected void setLightingAttackRadius(float radius , float volume)
    {
    }
}
