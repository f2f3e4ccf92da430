package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.SearchResultActivityTab;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callbacks shared by a few screens; kind picks the use.
 * <ul>
 * <li>0 (theme cards) and 4 (post calendar prefetch): Glide request listener that logs a failed
 * load and lets Glide go on (placeholder / error drawable) in every case.</li>
 * <li>1: pull-to-refresh of the template search results: runs the current query again from
 * page 1; with no query the spinner just stops.</li>
 * </ul>
 * The shared instance (getInstance) reads the user-trust reviews from the remote config.
 */
public final class ImageCallback implements RequestListener<Drawable>, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ImageCallback";
    /** Remote-config key of the user-trust reviews (a JSON array). */
    public static final String KEY_TRUST_REVIEWS = "user_trust_reviews";

    private static ImageCallback instance;

    public final Object target;
    public final int kind;

    public ImageCallback(int kind) {
        this(null, kind);
    }

    public ImageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public static synchronized ImageCallback getInstance() {
        if (instance == null) instance = new ImageCallback(-1);
        return instance;
    }

    /**
     * The user-trust reviews from the remote config: each object has the review and its
     * "rediret_url". Null when the config has none or it is not a JSON array.
     */
    public JSONArray getTrustReviews() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        if (config.remoteConfig == null) return null;
        String json = config.remoteConfig.getString(KEY_TRUST_REVIEWS);
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            Log.w(TAG, "trust reviews are not a JSON array", e);
            return null;
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.w(TAG, "image load " + kind + " failed: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public void onRefresh() {
        if (!(target instanceof SearchResultActivityTab)) return;
        SearchResultActivityTab activity = (SearchResultActivityTab) target;
        if (activity.searchQuery != null && !activity.searchQuery.isEmpty()) {
            activity.loadSearchResults(1, true);
        } else if (activity.searchSwipeRefresh != null) {
            activity.searchSwipeRefresh.setRefreshing(false);
        }
    }
}
