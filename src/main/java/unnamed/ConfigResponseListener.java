/*
 * Handles the page-data response for the editor activity. It stores the returned prefix URL,
 * builds the resource and font base URLs from it, and turns the JSON of each page key listed in
 * pagesSequence into a SavedProject, stored on the activity as templatePages. On the deep-link
 * path, a non-empty result hides the loading views, puts the resource URL in front of each sample
 * image and builds the view pager. Otherwise a non-empty result starts font loading. A missing or
 * empty prefix URL is only reported to Crashlytics and stops all further work.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ui.activity.EditActivityTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class ConfigResponseListener implements Response.Listener {
    public final EditActivityTab activity;
    public final String tag;
    public final String requestUrl;

    public ConfigResponseListener(EditActivityTab editActivityTab, String tag, String requestUrl) {
        this.activity = editActivityTab;
        this.tag = tag;
        this.requestUrl = requestUrl;
    }

    @Override
    public final void onResponse(Object response) {
        PageDataResponse pageDataResponse = (PageDataResponse) response;
        EditActivityTab editActivityTab = this.activity;
        // A destroyed activity gets nothing, not even the isFetching reset below.
        if (EditActivityTab.isActivityAlive(editActivityTab)) {
            int i = 0;
            editActivityTab.isFetching = false;
            if (pageDataResponse.getData() != null) {
                // Null and empty prefixes both end here, and the two flags tell them apart in the
                // report: null gives "false"/"false", while "" gives "true"/"true".
                if (pageDataResponse.getData().getPrefixUrl() == null || pageDataResponse.getData().getPrefixUrl().isEmpty()) {
                    String isPrefixTagFound = pageDataResponse.getData().getPrefixUrl() != null ? "true" : "false";
                    String isPrefixUrlEmpty = (pageDataResponse.getData().getPrefixUrl() == null || !pageDataResponse.getData().getPrefixUrl().isEmpty()) ? "false" : "true";
                    String responseJson = new Gson().toJson(pageDataResponse, PageDataResponse.class);
                    String buildPrefixUrlError = AppUtils2.buildPrefixUrlError(this.requestUrl, this.tag, isPrefixTagFound, isPrefixUrlEmpty, responseJson);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringUtils.recordError(buildPrefixUrlError, FirebaseCrashlytics.getInstance());
                        return;
                    }
                    return;
                }
                AppStateStore companion2 = AppStateStore.getInstance();
                String prefixUrl = pageDataResponse.getData().getPrefixUrl();
                ((SharedPreferences.Editor) companion2.sink).putString("prefix_url", prefixUrl);
                ((SharedPreferences.Editor) companion2.sink).apply();
                // With stored prefix P, resourceUrl becomes P + "resource/" and fontUrl becomes P
                // + "fonts/". Both are static fields, and resourceUrl is used again below for
                // sample images.
                AppConstants3.resourceUrl = AppStateStore.getInstance().getPrefixUrl() + "resource/";
                AppConstants3.fontUrl = AppStateStore.getInstance().getPrefixUrl() + "fonts/";
                Object jsonData = pageDataResponse.getData().getJsonData();
                // Without jsonData, nothing after the URL update runs and templatePages keeps its
                // old value.
                if (jsonData != null) {
                    String json = TypedHolder.getMainInstance().getExposeGson().toJson(jsonData);
                    String pagesSequence = pageDataResponse.getData().getPagesSequence();
                    ArrayList arrayList;
                    // pagesSequence is a comma list of keys into jsonData, so "p1,p2" gives [p1,
                    // p2]. Parts are not trimmed, and null or empty means no pages.
                    if (pagesSequence == null || pagesSequence.isEmpty()) {
                        arrayList = new ArrayList();
                    } else {
                        arrayList = new ArrayList(Arrays.asList(pagesSequence.split(",")));
                    }
                    ArrayList arrayList2 = new ArrayList();
                    if (json != null && !json.isEmpty() && arrayList.size() > 0) {
                        try {
                            JSONObject jSONObject = new JSONObject(json);
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                // getJSONObject throws when a key is missing or is not an object.
                                // The catch then ends the loop, keeps the pages already added and
                                // records the error.
                                JSONObject jSONObject2 = jSONObject.getJSONObject((String) it.next());
                                if (jSONObject2 != null) {
                                    SavedProject savedProject = (SavedProject) TypedHolder.getMainInstance().getExposeGson().fromJson(jSONObject2.toString(), SavedProject.class);
                                    savedProject.setIsFree(editActivityTab.freeTemplateId);
                                    savedProject.setPreviewOriginall(Boolean.FALSE);
                                    arrayList2.add(savedProject);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            if (FirebaseCrashlytics.getInstance() != null) {
                                FirebaseCrashlytics.getInstance().recordException(th);
                            }
                        }
                    }
                    // The new list replaces templatePages even when it is empty, and in that case
                    // nothing else runs.
                    editActivityTab.templatePages = arrayList2;
                    int i2 = EditActivityTab.INITIAL_STATE;
                    if (arrayList2.size() > 0) {
                        // fromDeepLink is cleared here, so any later non-empty response takes the
                        // loadFonts path instead.
                        if (editActivityTab.fromDeepLink) {
                            editActivityTab.hasSampleImages = true;
                            editActivityTab.fromDeepLink = false;
                            // An existing multiPageData is replaced by an empty one, and a null
                            // one stays null.
                            if (editActivityTab.multiPageData != null) {
                                editActivityTab.multiPageData = new MultiPageJsonList();
                            }
                            if (AppUtils2.isContextAlive(editActivityTab)) {
                                View view = editActivityTab.progressBar;
                                // All five views must exist. If any is null, the method returns
                                // without hiding anything or building the view pager.
                                if (view != null && editActivityTab.disableView != null && editActivityTab.retryButton != null && editActivityTab.editCard != null && editActivityTab.loadingLayout != null) {
                                    view.setVisibility(View.GONE);
                                    editActivityTab.loadingLayout.setVisibility(View.GONE);
                                    editActivityTab.disableView.setVisibility(View.GONE);
                                    editActivityTab.retryButton.setVisibility(View.GONE);
                                    editActivityTab.clickEnabled = true;
                                    editActivityTab.dismissDownloadDialog();
                                    // Each non-empty sample image path gets resourceUrl in front,
                                    // so "a.jpg" becomes resourceUrl + "a.jpg", before
                                    // setupViewPager is called.
                                    while (i < editActivityTab.templatePages.size()) {
                                        if (editActivityTab.templatePages.get(i) != null && ((SavedProject) editActivityTab.templatePages.get(i)).getSampleImg() != null && !((SavedProject) editActivityTab.templatePages.get(i)).getSampleImg().isEmpty()) {
                                            ((SavedProject) editActivityTab.templatePages.get(i)).setSampleImg(AppConstants3.resourceUrl.concat(((SavedProject) editActivityTab.templatePages.get(i)).getSampleImg()));
                                        }
                                        i++;
                                    }
                                    editActivityTab.setupViewPager();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Off the deep-link path, a non-empty result goes straight to font
                        // loading.
                        editActivityTab.loadFonts();
                    }
                }
            }
        }
    }
}
