package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.ArrayList;

/**
 * The home screen's Tools tab: a list of tool banners. A tap opens the tool: the AI background
 * remover (a photo is picked through the main screen first, then processImage starts the remover
 * with it), the AI caption generator, the AI hashtag generator and the 365-day post calendar (each
 * in the fragment host screen). While the remover runs this fragment is its listener: a saved
 * image opens the background-remover share screen.
 */
public class ToolsListFragment extends BaseFragment3 implements NavigationCallbacks {

    /** The tools in list order. */
    public static final int TOOL_BG_REMOVER = 0;
    public static final int TOOL_AI_CAPTION = 1;
    public static final int TOOL_AI_HASHTAG = 2;
    public static final int TOOL_POST_CALENDAR = 3;
    public static final int[] TOOLS = {TOOL_BG_REMOVER, TOOL_AI_CAPTION, TOOL_AI_HASHTAG, TOOL_POST_CALENDAR};

    /** The host fragment screen's ids of the caption, hashtag and calendar tools. */
    private static final int FRAGMENT_AI_CAPTION = 15;
    private static final int FRAGMENT_AI_HASHTAG = 16;
    private static final int FRAGMENT_POST_CALENDAR = 14;
    /** The request code the background remover is started with (BgRemoverConfig.launchBgRemover). */
    private static final int REQUEST_BG_REMOVER = 2699;

    public Activity hostActivity;
    public RecyclerView recyclerView;
    public HomeToolsAdapter toolsAdapter;
    public boolean isTablet;
    public long lastClickTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = baseActivity;
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listTools);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isActivityReady() || recyclerView == null) {
            return;
        }
        toolsAdapter = new HomeToolsAdapter();
        toolsAdapter.callback = this;
        toolsAdapter.tablet = isTablet;
        // Horizontal padding of the list in dp: the banners share the rest of the width.
        toolsAdapter.baseItemWidth = 32.0f;
        toolsAdapter.landscapeBaseWidth = 48.0f;
        recyclerView.setAdapter(toolsAdapter);
        refreshList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshList();
    }

    /**
     * Rebuilds the banners and their sizes for the current screen: one column on phones, two on
     * tablets in portrait and three in landscape (the widths HomeToolsAdapter computes).
     */
    public final void refreshList() {
        if (!isActivityReady() || recyclerView == null || toolsAdapter == null) {
            return;
        }
        int columns = 1;
        if (isTablet) {
            columns = hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(columns);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, columns));
        }
        ArrayList<Drawable> banners = new ArrayList<>();
        for (int tool : TOOLS) {
            banners.add(ResourceCompat.getDrawable(hostActivity, bannerOf(tool)));
        }
        toolsAdapter.drawables = banners;
        toolsAdapter.updateLayoutSizes(hostActivity);
        toolsAdapter.notifyDataSetChanged();
    }

    private static int bannerOf(int tool) {
        switch (tool) {
            case TOOL_AI_CAPTION:
                return R.drawable.ic_ai_caption_gen;
            case TOOL_AI_HASHTAG:
                return R.drawable.ic_ai_hashtag_gen;
            case TOOL_POST_CALENDAR:
                return R.drawable.ic_day_post_calender;
            default:
                return R.drawable.ic_ai_bg_removal;
        }
    }

    /** A tap on the banner at position (taps within 500 ms of the last one are dropped). */
    public final void onItemClick(View view, int position) {
        if (!isActivityReady() || position < 0 || position >= TOOLS.length) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (TOOLS[position]) {
            case TOOL_BG_REMOVER:
                // The main screen picks the photo; its result comes back through processImage.
                if (hostActivity instanceof BusinessCardMainActivityTab) {
                    BusinessCardMainActivityTab main = (BusinessCardMainActivityTab) hostActivity;
                    main.backState = BackState.PICK_IMAGE_FOR_BG_REMOVER;
                    main.requestStoragePermission();
                }
                break;
            case TOOL_AI_CAPTION:
                openTool(FRAGMENT_AI_CAPTION);
                break;
            case TOOL_AI_HASHTAG:
                openTool(FRAGMENT_AI_HASHTAG);
                break;
            case TOOL_POST_CALENDAR:
                openTool(FRAGMENT_POST_CALENDAR);
                break;
            default:
                break;
        }
    }

    /** Opens one of the fragment host screen's tools, marked as not opened from a post. */
    private void openTool(int fragmentId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_open_from_create_post_screen", false);
        Intent intent = new Intent(hostActivity, isTablet ? BaseFragmentActivityTab.class : BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragmentId);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Starts the background remover on the picked photo. Cropping is offered to ad-free users
     * only; a missing path shows the pick error.
     */
    public final void processImage(String imagePath) {
        if (!isActivityReady()) {
            return;
        }
        if (imagePath == null || imagePath.isEmpty()) {
            onNameEvent(getString(R.string.plz_select_valid_img));
            return;
        }
        BgRemoverConfig config = BgRemoverConfig.getInstance();
        config.enableCrop = AppStateStore.getInstance().isPurchasedAdFree();
        config.showBanner = true;
        config.listener = this;
        config.message = "home_screen";
        config.subtitle = imagePath;
        config.storageType = StorageLocation.INTERNAL;
        BgRemoverConfig.launchBgRemover(null, this);
    }

    /**
     * Results the main screen passes on while this tab is shown. When the background remover
     * closes it stops reporting to this fragment.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BG_REMOVER && BgRemoverConfig.getInstance().listener == this) {
            BgRemoverConfig.getInstance().listener = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    // ---- background remover callbacks ----

    /** The remover saved its result: the share screen opens on it. */
    @Override
    public void onScreenChanged(String imagePath) {
        if (!isActivityReady() || imagePath == null || imagePath.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("img_path", imagePath);
        Intent intent = new Intent(hostActivity, isTablet
                ? com.ui.activity.BgRemoverShareImgActivityTab.class
                : com.ui.activity.BgRemoverShareImgActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** A user who has not paid tries to save: the purchase screen opens, tagged with the source. */
    @Override
    public void onFragmentShown(AppActivity activity, String source) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "bg_remover");
        bundle.putString("extra_parameter_2", source == null ? "" : source);
        bundle.putString("screen_name", "bg_remover_screen");
        PurchaseScreenManager.getInstance().showPurchaseScreen(activity, bundle, null);
    }

    /** An error message from the remover. */
    @Override
    public void onNameEvent(String message) {
        if (isActivityReady() && hostActivity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) hostActivity).showStatusMessage(message, MessageType.DEFAULT);
        }
    }

    /**
     * The remover asks for the eraser on an image (its own input when empty). The eraser answers
     * the main screen under 1515, which keeps the edited image for the remover.
     */
    @Override
    public void onPageEvent(String imagePath) {
        Activity activity = hostActivity;
        if (!isActivityReady()) {
            return;
        }
        String path = imagePath == null || imagePath.isEmpty() ? BgRemoverConfig.getInstance().subtitle : imagePath;
        Intent intent = new Intent(activity, isTablet ? com.ui.eraser.EraserActivityTab.class : com.ui.eraser.EraserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("img_path", path);
        bundle.putBoolean("is_from_bg_remover", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1515);
    }

    @Override
    public void onSharedTransition(Activity activity, View view, View anchor, String message) {
        if (AppUtils2.isContextAlive(activity) && view != null) {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, view, null, message);
        }
    }

    /** The remover's "contact support" with the failure code. */
    @Override
    public void onIndexEvent(int code, String message) {
        if (isActivityReady()) {
            AppUtils2.sendSupportEmail(hostActivity, getString(com.karumi.dexter.R.string.app_name) + " Support", message, code);
        }
    }

    @Override
    public void onResultBundle(Bundle bundle, String eventName) {
        if (eventName != null && !eventName.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
        }
    }

    @Override
    public void onBundleEvent(Bundle bundle, String eventName) {
        onResultBundle(bundle, eventName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        toolsAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (BgRemoverConfig.getInstance().listener == this) {
            BgRemoverConfig.getInstance().listener = null;
        }
        hostActivity = null;
    }
}
