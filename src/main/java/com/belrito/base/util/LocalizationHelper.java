/*
 * Sends each entry's text, with a language code, as one JSON POST on the shared Volley queue. On
 * reply it writes the returned texts back into the same entries by position. It then reports
 * success to the callback, and failures go to CollectionCallbackHandler.
 */
package com.belrito.base.util;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belrito.base.model.Integration;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.service.RequestQueueHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callbacks.CollectionCallbackHandler;
import translation.TranslationEntry;

/** Translates texts (e.g. order lines) into the app's language through the translation integration. */
public final class LocalizationHelper {
    private static final String URL = "https://api.langshop.app/translations";

    private LocalizationHelper() {
    }

    public static boolean isEnabled() {
        return Integration.isTranslationEnabled();
    }

    public static String getLanguageCode() {
        return CommonFunctions.currentLocale().getLanguage();
    }

    /** Asks LangShop for the entries' texts in the language and writes the answers back into the entries. */
    public static void translate(String languageCode, ArrayList<?> entries, BasketResultCallback callback) {
        JSONArray texts = new JSONArray();
        // Each element must be a TranslationEntry or the cast throws. The order of the texts here
        // is what the reply is matched against.
        for (Object entry : entries) {
            texts.put(((TranslationEntry) entry).text);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("language", languageCode).put("texts", texts);
        } catch (JSONException e) {
            // The keys are literals and the values are a String and an array, so a JSONException
            // here can only mean a programming error.
            throw new IllegalStateException(e);
        }
        RequestQueueHolder.requestQueue.add(new JsonObjectRequest(Request.Method.POST, URL, body, response -> {
            JSONArray translated = response.optJSONArray("texts");
            // Stops at the shorter of the reply and the list. For example, 3 entries with 2
            // returned texts update entries 0 and 1 and leave entry 2 as it was.
            for (int i = 0; translated != null && i < translated.length() && i < entries.size(); i++) {
                ((TranslationEntry) entries.get(i)).text = translated.optString(i);
            }
            // Success is reported for any response, even one with no texts array.
            callback.onResult(true);
        }, new CollectionCallbackHandler(body, URL, callback)));
    }
}
