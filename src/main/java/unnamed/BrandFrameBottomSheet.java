/*
 * Shows a bottom sheet that previews an image under selectable brand frames. onCreate loads the
 * color palettes from an asset. onCreateView picks a wide or narrow layout by fullWidth and looks
 * up every view. onViewCreated wires the clicks, starts the image load behind a shimmer and fills
 * a ViewPager2 with one BrandFrameFragment per entry of AppConstants3.FRAMES. Arrow clicks step
 * currentPage and the pager, updateArrowVisibility dims the arrow at either end, and the edit and
 * share cards report to dismissListener with the apply-frame switch state. The destroy and detach
 * callbacks drop the view and activity references.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MyCardViewNew;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class BrandFrameBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener
{
    public static final int DEFAULT_FLAGS = 0;
    public Activity activity;
    public ImageView closeButton, backgroundImage, arrowLeft, arrowRight, fingerImage, proShareImage;
    public CardView editCard, shareCard;
    public RelativeLayout backgroundContainer, guideContainer, handContainer;
    public ShimmerFrameLayout shimmerContainer;
    public LinearLayout saveButtonLayout;
    public RecyclerView paletteList;
    public ScrollView scrollView;
    public SwitchCompat applyFrameSwitch;
    public PurchasePagerAdapter pagerAdapter;
    /**
     * Index of the shown frame page; it is -1 until set, and the arrow buttons only act while it
     * is 0 or more.
     */
    public int currentPage = -1;
    public boolean shareDisabled = false;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, which onClick uses to ignore
     * clicks within 500 ms.
     */
    public long lastClickTime = 0L;
    public ImageLoader3 imageLoader;
    public float imageHeight, imageWidth;
    public String imageUrl;
    public View rootView;
    public Fragment currentFragment = null;
    public TextView descriptionText;
    public MyCardViewNew brandFrameCard;
    /**
     * Palette passed to each frame page as JSON; if it is still null when the view is created, it
     * becomes the first real palette, colorPalettes index 1.
     */
    public ColorPaletteItem brandColor;
    public OptionAdapter paletteAdapter;
    public int selectedPaletteIndex = -1;
    /**
     * Palettes parsed in onCreate, with a null entry put in at index 0 ahead of the asset's items.
     */
    public ArrayList colorPalettes = new ArrayList();
    public final ArrayList emptyList = new ArrayList();
    public ScrollingPagerIndicator pageIndicator;
    public ViewPager2 viewPager;
    public int pendingIndex = 0;
    public ActivityResultLauncher resultLauncher;

    /**
     * Fades the view to transparent over the medium animation time; its visibility is left as it
     * is, so it keeps its place in the layout.
     */
    public static void hideView(final View view) {
        ViewPropertyAnimatorCompat viewPropAnim = ViewCompat.animate(view);
        viewPropAnim.alpha(0.0f);
        viewPropAnim.setDuration(view.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        viewPropAnim.setListener(new ViewPropertyAnimatorListenerAdapter());
        viewPropAnim.start();
    }

    /**
     * Makes the view visible before animating, so the fade from its current alpha to opaque can be
     * seen; it runs over the long animation time.
     */
    public static void showView(final View view) {
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat viewPropAnim = ViewCompat.animate(view);
        viewPropAnim.alpha(1.0f);
        viewPropAnim.setDuration(view.getResources().getInteger(android.R.integer.config_longAnimTime));
        viewPropAnim.start();
    }

    @Override
    public final int getStyleRes() { return com.bg.socialcardmaker.R.style.BSDLightStyle; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the hosting activity and otherwise casts the given context, which throws
        // ClassCastException when that context is not an Activity.
        this.activity = getActivity() != null ? getActivity() : (Activity) context;
        this.imageLoader = new ImageLoader3(context);
    }

    @Override
    public void onClick(View v) {
        // Debounce: if a click was accepted at 1000 ms, a second at 1300 ms is dropped because 300
        // is not above 500, while one at 1600 ms passes. Clicks are also ignored once the activity
        // is gone.
        if (AppUtils2.isContextAlive(activity) && SystemClock.elapsedRealtime() - lastClickTime > 500L) {
            if (v != null && isAdded()) {
                lastClickTime = SystemClock.elapsedRealtime();
                boolean shouldApplyFrame;
                if (v.getId() == R.id.imgCloseBSD) dismissSafely();
                else if (v.getId() == R.id.imgArrowLeft) {
                    if (viewPager != null && currentPage >= 0) {
                        // The counter moves first, and the pager follows only if the new index is
                        // a valid page, so from page 0 the pager is not moved.
                        currentPage--;
                        if (pagerAdapter != null && currentPage != -1 && currentPage < pagerAdapter.pages.size()) viewPager.setCurrentItem(currentPage, true);
                    }
                } else if (v.getId() == R.id.imgArrowRight) {
                    if (viewPager != null && currentPage >= 0) {
                        // Stepping right moves the pager only while the new index is below the
                        // page count.
                        currentPage++;
                        if (pagerAdapter != null && currentPage < pagerAdapter.pages.size()) viewPager.setCurrentItem(currentPage, true);
                    }
                } else if (v.getId() == R.id.cvEdit) {
                    ItemEventListener2 itemEventListener = dismissListener;
                    if (itemEventListener != null) {
                        SwitchCompat applyFrameSwitch = this.applyFrameSwitch;
                        if (applyFrameSwitch != null && applyFrameSwitch.isChecked()) shouldApplyFrame = true;
                        else shouldApplyFrame = false;
                        // Edit sends action 0 with whether the apply-frame switch is on, and
                        // passes no views.
                        itemEventListener.onButtonClick(0, shouldApplyFrame, null, null);
                    }
                } else if (v.getId() == R.id.cvShare && !shareDisabled) {
                    ItemEventListener2 itemEventListener = dismissListener;
                    if (itemEventListener != null)
                    {
                        SwitchCompat applyFrameSwitch = this.applyFrameSwitch;
                        if (applyFrameSwitch != null && applyFrameSwitch.isChecked()) shouldApplyFrame = true;
                        else shouldApplyFrame = false;
                        // Share, ignored while shareDisabled is set, sends action 1 with the
                        // switch state and passes backgroundContainer in both view arguments.
                        itemEventListener.onButtonClick(1, shouldApplyFrame, backgroundContainer, backgroundContainer);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the wide layout reacts, and the task is posted to the scroll view so it runs after
        // the pending layout pass.
        if (AppUtils2.isActivityAlive(activity) && this.isAdded() && this.fullWidth && scrollView != null) scrollView.post(new BrandFrameSheetTask(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The result launcher is registered here because AndroidX requires registration before the
        // fragment reaches the started state.
        resultLauncher = registerForActivityResult(new ResultContract(1), new MediaPeriodEvent(this, 1));

        colorPalettes.clear();
        String json = AssetReader.readAsset(activity, "brand_frame_color_pallets.json");
        // The TypeToken keeps the element type, so Gson builds ColorPaletteItem objects rather
        // than maps.
        Type listType = new TypeToken<ArrayList<ColorPaletteItem>>() { }.getType();
        colorPalettes = TypedHolder.getMainInstance().getExposeGson().fromJson(json, listType);
        // The leading null shifts every parsed palette up by one, which is why the default
        // brandColor is taken from index 1; an asset with an empty array makes that get(1) in
        // onViewCreated throw IndexOutOfBoundsException.
        colorPalettes.add(0, null);

        paletteAdapter = new OptionAdapter(colorPalettes);
        paletteAdapter.context = new TaggedHolder(this, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The tab layout is used when fullWidth is set, and the phone layout otherwise; each
        // lookup below yields null for an id the chosen layout lacks, hence the null checks in
        // onViewCreated.
        rootView = inflater.inflate(this.fullWidth ? com.bg.socialcardmaker.R.layout.dialog_preview_brand_frame_post_calender_tab : com.bg.socialcardmaker.R.layout.dialog_preview_brand_frame_post_calender, container, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        editCard = rootView.findViewById(R.id.cvEdit);
        shareCard = rootView.findViewById(R.id.cvShare);
        saveButtonLayout = rootView.findViewById(R.id.btnSaveBranding);
        scrollView = rootView.findViewById(R.id.scrollAddBranding);
        applyFrameSwitch = rootView.findViewById(R.id.switchApplyFrame);
        paletteList = rootView.findViewById(R.id.rvPalette);
        backgroundImage = rootView.findViewById(R.id.ivBg);
        shimmerContainer = rootView.findViewById(R.id.shimmer_branding_view_container);
        viewPager = rootView.findViewById(R.id.editorViewpager);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        arrowLeft = rootView.findViewById(R.id.imgArrowLeft);
        arrowRight = rootView.findViewById(R.id.imgArrowRight);
        guideContainer = rootView.findViewById(R.id.guidContainer);
        brandFrameCard = rootView.findViewById(R.id.cardViewBrandFrame);
        backgroundContainer = rootView.findViewById(R.id.bgContainer);
        fingerImage = rootView.findViewById(R.id.ivFinger);
        handContainer = rootView.findViewById(R.id.layHandContainer);
        descriptionText = rootView.findViewById(R.id.txtDesc);
        proShareImage = rootView.findViewById(R.id.proShareBranding);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dropping the activity reference keeps the sheet from holding the activity after it is
        // destroyed; onDetach clears it again.
        if (activity != null) activity = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (pageIndicator != null) pageIndicator = null;
        if (paletteList != null) paletteList = null;
        // The close button's listener is removed before the reference is dropped, so the view no
        // longer points back to this sheet.
        if (closeButton != null) { closeButton.setOnClickListener(null); closeButton = null; }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (activity != null) activity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils2.isActivityAlive(activity) && this.isAdded())
        {
            if (closeButton != null) closeButton.setOnClickListener(this);
            // Users who bought ad-free never see the pro badge on share; others see it only while
            // the apply-frame switch is on.
            boolean isActivityAlive = UserSession.getInstance().isPurchasedAdFree();
            if (isActivityAlive) {
                if (proShareImage != null) this.proShareImage.setVisibility(View.GONE);
            } else {
                boolean headerShow = false;
                SwitchCompat applyFrameSwitch = this.applyFrameSwitch;
                if (applyFrameSwitch != null && applyFrameSwitch.isChecked()) headerShow = true;
                if (headerShow) {
                    if (this.proShareImage != null) this.proShareImage.setVisibility(View.VISIBLE);
                } else {
                    if (this.proShareImage != null) this.proShareImage.setVisibility(View.GONE);
                }
            }
            // The palette list and page indicator start hidden, and the arrows start invisible so
            // they keep their space until updateArrowVisibility shows them.
            if (paletteList != null) paletteList.setVisibility(View.GONE);
            if (pageIndicator != null) pageIndicator.setVisibility(View.GONE);
            if (arrowLeft != null)
            {
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowLeft.setOnClickListener(this);
            }
            if (arrowRight != null)
            {
                arrowRight.setVisibility(View.INVISIBLE);
                arrowRight.setOnClickListener(this);
            }
            if (editCard != null) editCard.setOnClickListener(this);
            if (shareCard != null) shareCard.setOnClickListener(this);
            if (applyFrameSwitch != null) applyFrameSwitch.setOnCheckedChangeListener(new BrandFrameSwitchListener(this, 0));
            if (scrollView != null) scrollView.post(new BrandFrameSheetTask(this, 2));
            // Defaults to the first real palette, since index 0 holds the null placeholder.
            if (brandColor == null) this.brandColor = (ColorPaletteItem) this.colorPalettes.get(1);

            ShimmerFrameLayout shimmer = this.shimmerContainer;
            ImageView imageView = this.backgroundImage;
            String imageUri = this.imageUrl;
            // The shimmer is shown before loading, and the BindingHolder callback receives it
            // together with the frame card.
            if (shimmer != null) shimmer.setVisibility(View.VISIBLE);
            // No load is tried for a null or blank url, and failures while starting the load are
            // printed rather than thrown.
            if (imageView != null && imageLoader != null && imageUri != null && !imageUri.trim().isEmpty()) {
                try {
                    imageLoader.loadImage(imageView, FileUtils.normalizeUri(imageUri), new BindingHolder(this, shimmer, this.brandFrameCard, 0));
                } catch (Throwable throwable) { throwable.printStackTrace(); }
            }
            try
            {
                if (AppUtils2.isContextAlive(activity) && viewPager != null)
                {
                    // The listener hears action 0 before the pages are built.
                    if (this.dismissListener != null) this.dismissListener.handleAction(0, null);
                    pagerAdapter = new PurchasePagerAdapter(getChildFragmentManager(), getLifecycle(), 1);
                    pagerAdapter.pages.clear();
                    // Frame indices are 1-based: with three frames the pages get 1, 2 and 3.
                    for (int frameIndex = 1; frameIndex <= AppConstants3.FRAMES.length; frameIndex++)
                    {
                        Bundle args = new Bundle();
                        args.putInt("brand_frame_index", frameIndex);
                        args.putFloat("brand_frame_image_height", imageHeight);
                        args.putFloat("brand_frame_image_width", imageWidth);
                        // The palette is serialized by the plain Gson instance, so it reaches each
                        // page as a JSON string.
                        args.putString("brand_frame_color", TypedHolder.getMainInstance().getPlainGson().toJson(brandColor, ColorPaletteItem.class));
                        BrandFrameFragment fragment = new BrandFrameFragment();
                        fragment.setArguments(args);
                        try {
                            pagerAdapter.pages.add(fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The offscreen limit equals the page count, so every frame fragment is kept
                    // alive instead of being recreated while swiping.
                    viewPager.setOffscreenPageLimit(pagerAdapter.pages.size());
                    viewPager.setAdapter(pagerAdapter);
                    if (pageIndicator != null) pageIndicator.attachToPager(viewPager, new EmojiEditTextDelegate(this, 1));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // The pager stays invisible at first, and updateArrowVisibility does nothing until it
            // is shown.
            viewPager.setVisibility(View.INVISIBLE);
            paletteList.setAdapter(paletteAdapter);
            // Restores the palette list position when a palette was chosen before.
            if (selectedPaletteIndex != -1) paletteList.scrollToPosition(selectedPaletteIndex);
            // The indicator is shown only when there is at least one frame and the apply-frame
            // switch is on.
            if (pageIndicator != null) pageIndicator.setVisibility(AppConstants3.FRAMES.length > 0 && applyFrameSwitch != null && applyFrameSwitch.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null when no adapter exists or when the index is at or past the page count.
     */
    public final Fragment getFragmentAt(int index) { return (pagerAdapter == null || pagerAdapter.pages.size() <= index) ? null : pagerAdapter.getItem(index); }

    /**
     * Updates the arrows only while the pager is visible. With four frames, page 0 disables the
     * left arrow at half image alpha, pages 1 and 2 enable both, and page 3 disables the right
     * arrow. The bound comes from FRAMES, which matches the page count built in onViewCreated.
     */
    public final void updateArrowVisibility()
    {
        if (viewPager != null && viewPager.getVisibility() == View.VISIBLE && arrowRight != null && arrowLeft != null)
        {
            if (arrowLeft.getVisibility() != View.VISIBLE) arrowLeft.setVisibility(View.VISIBLE);
            if (arrowRight.getVisibility() != View.VISIBLE) arrowRight.setVisibility(View.VISIBLE);
            if (currentPage == 0) {
                arrowLeft.setEnabled(false); arrowLeft.setImageAlpha(128);
                arrowRight.setEnabled(true); arrowRight.setImageAlpha(255);
            } else if (currentPage < AppConstants3.FRAMES.length - 1) {
                arrowLeft.setEnabled(true); arrowLeft.setImageAlpha(255);
                arrowRight.setEnabled(true); arrowRight.setImageAlpha(255);
            } else {
                arrowRight.setEnabled(false); arrowRight.setImageAlpha(128);
                arrowLeft.setEnabled(true); arrowLeft.setImageAlpha(255);
            }
        }
    }
}
