/*
 * Checks whether the six pack files exist in local storage and, if any is absent, downloads the
 * whole set with BatchDownloader. Otherwise it reports completion at once. Progress, completion
 * and failure all reach the one listener passed to LoadPacks.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class PacksDownloader
{
    /**
     * Counts the listed packs present locally and returns true when fewer than all of them exist.
     */
    private boolean packsMissing()
    {
        ArrayList<String> packsToLoad = getPacksToLoad();

        int packsCount = 0;

        for(String pack : packsToLoad)
        {
            if(Gdx.files.local(pack).exists())
            {
                packsCount++;
            }
        }

        return (packsCount != packsToLoad.size());
    }

    /**
     * A single missing pack re-downloads every name in the list. When none is missing, completion
     * is reported synchronously, so listener must be non-null then.
     */
    public void LoadPacks(IPeretsProgressListener<Void> listener)
    {
        if(packsMissing())
        {
            BatchDownloader bd = new BatchDownloader(
                PeretsApiConfig.getAssetsBaseUrl()
                ,getPacksToLoad()
                ,listener
            );

            bd.download();
        }
        else
        {
            listener.onComplete(null);
        }
    }

    public ArrayList<String> getPacksToLoad()
    {
        ArrayList<String> stringsToLoad = new ArrayList<String>();

        // The loop bound 3*2 yields six names, from 1.pack to 6.pack.
        for (int i = 1; i <= 3*2; i++)
        {
            stringsToLoad.add(i + ".pack");
        }

        return stringsToLoad;
    }
}
