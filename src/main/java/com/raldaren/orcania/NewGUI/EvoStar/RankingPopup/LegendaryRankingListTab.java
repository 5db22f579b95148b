/*
 * Loads the legendary leaderboard into the inherited ranking list. requestData resets the loading
 * and error flags, asks Perets for the data and redraws at once so the loading state shows. Each
 * callback is posted to the libGDX render thread with Gdx.app.postRunnable before it touches the
 * shared flags or opponentsByTrophies, and then calls updateView again.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class LegendaryRankingListTab extends RankingListTab {

    // Ctor
    public LegendaryRankingListTab(float width, float height) {
        super(width, height);
    }

    @Override
    public void requestData() {
        // Cleared here so that a retry after a failure shows the loading state rather than the old
        // error.
        isLoading = true;
        isError = false;

        // Make the request
        Perets.getLegendaryLeaderBoard(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {
            @Override
            public void onComplete(final OpponentsListResult result) {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        super.run();
                        isLoading = false; // Set the flags and update.

                        // A null or empty result keeps the previous opponentsByTrophies, yet the
                        // scroll is still refilled and the view updated.
                        if (result != null && !result.isEmpty()) {
                            opponentsByTrophies = result.getOpponentsByLegendaryTrophies(); // Set the results.
                        }

                        fillScroll(false, true); // Fill the scroll with the ranks.
                        updateView();
                    }
                }));
            }

            @Override
            public void onFail(PeretsError error) {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        super.run();
                        // Only the flags change on failure; the last list stays in
                        // opponentsByTrophies.
                        isError = true;
                        isLoading = false;

                        updateView();
                    }
                }));
            }
        }, false));

        updateView(); // Show the loading state while the request runs.
    }

}
