/*
 * Handles the page-data response for an EditActivity template. When a prefix URL is present it is
 * saved to preferences and used to rebuild the resource and font base URLs, then the JSON pages
 * are parsed in the order given by the page sequence into SavedProject objects that replace the
 * activity's page list. The first successful load hides the status views, sets up pages, prefixes
 * sample-image paths and shows them; later loads only call updatePages. A missing or empty prefix
 * URL is reported to Crashlytics instead.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ui.activity.EditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class TemplateLoadListener implements Response.Listener {
    public final EditActivity activity;
    public final String tag;
    public final String source;

    public TemplateLoadListener(EditActivity activity, String tag, String source) {
        this.activity = activity;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final void onResponse(Object o) {
        PageDataResponse response = (PageDataResponse) o;
        EditActivity activity = this.activity;
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        // Cleared only for a live activity, and before the null-data check, so a response without
        // data still ends the pending state.
        activity.isRequestPending = false;
        if (response.getData() == null) {
            return;
        }
        if (response.getData().getPrefixUrl() != null && !response.getData().getPrefixUrl().isEmpty()) {
            AppStateStore store = AppStateStore.getInstance();
            String prefixUrl = response.getData().getPrefixUrl();
            ((SharedPreferences.Editor) store.editor).putString("prefix_url", prefixUrl);
            ((SharedPreferences.Editor) store.editor).apply();
            // Both come from the store's getPrefixUrl() rather than the local value, with no
            // separator added; if it returns "p/" they become "p/resource/" and "p/fonts/".
            AppConstants3.resourceBaseUrl = AppStateStore.getInstance().getPrefixUrl() + "resource/";
            AppConstants3.fontBaseUrl = AppStateStore.getInstance().getPrefixUrl() + "fonts/";

            Object jsonData = response.getData().getJsonData();
            if (jsonData != null) {
                String json = TypedHolder.getMainInstance().getExposeGson().toJson(jsonData);
                String pagesSequence = response.getData().getPagesSequence();
                ArrayList<String> arrayList = new ArrayList<>();
                if (pagesSequence != null && !pagesSequence.isEmpty()) {
                    // Keys are split on commas without trimming, so "1,2" looks up pages "1" and
                    // "2", while "1, 2" looks up " 2".
                    arrayList = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));
                }
                ArrayList savedProjectArrayList = new ArrayList();

                if (json != null && !json.isEmpty() && arrayList.size() > 0) {
                    try {
                        JSONObject jSONObject = new JSONObject(json);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            String pageKey = (String) it.next();
                            // getJSONObject throws when the key is missing or not an object; the
                            // catch ends parsing and keeps the projects already added.
                            JSONObject jSONObject2 = jSONObject.getJSONObject(pageKey);
                            if (jSONObject2 != null) {
                                SavedProject savedProject = TypedHolder.getMainInstance().getExposeGson().fromJson(jSONObject2.toString(), SavedProject.class);
                                savedProject.setIsFree(activity.isFreeTemplate);
                                savedProject.setPreviewOriginall(Boolean.FALSE);
                                savedProjectArrayList.add(savedProject);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // The list is replaced even when empty, and then neither setup nor update runs.
                activity.pageList = savedProjectArrayList;

                if (activity.pageList.size() > 0) {
                    if (activity.isFirstLoad) {
                        activity.isPagesLoaded = true;
                        // These flags flip before the view check, so if any view is missing
                        // nothing is shown and the next response goes to updatePages.
                        activity.isFirstLoad = false;
                        if (activity.multiPageJsonList != null) {
                            activity.multiPageJsonList = new MultiPageJsonList();
                        }
                        if (AppUtils2.isContextAlive(activity) && activity.loadingView != null && activity.errorView != null && activity.emptyView != null && activity.retryButton != null && activity.progressBar != null) {
                            activity.loadingView.setVisibility(View.GONE);
                            activity.progressBar.setVisibility(View.GONE);
                            activity.errorView.setVisibility(View.GONE);
                            activity.emptyView.setVisibility(View.GONE);

                            activity.isPageDataReady = true;
                            activity.setupPages();
                            // Sample paths become full URLs by prefixing the resource base URL,
                            // after setupPages and before showPages.
                            for (int i = 0; i < activity.pageList.size(); i++) {
                                if (activity.pageList.get(i) != null && ((SavedProject) activity.pageList.get(i)).getSampleImg() != null && !((SavedProject) activity.pageList.get(i)).getSampleImg().isEmpty()) {
                                    ((SavedProject) activity.pageList.get(i)).setSampleImg(AppConstants3.resourceBaseUrl.concat(((SavedProject) activity.pageList.get(i)).getSampleImg()));
                                }
                            }

                            activity.showPages();
                        }

                    } else {
                        activity.updatePages();
                    }
                }
            }
            return;
        }

        // Reached when the prefix is null or empty: exp is "true" only for a non-null prefix,
        // isPrefixUrlEmpty only for an empty one, and the whole response is serialized with Gson
        // for the report.
        String exp = response.getData().getPrefixUrl() != null ? "true":"false";
        String isPrefixUrlEmpty = response.getData().getPrefixUrl() != null && response.getData().getPrefixUrl().isEmpty() ? "true":"false";
        String strResponse = new Gson().toJson(response, PageDataResponse.class);
        String content = AppUtils2.buildPrefixUrlError(source, tag, exp, isPrefixUrlEmpty, strResponse);

        if (FirebaseCrashlytics.getInstance() != null) {
            StringUtils.logToCrashlytics(content, FirebaseCrashlytics.getInstance());
        }
    }
}
