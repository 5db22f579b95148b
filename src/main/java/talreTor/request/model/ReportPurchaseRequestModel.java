/*
 * Body for purchases and spends; the currency is stored as its enum constant name.
 */
package talreTor.request.model;

import talreTor.ECurrency;

public class ReportPurchaseRequestModel {

    public int cents;
    public String currency;

    public ReportPurchaseRequestModel(int cents, ECurrency currency) {
        this.cents = cents;
        // A null currency throws NullPointerException here, before any request is built.
        this.currency = currency.name();
    }
}
