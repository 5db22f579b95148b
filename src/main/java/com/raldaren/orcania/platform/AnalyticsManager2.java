/*
 * Analytics reporting interface; purchases carry an exact BigDecimal amount and a
 * java.util.Currency, and levels a double.
 */
package com.raldaren.orcania.platform;

import java.math.BigDecimal;
import java.util.Currency;

public interface AnalyticsManager2 {
    void logTutorialCompleted();

    void logAchievedLevel(double level);

    void logEvent(String eventName);

    void logPurchase(String subject, BigDecimal amount, Currency currency);
}
