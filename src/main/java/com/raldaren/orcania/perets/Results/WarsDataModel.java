/*
 * Holds the war flags, the current war id and a list of past wars.
 */
package com.raldaren.orcania.perets.Results;

import java.util.ArrayList;

public class WarsDataModel {

    public Boolean isInWar;
    public boolean wantsWar;
    public String warId;
    public ArrayList<PastWarModel> past;

    public WarsDataModel(){
        past = new ArrayList<PastWarModel>();
    }

    public boolean getIsInWar(){
        // True only when isInWar is non-null and true and warId is non-empty. A null isInWar
        // counts as false.
        return isInWar != null && isInWar && warId != null && !warId.isEmpty();
    }

}
