/*
 * Shows a map popup where the player picks an opponent to attack. The constructor first lays out
 * the map with its fixed enemy spots and the arena, then starts loading data. Data comes from
 * lists stored in PreferencesStore and from Perets server calls, whose callbacks are posted to the
 * render thread. Those callbacks fill enemies, botsList and challenge, set the isLoading and
 * isError flags, and call updateView. updateView then shows an error label, a loading label, or
 * the map with one clickable dot per enemy, and clicking a dot opens that enemy's info row.
 * mapPositions is shared by all of these steps and shrinks as spots are taken, so each dot gets a
 * spot no other dot is using.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ArenaActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Models.User.Specials;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.CreateFakeOpponent;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class SelectEnemyPopup extends BigPopup
{
    /**
     * True while a server request is still outstanding. updateView shows the loading label while
     * this is set, unless isError is also set.
     */
    boolean isLoading = false;
    /**
     * Once set, updateView shows the error label even if isLoading is also set. Only
     * requestEnemiesData clears it.
     */
    boolean isError = false;
    /**
     * Every enemy to draw: stored bots that are not yet beaten, plus newly fetched opponents. A
     * fetch sorts it by level, highest first.
     */
    ArrayList<EnemyWrapper> enemies = new ArrayList<EnemyWrapper>();
    /**
     * Only the bots from this load. It is the list stored under "sp_fol" after new bots arrive.
     */
    ArrayList<EnemyWrapper> botsList = new ArrayList<EnemyWrapper>();
    /**
     * Free regular spots on the map, filled with eight spots by createBackgroundMap. A spot is
     * removed when an enemy takes it, so random.nextInt is only valid while at least one is left.
     */
    ArrayList<EnemyMapLocation> mapPositions = new ArrayList<EnemyMapLocation>();
    /**
     * Spots kept for the challenge opponent, separate from mapPositions so that a challenge never
     * takes a regular enemy's spot.
     */
    ArrayList<EnemyMapLocation> challangeIslends = new ArrayList<EnemyMapLocation>();
    EnemyWrapper challenge;
    private Group loader;
    private Texture backgroundTexture;
    private Container<ScrollPane> listContainer;
    private Actor arena;
    private Label loading;
    private Label error;
    private EnemyMapLocation arenaPosition;
    private ArrayList<EnemyDotContainer> enemiesContainers = new ArrayList<EnemyDotContainer>();
    /**
     * The info row that is open now. The map's click listener and setCurrentEnemy remove it, so at
     * most one row shows at a time.
     */
    Group currSelectedEnemy;

    public SelectEnemyPopup(boolean animate)
    {
        // Must run first: it fills mapPositions, challangeIslends and arenaPosition, and addArena
        // reads arenaPosition.
        createBackgroundMap();
        addArena();
        // The labels must exist before requestEnemiesData, because its updateView call adds one of
        // them to the popup.
        createLoadingLabels();
        createErrorLabels();
        requestEnemiesData();// call for data get the list....
        
        // The view is refreshed a second time here. requestEnemiesData has already called
        // updateView, and the async callbacks refresh it again later.
        updateView();
        if(animate)
        {
            ((ArenaActor) arena).showRowAction().after();
        }
        
        // Posts the analytics event on every opening, whether or not the data loads.
        EventBus.postOnMainThread(new AnalyticsEvent("OPPONENT_LIST_POPUP_OPENED"));
    }

    /**
     * Places the arena actor at its position on the map
     */
    private void addArena()
    {
        arena = new ArenaActor(this);
        // Align.center puts the arena's center, not its corner, on arenaPosition.
        arena.setPosition(arenaPosition.getX(), arenaPosition.getY(), Align.center);
        addActor(arena);
    }

    private void addCompass()
    {
    }
    
    /**
     * Puts one enemy on the map as a clickable dot. During the tutorial it opens the enemy's info
     * row at once, centered on the popup. Regular enemies keep a stored spot or take a random free
     * one. The challenge only gets a position and a click handler while the stored challenge
     * exists and is not beaten.
     */
    private void chooseEnemyPosition(Texture textur,Random random,EnemyWrapper enemy,boolean isChallenge)
    {
        
        if(GameHolder.instance.tutorial.isInTutorial())
        {
            // No dot is made in the tutorial, so enemiesContainers stays empty and
            // clearContentActors does not remove this row.
            createEnemyRow(enemy.getOpponentIdentificationModel(), textur,true,false);
        }
        else
        {
            final OpponentIdentificationModel opp = enemy.getOpponentIdentificationModel();
            final EnemyDotContainer enemyDot = new EnemyDotContainer(opp,isChallenge,GameHolder.instance.tutorial.isInTutorial());
            enemyDot.setOrigin(Align.center);
            int x,y;
            if(isChallenge)
            {
                if(challenge.getOpponentIdentificationModel() != null && challenge.getOpponentIdentificationModel().spartania != null && !challenge.didWon())
                {
                    // A challenge always uses the spot saved in its wrapper, which
                    // getNextChallenge picked from challangeIslends.
                    x = challenge.getCurrPositionIndexOnMap().x;
                    y = challenge.getCurrPositionIndexOnMap().y;
                    // The spot's season is copied onto the model, so the row and the battle use
                    // the season of the island where the dot sits.
                    opp.spartania.currSeason = challenge.getCurrPositionIndexOnMap().season;
                    // Both branches use the same 25/20 offset from the spot, so challenge and
                    // regular dots line up with their spots in the same way.
                    enemyDot.setPosition(x-25, y-20);
                    setOnClick(enemyDot, textur, opp,true);
                }
            }
            else
            {
                // Enemies loaded from storage or given a spot in generateBots keep it. Only
                // enemies without a spot draw one here.
                if(enemy.getCurrPositionIndexOnMap() != null)
                {
                    x = enemy.getCurrPositionIndexOnMap().x;
                    y = enemy.getCurrPositionIndexOnMap().y;
                    opp.spartania.currSeason = enemy.getCurrPositionIndexOnMap().season;
                }
                else
                {
                    int index = random.nextInt(mapPositions.size());
                    x = mapPositions.get(index).x;
                    y = mapPositions.get(index).y;
                    opp.spartania.currSeason = mapPositions.get(index).season;
                    // The spot is removed so later enemies cannot draw it. With all eight spots
                    // gone, nextInt(0) throws.
                    mapPositions.remove(index);
                }
                enemyDot.setPosition(x-25, y-20);
                setOnClick(enemyDot, textur, opp,false);
            }
            
            
            // Kept in this list so clearContentActors can remove every dot before the view is
            // rebuilt.
            enemiesContainers .add(enemyDot);
            addActor(enemyDot);
        }
    }

    /**
     * Shows the enemy's info row on top of the given background texture
     */
    final void createEnemyRow(OpponentIdentificationModel model, Texture texture, boolean centerOnPopup, boolean isChallenge)
    {
        // Only regular opponents get a new fake loot percent each time their row opens. A
        // challenge keeps its values.
        if (!isChallenge)
        {
            model.spartania.setFakeLootPercent();
        }
        EnemyRowContainer row = new EnemyRowContainer(model, isChallenge, false);
        Group rowGroup = new Group();
        // The group is sized to the texture from getBackgroundTexture, and the row is centered
        // inside it, so the box frames the row.
        rowGroup.setSize(texture.getWidth(), texture.getHeight());
        rowGroup.addActor(new Image(texture));
        row.setPosition(rowGroup.getWidth() / 2, rowGroup.getHeight() / 2, Align.center);
        rowGroup.addActor(row);
        // When not centered on the popup, the row is centered on the parent's size, so the popup
        // must already have a parent when a dot is clicked.
        rowGroup.setPosition(centerOnPopup ? getWidth() / 2 : getParent().getWidth() / 2,
                centerOnPopup ? getHeight() / 2 : getParent().getHeight() / 2, Align.center);
        // Any row that was already open is removed first, so only the new row stays.
        setCurrentEnemy(rowGroup);
        addActor(rowGroup);
        columnsToFront();
    }
    
    /**
     * Places all enemies on the map
     */
    private void createOpponentsList()
    {
        // Construct a data structure the list widgets will reference.
        VerticalGroup table = new VerticalGroup();
        // Add ScrollPane
        ScrollPane scrollPane = new ScrollPane(table);
        // A new background texture is made each time the list view is built.
        // clearPopupBeforeRemove disposes the one held in the field.
        backgroundTexture = getBackgroundTexture();
        // generate items on map
        
        
        Random random = new Random();
        
        if (enemies != null)
        {
            
            // First pass: every spot that an enemy already holds is removed from the free pool.
            // The random draws in chooseEnemyPosition can then only give out unused spots.
            for(int i=0;i<enemies.size();i++)
            {
                if(enemies.get(i).getCurrPositionIndexOnMap() != null)
                {
                    ArrayList<EnemyMapLocation> temp = new ArrayList<EnemyMapLocation>();
                    for(EnemyMapLocation currLoc : mapPositions)
                    {
                        // Spots are matched by x and y only. Two spots with equal coordinates but
                        // different seasons would both be removed.
                        if(currLoc.getX() == enemies.get(i).getCurrPositionIndexOnMap().getX() && currLoc.getY() == enemies.get(i).getCurrPositionIndexOnMap().getY() )
                        {
                            temp.add(currLoc);
                        }
                    }
                    
                    for (EnemyMapLocation loc : temp)
                    {
                        mapPositions.remove(loc);
                    }
                }
            }
            
            // The challenge is placed before the regular enemies. Its spot comes from
            // challangeIslends, so the order does not change which regular spots are free.
            if(challenge != null)
            {
                chooseEnemyPosition(backgroundTexture, random,challenge,true);
            }
            
            for(int i=0;i<enemies.size();i++)
            {
                final EnemyWrapper enemy = enemies.get(i);
            
                chooseEnemyPosition(backgroundTexture, random,enemy,false);
            }
        }
        
        // Wrap the scroll pane with a container.
        listContainer = new Container(scrollPane);
        listContainer.pack();

        // The list is 180 units shorter than the popup, and its bottom center sits 60 units above
        // the popup's bottom edge.
        listContainer.setHeight(getHeight() - 180f);

        listContainer.setPosition(getWidth() / 2, 60f, Align.bottom);
        addActor(listContainer);

        // clearContentActors only hides the arena. It is shown again here, once the list view is
        // built.
        if (arena != null)
        {
            arena.setVisible(true);
        }
    }

    /**
     * Tops up the opponents to a set number, using stored ones first. With asReal false it loads
     * the stored bots, adds the unbeaten ones to enemies, and fetches BOT_ENEMIES_AMOUNT minus the
     * stored count. For example, if 3 stored bots are left and the constant is 5, it requests 2.
     * With asReal true it only frees the spots of stored bots, requests REAL_ENEMIES_AMOUNT minus
     * enemies.size(), stores the result under "sp_rol", and then runs again with asReal false.
     */
    final void generateBots(final boolean asReal)
    {
        botsList.clear();
        
        // The count is the stored list's size after expired entries are pruned. It includes beaten
        // bots that are kept but not shown, so they still count toward the amount.
        int initExistingEnemies  = initExistingEnemies(false,asReal);

        if(asReal)
        {
            initExistingEnemies = enemies.size();
        }
        
        final Random  random = new Random();
        
        // Enough stored bots: no request is sent, and the view shows the stored ones.
        if(!asReal && initExistingEnemies >= GameConstants.getConstsData().BOT_ENEMIES_AMOUNT)
        {
            isLoading = false;
            updateView();
        }
        else
        {
            Perets.getBotOpponents(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
            {

                @Override
                public void onComplete(final OpponentsListResult result)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            // After the real-opponent pass, loading stays true because the bot
                            // pass it starts next must still finish. After the bot pass, loading
                            // ends here.
                            isLoading = asReal;

                            for (OpponentIdentificationModel opp : result.getOpponentsByLevelAscending())
                            {
                                opp.spartania.setFakeLootPercent();
                                // The wrapper's second argument is true only when the id does not
                                // contain "FAKE".
                                EnemyWrapper enemyWrapper = new EnemyWrapper(opp,(!opp._id.contains("FAKE")));
                                // Each fetched opponent takes a random free spot at once, and that
                                // spot is stored with it. Later loads then put the bot back in the
                                // same place.
                                int index = random.nextInt(mapPositions.size());
                                enemyWrapper.setEnemyMapPosition(mapPositions.get(index));
                                mapPositions.remove(index);
                                // The creation time starts the expiry that shouldRemove checks.
                                enemyWrapper.setTimeCreatedNow();
                                if (!asReal)
                                {
                                    botsList.add(enemyWrapper);
                                }
                                enemies.add(enemyWrapper);
                            }

                            // Sorts enemies from highest level to lowest, because o2 is compared
                            // to o1. For example, levels 3, 7 and 5 become 7, 5 and 3.
                            Collections.sort(enemies, new Comparator<EnemyWrapper>()
                            {

                                @Override
                                public int compare(EnemyWrapper o1, EnemyWrapper o2)
                                {
                                    return (o2.getOpponentIdentificationModel().spartania.level.compareTo(o1.getOpponentIdentificationModel().spartania.level));

                                }
                            });

                            if (asReal)
                            {
                                EnemiesList ens = new EnemiesList();
                                // The whole enemies list is stored, including any bots loaded
                                // earlier in this pass.
                                ens.list = enemies;
                                ens.version = 1d;
                                PreferencesStore.putObject("sp_rol", ens);

                                generateBots(false);
                            }
                            else
                            {
                                EnemiesList ens = new EnemiesList();
                                // Only the bots are stored under this key, so the next
                                // initExistingEnemies(false, …) reloads just these.
                                ens.list = botsList;
                                ens.version = 1d;
                                PreferencesStore.putObject("sp_fol", ens);
                                updateView();
                            }
                        }
                    }));

                }

                @Override
                public void onFail(PeretsError error)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            // A failed fetch sets the error state, and updateView shows the error
                            // label in place of the map.
                            isLoading = false;
                            isError = true;
                            updateView();
                        }
                    }));

                }
            }), (asReal ? GameConstants.getConstsData().REAL_ENEMIES_AMOUNT : GameConstants.getConstsData().BOT_ENEMIES_AMOUNT) - initExistingEnemies, asReal);
        }
    }
    
    /**
     * Starts a fresh load. enemies is cleared so the stored and fetched opponents are not added
     * twice.
     */
    private void generateOpponents()
    {
        enemies.clear();
        generateBots(false);
    }

    /**
     * get background texture for an enemy row
     * 
     * @return texture
     */
    private com.badlogic.gdx.graphics.Texture getBackgroundTexture()
    {
        // fake model
        OpponentIdentificationModel model = new OpponentIdentificationModel();
        model.spartania = new Evostar();
        model.spartania.rank = 0l;
        model.spartania.level = 0;
        model.spartania.name = "ABC";
        model.spartania.resources = new Resources(0l, 0l, 0l, 0l, 0l, 0l, 0l, 0l, new Specials());
        model._id = "";

        // Create Color
        Color col = new Color(0.96f, 0.855f, 0.655f, 0.75f);

        EnemyRowContainer fakeRow = new EnemyRowContainer(model, false, false);

        // Get Rect pixmap by specified params
        Pixmap rectpixmap = RectPixmapFactory.createBox((getParent() != null ? (int) getParent().getWidth() - 250 : (int) getWidth() - 250), (int) (fakeRow.getHeight() + 30), col, false);

        // Create texture by the pixmap and dispose the pixmap
        Texture pixTex = new Texture(rectpixmap);
        // The pixmap is disposed right after the Texture is created from it, because the Texture
        // holds its own uploaded copy. The caller owns the texture and must dispose of it.
        rectpixmap.dispose();

        return pixTex;
    }

    /**
     * Reuses the stored challenge until it is beaten. If no challenge is stored, or the stored one
     * is beaten, it deletes it and requests a new one at the player's challenge level, using 0
     * when none is set. This request runs alongside the bot request, and it never clears
     * isLoading, so the map only appears once the bots are done.
     */
    private void getNextChallenge()
    {
        challenge = PreferencesStore.getObject("sp_cc",EnemyWrapper.class);
        if(challenge == null || challenge.didWon())
        {
            PreferencesStore.remove("sp_cc");
            final Random random = new Random();
            Perets.getChallengeOpponent(new LoadingActionListener<OpponentIdentificationModel>(new IPeretsActionCompleteListener<OpponentIdentificationModel>()
            {

                @Override
                public void onComplete(final OpponentIdentificationModel opp)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();

                            if (opp != null)
                            {
                                Logger.logMessage("CHALLENGE", opp.spartania.name);
                                // The id and the status flags of the fetched model are overwritten
                                // before it is wrapped and stored.
                                opp._id = "000000000000000000000000";
                                opp.isRealEnemy = false;
                                opp.onlineStatus = false;
                                opp.shieldStatus = false;

                                challenge = new EnemyWrapper(opp, false, true);
                                // nextInt needs at least one of the four challenge spots to be
                                // left. This runs at most once per popup, so the four are enough.
                                int index = random.nextInt(challangeIslends.size());
                                challenge.setEnemyMapPosition(challangeIslends.get(index));
                                challangeIslends.remove(index);
                                // The challenge is stored with its spot, so later openings show
                                // the same challenge in the same place until it is beaten.
                                PreferencesStore.putObject("sp_cc", challenge);
                                
                            }
                            else
                            {
                                // With no challenge opponent, createOpponentsList skips the
                                // challenge dot.
                                challenge = null;
                            }

                            updateView();
                        }
                    }));

                }

                @Override
                public void onFail(PeretsError error)
                {
                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            isLoading = false;
                            isError = true;
                            updateView();
                        }
                    }));

                }
            }), Perets.gameData().challengeLevel == null ? 0 :Perets.gameData().challengeLevel);
        }
    }

    /**
     * get opponents list from real users or BOTS by DB result,put them on enemies ArrayList
     */
    private void getOpponentsFromServer()
    {
        getNextChallenge();
        generateOpponents();
    }
    
    /**
     * get the opponents saved in memory and add them into the right arrays according to conditions
     * @param isReal - are the opponents real players or bots
     */
    private int initExistingEnemies(boolean isReal,boolean onlyMap)
    {
        int alreadyGot = 0;
        EnemiesList ens = null;
        
        ens = PreferencesStore.getObject(isReal ? "sp_rol" : "sp_fol", EnemiesList.class);
        if(ens != null && ens.list != null)
        {
            ArrayList<EnemyWrapper> enemiesForRemoval = new ArrayList<EnemyWrapper>();
            for(EnemyWrapper enemy : ens.list)
            {
                if(shouldRemove(enemy))
                {
                    enemiesForRemoval.add(enemy);
                }
            }
            
            // Removal is done in a second loop. Removing inside the for-each loop over ens.list
            // would throw ConcurrentModificationException.
            for(EnemyWrapper enemy : enemiesForRemoval)
            {
                ens.list.remove(enemy);
            }
            
            enemiesForRemoval.clear();
            
           // The pruned list is not written back here. Storage only changes when generateBots
           // saves a new list.
           if(!onlyMap)
           {
                for(EnemyWrapper enemy : ens.list)
                {
                    if (shouldShow(enemy))
                    {
                        enemies.add(enemy);
                        
                        if(!isReal)
                        {
                            botsList.add(enemy);
                        }
                    }
                }
                
                if (enemies != null)
                {
                    for (int i = 0; i < enemies.size(); i++)
                    {
                        if (enemies.get(i).getCurrPositionIndexOnMap() != null)
                        {

                            ArrayList<EnemyMapLocation> temp = new ArrayList<EnemyMapLocation>();
                            for (EnemyMapLocation currLoc : mapPositions)
                            {
                                if (currLoc.getX() == enemies.get(i).getCurrPositionIndexOnMap().getX() && currLoc.getY() == enemies.get(i).getCurrPositionIndexOnMap().getY())
                                {
                                    temp.add(currLoc);
                                }
                            }

                            for (EnemyMapLocation loc : temp)
                            {
                                mapPositions.remove(loc);
                            }
                        }
                    }
                }
                
                // Beaten enemies that are not expired stay in this count even though shouldShow
                // hid them.
                alreadyGot = ens.list.size();
           }
           else
           {
               for(int i = 0; i< ens.list.size(); i++)
               {
                   if (ens.list.get(i).getCurrPositionIndexOnMap() != null)
                   {

                       ArrayList<EnemyMapLocation> temp = new ArrayList<EnemyMapLocation>();
                       for (EnemyMapLocation currLoc : mapPositions)
                       {
                           if (currLoc.getX() == ens.list.get(i).getCurrPositionIndexOnMap().getX() && currLoc.getY() == ens.list.get(i).getCurrPositionIndexOnMap().getY())
                           {
                               temp.add(currLoc);
                           }
                       }

                       for (EnemyMapLocation loc : temp)
                       {
                           mapPositions.remove(loc);
                       }
                   }
               }
           }
        }   
        
        return alreadyGot;
    }

    /**
     * some logic about get the real enemies from server or from cache by time
     */
    private void requestEnemiesData()
    {
        // isError is reset so the error view left by an earlier failure gives way to the loading
        // view.
        isLoading = true;
        isError = false;

        // The tutorial uses a copy of the player, built on the spot, as the only opponent. It
        // skips the server and storage, so loading ends at once.
        if (GameHolder.instance.tutorial.isInTutorial())
        {
            // use the player himself as a fake opponent
            OpponentIdentificationModel model = CreateFakeOpponent.getMeAsOpponent();
            model.spartania.name = "NoCrashNoCrans";
            model.spartania.fillMiners();
            model.spartania.fillResources();

            enemies.clear();
            // The wrapper's second argument is false here, so this opponent is not treated as
            // real.
            enemies.add(new EnemyWrapper(model, false));

            isLoading = false;
        }
        else
        {
            getOpponentsFromServer();
        }
        updateView();
    }
    
    /**
     * is oppoenent should be removed from list
     * @param enemy opponent
     * @return should be removed from list or not
     */
    private boolean shouldRemove(EnemyWrapper enemy)
    {
        
       // The constant is in minutes, so multiplying by 60 * 1000 gives milliseconds. For example,
       // 30 minutes is 1,800,000 ms. This age limit applies to every enemy, real or bot, whether
       // beaten or not.
       long timeForNewOpp = GameConstants.getConstsData().TIME_FOR_NEW_REAL_ENEMY_MINUTES * 60 * 1000;
       
       if(enemy.getTimeCreated() + timeForNewOpp < Perets.now())
       {
           return true;
       }

       // A beaten enemy is also removed once a set time has passed since the win. That time is
       // TIME_FOR_NEW_ENEMY_MINUTES for real enemies and TIME_FOR_NEW_BOT_MINUTES for bots,
       // whichever happens first with the age limit.
       if(enemy.didWon())
       {
           long timeWon  = enemy.getTimeWon();
           
           long timeToRemove = enemy.getOpponentIdentificationModel().isRealEnemy ? GameConstants.getConstsData().TIME_FOR_NEW_ENEMY_MINUTES * 60 * 1000 : GameConstants.getConstsData().TIME_FOR_NEW_BOT_MINUTES * 60 * 1000;
           
           if(timeWon + timeToRemove < Perets.now())
           {
               return true;
           }
       }
       return false;
    }
    
    /**
     * check if this enemy should be shown
     * @param enemy to check
     * @return true if the enemy was not beaten yet
     */
    private boolean shouldShow(EnemyWrapper enemy)
    {
        return !enemy.didWon();
    }

    /**
     * Removes everything that updateView draws, so each state starts from an empty popup. The
     * arena is hidden rather than removed, so it keeps its position. currSelectedEnemy is not
     * touched.
     */
    public void clearContentActors()
    {
        if (loading != null)
        {
            loading.remove();
        }
        if (error != null)
        {
            error.remove();
        }
        if (listContainer != null)
        {
            listContainer.remove();
        }

        if (loader != null)
            loader.remove();

        for (EnemyDotContainer enemy : enemiesContainers)
        {
            removeActor(enemy);
        }

        enemiesContainers.clear();
        
        if (arena != null)
        {
            arena.setVisible(false);
        }
    }

    @Override
    public void clearPopupBeforeRemove()
    {
        // Only the texture in the field is disposed, which is the one made by the last
        // createOpponentsList.
        super.clearPopupBeforeRemove();
        if (backgroundTexture != null)
            backgroundTexture.dispose();
    }

    protected void createBackgroundMap()
    {
        com.badlogic.gdx.graphics.Texture tex = GameHolder.instance.resourceManager.mapTexture;
        Image mapImg = new Image(tex);
        // The map is centered horizontally. Dividing its height by 1.7 instead of 2 puts it lower
        // than centered. For example, a map 600 high moves down by about 53 units, since 600/1.7 ≈
        // 353 against 300.
        float centeredX = getWidth() /2 -  mapImg.getWidth()/2;
        float centeredY = getHeight() / 2 - mapImg.getHeight()/ 1.7f;
        Vector2 center = new Vector2(centeredX ,centeredY);
        mapImg.setPosition(center.x,center.y);
        mapImg.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Clicking empty map closes the open enemy row.
                if(currSelectedEnemy != null)
                {
                    removeActor(currSelectedEnemy);
                    currSelectedEnemy = null;
                }
            }
        });
        addActor(mapImg);
        
        // Spot coordinates are relative to the map's bottom-left corner. The vertical offset is
        // counted down from the map's top edge: this first spot sits 75 right of the left edge and
        // 320 below the top.
        mapPositions.add(new EnemyMapLocation((int)center.x + 75, (int)(center.y + (mapImg.getHeight() - 320)),Seasons.WINTER));
        mapPositions.add(new EnemyMapLocation((int)center.x + 140, (int)(center.y + (mapImg.getHeight() - 140)),Seasons.SUMMER));
        mapPositions.add(new EnemyMapLocation((int)center.x + 230, (int)(center.y + (mapImg.getHeight() - 370)),Seasons.SUMMER));
        mapPositions.add(new EnemyMapLocation((int)center.x + 375, (int)(center.y + (mapImg.getHeight() - 385)),Seasons.FALL));
        mapPositions.add(new EnemyMapLocation((int)center.x + 590, (int)(center.y + (mapImg.getHeight() - 425)),Seasons.SPRING));
        mapPositions.add(new EnemyMapLocation((int)center.x + 500, (int)(center.y + (mapImg.getHeight() - 50)),Seasons.SPRING));
        mapPositions.add(new EnemyMapLocation((int)center.x + 685, (int)(center.y + (mapImg.getHeight() - 115)),Seasons.SPRING));
        mapPositions.add(new EnemyMapLocation((int)center.x + 710, (int)(center.y + (mapImg.getHeight() - 300)),Seasons.WINTER));
        
        challangeIslends.add(new EnemyMapLocation((int)center.x + 760, (int)(center.y + (mapImg.getHeight() - 420)),Seasons.WINTER));
        challangeIslends.add(new EnemyMapLocation((int)center.x + 385, (int)(center.y + (mapImg.getHeight() - 52)),Seasons.SPRING));
        challangeIslends.add(new EnemyMapLocation((int)center.x + 43, (int)(center.y + (mapImg.getHeight() - 90)),Seasons.FALL));
        challangeIslends.add(new EnemyMapLocation((int)center.x + 270, (int)(center.y + (mapImg.getHeight() - 250)),Seasons.SUMMER));

        // The arena's spot is in none of the pools, so no enemy can take it.
        arenaPosition = new EnemyMapLocation((int)center.x + 385, (int)(mapImg.getHeight() - 215 + center.y), Seasons.SPRING);
        
    }

    protected void createErrorLabels()
    {
        error = new Label(LocalizationManager.getCurrentData().CANT_ENEMIES, new LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
        // The label is built once and reused. updateView adds it back whenever the error state
        // shows.
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    protected void createLoadingLabels()
    {
        loading = new Label(LocalizationManager.getCurrentData().LOADING, new LabelStyle(GameHolder.instance.resourceManager.loadingFont, Color.WHITE));
        loading.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    @Override
    protected String getTitleString()
    {
        return LocalizationManager.getCurrentData().CHOOSE_OPPONENT;
    }
    
    /**
     * Return whether the user is in his first impressions
     * 
     * @return true while the user may only attack bots
     */
    public boolean isInFirstImpressionPhase()
    {
        // Both conditions must hold: the config flag must be on, and the player must have fought
        // fewer tutorial enemies than ATTACKS_FOR_ONLY_BOTS.
        return GameConstants.getConstsData().ATTACKS_FOR_ONLY_BOTS > Perets.gameData().tutorialEnemiesFought && GameConstants.getConstsData().SHOULD_GET_BOTS_FOR_TUTORIAL;
    }

    /**
     * Replaces the open enemy row. The old row is removed from the popup, and the caller adds the
     * new one.
     */
    public void setCurrentEnemy(Group dog)
    {
        if(currSelectedEnemy != null)
        {
            removeActor(currSelectedEnemy);
            currSelectedEnemy = null;
        }
        currSelectedEnemy = dog;
    }
    
    protected void setOnClick(final Group enemy, final Texture tex, final OpponentIdentificationModel m, final boolean isChallenge)
    {
        
        // Clicking a dot either blocks the attack with a message or opens the enemy's row centered
        // on the parent.
        ClickableFactory.setClick(enemy, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                
                if(isInFirstImpressionPhase())
                {
                    // The message shows how many bot attacks are left. For example, a limit of 3
                    // with 1 fought shows 2.
                    TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getData().MUST_FINISH_BOT_ATTACKS, Long.valueOf(GameConstants.getConstsData().ATTACKS_FOR_ONLY_BOTS - Perets.gameData().tutorialEnemiesFought.longValue())));
                }
                else
                {
                    SelectEnemyPopup.this.createEnemyRow(m,tex,false,isChallenge);
                }
            }
        });
    }

    /**
     * Draws one of three states from the flags, in this order: error first, then loading, then the
     * map with enemies. Each call clears the previous content first, so it can be called again and
     * again from the async callbacks.
     */
    public void updateView()
    {

        if (isError)
        {
            clearContentActors();
            addActor(error);
        }
        else if (isLoading)
        {
            clearContentActors();
            addActor(loading);
            // A new loader is made on each loading refresh, after clearContentActors has removed
            // the old one.
            loader = Loader.getSmallLoader(getWidth(), getHeight());
            addActor(loader);
        }
        else // success
        {
            clearContentActors();
            createOpponentsList();
        }
        columnsToFront();
    }
}
