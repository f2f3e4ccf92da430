/*
 * Shows a horizontal strip of canvas aspect ratios for one catalog and forwards a picked ratio to
 * a CanvasResizeFragment2 in the same activity. onViewCreated reads a JSON asset into catalogs. It
 * copies the items of the catalog whose id equals the "cr_catalog_id" argument into ratioItems,
 * and for catalog 0 it may also insert the passed custom ratio at index 1. ratioItems is the very
 * list the adapter shows, so later inserts and removals change the rows directly. The shared
 * choice lives in ViewDefaults.lastPosition, a ratio number rather than an index, and it drives
 * highlighting and scrolling in onViewCreated, setUserVisibleHint and applySelectedId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Horizontal list of canvas ratios for one catalog; a chosen ratio is passed on to the
 * CanvasResizeFragment2 found by its class-name tag.
 */
public class CanvasResizeFragment extends BaseFragment3 implements ItemCallback {
    /**
     * Catalogs parsed from the asset; cleared and refilled on each onViewCreated.
     */
    public final ArrayList<CustomRatioCatalog> canvasResizeRatios = new ArrayList<>();
    /**
     * Items of the matching catalog, plus any custom entry at index 1; handed to the adapter by
     * reference, not copied.
     */
    public final ArrayList<CanvasResizeRatioItem> ratioItems = new ArrayList<>();
    public Activity activity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Index last forwarded by onRatioSelected, stored after any shift caused by removing the
     * custom entry.
     */
    public int selectedPosition = 0;
    public AspectRatioAdapter adapter;
    public int catalogId;
    /**
     * Ad-free state seen at the last onResume; starts false, so a first resume with the purchase
     * active forces one refresh.
     */
    public boolean lastProState = false;
    /**
     * Custom ratio from the "custom_ratio" argument; it is shown only when catalogId is 0 and its
     * number equals ViewDefaults.noColorIndex.
     */
    public CanvasResizeRatioItem customRatio;
    
    // Offset of the child's center from the center of the list area
    public static int distanceToCenter(LinearLayoutManager manager, View view, AxisHelper helper) {
        // Example with clipToPadding on, total space 1000 and left padding 20: the container
        // center is 520, and a child starting at 400 with width 200 has center 500, so the result
        // is -20 (left of center).
        int start = helper.getStart(view);
        int childCenter = helper.getMeasurement(view) / 2 + start;
        int containerCenter;
        // With clipToPadding the center is taken inside the padded area; otherwise it is half the
        // layout manager's full width.
        if (manager.getClipToPadding()) {
            int paddingLeft = helper.layoutManager.getPaddingLeft();
            containerCenter = helper.getTotalSpace() / 2 + paddingLeft;
        } else {
            containerCenter = helper.layoutManager.getWidth() / 2;
        }
        return childCenter - containerCenter;
    }
    
    /**
     * Does nothing unless the activity is alive, this fragment is added and a CanvasResizeFragment2
     * is registered under its class-name tag. Any exception ends the call quietly.
     */
    public void onRatioSelected(int position) {
        Fragment fragment;
        try {
            // Both checks come before getActivity() is dereferenced, because a fragment that is
            // not added has no activity to look up the target in.
            if (!AppUtils2.isContextAlive(getActivity()) || !isAdded()) return;
            fragment = getActivity().getSupportFragmentManager().findFragmentByTag(CanvasResizeFragment2.class.getName());
            if (fragment == null) return;
            if (!(fragment instanceof CanvasResizeFragment2)) return;
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        if (ratioItems == null) return;
        try {
            // Entries with a null number are ignored, so nothing is forwarded or scrolled for
            // them.
            if (ratioItems.get(position) != null && ratioItems.get(position).getNo() != null) {
                // A regular ratio was picked: drop the custom ratio entry at index 1
                if (ratioItems.get(position).getNo().intValue() != 0 && ratioItems.get(1) != null && ratioItems.get(1).getNo() != null
                        && ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                    ratioItems.remove(1);
                    // Removing index 1 moves every later item down by one, so the index is lowered
                    // to keep pointing at the tapped item, e.g. a tap on 4 becomes 3.
                    position--;
                }
                ((CanvasResizeFragment2) fragment).postRatioUpdate(position, ratioItems);
                ((CanvasResizeFragment2) fragment).updateAdjacentPages(position);
                selectedPosition = position;
                // The scroll uses the corrected index so it lands on the item that was forwarded.
                smoothScrollTo(position);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public void smoothScrollTo(int position) {
        // Negative positions do nothing, and so do calls made before onViewCreated builds the
        // layout manager or after onDestroyView clears the list.
        if (layoutManager != null && position >= 0) {
            if (recyclerView != null && position >= 0) {
                // A new scroller is built for each call; it gets the target index before the
                // layout manager starts it.
                RecyclerView.SmoothScroller scroller = new CenteringSmoothScroller(this, recyclerView.getContext(), layoutManager, 1);
                scroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(scroller);
            }
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Mirrors the base class's activity field after super.onAttach; onDetach and onDestroy
        // clear it again.
        activity = super.activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, and catalog 0 is the only one that
            // can receive the custom ratio.
            catalogId = bundle.getInt("cr_catalog_id");
            // Stays null when the argument is absent, and then no custom entry is inserted.
            customRatio = (CanvasResizeRatioItem) bundle.getSerializable("custom_ratio");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canvas_resize_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listAllCanvasResize);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        CanvasResizeConfig canvasResizeConfig;
        // Devices newer than Android 8.1 read one asset; older ones read a separate file. Both are
        // parsed with the same Gson into CanvasResizeConfig.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            canvasResizeConfig = TypedHolder.getMainInstance().getPlainGson().fromJson(AssetReader.readAsset(activity, "canvas_resize_ratio.json"), CanvasResizeConfig.class);
        } else {
            canvasResizeConfig = TypedHolder.getMainInstance().getPlainGson().fromJson(AssetReader.readAsset(activity, "canvas_resize_ratio_lower_os.json"), CanvasResizeConfig.class);
        }
        if (canvasResizeRatios != null) {
            canvasResizeRatios.clear();
            canvasResizeRatios.addAll(canvasResizeConfig.getCanvasResizeRatio());
            if (canvasResizeRatios.size() > 0) {
                for (int i = 0; i < canvasResizeRatios.size(); i++) {
                    if (canvasResizeRatios.get(i) != null) {
                        if (canvasResizeRatios.get(i).getCustomRatioItemId() != null) {
                            // The Integer id is unboxed for the comparison. Only the first
                            // matching catalog is used because of the break below. If none
                            // matches, ratioItems keeps whatever it held before.
                            if (canvasResizeRatios.get(i).getCustomRatioItemId() == catalogId) {
                                ratioItems.clear();
                                ratioItems.addAll(canvasResizeRatios.get(i).getItems());
                                
                                if (customRatio != null) {
                                    if (customRatio.getNo() != null) {
                                        if (catalogId == 0 && (customRatio.getNo().equals(ViewDefaults.noColorIndex))) {
                                            // Goes in right after the first item, which is the
                                            // slot onRatioSelected and setUserVisibleHint later
                                            // check and remove.
                                            ratioItems.add(1, customRatio);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The activity check is repeated after the asset read and parse, before any views are
        // touched.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (recyclerView == null || ratioItems == null) return;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        
        ImageLoader3 thumbLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        
        AspectRatioAdapter aspectRatioAdapter = new AspectRatioAdapter();
        aspectRatioAdapter.items = new ArrayList<>();
        // -1 means no highlight; it is replaced below only when a stored choice exists.
        aspectRatioAdapter.selectedOrViews = -1;
        aspectRatioAdapter.screenWidth = 0;
        aspectRatioAdapter.context = activity;
        aspectRatioAdapter.imageLoader = thumbLoader;
        aspectRatioAdapter.baseUrl = recyclerView;
        // This replaces the empty list set above with the shared ratioItems. Later remove(1) calls
        // elsewhere therefore change the adapter's rows without a copy.
        aspectRatioAdapter.items = ratioItems;
        aspectRatioAdapter.screenWidth = (int) DisplayUtils.dpToPx(activity, 125.0F);
        adapter = aspectRatioAdapter;
        // The fragment registers as the adapter's callback before the adapter is attached to the
        // list.
        aspectRatioAdapter.listener = this;
        if (ViewDefaults.lastPosition != null) {
            // The highlight holds a ratio number compared against item numbers, not a list index.
            aspectRatioAdapter.selectedOrViews = ViewDefaults.lastPosition;
        }
        recyclerView.setAdapter(adapter);
        
        // Jumps without animation to every item whose number matches the stored choice; if several
        // match, the last one wins.
        if (ratioItems.size() > 0) {
            for (int i = 0; i < ratioItems.size(); i++) {
                if (ratioItems.get(i) != null) {
                    if (ratioItems.get(i) != null) {
                        if (ratioItems.get(i).getNo() != null) {
                            if (ViewDefaults.lastPosition != null) {
                                if (ViewDefaults.lastPosition.equals(ratioItems.get(i).getNo())) {
                                    if (recyclerView != null) {
                                        recyclerView.scrollToPosition(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The ItemCallback methods below are empty, so these events are ignored here.
     */
    @Override
    public void onItemClick(int position, String cat) {
        
    }
    
    @Override
    public void onItemClick(View item, int position) {
    }
    
    @Override
    public void onItemClick(int position, Object item) {
    
    }
    
    @Override
    public void onItemClick(int position, Bundle data) {
    
    }
    
    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on both show and hide; the work below depends only on the stored choice, not on
        // isVisibleToUser.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (ViewDefaults.lastPosition != null) {
                Integer selectedRatioId = ViewDefaults.lastPosition;
                // Highlights the stored ratio number and scrolls to it before the custom-entry
                // handling below.
                applySelectedId(selectedRatioId);
                if (ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex)) {
                    if (adapter != null) {
                        // For the custom choice, the highlight set a moment ago by applySelectedId
                        // is cleared again with -1.
                        adapter.selectedOrViews = -1;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // For any other choice, a custom entry sitting at index 1 is dropped. This
                    // happens after applySelectedId has already notified the adapter.
                    if (ratioItems == null) return;
                    if (ratioItems.size() > 0) {
                        // With a single item, get(1) throws; the outer catch swallows it.
                        if (ratioItems.get(1) != null) {
                            if (ratioItems.get(1).getNo() != null) {
                                if (ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                                    ratioItems.remove(1);
                                }
                            }
                        }
                    }
                }
            }
            
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * lastRatio must not be null because it is compared with equals on each item. Each item either
     * scrolls to its own index on a match, or, when the stored choice is the custom one, scrolls
     * to 0, and the last call wins. Example: three items with the custom entry at index 1 give
     * scroll(0), scroll(1), scroll(0), ending at the start.
     */
    public void applySelectedId(Integer lastRatio) {
        if (adapter != null) {
            adapter.selectedOrViews = lastRatio;
            adapter.notifyDataSetChanged();
        }
        if (ratioItems != null) {
            if (ratioItems.size() > 0) {
                for (int i = 0; i < ratioItems.size(); i++) {
                    if (ratioItems.get(i) != null) {
                        CanvasResizeRatioItem rItem = ratioItems.get(i);
                        if (rItem != null) {
                            if (lastRatio.equals(rItem.getNo())) {
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(i);
                                }
                            } else if (ViewDefaults.lastPosition != null) {
                                if (ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex)) {
                                    if (recyclerView != null) {
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        if (recyclerView != null) {
            // The adapter is detached so the list releases it. The nulled fields then make
            // smoothScrollTo and the scroll steps skip their view work until a new view is
            // created; ratioItems keeps its data.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (!AppUtils2.isContextAlive(activity)) return;
        // The adapter is rebound only when the ad-free state changed since the last resume, not on
        // every resume.
        if (lastProState != UserSession.getInstance().isPurchasedAdFree()) {
            
            lastProState = UserSession.getInstance().isPurchasedAdFree();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
