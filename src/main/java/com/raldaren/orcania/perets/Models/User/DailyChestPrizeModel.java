/*
 * Pairs a chest type with the prizes it holds, copying the given prizes in order into a new list.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.perets.Models.PrizeModel;

import java.util.ArrayList;

public class DailyChestPrizeModel {

    public Integer chestType;

    public ArrayList<PrizeModel> prizeModels;

    public DailyChestPrizeModel(int daChestType, PrizeModel... daPrizeModels) {
        // Calling with no prizes leaves an empty list, not null.
        chestType = daChestType;
        prizeModels = new ArrayList<PrizeModel>();
        for (int i=0; i<daPrizeModels.length; i++) {
            prizeModels.add(daPrizeModels[i]);
        }
    }
}
