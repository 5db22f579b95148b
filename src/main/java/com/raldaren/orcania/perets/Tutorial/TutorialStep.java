/*
 * Builds one step of the tutorial as a scene2d Group laid over the tutorial stage. GenerateStep
 * resolves the tagged actors on the current screen's stages, keeps the tutorial's shared list of
 * pointer hands in line with them, and scrolls them into view. It then sets the step up by its
 * state: a guide bubble that a touch advances, a full-size layer that replays taps or drags on the
 * allowed actors, a zero-size layer that waits for events, or a posted action. Events passed to
 * handleEvent choose the next step through the tag map. reinisiateStep re-resolves the actors and
 * hands of a step that was already generated.
 */
package com.raldaren.orcania.perets.Tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.input.listeners.NamedActorTapListener;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.loading2.TipType;
import com.raldaren.orcania.match3.Direction;
import com.raldaren.orcania.perets.Tutorial.Helpers.ButtonTag;
import com.raldaren.orcania.perets.Tutorial.Helpers.CenterInScrollPair;
import com.raldaren.orcania.perets.Tutorial.Helpers.EStepState;
import com.raldaren.orcania.perets.Tutorial.Helpers.GuideWithMsg;
import com.raldaren.orcania.perets.Tutorial.Helpers.tagMap;

import java.util.ArrayList;
import java.util.Iterator;

public class TutorialStep extends Group {
	
	private static final String EMPTY_MSG = "";
	private static final String TAG = "TutorialStep";
	/**
	 * Id given by constructors that take none; getId returns it unchanged.
	 */
	private static final int NO_ID = -1;
	
	
	/**
	 * Filled by InitRelatedActors from tags whose m_allowClick is set; the input-forwarding
	 * listeners send synthetic events only to these actors.
	 */
	ArrayList<Actor>				m_arrAllowedClicksActors		=	new ArrayList<Actor>();		// List of actors to allow click at waiting step.
	/**
	 * Actor names that never receive a NamedActorTapListener when made clickable; filled once by
	 * the main constructor.
	 */
	private ArrayList<String>		listOfSendAfterXSecActors;
	private int						id;																		
	private String					m_message;																	// The message that would be shown to the user.
	private EStepState				m_state;																	// The state of the current step.
	private ArrayList<tagMap>		m_arrEventsToNextStep;														// mapping between event happened and next step in tutorial.
	private ArrayList<ButtonTag>	m_arrTagsToPointAndClick;													// List of possible tags to point to at this step. 		
	private ArrayList<ButtonTag>	m_arrTagsToPointAndClick_HighPriority;										// List of well known tags to point to anyway.
	private CenterInScrollPair		m_scrollAutoCenter				=	null;									// Hold information of how to automatically scroll to show a to be pointed button in a scrollPane.
	private boolean					flipGuide;																	// Should the guide spine should be flip.
	private boolean					isCriticalToReportInstantly				=	false;							// Should this step's event be reported instantly.
	/**
	 * Set only by guide steps; handleEvent and removeStep take it off its parent when present.
	 */
	private GuideWithMsg			m_guide;

	/**
	 * Set at the end of GenerateStep; reinisiateStep does nothing until it is true.
	 */
	public boolean					wasGenerated					=	false;	
	private TipType					m_tipToShow;
	AfterMethod						methodToExecuteOnStep			=	null;	
	/**
	 * Passed to the tutorial's nextStep when a guide step is touched.
	 */
	int								nextStepCode;
	/**
	 * Actors resolved from the tags by the last GenerateStep or reinisiateStep; each gets a
	 * pointer hand, and those on the battle screen are scrolled to.
	 */
	private ArrayList<Actor> 		m_arrPointedActors				=	new ArrayList<Actor>();
	private	SpineAnimations			guideAnimation					=	null;			// should the guide show a special animation?
	private Color					guideTextColor					=	null;			// should the color of the guide bubble text be changed for this step
	/**
	 * Direction.none for most constructors; up locks forwarded drags to the start x, and left
	 * locks them to the start y.
	 */
	Direction 						dragDirection;																// Should the action simulation be a drag direction
	
	public TutorialStep(EStepState stateOfStep) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false, new ArrayList<ButtonTag>() , new ArrayList<tagMap>(),false);
	}	
	
	public TutorialStep(EStepState stateOfStep, String message , ArrayList<ButtonTag> arrPointedButtons , ArrayList<tagMap> arrEventsToNextStep) {
		this(NO_ID, message, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep,false);
	}	
	
	public TutorialStep(EStepState stateOfStep,ArrayList<ButtonTag> arrPointedButtons , ArrayList<tagMap> arrEventsToNextStep) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep,false);
	}	
	
	public TutorialStep(EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons , ArrayList<tagMap> arrEventsToNextStep, Direction dragDirection) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep,false,dragDirection);
	}	
		
	public TutorialStep(EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons , ArrayList<tagMap> arrEventsToNextStep, boolean flipGuide) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep, flipGuide);
	}	
	
	
	public TutorialStep(EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean flipGuide, int nextStepCode, CenterInScrollPair scrollAutoCenter) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep, flipGuide,nextStepCode,scrollAutoCenter,Direction.none);
	}
	
	// Takes a ScrollPane pair so the pointed button can be scrolled into view.
	public TutorialStep(EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean flipGuide, CenterInScrollPair scrollAutoCenter) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep, flipGuide,scrollAutoCenter);
	}
	
	public TutorialStep(Integer nextStepCode, EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep, false, nextStepCode, null, Direction.none);
	}	
	
	public TutorialStep(Integer nextStepCode, EStepState stateOfStep, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean flipGuide) {
		this(NO_ID, EMPTY_MSG, stateOfStep, false ,  arrPointedButtons ,  arrEventsToNextStep, flipGuide, nextStepCode, null, Direction.none);
	}	
				
	public TutorialStep(Integer id,String message) {
		this(id, message, EStepState.NormalGuide,false,new ArrayList<ButtonTag>() , new ArrayList<tagMap>(),false);
	}
	
	public TutorialStep(Integer id,String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep) {
		this(id, message, stateOfStep , flipGuide, arrPointedButtons, arrEventsToNextStep,false);
	}
	
	public TutorialStep(Integer id,String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep,boolean isCritical) {
		this(id, message, stateOfStep , flipGuide, arrPointedButtons, arrEventsToNextStep,isCritical,Direction.none);
	}
	
	public TutorialStep(Integer id,String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep,boolean isCritical ,  CenterInScrollPair scrollAutoCenter) {
		this(id, message, stateOfStep , flipGuide, arrPointedButtons, arrEventsToNextStep,isCritical,-3,scrollAutoCenter,Direction.none);		
	}
	
	public TutorialStep(Integer id,String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep,boolean isCritical ,Direction dragDirection) {
		this(id, message, stateOfStep , flipGuide, arrPointedButtons, arrEventsToNextStep,isCritical,-3,null,dragDirection);		
	}
	
	/**
	 * Every other constructor ends here. Most leave the id at NO_ID and the drag direction at
	 * Direction.none; the pointed and event lists are stored by reference, not copied.
	 */
	public TutorialStep(Integer integer, String m_message,
			EStepState m_state, boolean flipGuide, ArrayList<ButtonTag> m_arrTagsToPointAndClick,
			ArrayList<tagMap> m_arrEventsToNextStep, boolean isCriticalToReportInstantly,int nextStepCode,CenterInScrollPair m_scrollAutoCenter,Direction dragDirection) {
		super();
		this.id = integer;
		this.m_arrEventsToNextStep = m_arrEventsToNextStep;
		this.m_arrTagsToPointAndClick = m_arrTagsToPointAndClick;		
		// The same list object is shared with Tutorial and every step, so a change to it shows in
		// all steps.
		this.m_arrTagsToPointAndClick_HighPriority = Tutorial.getConstantAllowedButtonsInTutorial ; // always point to this constant list of tags.	
		this.m_scrollAutoCenter = m_scrollAutoCenter;
		this.m_message = m_message;
		this.m_state = m_state;
		this.flipGuide = flipGuide;
		this.isCriticalToReportInstantly = isCriticalToReportInstantly;
		this.nextStepCode = nextStepCode;
        this.dragDirection = dragDirection;
		// Must run here, as InitRelatedActors reads this list whenever a clickable actor is found.
		this.initListOfSendAfterXSecActors();	
	}

	public TutorialStep(String message) {
		this(NO_ID, message, EStepState.NormalGuide, false, new ArrayList<ButtonTag>() , new ArrayList<tagMap>(), false);
	}

	public TutorialStep(String message, EStepState stateOfStep) {
		this(NO_ID, message, stateOfStep, false, new ArrayList<ButtonTag>() , new ArrayList<tagMap>(), false);
	}

	public TutorialStep(String message, EStepState stateOfStep, boolean flipGuide) {
		this(NO_ID, message, stateOfStep, flipGuide, new ArrayList<ButtonTag>() , new ArrayList<tagMap>(), false);
	}

	public TutorialStep(String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep) {
		this(NO_ID, message, stateOfStep, flipGuide, arrPointedButtons, arrEventsToNextStep, false);
	}

	public TutorialStep(String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean isCritical) {
		this(NO_ID, message, stateOfStep, flipGuide, arrPointedButtons, arrEventsToNextStep, isCritical);
	}

	public TutorialStep(String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean isCritical, int nextStepCode, CenterInScrollPair scrollAutoCenter) {
		this(NO_ID, message, stateOfStep, flipGuide, arrPointedButtons, arrEventsToNextStep, isCritical, nextStepCode, scrollAutoCenter, Direction.none);
	}

	public TutorialStep(String message, EStepState stateOfStep, boolean flipGuide, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep, boolean isCritical, CenterInScrollPair scrollAutoCenter) {
		this(NO_ID, message, stateOfStep, flipGuide, arrPointedButtons, arrEventsToNextStep, isCritical, scrollAutoCenter);
	}

	public TutorialStep(String message, ArrayList<ButtonTag> arrPointedButtons) {
		this(NO_ID, message, EStepState.NormalGuide, false, arrPointedButtons, new ArrayList<tagMap>(), false);
	}

	public TutorialStep(String message, ArrayList<ButtonTag> arrPointedButtons, ArrayList<tagMap> arrEventsToNextStep) {
		this(NO_ID, message, EStepState.NormalGuide, false, arrPointedButtons, arrEventsToNextStep, false);
	}

	public TutorialStep(String message, boolean flipGuide) {
		this(NO_ID, message, EStepState.NormalGuide, flipGuide, new ArrayList<ButtonTag>() , new ArrayList<tagMap>(), false);
	}

	/**
	 * Creates a hand only for pointed actors whose name no shared hand already carries, so a
	 * repeated tag or a hand kept from the previous step is not doubled.
	 */
	private void AddNeededPointers() {			
		ArrayList<TutorialHand> pointers = GameHolder.instance.tutorial.m_pointers;
		for (Iterator iterator = m_arrPointedActors.iterator(); iterator.hasNext();) {
			Actor actor = (Actor) iterator.next();
			if(!pointingAt(actor.getName())){
				InitPointer(actor);
			}
		}	        
	}
	
	/**
	 * The new hand joins the tutorial's shared list, where later steps can reuse it;
	 * PlaceOnCurrentStage gives it its parent.
	 */
	private void InitPointer(Actor actor) {
		TutorialHand pointer = new TutorialHand(actor,dragDirection);
		GameHolder.instance.tutorial.m_pointers.add(pointer);
	}

	/**
	 * Resolves each tag to an actor and records it as pointed, and also as clickable when the tag
	 * allows clicks. Tags with no actor on the current screen are skipped, and with onlyOne the
	 * loop stops at the first tag that resolves. Returns whether any actor was found, and false
	 * for a null list. Example: tags A (missing) and B (found) with onlyOne give only B and true.
	 */
	private boolean InitRelatedActors(ArrayList<ButtonTag> arrTags, boolean onlyOne) {
		boolean gotOne = false;
		if(arrTags!=null){
			for (ButtonTag tag: arrTags){
				Actor actor = getActor(tag.m_tag);
				if(actor!=null){
					m_arrPointedActors.add(actor); 
					if(tag.m_allowClick){
						m_arrAllowedClicksActors.add(actor);						
						// Actors named in listOfSendAfterXSecActors get no NamedActorTapListener.
						// Every other clickable actor gets one, unless it already has one.
						if(actor!=null && !(listOfSendAfterXSecActors.contains(actor.getName())) && !hasTapListener(actor)){
							// hasTapListener keeps reinisiateStep from stacking a second listener
							// on an actor it tagged before, since clearing the lists does not
							// remove listeners from actors.
							actor.addListener(new NamedActorTapListener());
						}
					}
					gotOne = true;
					if(onlyOne){
						return gotOne;
					}
				}
			}
		}
		
		return gotOne;
	}

	/**
	 * Linear scan of the actor's listeners for any NamedActorTapListener, whoever added it.
	 */
	private boolean hasTapListener(Actor actor) {
		for (int i = 0; i < actor.getListeners().size; i++) {
			if (actor.getListeners().get(i) instanceof NamedActorTapListener) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Syncs the shared pointer hands with the actors this step points at and places them on this step.
	 */
	private void InitializePointers() {		
		// Filtering runs before adding, so hands created for this step are not dropped by the
		// filter; placing runs last so both kept and new hands move under this step.
		RemoveUneededPointers();
		AddNeededPointers();
		PlaceOnCurrentStage();
	}

	/**
	 * Detaches each shared hand from its old parent, which may be the previous step, and adds it
	 * as a child of this group, so the hands fade and leave together with this step.
	 */
	private void PlaceOnCurrentStage() {
		ArrayList<TutorialHand> pointers = GameHolder.instance.tutorial.m_pointers;
		for (Iterator iterator = pointers.iterator(); iterator.hasNext();) {
			TutorialHand guid = (TutorialHand) iterator.next();
			guid.remove();
			this.addActor(guid);
		}		
	}

	/**
	 * Rebuilds the shared list with only the hands that needsToPointTo keeps; the others are taken
	 * off their parent and dropped. The tutorial's field is replaced by a new list rather than
	 * edited in place.
	 */
	private void RemoveUneededPointers() {		
		ArrayList<TutorialHand> pointers = GameHolder.instance.tutorial.m_pointers;
		ArrayList<TutorialHand> remaining = new ArrayList<TutorialHand>();
		for (Iterator iterator = pointers.iterator(); iterator.hasNext();) {
			TutorialHand guid = (TutorialHand) iterator.next();
			if(needsToPointTo(guid.attachedActorName)){
				remaining.add(guid);
			}else{
				guid.remove();
			}			
		}	
		GameHolder.instance.tutorial.m_pointers = remaining;
	}

	private void ScrollIfNeeded() {
		// A pointed actor in the battle's world is scrolled into the middle of the view, as the
		// step blocks the drag that would pan to it.
		BaseScreen curScreen = (BaseScreen)(GameHolder.instance.getScreen());
		for (Actor actor : m_arrPointedActors) {
			// Applies only when the current screen is a BattleClock and the actor lives on that
			// screen's own stage.
			if (curScreen instanceof BattleClock && actor.getStage() == curScreen.getStage()) {
				BattleClock battle = (BattleClock) curScreen;
				// The scroll target is the actor's bottom-center x in stage space minus half the
				// view width. For example, a center of 1500 with a view width of 800 scrolls to
				// 1100, which puts the actor mid-view.
				battle.scrollTo((int) (actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, 0)).x - battle.getViewWidth() / 2));
			}
		}
		if(m_scrollAutoCenter!=null){

			Actor scrollActor;
			Actor centerByActor;
			scrollActor = getActor(m_scrollAutoCenter.m_scrollTag);
			centerByActor = getActor(m_scrollAutoCenter.m_centerByTag);

			// Needs both tags resolved and the scroll tag to be a ScrollPane; otherwise no
			// scrolling is done.
			if(scrollActor!=null && centerByActor!=null &&  scrollActor instanceof ScrollPane){
				final ScrollPane pane = (ScrollPane)scrollActor;

				if(m_scrollAutoCenter.m_isXScroll){

					float stageHelf 		= pane.getStage().getViewport().getWorldWidth()/2f;
					final float oldPos 		= pane.getScrollX();
					// oldPos cancels out in the value written by update below, leaving the actor's
					// center x minus half the viewport world width; for example, a center of 900
					// with a world width of 800 gives scrollX 500.
					final float destenation = centerByActor.getX(Align.center) - oldPos - stageHelf;			

					pane.addAction(new TemporalAction(0.65f,Interpolation.bounce) {

						@Override
						protected void update(float percent) {
							pane.setScrollX(oldPos + destenation);						
						}
					});
				}else{
					// Vertical mode sets scrollY to the actor's y directly, without centering or
					// animation.
					float 	scrollY =  centerByActor.getY();	
					pane.setScrollY(scrollY);
				}						
			}
		}			
	}

	/**
	 * Gets an actor by tag fron the relevant stages of the current screen
	 * @param tag the name of the actor
	 * @return The actor to be found. 
	 */
	private Actor getActor(String tag) {
		BaseScreen curScreen = (BaseScreen)(GameHolder.instance.getScreen());
		Actor actor = null;
		// Stages are searched in the order the screen returns them, and the first actor found with
		// that name wins; the result is null if none has it or the screen gives no stages.
		ArrayList<Stage> stages = curScreen.getRelevantStages();
		if(stages!=null){
			for (Iterator<Stage> iterator = stages.iterator(); iterator.hasNext();) {
				Stage stage = (Stage) iterator.next();
				actor = stage.getRoot().findActor(tag);
				if(actor!=null){
					break;
				}
			}
		}
		return actor;
	}

	/**
	 * Names of actors that get no NamedActorTapListener even when their tag allows clicks.
	 */
	private void initListOfSendAfterXSecActors() {
		listOfSendAfterXSecActors = new ArrayList<String>();
		listOfSendAfterXSecActors.add("Joystick");
		listOfSendAfterXSecActors.add("Charge");
		listOfSendAfterXSecActors.add("MeleeAttack");
		listOfSendAfterXSecActors.add("RangedAttack");
	}

	/**
	 * Checks the high-priority tags first, then this step's own tags, against the name;
	 * RemoveUneededPointers keeps a hand only when this returns true.
	 */
	private boolean needsToPointTo(String actorName) {
		for (Iterator iterator = m_arrTagsToPointAndClick_HighPriority.iterator(); iterator.hasNext();) {
			ButtonTag buttonTag = (ButtonTag) iterator.next();
			if(actorName.equals(buttonTag)){
				return true;
			}
		}
		for (Iterator iterator = m_arrTagsToPointAndClick.iterator(); iterator.hasNext();) {
			ButtonTag buttonTag = (ButtonTag) iterator.next();
			if(actorName.equals(buttonTag)){
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any shared hand is attached to an actor of this name; names are compared, not
	 * actor objects.
	 */
	private boolean pointingAt(String actorName) {
		ArrayList<TutorialHand> guids = GameHolder.instance.tutorial.m_pointers;
		for (Iterator iterator = guids.iterator(); iterator.hasNext();) {
			TutorialHand guid = (TutorialHand) iterator.next();
			if(guid.attachedActorName.equals(actorName)){
				return true;
			}
		}
		return false;
	}		
	
	/**
	 * At zero size the group itself takes no hits, and with no listeners the step only waits for
	 * handleEvent to move on.
	 */
	protected void GenerateActionWaitingEventStep() {		
		setSize(0, 0);
		this.clearListeners();
	}
	
	/**
	 * Covers the whole tutorial stage so taps land on this group first; the listener replays each
	 * tap on the allowed actors that lie under the touch.
	 */
	protected void GenerateActionWaitingStep() {		
		setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
		this.clearListeners();
		this.addListener(new ActorGestureListener(){
	
		    @Override
		    public void tap(InputEvent event, float xI, float yI, int count, int button) {
		    	for (Iterator iterator = m_arrAllowedClicksActors.iterator(); iterator.hasNext();) {
					Actor targetActor = (Actor) iterator.next();
					if(targetActor!=null && targetActor.getStage()!=null){
				    	// The touch point is mapped from the tutorial stage to screen space, then
				    	// into the target's own stage and local space, as the target may sit on
				    	// another stage with a different viewport.
				    	Vector2 from = new Vector2(event.getStageX(), event.getStageY());
				    	Vector2 screenFrom = event.getStage().stageToScreenCoordinates(from); 
						
						Vector2 screenTo = new Vector2(screenFrom);
						Vector2 tutTo = targetActor.getStage().screenToStageCoordinates(screenTo);
						Vector2 destination = new Vector2(tutTo);
						Vector2 destTag = targetActor.stageToLocalCoordinates(destination);
						// Passing the target's own touchable flag means that flag never rejects
						// the hit; the point must still fall inside the target.
						Actor hit = targetActor.hit(destTag.x, destTag.y, targetActor.isTouchable());
				        if(hit!=null){
				        	if (targetActor.getStage() != null) {	// Safe gaurd to make sure we don't get a NPE
				    			// A touchDown followed by a touchUp is fired straight at the
				    			// target, giving its listeners a complete tap; no stage
				    			// coordinates are set on these events.
				    			InputEvent i = new InputEvent();
				    			i.setType(InputEvent.Type.touchDown);
				    	    	targetActor.fire(i);
				        	}
				        	if (targetActor.getStage() != null)	// Safe gaurd to make sure we don't get a NPE
				        	{
				    			InputEvent i = new InputEvent();
				    			i.setType(InputEvent.Type.touchUp);
				    	    	targetActor.fire(i);
				        	} 
				        	
				        }   
				       
		    	}
		    }
		    }    
		});
	}
	
	/*
	 * Faking the full tap event from start to end to equal
	 * the physical button listens
	 * mainly for draggable buttons that the finger is always pressed
	 */
	protected void GenerateActionWaitingStepWithFullListeners() {
		setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
		this.clearListeners();
		this.addListener(new ActorGestureListener(){
			// Set when touchDown reached at least one allowed actor; it is shared by all allowed
			// actors and reset on each new touchDown.
			boolean wasDownDetected = false;
			float initialX;
			float initialY;
			
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			
				for (Iterator iterator = m_arrAllowedClicksActors.iterator(); iterator.hasNext();) {
					Actor targetActor = (Actor) iterator.next();
					if(targetActor!=null && targetActor.getStage()!=null){
						Vector2 from = new Vector2(event.getStageX(), event.getStageY());
						Vector2 screenFrom = event.getStage().stageToScreenCoordinates(from); 

						Vector2 screenTo = new Vector2(screenFrom);
						Vector2 tutTo = targetActor.getStage().screenToStageCoordinates(screenTo);
						Vector2 destination = new Vector2(tutTo);
						Vector2 destTag = targetActor.stageToLocalCoordinates(destination);
						Actor hit = targetActor.hit(destTag.x, destTag.y, targetActor.isTouchable());
						// Once a down was forwarded and a drag direction is set, drags keep going
						// to the target even after the finger leaves its bounds.
						if(hit!=null || (wasDownDetected && dragDirection != Direction.none))
						{	
							if (targetActor.getStage() != null)	// Safe gaurd to make sure we don't get a NPE
							{	
								InputEvent i = new InputEvent();
								i.setType(InputEvent.Type.touchDragged);
								// Locks one axis of the forwarded drag: up keeps the start x and
								// left keeps the start y. Example: a down at (100, 200) and a pan
								// to (130, 260) fires (100, 260) with up, and (130, 260) with
								// none.
								i.setStageX( dragDirection == Direction.up ? initialX : event.getStageX() );
								i.setStageY( dragDirection == Direction.left ? initialY : event.getStageY() );
								targetActor.fire(i);
							}
						}
					}
				}
			}
			
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				wasDownDetected = false;
				// The start point is saved for axis locking in pan and is sent as the forwarded
				// down position.
				initialX = event.getStageX();
				initialY = event.getStageY();
				for (Iterator iterator = m_arrAllowedClicksActors.iterator(); iterator.hasNext();) {
					Actor targetActor = (Actor) iterator.next();
					if(targetActor!=null && targetActor.getStage()!=null){
						Vector2 from = new Vector2(event.getStageX(), event.getStageY());
						Vector2 screenFrom = event.getStage().stageToScreenCoordinates(from); 
						
						Vector2 screenTo = new Vector2(screenFrom);
						Vector2 tutTo = targetActor.getStage().screenToStageCoordinates(screenTo);
						Vector2 destination = new Vector2(tutTo);
						Vector2 destTag = targetActor.stageToLocalCoordinates(destination);
						Actor hit = targetActor.hit(destTag.x, destTag.y, targetActor.isTouchable());
						if(hit!=null){
							if (targetActor.getStage() != null) // Safe gaurd to make sure we don't get a NPE
							{
								InputEvent i = new InputEvent();
								i.setType(InputEvent.Type.touchDown);
								i.setStageX(initialX);
								i.setStageY(initialY);
								targetActor.fire(i);
								wasDownDetected = true;
							}  
							
						}
					}
				}
			}
			
			 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				 for (Iterator iterator = m_arrAllowedClicksActors.iterator(); iterator.hasNext();) {
					 Actor targetActor = (Actor) iterator.next();
					 if(targetActor!=null && targetActor.getStage()!=null){
						 Vector2 from = new Vector2(event.getStageX(), event.getStageY());
						 Vector2 screenFrom = event.getStage().stageToScreenCoordinates(from); 
						 
						 Vector2 screenTo = new Vector2(screenFrom);
						 Vector2 tutTo = targetActor.getStage().screenToStageCoordinates(screenTo);
						 Vector2 destination = new Vector2(tutTo);
						 Vector2 destTag = targetActor.stageToLocalCoordinates(destination);
						 Actor hit = targetActor.hit(destTag.x, destTag.y, targetActor.isTouchable());
						 // After any forwarded down, every allowed actor still on a stage gets the
						 // touchUp, even one the finger is not over, so a target pressed earlier
						 // still gets its release when the finger lifts elsewhere.
						 if(hit!=null || wasDownDetected)
						 {
							 if (targetActor.getStage() != null)	// Safe gaurd to make sure we don't get a NPE
							 {
								 InputEvent i = new InputEvent();
								 i.setType(InputEvent.Type.touchUp);
								 targetActor.fire(i);
							 }
							 
						 }
					 }
				 }
			 }
			     
			});
	}

	protected void GenerateGuideStep() {
		setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
		
		// The guide reads guideAnimation and guideTextColor now, so setGuideAnimation and
		// setGuideTextColor only take effect when called before GenerateStep.
		m_guide = new GuideWithMsg(m_message, GameConstants.getConstsData().GUIDE_NAME, flipGuide, this.guideAnimation, this.guideTextColor, 0.6f);
		this.addActor(m_guide);
		this.clearListeners();
		this.addListener(new ActorGestureListener(){
			
		    @Override
		    public void touchDown(InputEvent event, float xI, float yI, int count, int button) {
		    	super.touchDown(event,  xI,  yI,  count,  button);
		    	
		    	// Touch is disabled first so that later touches during the change of step cannot
		    	// call nextStep again for this step.
		    	TutorialStep.this.setTouchable(Touchable.disabled);
		    	EventBus.postOnMainThread(new PlaySoundEvent(Sounds.guiSound1));
		    	GameHolder.instance.tutorial.nextStep(nextStepCode);
		    }		    
		});
		
		applyEntranceAnimation();
	}
	
	public void GenerateStep() {
		// High-priority tags win: if any of them resolves, only the first such actor is pointed at
		// and the step's own tags are ignored; otherwise every resolved step tag is used.
		if(!InitRelatedActors(m_arrTagsToPointAndClick_HighPriority,true)){
			InitRelatedActors(m_arrTagsToPointAndClick,false);
		}
		
		InitializePointers();

		// Scrolling comes after pointer setup and reads the actors just resolved.
		ScrollIfNeeded();	
		
		switch (m_state) {

			case addTempText:
				GameHolder.instance.tutorial.hideBackground();
				TempTextMessageHelper.showMessage(m_message);
				// addTempText shows the message as temporary text, then forwards taps the same way
				// as WaitingForAction.
				GenerateActionWaitingStep();
				break;
			
			case WaitingForAction:
				GameHolder.instance.tutorial.hideBackground();
				GenerateActionWaitingStep();
				break;
				
			case WaitingForEvent:
				GameHolder.instance.tutorial.hideBackground();
				GenerateActionWaitingEventStep();
				break;
			
			//	We dont "wait" for the action, just perform it
			case PerformAction:
				GameHolder.instance.tutorial.hideBackground();
				// The zero-size call is followed by full size with no listeners, so this step
				// covers the tutorial stage but reacts to nothing while the action runs.
				GenerateActionWaitingEventStep();
				setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
				this.clearListeners();
				
				// A missing action only logs an error; the step is still added to the stage and
				// marked generated.
				if(methodToExecuteOnStep != null)
				{					
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {	// We dont want to do the action in the middle of step, once all the actors are up and running
						@Override
						public void run() {
							super.run();
							methodToExecuteOnStep.after();
						}
					}));
				}
				else
				{
					Logger.logError(TAG, "TutorialStep fatal error - no action to execute.");
				}
				break;

			case WaitingForFullAction:
				GameHolder.instance.tutorial.hideBackground();
				GenerateActionWaitingStepWithFullListeners();
			    break;
			default:
				// Any other state becomes a guide step with the background shown; here the posted
				// action is optional.
				GameHolder.instance.tutorial.showBackground();
				GenerateGuideStep();
				
				if(methodToExecuteOnStep != null)
				{
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {	// We dont want to do the action in the middle of step, once all the actors are up and running
						@Override
						public void run() {
							super.run();
							methodToExecuteOnStep.after();
						}
					}));
				}
				break;
		}
			// Added to the tutorial stage after setup in every state; wasGenerated then lets
			// reinisiateStep rebuild the pointers.
			GameHolder.instance.tutorialStage.addActor(this);
			wasGenerated = true;
	}

	public void applyEntranceAnimation() {
		// Starts fully transparent, waits 0.2 s, then fades in over 0.2 s, so the step is fully
		// visible 0.4 s after it starts acting.
		SequenceAction seqAct =  Actions.sequence(Actions.alpha(0f),Actions.delay(0.2f),Actions.alpha(1f,0.2f));			
		this.addAction(seqAct);
	}
	
	public void applyExitAnimation() {
		// Fades out over 0.4 s, then takes the step off its parent, with its hands and guide.
		SequenceAction seqAct =  Actions.sequence(Actions.alpha(0f,0.4f),Actions.removeActor());			
		this.addAction(seqAct);
	}

	/**
	 * Returns the next step of the first entry whose tag equals the given one, in list order, so
	 * later duplicates are ignored; returns null when none match.
	 */
	public Integer findTagNextStep(String tag) {
		for (Iterator iterator = m_arrEventsToNextStep.iterator(); iterator.hasNext();) {
			tagMap nextStep = (tagMap) iterator.next();
			if(nextStep.m_tag.equals(tag)){
				return nextStep.m_nextStep;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	/**
	 * Event names with no mapping are ignored; a match removes the guide at once and advances to
	 * the mapped step.
	 */
	public void handleEvent(String full_name) {
		Integer nextStepId = findTagNextStep(full_name);
		if(nextStepId!=null){
			if(m_guide!=null){
				m_guide.remove();
			}
			GameHolder.instance.tutorial.nextStep(nextStepId);
		}
	}

	public boolean isCritical() {
		return isCriticalToReportInstantly;
	}

	/**
	 * Clears and re-resolves the actors and resyncs the hands. It does not rebuild listeners,
	 * scroll or redo the guide, and tap listeners added earlier stay on their actors.
	 */
	public void reinisiateStep() {
		if(wasGenerated){
			m_arrAllowedClicksActors.clear();
			m_arrPointedActors.clear();
			
			if(!InitRelatedActors(m_arrTagsToPointAndClick_HighPriority,true)){
				InitRelatedActors(m_arrTagsToPointAndClick,false);
			}
			
			InitializePointers();			
		}
	}

	/**
	 * Removes the guide and the step immediately, with no exit animation.
	 */
	public void removeStep() {
		if(m_guide!=null){
			m_guide.remove();
		}
		this.remove();
	}
	
	/**
	 * Posted through Gdx.app.postRunnable by GenerateStep; required for PerformAction, optional
	 * for guide steps and unused by the other states.
	 */
	public TutorialStep setActionToExecute(AfterMethod actionToExecute)
	{
		methodToExecuteOnStep = actionToExecute;
		return this;
	}
	
	/**
	 * Returns this for chaining; the value is read only when GenerateStep builds the guide.
	 */
	public TutorialStep setGuideAnimation(SpineAnimations animation)
	{
		this.guideAnimation = animation;
		return this;
	}
	
	public TutorialStep setGuideTextColor(Color color)
	{
		this.guideTextColor = color;
		return this;
	}

}
