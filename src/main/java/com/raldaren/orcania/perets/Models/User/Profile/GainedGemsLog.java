/*
 * Names the sources of gained gems. getString turns each one into the key GemsLogger uses for its
 * gained totals and statistics calls.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

/**
 * The sources from which gems can be gained.
 *
 */
public enum GainedGemsLog
{
    commanderTent, gemsPurchases, wonInDefence, gemsFromChest, gemsFromAdsByStore, gemsFromAdsByCommander, otherSources;

    /**
     * Each of the seven constants has a case that returns its own name, so the result equals
     * name(). A new constant needs a case here, or it maps to the empty string.
     */
    public String getString() {

        String res = "";
        switch (this) {

            case commanderTent:
                res = "commanderTent";
                break;
            case gemsPurchases:
                res = "gemsPurchases";
                break;
            case wonInDefence:
                res = "wonInDefence";
                break;
            case gemsFromChest:
                res = "gemsFromChest";
                break;
            case gemsFromAdsByStore:
                res = "gemsFromAdsByStore";
                break;
            case gemsFromAdsByCommander:
                res = "gemsFromAdsByCommander";
                break;
            case otherSources:
                res = "otherSources";
                break;
        }
        return res;
    }
}
