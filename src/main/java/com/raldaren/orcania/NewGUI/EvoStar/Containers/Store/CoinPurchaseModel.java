/*
 * Purchase result holding a success flag and the lucky-coin and gem balances afterward.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class CoinPurchaseModel extends PeretsResult
{
    public Boolean successful;
    public Long luckyCoinsAfterPurchase;
    public Long gemsAfterPurchase;
    
   

}
