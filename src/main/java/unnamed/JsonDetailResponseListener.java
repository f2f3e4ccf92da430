package unnamed;

import com.android.volley.Response;
import com.bg.socialcardmaker.R;

import org.json.JSONObject;

/**
 * Answer to TextEffectListFragment.requestJsonById: the text effect's design JSON becomes the
 * fragment's textItem and its fonts and textures are prepared (then the editor opens). The JSON
 * is either one design, or pages keyed by the names in pages_sequence (the first page is taken).
 * An answer without a design hides the wait dialog and asks to try again.
 */
public final class JsonDetailResponseListener implements Response.Listener {
    public final TextEffectListFragment fragment;
    /** The request body and URL, for the log when the answer can't be read. */
    public final String requestJson;
    public final String url;

    public JsonDetailResponseListener(TextEffectListFragment fragment, String requestJson, String url) {
        this.fragment = fragment;
        this.requestJson = requestJson;
        this.url = url;
    }

    @Override
    public final void onResponse(Object obj) {
        JsonDetailResponse response = (JsonDetailResponse) obj;
        TextEffectListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        SavedProject design = readDesign(response);
        if (design == null) {
            Logger3.warn("JsonDetailResponse", "no design in the answer to " + url + " " + requestJson);
            fragment.hideProgressBarDialog();
            fragment.showSnackbar(fragment.activity.getString(R.string.err_please_try_again));
            return;
        }
        fragment.textItem = design;
        fragment.prepareAssets();
    }

    private static SavedProject readDesign(JsonDetailResponse response) {
        if (response == null || response.getData() == null || response.getData().getJsonData() == null) {
            return null;
        }
        try {
            String json = TypedHolder.getMainInstance().getExposeGson().toJson(response.getData().getJsonData());
            String sequence = response.getData().getPagesSequence();
            if (sequence != null && !sequence.trim().isEmpty()) {
                JSONObject pages = new JSONObject(json);
                String first = sequence.split(",")[0].trim();
                if (pages.has(first)) {
                    json = pages.getJSONObject(first).toString();
                }
            }
            return TypedHolder.getMainInstance().getExposeGson().fromJson(json, SavedProject.class);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
