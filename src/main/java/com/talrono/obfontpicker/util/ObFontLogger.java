package com.talrono.obfontpicker.util;

import android.util.Log;

/**
 * Debug logging of the font picker's screens.
 */
public final class ObFontLogger {
    private ObFontLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
