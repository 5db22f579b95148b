/*
 * Lays out stat rows as a one-column table: each addStat call builds a StatContainer, records it
 * in statsToShow under its Stat and appends it as a left-aligned row with 5 pixels below it, while
 * hideNext walks every recorded row to hide its next-level value.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.Enums.Stats.Stat;
import com.raldaren.orcania.fight.calc.NumberFormatter;

import java.util.HashMap;

public class StatsContainer extends Table
{        
        /**
         * Keyed by Stat, so adding the same stat twice replaces the map entry while both rows stay
         * in the table, and hideNext then reaches only the later one.
         */
        protected HashMap<Stat, StatContainer> statsToShow = new HashMap<Stat, StatContainer>();

        protected StatsContainer() {}

        protected void addStat(Stat stat,double currentAmount, double nextAmount) {
            StatContainer con = new StatContainer(stat, NumberFormatter.format(currentAmount), NumberFormatter.format(nextAmount));
            statsToShow.put(stat, con);
            this.add(con).left().padBottom(5).row();

        }
        /**
         * Used for values with no next level, so this row hides its next column as soon as it is
         * added.
         */
        protected void addStat(Stat stat,String stringAmount) {
                StatContainer con = new StatContainer(stat, stringAmount);
                statsToShow.put(stat, con);
                this.add(con).left().padBottom(5).row();
                con.hideNext();

        }
        
        protected void hideNext()
        {
            for(final StatContainer container : statsToShow.values())
            {
               container.hideNext();
            }
        }
        
        
}
