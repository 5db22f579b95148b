/*
 * HashMap with an added update method, which replaces a value only when its key is already present
 * and otherwise logs a message instead of inserting.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;

public class PeretsHashMap<K,V> extends HashMap<K,V>
{
    private String TAG = "PeretsHashMap";

    public void update(K key, V newValue)
    {
        if(this.containsKey(key))
        {
            this.remove(key);
            this.put(key, newValue);
        }
        else
        {
            Logger.logMessage(TAG, "Cannot update key: " + key + "; Value: " + newValue);
        }
    }

}
