/*
 * Reports game outcomes: battle results with boxed, nullable details, shown offers by sku, and
 * gems gained or spent per source.
 */
package com.raldaren.orcania.platform;

public interface RewardManager {
    void reportBattleResult(Long battleTime, boolean won, String mode, Integer level, Boolean ranked);

    void onOfferShown(String sku);

    void logGemsGained(String source, long amount);

    void logGemsSpent(String source, long amount);
}
