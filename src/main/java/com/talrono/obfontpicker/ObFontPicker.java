package com.talrono.obfontpicker;

import unnamed.ObFontCallbacks;
import unnamed.ObFontConfigManager;

/**
 * Entry point of the font picker module for its screens: whether the user has bought the app
 * (read from the picker's settings) and the host's callbacks, if the host gave any.
 */
public final class ObFontPicker {
    private static ObFontPicker instance;

    private ObFontCallbacks obFontCallbacks;

    private ObFontPicker() {
    }

    public static synchronized ObFontPicker getInstance() {
        if (instance == null) {
            instance = new ObFontPicker();
        }
        return instance;
    }

    /** True only when the picker's settings say the user has bought the app. */
    public boolean isPurchased() {
        return Boolean.TRUE.equals(ObFontConfigManager.getInstance().isPurchased);
    }

    /** The host's callbacks; null when the host registered none. */
    public ObFontCallbacks getObFontCallbacks() {
        return obFontCallbacks;
    }
}
