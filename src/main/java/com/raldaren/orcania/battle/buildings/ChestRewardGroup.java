/*
 * Shows a reward chest and reveals its prizes above it one at a time. The constructor builds the
 * chest view and turns the prize model into an ordered list of prize actors: gold, food and gems
 * first, then collectibles. startOpening queues ChestOpenAction and then PrizeRevealAction. Both
 * actions read and change this group's revealedCount and currentPrize fields, which makes those
 * fields state shared with them. The count methods compare revealedCount with the size of the
 * list.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PrizeActor;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.spine.view.ChestView;

import java.util.ArrayList;

public class ChestRewardGroup extends Group {

    /**
     * Filled once by buildPrizes. Its order is the reveal order, because PrizeRevealAction looks
     * prizes up by revealedCount.
     */
    ArrayList<PrizeActor> prizeActors;
    PrizeActor currentPrize;
    /**
     * Prizes already shown, which is also the index of the next one. Zero means the chest has not
     * opened yet, and ChestOpenAction uses that to choose between playing the opening and
     * resetting.
     */
    int revealedCount = 0;
    private float chestSize;
    ChestView chestView;
    private ChestPrizeModel prizeModel;
    private ChestLevel level;
    /**
     * Seconds for the fade-in, grow and rise step of the reveal animation.
     */
    private float animDuration = 0.3f;

    public ChestRewardGroup(ChestLevel chestLevel, float size, ChestPrizeModel prizes, boolean animated) {
        this.chestSize = size;
        this.level = chestLevel;
        this.prizeModel = prizes;

        // Create chest view
        createChestView(animated);
        // The chest view has to exist first, because setSize below reads its width and height.
        buildPrizes();

        setSize(chestView.getWidth(), chestView.getHeight());
        addActor(chestView);
    }

    public ChestRewardGroup(ChestLevel chestLevel, ChestPrizeModel prizes, boolean animated) {
        // Chest levels whose serial number is above 2 use size 0.4 and the rest use 0.5, so serial
        // 3 gives 0.4 and serial 2 gives 0.5.
        this(chestLevel, chestLevel.getSerialNumber() > 2 ? 0.4f : 0.5f, prizes, animated);
    }

    /**
     * A collectible is added only when the static catalogue and the player's found-collectibles
     * list both have an entry for the index. Otherwise it is skipped without notice, so the prize
     * count can be lower than the number of collectibles in the model.
     */
    private void addCollectiblePrize(int prizeIndex, long amount) {
        if (Perets.StaticCollectiblesListData != null && Perets.StaticCollectiblesListData.result != null && Perets.StaticCollectiblesListData.result.getBySerial(prizeIndex) != null) {
            if (Perets.gameData() != null && Perets.gameData().foundCollectiblesList != null && Perets.gameData().foundCollectiblesList.get(prizeIndex) != null) {
                // Load data objects
                CollectiblesDataModel cModel = Perets.StaticCollectiblesListData.result.getBySerial(prizeIndex);
                FoundCollectiblesModel fModel = Perets.gameData().foundCollectiblesList.get(prizeIndex);

                // Prepare image for collectible
                Image img = new Image(TextureCache.getCollectibleRegion(cModel.bonusImprove));

                // Add prize to group
                String collectibleName = fModel.getCollectibleAmountString();
                addCollectiblePrize(img, amount, cModel.name, collectibleName);
            }
        }
    }

    private void addCurrencyPrize(Image icon, long value, Currency currency) {
        PrizeActor p = new PrizeActor(icon, value, currency);
        prizeActors.add(p);
    }

    private void addCollectiblePrize(Image icon, long value, String title, String subtitle) {
        PrizeActor p = new PrizeActor(icon, value, title, subtitle);
        prizeActors.add(p);
    }

    private void addCurrencyPrizeByType(Currency currency, long value) {
        Image icon = new Image(AtlasManager.getCurrencyRegion(currency));
        addCurrencyPrize(icon, value, currency);
    }

    private void createChestView(boolean animated) {
        ChestAnimationSet set = new ChestAnimationSet(level);
        chestView = new ChestView(level, chestSize, set.createActor(chestSize), animated);
    }

    /**
     * A currency with a null or non-positive amount adds no prize. Collectibles follow in the
     * order of the map's key set.
     */
    private void buildPrizes() {
        prizeActors = new ArrayList<PrizeActor>();

        // Add currencies prizes
        if (prizeModel.gold != null && prizeModel.gold > 0) {
            addCurrencyPrizeByType(Currency.gold, prizeModel.gold);
        }

        if (prizeModel.food != null && prizeModel.food > 0) {
            addCurrencyPrizeByType(Currency.food, prizeModel.food);
        }

        if (prizeModel.gems != null && prizeModel.gems > 0) {
            addCurrencyPrizeByType(Currency.gems, prizeModel.gems);
        }

        // Add collectible prize
        if (prizeModel.collectibles != null && prizeModel.collectibles.size() > 0) {
            for (Integer key : prizeModel.collectibles.keySet()) {
                // Entries with an amount of zero or less are skipped.
                if (prizeModel.collectibles.get(key).amount > 0) {
                    CollectibleIndexAmount collectibleData = prizeModel.collectibles.get(key);
                    addCollectiblePrize(collectibleData.prizeIndex, collectibleData.amount);
                }
            }
        }
    }

    /**
     * Builds a new action on each call. The prize starts invisible at 30% scale, then over
     * animDuration fades in, grows to full size and rises 200 units. After that it bobs forever,
     * up 20, down 40 and up 20 over two seconds, ending where it began each cycle.
     */
    final Action createRevealAnimation() {
        return Actions.sequence( // Invisible
                Actions.alpha(0), // Small
                Actions.scaleTo(0.3f, 0.3f), // Animation
                Actions.parallel(Actions.alpha(1, animDuration), Actions.scaleTo(1f, 1f, animDuration), Actions.moveBy(0, 200, animDuration)),
                // Floating loop
                Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 0.5f), Actions.moveBy(0, -40, 1f), Actions.moveBy(0, 20, 0.5f))));
    }

    public int getPrizeCount() {
        return prizeActors.size();
    }

    public int getRemainingCount() {
        // For example, 4 prizes with 1 revealed gives 3.
        return getPrizeCount() - revealedCount;
    }

    public void startOpening() {
        // Both actions finish in one frame. The open action runs first, so it still sees
        // revealedCount from before the reveal action increments it.
        addAction(Actions.sequence(new ChestOpenAction(this), new PrizeRevealAction(this)));
    }

    public boolean hasMorePrizes() {
        return revealedCount < getPrizeCount();
    }

    /**
     * Only detaches the actor from the stage; revealedCount and currentPrize keep their values.
     */
    public void removeCurrentPrize() {
        if (currentPrize != null) {
            currentPrize.remove();
        }
    }
}
