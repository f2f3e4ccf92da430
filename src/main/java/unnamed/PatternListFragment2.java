/*
 * Fragment that shows a horizontal list of patterns fetched from a catalog endpoint, with error,
 * empty and progress overlays. onViewCreated attaches a PatternAdapter over the items list and
 * starts loadPatterns, which posts the catalog request with a bearer token or, when no token is
 * stored, requests a guest login instead. The success and error listeners of both requests receive
 * this fragment. The static showErrorState and showEmptyState take the fragment and just hide
 * every overlay when items already holds data. Detach and destroy both clear the list, the adapter
 * and the view references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PatternListFragment2 extends Fragment implements View.OnClickListener {
    public static final int ORIGIN = 0;
    /**
     * Shared with the adapter by reference and set to null by releaseState, so any use after
     * detach must check for null.
     */
    public ArrayList items = new ArrayList<>();
    public TextView progressText;


    public boolean userVisible = false;
    /**
     * Not assigned in this class; it reaches the adapter cast to ShapeFooter, so the adapter gets
     * null unless it was set before onViewCreated.
     */
    public BaseActivity listener;

    public Activity activity;
    public Gson gson;
    public RecyclerView recyclerView;
    public PatternAdapter adapter;
    public RelativeLayout errorLayout;
    public RelativeLayout emptyLayout;
    public ProgressBar progressBar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!Assertions.isActivityAlive(activity) || !isAdded())
            return;

        // Only on tablets does a configuration change scroll to the position from indexOfItemType
        // and redraw the list.
        if (Assertions.isTablet(activity)) {
            if (adapter != null && recyclerView != null) {
                int itemPosition = adapter.indexOfItemType(StreamUtils.ITEM_TYPE);
                recyclerView.scrollToPosition(itemPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Tapping the error view shows the progress bar and runs the whole load again, including
        // the guest login when no token exists.
        if (v.getId() == ViewIds.errorView) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            loadPatterns();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ObColorLayouts.ob_cs_fragment_image_back, container, false);
        errorLayout = rootView.findViewById(ViewIds.errorView);
        emptyLayout = rootView.findViewById(ViewIds.emptyView);
        recyclerView = rootView.findViewById(ViewIds.patternList);
        progressText = rootView.findViewById(ViewIds.txtProgressIndicator);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseState();
        releaseViews();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseState();
        releaseViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView errorLabel = view.findViewById(ViewIds.labelError);
        progressBar = view.findViewById(ViewIds.errorProgressBar);

        if (errorLabel != null)
            errorLabel.setText(String.format(getString(ObColorStrings.ob_cs_err_error_list), getString(ObColorStrings.app_name)));

        if (errorLayout != null)
            errorLayout.setOnClickListener(this);

        if (recyclerView != null && Assertions.isActivityAlive(activity)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new PatternAdapter(
                    new ImageLoader3(activity),
                    items,
                    (ShapeFooter) listener);

            adapter.indexOfItemType(StreamUtils.ITEM_TYPE);
            recyclerView.setAdapter(adapter);
        }
        loadPatterns();
    }

    public final void loadPatterns() {
        Logger3.log();
        if (progressText != null)
            progressText.setVisibility(View.VISIBLE);
        String token = AppConfig.getInstance().authToken;
        // A null or empty token means there is no session yet: a guest login is requested and no
        // catalog request is sent.
        if ((token == null || token.length() == 0)) {
            requestGuestLogin();
            return;
        }

        CatalogRequest request = new CatalogRequest();
        request.setCatalogId(AppConfig.getInstance().catalogId);

        if (gson == null)
            gson = new Gson();

        String content = gson.toJson(request, CatalogRequest.class);

        String patternsURL;
        // A configured imagesUrl overrides the default path under ServerConfig.baseUrl().
        if (AppConfig.getInstance().imagesUrl == null || AppConfig.getInstance().imagesUrl.isEmpty())
            patternsURL = ServerConfig.baseUrl() + "/api/public/api/getImagesByCatalogId";
        else
            patternsURL = AppConfig.getInstance().imagesUrl;

        Logger3.log();
        HashMap<String, String> headers = new HashMap<>();
        // Sent as "Bearer " followed by the stored token.
        headers.put("Authorization", "Bearer " + token);
        Logger3.log();
        Logger3.log();


        Logger3.log();
        GsonRequest2<ImagesResponse> accountsRequest = new GsonRequest2<>(patternsURL, content, ImagesResponse.class, headers, new PatternsSuccessListener(this), new PatternsErrorListener(this));
        // The request is built either way but queued only while the activity is alive; otherwise
        // it is dropped and the progress text stays visible.
        if (Assertions.isActivityAlive(activity)) {
            accountsRequest.addParam("api_name", patternsURL);
            accountsRequest.addParam("request_json", content);
            accountsRequest.setShouldCache(true);
            // Soft-expires any cached response for this key (fullExpire false), so Volley may
            // deliver the cached copy first and then refresh it from the network.
            LayoutUtils.getRequestCache(activity).invalidate(accountsRequest.getCacheKey(), false);
            // 60 s timeout with one retry; with a backoff multiplier of 1.0 Volley doubles the
            // timeout to 120 s for that retry.
            accountsRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1.0f));
            LayoutUtils.addToQueue(activity, accountsRequest);
        }
    }

    public final void requestGuestLogin() {
        String GUEST_TOKEN_REQUEST_URL;
        if (AppConfig.getInstance().guestLoginUrl == null || AppConfig.getInstance().guestLoginUrl.isEmpty())
            GUEST_TOKEN_REQUEST_URL = ServerConfig.baseUrl() + "/api/public/api/doLoginForGuest";
        else
            GUEST_TOKEN_REQUEST_URL = AppConfig.getInstance().guestLoginUrl;
        final String apiName = GUEST_TOKEN_REQUEST_URL;
        Logger3.log();
        // Guest login posts an empty JSON object with no extra headers.
        String content = "{}";
        GsonRequest2<SessionResponse2> request = new GsonRequest2<>(apiName, content, SessionResponse2.class, null, new GuestLoginResponseListener(this), new GuestLoginFailureListener(this));
        // Unlike loadPatterns, this also requires the fragment to be added before queuing.
        if (Assertions.isActivityAlive(activity) && isAdded()) {
            // Never served from cache, so each call reaches the server.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1.0f));
            LayoutUtils.addToQueue(activity, request);
        }
    }

    /**
     * If items has entries, the list stays and every overlay is hidden; otherwise the error view
     * shows and the progress bar hides, but only while all three views still exist.
     */
    public static void showErrorState(PatternListFragment2 fragment) {
        if (fragment.items != null && fragment.items.size() != 0)
            fragment.hideAllStates();
        else {
            if (fragment.errorLayout != null && fragment.progressBar != null && fragment.emptyLayout != null) {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void hideAllStates() {
        if (errorLayout != null && progressBar != null && emptyLayout != null) {
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike showErrorState, this leaves the progress bar as it is.
     */
    public static void showEmptyState(PatternListFragment2 fragment) {
        if (fragment.items != null && fragment.items.size() != 0)
            fragment.hideAllStates();
        else {
            if (fragment.errorLayout != null && fragment.emptyLayout != null) {
                Logger3.log();
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.errorLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            userVisible = false;
            return;
        }
        userVisible = true;
        // Becoming visible scrolls to the position from indexOfItemType and redraws, as a tablet
        // configuration change does.
        if (adapter != null && recyclerView != null) {
            int itemPosition = adapter.indexOfItemType(StreamUtils.ITEM_TYPE);
            recyclerView.scrollToPosition(itemPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from both onDetach and onDestroy; after the first call every field is null, so the
     * second call does nothing.
     */
    public final void releaseState() {
        if (adapter != null)
            adapter = null;
        if (items != null) {
            items.clear();
            items = null;
        }
        if (listener != null)
            listener = null;
        if (gson != null)
            gson = null;
    }

    public final void releaseViews() {
        if (recyclerView != null) {
            // The adapter is detached before the RecyclerView reference is dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (emptyLayout != null)
            emptyLayout = null;
        if (errorLayout != null)
            errorLayout = null;
        if (progressBar != null)
            progressBar = null;
        if (progressText != null)
            progressText = null;
    }
}
