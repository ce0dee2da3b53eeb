/*
 * Converts JSON text into an object of a given class, using a fresh Gson on each call.
 */
package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    /**
     * Returns the object that Gson reads from the text, or null where the text is not such JSON.
     */
    public static <T> T getObjFromJSON(String json, Class<T> classOfT) {
        try {
            // Gson also returns null for empty text.
            return new Gson().fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
