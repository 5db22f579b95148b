/*
 * A Gson TypeToken subclass that captures InteractionModel as the target type when
 * GcmIntentService parses push JSON.
 */
package com.raldaren.orcania.PushNotifications;

import com.google.gson.reflect.TypeToken;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

class InteractionTypeToken extends TypeToken<InteractionModel> {
    final GcmIntentService service;

    InteractionTypeToken(GcmIntentService service) {
        this.service = service;
    }
}
