/*
 * Receives events from the downloaded-fonts list and updates the fragment's shared state:
 * fontDetails, downloadedFontItems, downloadedFamilies and the empty and list views. A picked font
 * is handed back at once, or, when the app is not purchased and ads are on, kept in fontDetails
 * while the host activity shows an interstitial. filterFonts appends new items to the stored list,
 * then rebuilds downloadedFamilies from textSearched and refreshes the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callback for the downloaded-fonts screen (FontDownloadFragment). It handles a picked font, a failed load, and filtering of
 * downloaded font families by the current search query.
 */
public final class FontSearchCallback implements FontListCallback {
    public final FontDownloadFragment fragment;

    public FontSearchCallback(FontDownloadFragment fontDownloadFragment) {
        this.fragment = fontDownloadFragment;
    }

    public void onAdLoaded(Object obj) {
        FontDownloadFragment fontDownloadFragment = this.fragment;
        // The keyboard is hidden before the selection is stored.
        FontDownloadFragment.hideKeyboard(fontDownloadFragment);
        this.fragment.fontDetails = (FontInfo) obj;
        if (this.fragment.fontDetails != null) {
            // The ad path needs ads enabled, no purchase, and a live, attached fragment. If any of
            // these fails, the font goes straight back.
            if (!ObFontConfigManager.getInstance().isPurchased && ObFontConfigManager.getInstance().showAds
                    && ActivityUtils.isAlive(this.fragment.activity) && this.fragment.isAdded()) {
                Logger3.warn(FontDownloadFragment.TAG, "onClick: isInterstitialAdShow");
                Activity activity = this.fragment.activity;
                if (activity instanceof ObFontMainActivityTab) {
                    ObFontMainActivityTab tab = (ObFontMainActivityTab) activity;
                    Logger3.warn(ObFontMainActivityTab.TAG, "showAd: showAdScreen: 1");
                    tab.showAdScreen = 1;
                    if (!ObFontConfigManager.getInstance().isPurchased && ObFontConfigManager.getInstance().showAds) {
                        if (ActivityUtils.isAlive(tab)) {
                            AdManager.getInstance().showInterstitialAd(tab, tab, AdPlacement.INSIDE_EDITOR, false);
                        }
                    } else {
                        tab.proceedAfterAd();
                    }
                } else if (activity instanceof ObFontMainActivity) {
                    ObFontMainActivity mainActivity = (ObFontMainActivity) activity;
                    Logger3.warn(ObFontMainActivity.TAG, "showAd: showAdScreen: 1");
                    mainActivity.showAdScreen = 1;
                    if (!ObFontConfigManager.getInstance().isPurchased && ObFontConfigManager.getInstance().showAds) {
                        if (ActivityUtils.isAlive(mainActivity)) {
                            AdManager.getInstance().showInterstitialAd(mainActivity, mainActivity, AdPlacement.INSIDE_EDITOR, false);
                        }
                    } else {
                        mainActivity.proceedAfterAd();
                    }
                }
                // On the ad path the font is not returned here. A host that is neither activity
                // type gets no ad and no result.
                return;
            }
            Logger3.warn(FontDownloadFragment.TAG, "onClick: ");
            this.fragment.returnSelectedFont(this.fragment.fontDetails);
            return;
        }
        // A null selection is only logged, and fontDetails is left null.
        Logger3.error(FontDownloadFragment.TAG, "onClick: something wrong");
    }

    @Override
    public void onFailure() {
        Logger3.warn(FontDownloadFragment.TAG, "onFailure: ");
        // The empty view replaces the list only when both views exist.
        if (!(this.fragment.emptyView == null || this.fragment.listView == null)) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void filterFonts(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        // Incoming items are appended to the stored list instead of replacing it.
        if (!new ArrayList(arrayList).isEmpty()) {
            this.fragment.downloadedFontItems.addAll(arrayList);
        }
        if (this.fragment.downloadedFamilies != null) {
            this.fragment.downloadedFamilies.clear();
            String toLowerCase;
            String[] strArr;
            Iterator it;
            int i;
            // With no query, every stored item is shown and only the adapter is refreshed. The
            // empty and list views keep their current state.
            if (this.fragment.textSearched == null || this.fragment.textSearched.equals("")) {
                this.fragment.downloadedFamilies.addAll(this.fragment.downloadedFontItems);
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else {
                toLowerCase = this.fragment.textSearched.toLowerCase();
                // A query containing a space is split into lowercase words, so "Open Sans" gives
                // "open" and "sans". Empty words from repeated spaces are skipped further on.
                if (this.fragment.textSearched.contains(" ")) {
                    strArr = toLowerCase.split(" ");
                } else {
                    strArr = null;
                }
                if (this.fragment.textSearched.isEmpty()) {
                    this.fragment.downloadedFamilies.addAll(this.fragment.downloadedFontItems);
                } else {
                    it = this.fragment.downloadedFontItems.iterator();
                    while (it.hasNext()) {
                        FontFamily2 fontFamily2 = (FontFamily2) it.next();
                        if (fontFamily2 != null) {
                            // A one-word query matches a family whose lowercased name contains the
                            // whole lowercased query.
                            if (strArr == null || strArr.length <= 0) {
                                if (fontFamily2.getName() != null && !fontFamily2.getName().isEmpty() && toLowerCase != null && !toLowerCase.isEmpty() && fontFamily2.getName().toLowerCase().contains(toLowerCase)) {
                                    arrayList2.add(fontFamily2);
                                }
                            } else {
                                i = 0;
                                while (i < strArr.length) {
                                    // A multi-word query matches a family when any non-empty
                                    // trimmed word appears in its name, and the break adds that
                                    // family only once.
                                    if (!strArr[i].isEmpty() && fontFamily2.getName() != null && fontFamily2.getName().toLowerCase().contains(strArr[i].trim())) {
                                        arrayList2.add(fontFamily2);
                                        break;
                                    }
                                    i++;
                                }
                            }
                        }
                    }
                    // Full-query matches go first, the remaining partial matches follow
                    if (strArr != null && arrayList2.size() > 0) {
                        // For the query "open sans", "Open Sans" contains the full query and moves
                        // up, while "Sans Serif" stays behind. The index is not advanced after a
                        // removal because the later items shift down into its place.
                        i = 0;
                        while (i < arrayList2.size()) {
                            if (arrayList2.get(i) != null && ((FontFamily2) arrayList2.get(i)).getName().toLowerCase().contains(toLowerCase)) {
                                this.fragment.downloadedFamilies.add((FontFamily2) arrayList2.get(i));
                                arrayList2.remove(i);
                                continue;
                            }
                            i++;
                        }
                    }
                    // For one-word queries, all matches keep their list order.
                    if (arrayList2.size() > 0) {
                        this.fragment.downloadedFamilies.addAll(arrayList2);
                    }
                }
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                }
                // The empty view is shown exactly when filtering leaves no family.
                if (!this.fragment.downloadedFamilies.isEmpty()) {
                    if (!(this.fragment.emptyView == null || this.fragment.listView == null)) {
                        this.fragment.emptyView.setVisibility(View.GONE);
                        this.fragment.listView.setVisibility(View.VISIBLE);
                    }
                } else if (!(this.fragment.emptyView == null || this.fragment.listView == null)) {
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                    this.fragment.listView.setVisibility(View.GONE);
                }
            }
        }
    }
}
