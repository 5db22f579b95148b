/*
 * Holds one shared Gson, built on the first call with a custom Date adapter, then reused for every
 * later call.
 */
package com.raldaren.orcania.perets.Models.User.GsonHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class GsonHelper {

    static Gson gson;

    public static Gson gson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapterPlus()).create();    
        }
        return gson;
    }
}
