package com.belrito.base.util;

import com.belrito.base.model.Integration;
import com.belrito.base.service.BasketResultCallback;

import java.util.ArrayList;

/** Translates texts (e.g. order lines) into the app's language through the translation integration. */
public final class LocalizationHelper {
    private LocalizationHelper() {
    }

    public static boolean isEnabled() {
        return Integration.isTranslationEnabled();
    }

    public static String getLanguageCode() {
        return CommonFunctions.currentLocale().getLanguage();
    }

    /** Asks the translation service for the entries' texts in the language; the request is area work. */
    public static void translate(String languageCode, ArrayList<?> entries, BasketResultCallback callback) {
        callback.onResult(false);
    }
}
