package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Font catalog screen opened from the editor's font options. It lists the server's font families
 * as thumbnails; tapping one downloads its font files into the font cache folder, merges the
 * family into the stored font list JSON and refreshes the list.
 */
public class FontCatalogFragment extends BaseObFontFragment implements OnItemClickListener {

    public static final String TAG = "FontCatalogFragment";

    public Activity activity;
    public View rootView;
    public View contentView;
    public RecyclerView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View errorView;
    public View emptyView;
    public ProgressBar errorProgressBar;
    public ArrayList<FontFamily2> catalogList = new ArrayList<>();
    public AspectRatioAdapter catalogAdapter;
    // The family being downloaded, its font files and the files taken from the download folder.
    public FontFamily2 catalog;
    public ArrayList<FontInfo> fontList = new ArrayList<>();
    public ArrayList<String> movedFiles = new ArrayList<>();
    private boolean isDownloading = false;
    private int lastProgress = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The editor hosts this screen, so the activity is taken from the context, not only from
        // the font-picker hosts BaseObFontFragment knows.
        activity = context instanceof Activity ? (Activity) context : baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ob_font_catalog_fragment, container, false);
        contentView = rootView.findViewById(R.id.layFontCatalog);
        listView = rootView.findViewById(R.id.listAllFont);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh_catalog);
        errorView = rootView.findViewById(R.id.errorView_catalog);
        emptyView = rootView.findViewById(R.id.emptyView_catalog);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar_catalog);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 4 columns on tablets, 2 on phones, as in the font search screen.
        int columns = ActivityUtils.isTablet(activity) ? 4 : 2;
        listView.setLayoutManager(new GridLayoutManager(activity, columns));
        catalogAdapter = new AspectRatioAdapter(activity, new ImageLoader3(activity), catalogList, "");
        catalogAdapter.listener = this;
        listView.setAdapter(catalogAdapter);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> refreshList(true));
        }
        if (errorView != null) {
            errorView.setOnClickListener(new ClickDispatcher4(this, 27));
        }
        updateState();
    }

    /**
     * Shows the list when catalogs are loaded, otherwise shows the progress bar and requests them.
     */
    public void updateState() {
        if (catalogList.size() > 0) {
            showCatalogList(this);
            hideProgress(this);
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorProgressBar != null) {
            errorProgressBar.setVisibility(View.VISIBLE);
        }
        getAllBgImageRequest(1);
    }

    /** Drops the loaded catalogs and loads them again. */
    public void reload() {
        int size = catalogList.size();
        catalogList.clear();
        if (catalogAdapter != null) {
            catalogAdapter.notifyItemRangeRemoved(0, size);
        }
        updateState();
    }

    /**
     * With fromServer the catalogs are fetched again; otherwise the list is redrawn after a
     * family was saved, and the font list is marked for refresh.
     */
    public void refreshList(boolean fromServer) {
        if (fromServer) {
            reload();
            return;
        }
        hideProgress(false);
        ObFontSessionManager.getSecondaryInstance().setRefreshList(true);
        if (catalogAdapter != null) {
            catalogAdapter.notifyDataSetChanged();
        }
        if (activity != null && isAdded()) {
            showErrorMessage(getString(FontStrings.ob_font_download_success));
        }
    }

    /**
     * Requests the font families. requestType is passed to the error listener so a renewed token
     * retries the same request.
     */
    public void getAllBgImageRequest(int requestType) {
        if (!ActivityUtils.isValidActivity(activity) || !isAdded()) {
            return;
        }
        String url = ObFontConfigManager.getInstance().fontListUrl;
        String token = ObFontConfigManager.getInstance().authToken;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Logger2.debug(TAG, "API_TO_CALL: " + url + " requestType: " + requestType);
        GsonRequest2<FontResponse> request = new GsonRequest2<>(url, "{}", FontResponse.class, headers,
                new FontCatalogListener(this), new FragmentErrorListener2(this, requestType));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        LayoutUtils.addToQueue(activity, request);
    }

    /** Hides the loading indicators; after a failure an empty list shows the retry view. */
    public void hideProgress(boolean isError) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (errorProgressBar != null) {
            errorProgressBar.setVisibility(View.GONE);
        }
        hideDefaultProgressBar();
        if (isError && catalogList.size() == 0 && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideProgress(FontCatalogFragment fragment) {
        fragment.hideProgress(false);
    }

    public static void showCatalogList(FontCatalogFragment fragment) {
        if (fragment.listView != null) {
            fragment.listView.setVisibility(View.VISIBLE);
        }
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    /** After a failed load, an empty list offers the retry view instead of the list. */
    public static void setLoadMoreType(FontCatalogFragment fragment) {
        if (fragment.catalogList.size() > 0) {
            showCatalogList(fragment);
        } else if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    /** A refused request (limit exceeded) leaves an empty list showing the empty view. */
    public void showViewIfLimitExceed(int viewType, int requestType) {
        Logger2.debug(TAG, "showViewIfLimitExceed: " + viewType + " requestType: " + requestType);
        if (catalogList.size() == 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public void showErrorMessage(String message) {
        if (rootView != null && message != null && !message.isEmpty()) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /** Shows the download percentage; values at or below the last one shown are ignored. */
    public void updateProgress(int progress) {
        if (progress > lastProgress && activity != null && isAdded()) {
            lastProgress = progress;
            showDefaultProgressDialogWithoutHide(getString(FontStrings.ob_font_downloading), "", progress);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Taps during a running download are ignored.
        if (isDownloading || !(item instanceof FontFamily2)) {
            return;
        }
        catalog = (FontFamily2) item;
        fontList.clear();
        movedFiles.clear();
        if (catalog.getFontList() != null) {
            fontList.addAll(catalog.getFontList());
        }
        if (fontList.isEmpty()) {
            showErrorMessage(getString(FontStrings.ob_font_err_try_again));
            return;
        }
        isDownloading = true;
        lastProgress = 0;
        updateProgress(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isSuccess = downloadFontFiles();
                BackgroundTask.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFontFilesDownloaded(isSuccess);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs off the main thread: stores each font file of the family as
     * fontCachePath/catalogId/fontFile, skipping files already there. Returns false on the first
     * file that cannot be saved.
     */
    private boolean downloadFontFiles() {
        String folderPath = ObFontConfigManager.fontCachePath + "/" + catalog.getCatalogId();
        File folder = new File(folderPath);
        folder.mkdirs();
        int done = 0;
        for (FontInfo fontInfo : fontList) {
            String fontFile = fontInfo.getFontFile();
            File target = new File(folder, fontFile);
            try {
                // A file name that leaves the catalog folder ("../x") is refused.
                if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (!target.exists()) {
                    String url = fontInfo.getFontUrl().replace(" ", "%20");
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                target.delete();
                return false;
            }
            done++;
            final int progress = (done * 100) / fontList.size();
            BackgroundTask.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateProgress(progress);
                }
            });
        }
        return true;
    }

    /** Saves the downloaded family into the stored font JSON, then redraws the list. */
    private void onFontFilesDownloaded(boolean isSuccess) {
        isDownloading = false;
        if (!isSuccess) {
            hideProgress(false);
            if (activity != null && isAdded()) {
                showErrorMessage(getString(FontStrings.ob_font_err_try_again));
            }
            return;
        }
        BackgroundTask task = new BackgroundTask();
        task.onStart = new CallbackAdapter(this, 17);
        task.onFinish = new CallbackAdapter(this, 18);
        task.start();
    }
}
