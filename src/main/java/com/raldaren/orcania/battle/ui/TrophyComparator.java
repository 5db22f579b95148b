/*
 * A raw Comparator that orders opponent models by newTrophies, highest first, because
 * compareTrophies subtracts o1 from o2. For example, o1 = 100 and o2 = 250 gives 150, so o2 sorts
 * first. Arguments that are not OpponentIdentificationModel throw ClassCastException.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.Comparator;

public class TrophyComparator implements Comparator
{
    public int compareTrophies(OpponentIdentificationModel o1, OpponentIdentificationModel o2){
        return (int)(o2.spartania.resources.newTrophies - o1.spartania.resources.newTrophies);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTrophies((OpponentIdentificationModel)o1, (OpponentIdentificationModel)o2);
    }
}
