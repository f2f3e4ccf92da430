/*
 * Volley listener for a prefix URL request made on behalf of a TextEffectListFragment. A non-empty
 * prefix is saved to shared preferences and used to rebuild the resource and font base URLs.
 * Otherwise an error built from the category, module name and Gson-serialized response is logged
 * to Crashlytics. Either way, the data is handed to the fragment for asset preparation.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class PrefixUrlListener implements Response.Listener<PrefixUrlResponse> {
    public final TextEffectListFragment owner;
    public final String moduleName;
    public final String category;

    public PrefixUrlListener(TextEffectListFragment owner , String moduleName, String category) {
        this.owner = owner;
        this.moduleName = moduleName;
        this.category = category;
    }


    @Override
    public final void onResponse(PrefixUrlResponse response) {
        TextEffectListFragment this_new = this.owner;
        // A response that arrives after the activity is gone, or that has no data, is dropped
        // entirely.
        if (AppUtils2.isContextAlive(this_new.activity) && response.getData() != null) {

            if ((response.getData().getPrefixUrl() != null) && (!response.getData().getPrefixUrl().isEmpty())) {

                AppStateStore appStateStore = AppStateStore.getInstance();
                String prefixUrl = response.getData().getPrefixUrl();
                ((SharedPreferences.Editor) appStateStore.editor).putString("prefix_url", prefixUrl);
                ((SharedPreferences.Editor) appStateStore.editor).apply();
                // Both URLs are read back through AppStateStore after the write. For a prefix p
                // they become p + "resource/" and p + "fonts/".
                AppConstants3.resourceBaseUrl = AppStateStore.getInstance().getPrefixUrl() + "resource/";
                AppConstants3.fontBaseUrl = AppStateStore.getInstance().getPrefixUrl() + "fonts/";

            } else {
                String isNull = "false";
                String isEmpty = "false";
                if(response.getData().getPrefixUrl() != null) {
                    isNull = "true";
                }
                if(response.getData().getPrefixUrl() != null && response.getData().getPrefixUrl().isEmpty()) {
                    isEmpty = "true";
                }

                String prefixResponse =  new Gson().toJson(response, PrefixUrlResponse.class);

                String errorPrefixUrl = AppUtils2.buildPrefixUrlError(this.category,moduleName,isNull,isEmpty,prefixResponse);
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringUtils.logError(errorPrefixUrl, FirebaseCrashlytics.getInstance());
                }
            }

            // The offline flag is cleared on both branches before the data is stored, so
            // prepareAssets always receives data with it set to 0.
            response.getData().setIsOffline(0);
            this_new.textItem = response.getData();
            this_new.prepareAssets();
        }
    }
}
