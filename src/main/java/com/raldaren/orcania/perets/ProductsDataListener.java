/*
 * Handles the raw JSON of the shop products. It parses the string with the shared Gson instance
 * into Perets.StaticProductsData, keeps the raw text in preferences under "nsp_p_v2", and passes
 * the same string to the optional listener. Failures are logged under the "Perets" tag and
 * forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.Models.ProductsData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;

/** Get shop products  */
final class ProductsDataListener implements IPeretsActionCompleteListener<String> {
    @Override
    public void onComplete(String s) {
        // Parsing runs before caching, so a body that throws during parsing is never written to
        // preferences.
        Perets.StaticProductsData = GsonHelper.gson().fromJson(s, ProductsData.class);
        // The raw string is stored, not the parsed object, so a later read has to parse it again.
        PreferencesStore.putString("nsp_p_v2", s);
        // The listener sees the raw string only after the static data and the cache have both been
        // updated.
        if (actionCompleteListener != null) {
            actionCompleteListener.onComplete(s);
        }
    }

    @Override
    public void onFail(PeretsError result) {
        // A failure is only logged and forwarded; the previous static data and cached copy stay as
        // they were.
        Logger.logMessage("Perets", "Error: " + result);
        if (actionCompleteListener != null) {
            actionCompleteListener.onFail(result);
        }
    }

    /**
     * Declared after the methods but assigned once in the constructor; may be null.
     */
    final LoadingActionListener actionCompleteListener;

    ProductsDataListener(LoadingActionListener loadingactionlistener) {
        super();
        actionCompleteListener = loadingactionlistener;
    }
}
