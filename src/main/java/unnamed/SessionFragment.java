package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shape page of the shape-crop tab ({@link ShapeCropTabFragment}): a grid of shapes from the
 * shape catalog, loaded page by page. A page needs the session token (AppConfig.sessionToken);
 * without one a session is asked for first ({@link SessionTokenListener2}), and the page follows
 * in onSessionReady. A tapped shape goes to the host (footer) through ShapeItemClickListener.
 */
public class SessionFragment extends Fragment implements LoadingListener {
    /** Shapes asked for per page. */
    public static final int PAGE_SIZE = 20;
    /** Image id of the retry row shown after a failed page. */
    public static final int RETRY_ROW_ID = -11;

    public ShapeFooter listener;
    public String title;
    public Activity activity;
    /** The host as an activity, for the shape pick (ShapeItemClickListener). */
    public BaseActivity footer;
    public StickerCropFragment cropFragment;
    public View contentView;
    public View loadingView;
    public RecyclerView recyclerView;
    public ShapeListAdapter adapter;
    public final ArrayList<SearchResponse.ImageItem> items = new ArrayList<>();
    public String selectedUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        footer = listener instanceof BaseActivity ? (BaseActivity) listener : null;
        cropFragment = AppConfig.getInstance().listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(View.GONE);
        loadingView = progress;
        contentView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReady() || recyclerView == null) {
            return;
        }
        // The layout manager comes first: the adapter hooks its paging listener to it.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new ShapeListAdapter(activity, new ImageLoader3(activity), recyclerView, items);
        adapter.session = this;
        adapter.adapterListener = this;
        // Holder only: ShapeItemClickListener reads this fragment back from it.
        adapter.pageLoader = new DelegatingCallbacks(this, -1);
        // Kind 12: the retry row reloads through contentView (IndexRunnable 18).
        adapter.clickListener = new MultiActionListener(this, 12);
        recyclerView.setAdapter(adapter);
        items.clear();
        loadPage(1);
    }

    public final boolean isReady() {
        return Assertions.isAlive(activity) && isAdded();
    }

    /** Asks the catalog for one page of shapes, or for a session first when none is held. */
    public final void loadPage(int page) {
        if (!isReady()) {
            return;
        }
        String token = AppConfig.getInstance().sessionToken;
        if (token == null || token.isEmpty()) {
            requestSession(page);
            return;
        }
        if (page == 1 && items.isEmpty() && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setCatalogId(AppConfig.getInstance().getCatalogId());
        catalogRequest.setItemCount(PAGE_SIZE);
        catalogRequest.setPage(page);
        String json = new Gson().toJson(catalogRequest, CatalogRequest.class);
        String url = AppConfig.getInstance().getApiUrl();
        // As the shape list screen: without an API URL the catalog's own endpoint is asked.
        if (url == null || url.isEmpty()) {
            url = ServerConfig.baseUrl() + "/api/public/api/getContentByCatalogId";
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        GsonRequest2<ShapeListResponse> request = new GsonRequest2<>(url, json, ShapeListResponse.class, headers,
                response -> onPageLoaded(page, response),
                error -> onPageFailed(page));
        request.addParam("api_name", url);
        request.addParam("request_json", json);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity).addRequest(request);
    }

    /** Asks for a session token; the answer continues with onSessionReady(false, page). */
    public final void requestSession(int page) {
        if (!isReady()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        GsonRequest2<SessionResponse2> request = new GsonRequest2<>(AppConfig.getInstance().getConfigUrl(), "{}",
                SessionResponse2.class, null, new SessionTokenListener2(this, page, false), error -> onSessionFailed());
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity).addRequest(request);
    }

    /** A session token is stored: the page that waited for it is loaded. */
    public final void onSessionReady(boolean isSecondary, Integer page) {
        loadPage(page != null ? page : 1);
    }

    /** No session: the list stays as it is, with the retry row when it already shows shapes. */
    public final void onSessionFailed() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        removeStatusRows();
        showRetryRow();
    }

    /** Paging: the next page (page) is asked for while the server says there is one. */
    @Override
    public final void onLoadMore(int page, Boolean hasNextPage) {
        if (hasNextPage == null || !hasNextPage || adapter == null) {
            return;
        }
        // A null row is the adapter's loading row.
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);
        loadPage(page);
    }

    final void onPageLoaded(int page, ShapeListResponse response) {
        if (!isReady() || adapter == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        removeStatusRows();
        SearchResponse data = response != null ? response.getData() : null;
        if (data == null) {
            showRetryRow();
            return;
        }
        ArrayList<SearchResponse.ImageItem> result = data.getResult();
        if (result != null) {
            for (SearchResponse.ImageItem item : result) {
                if (item != null && !contains(item.getImgId())) {
                    items.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        boolean hasNext = Boolean.TRUE.equals(data.getIsNextPage());
        // The paging listener asks again only while flagTrue is false.
        adapter.loadingType = page + 1;
        adapter.flagFalse = hasNext;
        adapter.flagTrue = !hasNext;
    }

    final void onPageFailed(int page) {
        if (!isReady()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        removeStatusRows();
        if (adapter != null) {
            adapter.loadingType = page;
        }
        showRetryRow();
    }

    private boolean contains(Integer imgId) {
        for (SearchResponse.ImageItem item : items) {
            if (item != null && item.getImgId() != null && item.getImgId().equals(imgId)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the loading (null) and retry rows from the end of the list. */
    private void removeStatusRows() {
        while (!items.isEmpty()) {
            SearchResponse.ImageItem last = items.get(items.size() - 1);
            if (last != null && (last.getImgId() == null || last.getImgId() != RETRY_ROW_ID)) {
                break;
            }
            items.remove(items.size() - 1);
            if (adapter != null) {
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    /** Adds the retry row; tapping it reloads the page in adapter.loadingType. */
    private void showRetryRow() {
        if (adapter == null) {
            return;
        }
        items.add(new SearchResponse.ImageItem(RETRY_ROW_ID));
        adapter.notifyItemInserted(items.size() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        adapter = null;
        contentView = null;
        loadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        footer = null;
    }
}
