/*
 * Maps trophy counts to rank thresholds, images and localized names. It uses the rank table from
 * Perets.StaticRanksData, which is sorted once by trophiesTo and then cached in a static list. A
 * rank is found from the first threshold above the trophy count, and that same index selects the
 * texture region and the localized name.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Static class to return the Rank image and name of a given trophies amount
 */

public class RankHelper
{
    private static ArrayList<RankModel> ranksList;
    
    public static long getCurrRankTrophies(long trophies)
    {
        ArrayList<RankModel> list = getList();
        
        // Finds the threshold at or below the count whose next threshold is above it. With
        // thresholds 100, 300 and 600, a count of 350 gives 300, while 50 or 700 give 0.
        for(int i = 0; i < list.size()-1; i++)
        {
            if(trophies >= list.get(i).trophiesTo && trophies < list.get(i+1).trophiesTo) return list.get(i).trophiesTo;
        }
        
        return 0;
    }
    
    public static int getLastResetRankTrophies()
    {
        ArrayList<RankModel> list = getList();

        for(int i = list.size() - 1; i >= 0; i--)
        {
            if(list.get(i).isResetPoint != null && list.get(i).isResetPoint)
            {
                return list.get(i).trophiesTo;
            }
        }

        // If no reset point is marked, falls back to the sixth rank, so the table needs at least
        // six entries.
        return list.get(5).trophiesTo;
    }
    
    private static ArrayList<RankModel> getList()
    {
        if(ranksList == null)
        {
            // The fetched list is sorted in place and kept for all later calls.
            ranksList = Perets.StaticRanksData.result.ranksInfoMap;
            
            Collections.sort(ranksList, new Comparator<RankModel>()
            {
                @Override
                public int compare ( RankModel lhs, RankModel rhs )
                {
                    return lhs.trophiesTo.compareTo( rhs.trophiesTo );
                }   
            });
        }
        
        return ranksList;
    }
    
    public static long getNextRankTrophies(long trophies)
    {
        ArrayList<RankModel> list = getList();
        
        for(int i = 0; i < list.size(); i++)
        {
            if(trophies < list.get(i).trophiesTo) return list.get(i).trophiesTo;
        }
        
        // Counts above the top threshold wrap to the first rank's threshold; an empty table gives
        // 0.
        return list.size() > 0 ? list.get(0).trophiesTo : 0;
    }
    
    public static long getPrevRankTrophies(int index)
    {
        ArrayList<RankModel> list = getList();
        
        // Index 0 has no previous rank and returns 0.
        return index == 0 ? 0 : list.get(index - 1).trophiesTo;
    }
    
    public static Image getRankImage(long trophies)
    {
        ArrayList<RankModel> list = getList();
        
        for(int i = 0; i < list.size(); i++)
        {
            // Counts at or above the top threshold fall back to region 0.
            if(trophies < list.get(i).trophiesTo) return new Image(Assets.textures.rankRegions.get(i));
        }
                        
        return new Image(Assets.textures.rankRegions.get(0));
    }
    
    public static String getRankName(long trophies)
    {
        ArrayList<RankModel> list = getList();
        
        for(int i = 0; i < list.size(); i++)
        {
            if(trophies < list.get(i).trophiesTo) return LocalizationManager.getCurrentData().RANKS.get(i);
        }
                        
        return list.size() > 0 ? LocalizationManager.getCurrentData().RANKS.get(0) : "";
    }
    
    /**
     * Check if player should rank up from the given trophies
     */
    public static boolean shouldRankUp(Long newTrophies)
    {
        if(newTrophies != null)
        {
            long playerTrophies = Perets.gameData().resources.newTrophies;
            long newAmount      = playerTrophies + newTrophies;

            // With thresholds 100, 300 and 600, going from 250 to 310 compares 100 with 300 and
            // returns true.
            return RankHelper.getCurrRankTrophies(playerTrophies) < RankHelper.getCurrRankTrophies(newAmount);
        }
        
        return false;
    }
}
