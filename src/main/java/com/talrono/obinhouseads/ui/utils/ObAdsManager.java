package com.talrono.obinhouseads.ui.utils;

import java.util.ArrayList;

/**
 * Source of the in-house advertisements. This build loads none (no ads are fetched), so the home
 * native-ad slot stays hidden.
 */
public class ObAdsManager {

    private static ObAdsManager instance;

    public static synchronized ObAdsManager getInstance() {
        if (instance == null) {
            instance = new ObAdsManager();
        }
        return instance;
    }

    /** The advertisements to show; always empty here. */
    public ArrayList getAdvertise() {
        return new ArrayList<>();
    }
}
