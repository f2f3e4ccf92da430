/*
 * A bottom sheet that previews brand frames. It shows a ViewPager2 with one BrandFrameFragment per
 * entry in AppConstants.BRAND_FRAMES, a palette list and a save-branding button. onCreate reads
 * palettes from a bundled JSON asset and records whether the user was already ad-free.
 * onViewCreated wires the clicks, loads the background image behind a shimmer, and builds the
 * pager, passing each page the image size and the chosen palette as JSON. The save button hands
 * the snap view and card to dismissListener for ad-free users and opens the purchase flow for
 * everyone else. onResume catches a purchase made in the meantime and refreshes the pages once.
 * Clicks are throttled through lastClickTime.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MyCardViewNew;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class BrandFrameSuccessDialog extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final ArrayList items = new ArrayList();
    /**
     * After onCreate, index 0 holds a null placeholder, so the parsed palettes start at index 1.
     */
    public ArrayList palettes = new ArrayList();
    public Activity activity;
    public View rootView;

    public RecyclerView paletteRecycler;
    public OptionAdapter paletteAdapter;

    /**
     * onResume asks it to update the watermark only when it is a BrandFrameFragment.
     */
    public Fragment parentFragment = null;
    /**
     * While true, clicks on the save button return at once.
     */
    public boolean isBusy = false;
    /**
     * Pager index driven by the arrow buttons; both arrows do nothing while it is below 0, and it
     * starts at -1.
     */
    public int currentPosition = -1;
    public ColorPaletteItem selectedPalette;

    public FrameLayout snapView;
    public ViewPager2 editorPager;
    public PurchasePagerAdapter pagerAdapter;
    public ScrollingPagerIndicator pageIndicator;
    public MyCardViewNew brandFrameCard;
    public ImageView closeButton, arrowLeft, arrowRight, backgroundImage, proBadge;
    public ShimmerFrameLayout shimmerContainer;
    public RelativeLayout saveBrandingButton;
    public ScrollView addBrandingScroll;

    public ImageLoader3 imageLoader;
    public String imageUrl;
    /**
     * Both are passed to every page as floats; they default to 0.
     */
    public int imageHeight = DEFAULT_VALUE;
    public int imageWidth = DEFAULT_VALUE;
    /**
     * A value of -1 means the palette list is not scrolled when the view is built.
     */
    public int scrollPosition = -1;
    /**
     * Set when the purchase flow opens; from then on canDismiss returns false.
     */
    public boolean successShown = false;

    public boolean isCalendarPost = false;

    /**
     * Ad-free status captured in onCreate; pendingReward starts as its inverse, and onResume uses
     * the pair to react once to a purchase.
     */
    public boolean wasPremium = false;
    public boolean pendingReward = false;
    /**
     * elapsedRealtime of the last click that passed every check in onClick.
     */
    public long lastClickTime = 0L;
    public ActivityResultLauncher resultLauncher;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the host activity and otherwise casts the context, so it expects the context to
        // be an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }

        // Created here so the loader exists before onViewCreated starts the background image load.
        imageLoader = new ImageLoader3(context);
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms
        if (!AppUtils2.isContextAlive(activity) || SystemClock.elapsedRealtime() - lastClickTime <= 500 || view == null || !isAdded()) {
            return;
        }

        // The timestamp is updated only after every guard passes, so a rejected click does not
        // extend the 500 ms window.
        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == R.id.imgCloseBSD) {
            dismissSafely();
        } else if (view.getId() == R.id.imgArrowLeft) {
            if (editorPager == null) return;

            // The index is decremented first. From 2 it becomes 1 and the pager animates to page
            // 1. From 0 it becomes -1, the method returns without moving the pager, and the arrows
            // stay idle until the field is 0 or more again.
            if (currentPosition >= 0) {
                currentPosition--;
                if (pagerAdapter == null || currentPosition == -1 || currentPosition >= pagerAdapter.pages.size())
                    return;

                editorPager.setCurrentItem(currentPosition, true);
            }
        } else if (view.getId() == R.id.imgArrowRight) {
            if (editorPager == null) return;

            if (currentPosition >= 0) {
                // The index is incremented before the bounds check. With three pages and position
                // 2, it becomes 3, fails the size check, and the pager stays on page 2.
                currentPosition++;
                if (pagerAdapter == null || currentPosition >= pagerAdapter.pages.size())
                    return;

                editorPager.setCurrentItem(currentPosition, true);
            }
        } else if (view.getId() == R.id.btnSaveBranding) {
            if (isBusy) return;

            // The analytics event records whether the template came from the post calendar or is a
            // normal one.
            Bundle bundle = AnalyticsLogger.createBundle("click_from", "save_branding_click");
            bundle.putString("extra_parameter_2", isCalendarPost ? "post_calender_template" : "normal_template");
            TypedHolder.getSharedInstance().sendAnalyticsEvent("share_post_template", bundle);

            // Ad-free users skip the purchase screen, and action 1 passes the snap view and card
            // to dismissListener.
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (this.dismissListener != null) {
                    this.dismissListener.onButtonClick(1, Boolean.FALSE, snapView, brandFrameCard);
                }
            } else {
                FragmentActivity activity1 = getActivity();
                if (!AppUtils2.isContextAlive(activity1))
                    return;

                ActivityUtils.prepareForPurchase(activity1);
                Bundle params = new Bundle();
                params.putString("come_from", "brand_frames");
                params.putString("extra_parameter_2", "success_screen");
                params.putString("screen_name", "success_screen");
                // Set before the purchase flow opens, so canDismiss reports false while that flow
                // is up.
                successShown = true;
                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity1,
                        params, new TypedHolder(this, 4, activity1, params));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Acts only on the full-width layout, and only when the activity is alive and the fragment
        // is added. Task 0 is posted so it runs after the scroll view has been laid out again.
        if (!isViewReady() || !fullWidth || addBrandingScroll == null) return;

        addBrandingScroll.post(new DialogRunnable(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wasPremium = AppStateStore.getInstance().isPurchasedAdFree();
        pendingReward = !wasPremium;

        // Registered in onCreate, so the launcher exists before the fragment starts, as AndroidX
        // requires.
        resultLauncher = registerForActivityResult(new ResultContract(1), new MediaPeriodEvent(this, 0));

        if (palettes != null) {
            palettes.clear();
            // The parsed asset replaces the list, and a null goes in at index 0. onViewCreated
            // relies on this when it takes index 1 as the first real palette. The activity comes
            // from onAttach, which runs before onCreate.
            palettes = TypedHolder.getMainInstance().getPlainGson()
                    .fromJson(AssetReader.readAssetFile(
                                    activity,
                                    "brand_frame_color_pallets.json"),
                            new ArrayListTypeToken2().getType());
            palettes.add(0, null);
        }

        paletteAdapter = new OptionAdapter(palettes);
        paletteAdapter.context = new DataHolder(this, 4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fullWidth picks the wide layout variant; both variants must contain every view id looked
        // up below.
        rootView = inflater.inflate(fullWidth ? R.layout.dialog_preview_brand_frame_success_tab : R.layout.dialog_preview_brand_frame_success, container, false);

        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        addBrandingScroll = rootView.findViewById(R.id.scrollViewAddBranding);
        paletteRecycler = rootView.findViewById(R.id.rvPalette);
        saveBrandingButton = rootView.findViewById(R.id.btnSaveBranding);
        editorPager = rootView.findViewById(R.id.editorViewpager);
        snapView = rootView.findViewById(R.id.snapView);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        arrowLeft = rootView.findViewById(R.id.imgArrowLeft);
        arrowRight = rootView.findViewById(R.id.imgArrowRight);
        brandFrameCard = rootView.findViewById(R.id.cardViewBrandFrame);
        backgroundImage = rootView.findViewById(R.id.ivBg);
        shimmerContainer = rootView.findViewById(R.id.shimmer_branding_view_container);
        proBadge = rootView.findViewById(R.id.proSaveBranding);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The activity reference is dropped on both destroy and detach, so the sheet keeps no
        // activity once it goes away.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The close listener is removed along with the view, so the old view no longer calls back
        // into this fragment.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This repeats the check in onViewCreated, so the pro badge disappears when the user comes
        // back from a purchase.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.VISIBLE);
            }
        }

        // Runs at most once: both flags flip, so later resumes skip it. Task 3 is posted on the
        // pager so it runs after the pending layout pass.
        if (!wasPremium && pendingReward && AppStateStore.getInstance().isPurchasedAdFree()) {
            pendingReward = false;
            wasPremium = true;

            if (parentFragment != null && parentFragment instanceof BrandFrameFragment) {
                ((BrandFrameFragment) parentFragment).updateWatermarkVisibility(true);
            }

            if (editorPager != null) {
                editorPager.post(new DialogRunnable(this, 3));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup stops if the activity is gone or the fragment is detached.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded()) return;

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.VISIBLE);
            }
        }

        if (arrowLeft != null) {
            // Both arrows start hidden here, although their click listeners are attached.
            arrowLeft.setVisibility(View.GONE);
            arrowLeft.setOnClickListener(this);
        }

        if (arrowRight != null) {
            arrowRight.setVisibility(View.GONE);
            arrowRight.setOnClickListener(this);
        }

        if (saveBrandingButton != null) {
            saveBrandingButton.setOnClickListener(this);
        }

        if (addBrandingScroll != null) {
            // Task 2 is posted so it runs once the scroll view has been laid out.
            addBrandingScroll.post(new DialogRunnable(this, 2));
        }

        if (selectedPalette == null) {
            // Falls back to index 1, the first real palette, because index 0 is the null
            // placeholder. An asset with no palettes would make this index out of range.
            selectedPalette = (ColorPaletteItem) palettes.get(1);
        }

        ImageView imageView = backgroundImage;
        ShimmerFrameLayout mainShimmerLayout = shimmerContainer;
        // The shimmer is shown before loading and handed to the load listener together with this
        // dialog.
        if (mainShimmerLayout != null) {
            mainShimmerLayout.setVisibility(View.VISIBLE);
        }
        if (imageView != null && imageLoader != null) {
            try {
                String imageUrlString = imageUrl;
                if (imageUrlString != null) {
                    imageLoader.loadImage(imageView, imageUrlString,
                            new ImageLoadListener5(0, this, mainShimmerLayout));
                }
            } catch (Throwable throwable) {
                // Failures are only printed, so pager and palette setup below still run.
                throwable.printStackTrace();
            }
        }

        try {
            if (isViewReady() && editorPager != null) {
                if (dismissListener != null) {
                    dismissListener.handleAction(DEFAULT_VALUE, Boolean.FALSE);
                }

                pagerAdapter = new PurchasePagerAdapter(getChildFragmentManager(), getLifecycle(), DEFAULT_VALUE);
                pagerAdapter.pages.clear();

                // Page indices start at 1: with five frames, the pages get brand_frame_index
                // values 1 to 5. Each page gets the same image size and a JSON copy of the palette
                // selected at this moment.
                for (int index = 1; index <= AppConstants.BRAND_FRAMES.length; index++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("brand_frame_index", index);
                    bundle.putFloat("brand_frame_image_height", imageHeight);
                    bundle.putFloat("brand_frame_image_width", imageWidth);
                    bundle.putString("brand_frame_color",
                            TypedHolder.getMainInstance().getPlainGson().toJson(selectedPalette, ColorPaletteItem.class));

                    BrandFrameFragment pageFragment = new BrandFrameFragment();
                    pageFragment.setArguments(bundle);
                    try {
                        pagerAdapter.pages.add(pageFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The offscreen limit equals the page count, so every page stays alive and
                // getPageFragment can reach any of them.
                editorPager.setOffscreenPageLimit(pagerAdapter.pages.size());
                editorPager.setAdapter(pagerAdapter);

                if (pageIndicator != null) {
                    pageIndicator.attachToPager(editorPager, new DeviceInfo3(this, 1));
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // This sits outside the try, so the palette list is set up even if pager setup threw. It
        // needs rvPalette to exist in the inflated layout.
        paletteRecycler.setAdapter(paletteAdapter);
        if (scrollPosition != -1) {
            paletteRecycler.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public final boolean canDismiss() {
        return !successShown;
    }

    public final boolean isViewReady() {
        return AppUtils2.isActivityAlive(activity) && isAdded();
    }

    /**
     * Returns null when the index is at or past the page count; other indices are passed straight
     * to getPage.
     */
    public final Fragment getPageFragment(int index) {
        if (pagerAdapter == null || pagerAdapter.pages.size() <= index) {
            return null;
        }

        return pagerAdapter.getPage(index);
    }
}
