/*
 * Shows a tabbed pager of canvas size presets and applies sampleWidth and sampleHeight to the host
 * editor's current card. onViewCreated parses a preset catalogue from a JSON asset and builds one
 * pager page per named catalogue. It then finds the preset matching the incoming sample size and
 * records it in selectedRatio and in the static ViewDefaults.lastPosition and lastIndex, which the
 * teardown callbacks reset to -1. The close button writes the size into the card editor and pops
 * this fragment. The apply button either just dismisses or routes to a resize dialog or a purchase
 * flow. Static helpers convert the width and height text fields between centimetres, millimetres,
 * inches and pixels, with previousUnit as the source unit and selectedUnit as the target.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for all six views wired in onViewCreated; a click on a view with no
 * matching id branch in onClick is consumed with no effect.
 */
public class CanvasResizeFragment2 extends BaseFragment3 implements View.OnClickListener {
    public Context context;
    public TextView applyButton;
    public TextView canvasSizeText;
    public CoordinatorLayout coordinatorRoot;
    public ImageView closeButton;
    public LinearLayout mainLayout;
    /**
     * Host editor that applyCanvasSize and dismissSelf act on; both skip their host work while it
     * is null.
     */
    public EditorFragment host;
    public ImageView howToUseButton;
    public ImageView howToUseImage;
    public View dividerView;
    public LinearLayout clickLayout;
    public TextView centimetersLabel;
    public TextView centimetersText;
    public TextView millimetersText;
    public TextView inchesText;
    public RadioGroup unitRadioGroup;
    public RadioButton fixedRadio;
    public EditText widthEdit;
    public EditText heightEdit;
    public RadioButton customRadio;
    public TextView unitLabel;
    public LinearLayout switchAllPagesLayout;
    public SwitchCompat allPagesSwitch;
    public TextView unitNote;
    /**
     * Static, so it outlives instances; onCreateView shows the all-pages switch row only while it
     * is above 1.
     */
    public static int sessionCount;
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Raw list of CustomRatioCatalog entries parsed in onViewCreated; onDestroy and onDetach clear
     * it and set it to null.
     */
    public ArrayList ratioCatalogs = new ArrayList();
    /**
     * Flattened items of every catalogue, collected in onViewCreated and used only to match the
     * sample size to a preset number.
     */
    public final ArrayList<CanvasResizeRatioItem> ratioItems = new ArrayList<>();
    public CanvasResizeRatioItem defaultRatio = new CanvasResizeRatioItem();
    /**
     * Replaced from the arguments in onCreate, where getSerializable can leave it null, and again
     * by the preset lookup in onViewCreated; applyCanvasSize passes it to FitZoomRunnable.
     */
    public CanvasResizeRatioItem selectedRatio = new CanvasResizeRatioItem();
    /**
     * Canvas size in pixels read from the arguments. It is overridden by the custom_ratio item's
     * size when that item has a number, width and height. applyCanvasSize writes it to the card
     * only when both values are positive.
     */
    public float sampleWidth;
    public float sampleHeight;
    public float widthValue = 0.0F;
    public float heightValue = 0.0F;
    public int selectedPageIndex = 0;
    public int selectedPageNo;
    /**
     * Starts true; within this class only onApplyClicked lowers it, once hasPendingChanges is set,
     * and while it is true the apply button just dismisses.
     */
    public boolean autoResize = true;
    /**
     * The noColorIndex value marks that no preset is chosen; only then does onViewCreated search
     * ratioItems for a size match.
     */
    public int customRatioId = ViewDefaults.noColorIndex;
    public Handler handler;
    /**
     * Shared 500 ms debounce stamp for the how-to-use and apply clicks, so a tap on one also
     * briefly blocks the other.
     */
    public long lastClickTime = 0L;
    public final Pattern decimalPattern = Pattern.compile("^\\d+(\\.\\d+)*$");
    /** Size bounds of the custom-size dialog in the chosen unit; kept from the last create click. */
    public float maxWidthHeight;
    public float minWidthHeight;
    /**
     * Holds the view id of a unit label (txt_centimeters, txt_millimeters, txt_inches or
     * txt_pixel); the initial 0 matches none of the helpers' switch cases.
     */
    public int selectedUnit = 0;
    /**
     * Unit the text fields were last expressed in; convertInputValues reads it as the source unit
     * and then sets it to selectedUnit.
     */
    public int previousUnit = 0;
    public float pendingWidth = 0.0F;
    public float pendingHeight = 0.0F;
    /**
     * Multiplied onto a unit value by pixelsToUnit and unitToPixels and divided out by
     * convertInputValues; resetDefaults writes back these same starting values.
     */
    public float centimetersPerPixel = 37.795277F;
    public float millimetersPerPixel = 3.779527F;
    public float inchesPerPixel = 96.0F;
    public float defaultPixelsCm = 54.1867F;
    public float defaultPixelsMm = 541.8668F;
    public float defaultPixelsIn = 21.3333F;
    public float pixelsPerMm = 2.6458F;
    public float pixelsPerPt = 26.4583F;
    public float pixelsPerPica = 1.0417F;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Note texts for cm, mm and inches that updateUnitLabels shows; they stay empty until
     * resetDefaults loads them from string resources.
     */
    public String cmNote = "";
    public String mmNote = "";
    public String inNote = "";
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public Display display;
    /**
     * Set from AppUtils2.isTablet in onAttach; onConfigurationChanged re-scrolls the current page
     * only when it is true.
     */
    public boolean autoResizeFlag = false;
    /**
     * When true, the next apply click clears autoResize, so the resize dialog or purchase flow
     * runs instead of a plain dismiss.
     */
    public boolean hasPendingChanges;

    // Rounds the value to four decimal places.
    public static float roundToPrecision(float value) {
        // Starts at 10 and the loop multiplies by 10 three more times, giving 10000, hence four
        // decimal places.
        int scale = 10;

        for (int i = 1; i < 4; ++i) {
            scale *= 10;
        }

        // Rounds half away from zero by nudging before truncation. For example, 1.23456 scales to
        // 12345.6; the fraction 0.6 adds 1 to reach 12346.6, truncation gives 12346, and the
        // result is 1.2346. -1.23456 mirrors to -1.2346. A negative fraction of exactly -0.5 is
        // not nudged, so it truncates toward zero.
        float scaledValue = value * (float) scale;
        float fraction = scaledValue - (float) ((int) scaledValue);
        if (value >= 0.0F) {
            if (fraction >= 0.5F) {
                scaledValue += 1.0F;
            }
        } else if (!(fraction >= -0.5F)) {
            scaledValue -= 1.0F;
        }

        // Inputs need a magnitude below about 214748 so the scaled value fits in an int before the
        // cast.
        return (float) ((int) scaledValue) / (float) scale;
    }

    /**
     * Restores every conversion factor to its field initializer and loads the three unit notes;
     * getString needs the fragment attached to a context.
     */
    public final void resetDefaults() {
        this.centimetersPerPixel = 37.795277F;
        this.millimetersPerPixel = 3.779527F;
        this.inchesPerPixel = 96.0F;
        this.defaultPixelsCm = 54.1867F;
        this.defaultPixelsMm = 541.8668F;
        this.defaultPixelsIn = 21.3333F;
        this.pixelsPerMm = 2.6458F;
        this.pixelsPerPt = 26.4583F;
        this.pixelsPerPica = 1.0417F;
        this.cmNote = this.getString(R.string.ratio_dialog_note_for_cm_96_dip);
        this.mmNote = this.getString(R.string.ratio_dialog_note_for_mm_96_dip);
        this.inNote = this.getString(R.string.ratio_dialog_note_for_in_96_dip);
    }

    /**
     * Switches both size fields to decimal entry; DigitsKeyListener.getInstance(false, true)
     * accepts digits and a decimal point but no sign. Does nothing unless both fields exist.
     */
    public final void setNumericInput() {
        if (this.widthEdit != null && this.heightEdit != null) {
            this.widthEdit.setInputType(8192);
            this.heightEdit.setInputType(8192);
            this.widthEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
            this.heightEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }

    }

    @Override
    public final void onAttach(Context context) {
        // Everything here sits in a catch-all, so a failure can leave context or pagerAdapter
        // unset; later code checks pagerAdapter for null before use.
        try {
            super.onAttach(context);
            this.context = context;
            // Built on the child fragment manager, so its pages belong to this fragment rather
            // than to the activity.
            this.pagerAdapter = new TabPagerAdapter(this, this.getChildFragmentManager());
            this.autoResizeFlag = AppUtils2.isTablet(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // btnClose applies the sample size and closes; clickLayout, dividerView and mainLayout
        // also route here but match no branch.
        int id = view.getId();
        if (id == R.id.btnClose) {
            this.applyCanvasSize();
        } else if (id == R.id.btnHowtoUse) {
            // Ignores taps within 500 ms of the last debounced click.
            if (SystemClock.elapsedRealtime() - this.lastClickTime > 500L) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                DialogManager dialogManager = DialogManager.getInstance();
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                Activity activity = this.baseActivity;
                AppCallbacks callbacks = new AppCallbacks(9);
                dialogManager.showHowToUseDialog(childFragmentManager, activity, 3, callbacks);
            }
        } else if (id == R.id.btnCanvasApply) {
            this.onApplyClicked();
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Runs only on tablets, per autoResizeFlag, and only when the pager's primary page is a
        // CanvasResizeFragment; that page's list is scrolled back to its selected position after
        // the configuration change, and a negative position is skipped.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded() && this.autoResizeFlag && this.pagerAdapter != null && this.pagerAdapter.currentPrimary != null && this.pagerAdapter.currentPrimary instanceof CanvasResizeFragment) {
            CanvasResizeFragment fragment = (CanvasResizeFragment) this.pagerAdapter.currentPrimary;
            if (fragment.selectedPosition >= 0) {
                fragment.smoothScrollTo(fragment.selectedPosition);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler may already exist, so it is created only when null; onDestroy and onDetach
        // drop it.
        if (this.handler == null) {
            this.handler = new Handler();
        }

        // Missing keys read as 0 from getInt and getFloat and as null from getSerializable.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.sampleWidth = arguments.getFloat("sample_width");
            this.sampleHeight = arguments.getFloat("sample_height");
            this.customRatioId = arguments.getInt("custom_ratio_id");
            this.selectedPageNo = arguments.getInt("current_selected_page_no");
            this.selectedRatio = (CanvasResizeRatioItem) arguments.getSerializable("custom_ratio");
            // A complete custom ratio wins over the plain sample size; for example, an item of
            // 1200 by 628 replaces whatever sample_width and sample_height held.
            if (this.selectedRatio != null && this.selectedRatio.getNo() != null && this.selectedRatio.getWidth() != null && this.selectedRatio.getHeight() != null) {
                this.sampleWidth = (float) this.selectedRatio.getWidth();
                this.sampleHeight = (float) this.selectedRatio.getHeight();
            }

            // Seeds the shared selection with the passed id so the lookup in onViewCreated can
            // find the matching item.
            ViewDefaults.lastPosition = this.customRatioId;
        }

        // Kept only when the activity is alive and has a window manager and default display;
        // otherwise display stays null.
        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && this.getActivity().getWindowManager() != null && this.getActivity().getWindowManager().getDefaultDisplay() != null) {
            this.display = this.getActivity().getWindowManager().getDefaultDisplay();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canvas_resize_opt_editor, container, false);
        this.clickLayout = (LinearLayout) view.findViewById(R.id.linearClickView);
        this.coordinatorRoot = (CoordinatorLayout) view.findViewById(R.id.coordinatorBSDRoot);
        this.switchAllPagesLayout = (LinearLayout) view.findViewById(R.id.laySwitchAllPage);
        this.allPagesSwitch = (SwitchCompat) view.findViewById(R.id.switchAllPages);
        this.closeButton = (ImageView) view.findViewById(R.id.btnClose);
        this.howToUseButton = (ImageView) view.findViewById(R.id.btnHowtoUse);
        this.canvasSizeText = (TextView) view.findViewById(R.id.txtCanvasSize);
        this.applyButton = (TextView) view.findViewById(R.id.btnCanvasApply);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        this.viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        this.dividerView = view.findViewById(R.id.layDivider);
        this.mainLayout = (LinearLayout) view.findViewById(R.id.layMain);
        // With a sessionCount of 2 or more the all-pages row shows; with 0 or 1 it is gone.
        if (this.switchAllPagesLayout != null) {
            if (sessionCount > 1) {
                this.switchAllPagesLayout.setVisibility(View.VISIBLE);
            } else {
                this.switchAllPagesLayout.setVisibility(View.GONE);
            }
        }

        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            if (this.handler == null) {
                this.handler = new Handler();
            }

            // Defers DeferredLayoutTask mode 0 by 1 ms, so it runs on a later pass of the message
            // loop after onCreateView has returned.
            this.handler.postDelayed(new DeferredLayoutTask(this, 0), 1L);
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The same release runs again in onDetach; the null checks make the second pass a no-op.
        if (this.ratioCatalogs != null) {
            this.ratioCatalogs.clear();
            this.ratioCatalogs = null;
        }

        if (this.handler != null) {
            this.handler = null;
        }

        // Resets the shared selection so the next instance does not inherit this one's preset.
        ViewDefaults.lastIndex = -1;
        ViewDefaults.lastPosition = -1;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Also reset when only the view is destroyed, so a recreated view starts from -1 and only
        // the size match in onViewCreated can set it again.
        ViewDefaults.lastIndex = -1;
        ViewDefaults.lastPosition = -1;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.ratioCatalogs != null) {
            this.ratioCatalogs.clear();
            this.ratioCatalogs = null;
        }

        if (this.handler != null) {
            this.handler = null;
        }

        ViewDefaults.lastIndex = -1;
        ViewDefaults.lastPosition = -1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Visibility of howToUseImage follows the ad-free purchase state and is re-applied on
        // every resume, so a change made while paused takes effect on return.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (this.howToUseImage != null) {
                this.howToUseImage.setVisibility(8);
            }
        } else if (this.howToUseImage != null) {
            this.howToUseImage.setVisibility(0);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener is attached only if its view was found in the inflated layout.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.clickLayout != null) {
            this.clickLayout.setOnClickListener(this);
        }

        if (this.howToUseButton != null) {
            this.howToUseButton.setOnClickListener(this);
        }

        if (this.applyButton != null) {
            this.applyButton.setOnClickListener(this);
        }

        if (this.dividerView != null) {
            this.dividerView.setOnClickListener(this);
        }

        if (this.mainLayout != null) {
            this.mainLayout.setOnClickListener(this);
        }

        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            CanvasResizeConfig config;
            // Picks the preset asset by OS level: above O_MR1 it reads canvas_resize_ratio.json,
            // otherwise canvas_resize_ratio_lower_os.json; both are parsed into a
            // CanvasResizeConfig with Gson.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                config = TypedHolder.getMainInstance().getPlainGson().fromJson(AssetReader.readAsset(this.context, "canvas_resize_ratio.json"), CanvasResizeConfig.class);
            } else {
                config = TypedHolder.getMainInstance().getPlainGson().fromJson(AssetReader.readAsset(this.context, "canvas_resize_ratio_lower_os.json"), CanvasResizeConfig.class);
            }

            // Cleared first so that a repeated onViewCreated does not duplicate catalogues.
            this.ratioCatalogs.clear();
            this.ratioCatalogs.addAll(config.getCanvasResizeRatio());
        }

        try {
            if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
                // A catch-all guards this block, so a bad catalogue stops tab building part way
                // and skips the rest of the block; the switch listener below is still attached.
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.resetTabs();
                    this.ratioItems.clear();
                    if (this.ratioCatalogs != null && this.ratioCatalogs.size() > 0) {
                        for (int i = 0; i < this.ratioCatalogs.size(); ++i) {
                            Fragment fragment = new CanvasResizeFragment();
                            // catalogId defaults to 0 and is otherwise the catalogue's own item
                            // id, which is then used as an index into ratioCatalogs, so ids must
                            // be valid list positions. For example, a catalogue at position 2 with
                            // id 0 contributes the items of catalogue 0.
                            int catalogId = 0;
                            if (this.ratioCatalogs.get(i) != null && ((CustomRatioCatalog) this.ratioCatalogs.get(i)).getCustomRatioItemId() != null) {
                                catalogId = ((CustomRatioCatalog) this.ratioCatalogs.get(i)).getCustomRatioItemId();
                            }

                            this.ratioItems.addAll(((CustomRatioCatalog) this.ratioCatalogs.get(catalogId)).getItems());
                            Bundle args = new Bundle();
                            args.putInt("cr_catalog_id", catalogId);
                            args.putFloat("sample_width", this.sampleWidth);
                            args.putFloat("sample_height", this.sampleHeight);
                            args.putSerializable("custom_ratio", this.selectedRatio);
                            fragment.setArguments(args);
                            // Only catalogues with a non-empty name get a tab, but their items
                            // were already added to ratioItems above, so unnamed catalogues still
                            // take part in size matching.
                            if (this.ratioCatalogs.get(i) != null && ((CustomRatioCatalog) this.ratioCatalogs.get(i)).getCustomRatioName() != null && !((CustomRatioCatalog) this.ratioCatalogs.get(i)).getCustomRatioName().isEmpty()) {
                                TabPagerAdapter adapter = this.pagerAdapter;
                                String ratioName = ((CustomRatioCatalog) this.ratioCatalogs.get(i)).getCustomRatioName();
                                // The three adapter lists are appended together, so each fragment,
                                // title and id share one index.
                                adapter.fragments.add(fragment);
                                adapter.titles.add(ratioName);
                                adapter.itemIds.add(catalogId);
                            }
                        }
                    }
                }

                if (this.tabLayout != null && this.viewPager != null && this.pagerAdapter != null) {
                    this.viewPager.setAdapter(this.pagerAdapter);
                    this.tabLayout.setupWithViewPager(this.viewPager);
                    // An offscreen limit equal to the page count keeps every page's fragment alive
                    // while swiping.
                    this.viewPager.setOffscreenPageLimit(this.pagerAdapter.fragments.size());
                }

                // Find the preset that matches the current canvas size.
                if (this.customRatioId == ViewDefaults.noColorIndex) {
                    for (int i = 0; i < this.ratioItems.size(); ++i) {
                        int itemWidth = this.ratioItems.get(i).getWidth();
                        int itemHeight = this.ratioItems.get(i).getHeight();
                        // Exact float comparison, and the first match wins; a 1080 by 1080 sample
                        // matches only an item of exactly 1080 by 1080.
                        if ((float) itemWidth == this.sampleWidth && (float) itemHeight == this.sampleHeight) {
                            this.customRatioId = this.ratioItems.get(i).getNo();
                            ViewDefaults.lastPosition = this.ratioItems.get(i).getNo();
                            break;
                        }
                    }
                }

                // Scans every catalogue for the item whose number equals the shared selection. The
                // break leaves only the inner loop, so a later catalogue with the same number
                // overrides both lastIndex and selectedRatio.
                if (!ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex)) {
                    for (int i = 0; i < this.ratioCatalogs.size(); ++i) {
                        for (CanvasResizeRatioItem item : ((CustomRatioCatalog) this.ratioCatalogs.get(i)).getItems()) {
                            if (item.getNo().intValue() == ViewDefaults.lastPosition.intValue()) {
                                ViewDefaults.lastIndex = i;
                                this.selectedRatio = item;
                                break;
                            }
                        }
                    }
                }

                if (this.viewPager != null) {
                    // DeferredLayoutTask mode 1 is posted on the pager so it runs after this setup
                    // completes.
                    this.viewPager.post(new DeferredLayoutTask(this, 1));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (this.allPagesSwitch != null) {
            // Attached outside the try, so the all-pages switch works even if tab setup failed.
            this.allPagesSwitch.setOnCheckedChangeListener(new ChannelCheckListener(this, 0));
        }

    }

    /**
     * Pushes the selection value into the adapters of the pages beside the current one so they
     * redraw with it. The first page updates only its right neighbour, the last page only its
     * left, and a middle page both. A page whose adapter is not yet created is skipped.
     */
    public final void updateAdjacentPages(int selection) {
        if (this.viewPager != null && this.pagerAdapter != null) {
            CanvasResizeFragment page;
            if (this.viewPager.getCurrentItem() == 0) {
                Fragment next = this.pagerAdapter.getItem(this.viewPager.getCurrentItem() + 1);
                if (next != null && next instanceof CanvasResizeFragment) {
                    page = (CanvasResizeFragment) next;
                    if (page.adapter != null) {
                        page.adapter.selectedOrViews = selection;
                        page.adapter.notifyDataSetChanged();
                    }
                }
            } else if (this.pagerAdapter.fragments.size() - 1 == this.viewPager.getCurrentItem()) {
                Fragment previous = this.pagerAdapter.getItem(this.viewPager.getCurrentItem() - 1);
                if (previous != null && previous instanceof CanvasResizeFragment) {
                    page = (CanvasResizeFragment) previous;
                    if (page.adapter != null) {
                        page.adapter.selectedOrViews = selection;
                        page.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                Fragment next = this.pagerAdapter.getItem(this.viewPager.getCurrentItem() + 1);
                if (next != null && next instanceof CanvasResizeFragment) {
                    page = (CanvasResizeFragment) next;
                    if (page.adapter != null) {
                        page.adapter.selectedOrViews = selection;
                        page.adapter.notifyDataSetChanged();
                    }
                }

                Fragment previous = this.pagerAdapter.getItem(this.viewPager.getCurrentItem() - 1);
                if (previous != null && previous instanceof CanvasResizeFragment) {
                    page = (CanvasResizeFragment) previous;
                    if (page.adapter != null) {
                        page.adapter.selectedOrViews = selection;
                        page.adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    public final void postRatioUpdate(int position, ArrayList items) {
        (new Handler()).postDelayed(new RatioSelectTask(this, position, items, 1), 50L);
    }

    // Converts a value in the previous unit to pixels, rounded.
    public final float pixelsToUnit(float pixelValue) {
        // The factor is picked from previousUnit, not selectedUnit; for txt_pixel or any other id
        // the value is only rounded. For example, 2.5 with previousUnit set to inches gives 2.5 ×
        // 96 = 240.
        int number = this.previousUnit;
        if (number == R.id.txt_centimeters) {
            pixelValue *= this.centimetersPerPixel;
        } else if (number == R.id.txt_millimeters) {
            pixelValue *= this.millimetersPerPixel;
        } else if (number == R.id.txt_inches) {
            pixelValue *= this.inchesPerPixel;
        }

        return (float) Math.round(pixelValue);
    }

    // Converts a value in the previous unit to pixels, rounded.
    public final float unitToPixels(float unitValue) {
        // Same body as pixelsToUnit; convertInputValues calls this one for heights and
        // pixelsToUnit for widths.
        int number = this.previousUnit;
        if (number == R.id.txt_centimeters) {
            unitValue *= this.centimetersPerPixel;
        } else if (number == R.id.txt_millimeters) {
            unitValue *= this.millimetersPerPixel;
        } else if (number == R.id.txt_inches) {
            unitValue *= this.inchesPerPixel;
        }

        return (float) Math.round(unitValue);
    }

    /**
     * Checks the typed size against per-unit bounds. It ticks fixedRadio when the size is out of
     * range and customRadio otherwise, swapping text and button tint colours to match. For
     * example, in centimetres a width of 20 exceeds 17.3397, so fixedRadio is checked.
     */
    public static void updateFixedRatioRadios(CanvasResizeFragment2 fragment) {
        if (fragment.widthEdit != null && fragment.heightEdit != null && fragment.fixedRadio != null && fragment.customRadio != null) {
            String heightValue = LayoutUtils.getText(fragment.heightEdit);
            String widthValue = LayoutUtils.getText(fragment.widthEdit);
            float minRange = 0.0F;
            float maxRange = 0.0F;
            // txt_pixel has no case, so both bounds stay 0 and any pixel size other than 0 by 0
            // counts as out of bounds.
            switch (fragment.selectedUnit) {
                case R.id.txt_centimeters:
                    minRange = 0.8467F;
                    maxRange = 17.3397F;
                    break;
                case R.id.txt_inches:
                    minRange = 0.3333F;
                    maxRange = 6.8267F;
                    break;
                case R.id.txt_millimeters:
                    minRange = 8.4667F;
                    maxRange = 173.3974F;
            }

            boolean isOutOfBounds = false;
            // Empty or unparsable fields leave isOutOfBounds false, which selects customRadio.
            if (!widthValue.isEmpty() && !heightValue.isEmpty()) {
                try {
                    float widthNum = Float.parseFloat(widthValue.trim());
                    float heightNum = Float.parseFloat(heightValue.trim());
                    if (widthNum < minRange || widthNum > maxRange || heightNum < minRange || heightNum > maxRange) {
                        isOutOfBounds = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isOutOfBounds) {
                fragment.fixedRadio.setChecked(true);
                fragment.fixedRadio.setTextColor(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_selected));
                fragment.fixedRadio.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_selected)));
                fragment.customRadio.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_btn)));
                fragment.customRadio.setTextColor(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_btn));
            } else {
                fragment.customRadio.setChecked(true);
                fragment.customRadio.setTextColor(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_selected));
                fragment.fixedRadio.setTextColor(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_btn));
                fragment.fixedRadio.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_btn)));
                fragment.customRadio.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.context, R.color.color_custom_cyo_radio_selected)));
            }
        }

    }

    /**
     * Records the unit before the switch, then blackens only the chosen label without resetting
     * the others. The whole call does nothing, including the record, if any of the four labels is
     * missing.
     */
    public static void selectUnit(CanvasResizeFragment2 fragment, int id) {
        if (fragment.centimetersLabel != null && fragment.centimetersText != null && fragment.millimetersText != null && fragment.inchesText != null) {
            fragment.selectedUnit = id;
            switch (id) {
                case R.id.txt_centimeters:
                    fragment.centimetersText.setTextColor(Color.BLACK);
                    fragment.setNumericInput();
                    return;
                case R.id.txt_inches:
                    fragment.inchesText.setTextColor(Color.BLACK);
                    fragment.setNumericInput();
                    return;
                case R.id.txt_millimeters:
                    fragment.millimetersText.setTextColor(Color.BLACK);
                    fragment.setNumericInput();
                    return;
                // Pixel mode colours centimetersLabel and sets a different input type on both
                // fields instead of calling setNumericInput.
                case R.id.txt_pixel:
                    fragment.centimetersLabel.setTextColor(Color.BLACK);
                    if (fragment.widthEdit != null && fragment.heightEdit != null) {
                        fragment.widthEdit.setInputType(2);
                        fragment.heightEdit.setInputType(2);
                    }
            }
        }

    }

    /**
     * The cm, mm and inch notes come from fields that resetDefaults fills, so they show empty text
     * until it has run; pixel mode reads its note straight from resources.
     */
    public static void updateUnitLabels(CanvasResizeFragment2 fragment) {
        if (fragment.unitLabel != null && fragment.unitNote != null) {
            switch (fragment.selectedUnit) {
                case R.id.txt_centimeters:
                    fragment.unitLabel.setText(fragment.getString(R.string.cm));
                    fragment.unitNote.setText(fragment.cmNote);
                    break;
                case R.id.txt_inches:
                    fragment.unitLabel.setText(fragment.getString(R.string.in));
                    fragment.unitNote.setText(fragment.inNote);
                    break;
                case R.id.txt_millimeters:
                    fragment.unitLabel.setText(fragment.getString(R.string.mm));
                    fragment.unitNote.setText(fragment.mmNote);
                    break;
                case R.id.txt_pixel:
                    fragment.unitLabel.setText(fragment.getString(R.string.px));
                    fragment.unitNote.setText(fragment.getString(R.string.ratio_dialog_note));
            }
        }

    }

    /**
     * Rewrites both fields from previousUnit into selectedUnit, going through whole pixels when
     * neither side is pixels. For example, 2.5 inches to centimetres becomes 2.5 × 96 = 240 px,
     * then 240 / 37.795277 ≈ 6.35, shown as 6.35.
     */
    public static void convertInputValues(CanvasResizeFragment2 fragment) {
        if (fragment.heightEdit != null && fragment.widthEdit != null) {
            String heightText = LayoutUtils.getText(fragment.heightEdit);
            String widthText = LayoutUtils.getText(fragment.widthEdit);
            // With either field empty nothing is rewritten, but previousUnit still advances at the
            // end.
            if (!widthText.isEmpty() && !heightText.isEmpty()) {
                float width;
                float height;
                try {
                    width = Float.parseFloat(widthText);
                    height = Float.parseFloat(heightText);
                } catch (NumberFormatException e) {
                    // Unparsable text is left as typed, and the unit change is still recorded.
                    fragment.previousUnit = fragment.selectedUnit;
                    return;
                }
                // When source and target are the same unit, no branch changes the numbers, so they
                // are only re-rounded below.
                switch (fragment.selectedUnit) {
                    case R.id.txt_centimeters:
                        if (fragment.previousUnit == R.id.txt_pixel) {
                            width /= fragment.centimetersPerPixel;
                            height /= fragment.centimetersPerPixel;
                        } else if (fragment.previousUnit == R.id.txt_millimeters || fragment.previousUnit == R.id.txt_inches) {
                            // The pixel hop rounds to whole pixels, so small values shift. For
                            // example, 1.2 mm × 3.779527 ≈ 4.54 rounds to 5 px, and 5 / 37.795277
                            // shows as 0.1323 cm.
                            width = fragment.pixelsToUnit(width) / fragment.centimetersPerPixel;
                            height = fragment.unitToPixels(height);
                            height /= fragment.centimetersPerPixel;
                        }
                        break;
                    case R.id.txt_inches:
                        if (fragment.previousUnit == R.id.txt_pixel) {
                            width /= fragment.inchesPerPixel;
                            height /= fragment.inchesPerPixel;
                        } else if (fragment.previousUnit == R.id.txt_centimeters || fragment.previousUnit == R.id.txt_millimeters) {
                            width = fragment.pixelsToUnit(width) / fragment.inchesPerPixel;
                            height = fragment.unitToPixels(height);
                            height /= fragment.inchesPerPixel;
                        }
                        break;
                    case R.id.txt_millimeters:
                        if (fragment.previousUnit == R.id.txt_pixel) {
                            width /= fragment.millimetersPerPixel;
                            height /= fragment.millimetersPerPixel;
                        } else if (fragment.previousUnit == R.id.txt_centimeters || fragment.previousUnit == R.id.txt_inches) {
                            width = fragment.pixelsToUnit(width) / fragment.millimetersPerPixel;
                            height = fragment.unitToPixels(height);
                            height /= fragment.millimetersPerPixel;
                        }
                        break;
                    case R.id.txt_pixel:
                        width = fragment.pixelsToUnit(width);
                        height = fragment.unitToPixels(height);
                }

                // Pixel output is truncated to an int; other units keep four decimals through
                // roundToPrecision.
                int pixelWidth = (int) width;
                int pixelHeight = (int) height;
                fragment.widthEdit.setText("");
                fragment.heightEdit.setText("");
                if (fragment.selectedUnit == R.id.txt_pixel) {
                    fragment.widthEdit.setText(String.valueOf(pixelWidth));
                    fragment.heightEdit.setText(String.valueOf(pixelHeight));
                } else {
                    fragment.widthEdit.setText(String.valueOf(roundToPrecision(width)));
                    fragment.heightEdit.setText(String.valueOf(roundToPrecision(height)));
                }

                // Places the cursor after the new text so typing continues at the end.
                fragment.widthEdit.setSelection(fragment.widthEdit.getText().length());
                fragment.heightEdit.setSelection(fragment.heightEdit.getText().length());
            }

            fragment.previousUnit = fragment.selectedUnit;
        }

    }

    /**
     * Writes sampleWidth and sampleHeight into the host's current CardEditorFragment, then always
     * closes this fragment, even when the size is not positive or there is no host.
     */
    public final void applyCanvasSize() {
        if (this.sampleWidth > 0.0F && this.sampleHeight > 0.0F) {
            CanvasResizeRatioItem ratio = this.selectedRatio;
            if (this.host != null) {
                EditorFragment editor = this.host;
                // Clears the host's resize-origin and all-pages flags before the new size is
                // applied.
                editor.isComeFromCanvasResize = false;
                editor.isComeFromMyDesignCanvasResize = false;
                editor.isComeFromCanvasAutoResize = false;
                editor.applyChangesOnAllPages = false;
                // The current editor is cast to CardEditorFragment without a check, so it must be
                // one.
                if (editor.hasCurrentEditor()) {
                    editor.resetView();
                    ((CardEditorFragment) editor.getCurrentEditor()).resetZoom();
                    CardEditorFragment cardEditor = (CardEditorFragment) editor.getCurrentEditor();
                    int paddingStart = 0;
                    int paddingTop = 0;
                    View root = cardEditor.overlayContainer;
                    // Padding is counted only when both top and start padding are positive;
                    // otherwise the container uses the overlay's full size.
                    if (root != null && root.getPaddingTop() > 0 && cardEditor.overlayContainer.getPaddingStart() > 0) {
                        paddingStart = AppUtils.dpToPxRounded(cardEditor.activity, cardEditor.overlayContainer.getPaddingStart());
                        paddingTop = AppUtils.dpToPxRounded(cardEditor.activity, cardEditor.overlayContainer.getPaddingTop());
                    }

                    View container = cardEditor.cardContainer;
                    if (container != null && cardEditor.overlayContainer != null && cardEditor.activity != null) {
                        // The card container becomes four times the overlay size less padding; an
                        // overlay of 300 by 500 with no padding gives 1200 by 2000. The overlay's
                        // scale is then reset to 1 and its pivot moved to its centre.
                        container.getLayoutParams().width = (cardEditor.overlayContainer.getWidth() - paddingStart) * 4;
                        cardEditor.cardContainer.getLayoutParams().height = (cardEditor.overlayContainer.getHeight() - paddingTop) * 4;
                        cardEditor.cardContainer.requestLayout();
                        cardEditor.overlayContainer.setScaleX(1.0F);
                        cardEditor.overlayContainer.setScaleY(1.0F);
                        cardEditor.overlayContainer.setPivotX((float) (cardEditor.overlayContainer.getWidth() - paddingStart) / 2.0F);
                        cardEditor.overlayContainer.setPivotY((float) (cardEditor.overlayContainer.getHeight() - paddingTop) / 2.0F);
                        cardEditor.overlayContainer.setTranslationY(1.0F);
                    }

                    cardEditor.canvasWidthPx = this.sampleWidth;
                    cardEditor.canvasHeightPx = this.sampleHeight;
                    if (cardEditor.cardView != null) {
                        // The ratio is width over height; for example, 1080 by 1920 gives 0.5625.
                        cardEditor.cardView.setCardRatio(this.sampleWidth / this.sampleHeight, this.sampleWidth, this.sampleHeight);
                        cardEditor.cardView.setRestartActivity(cardEditor);
                    }

                    if (cardEditor.cardView != null) {
                        // Posting defers FitZoomRunnable to a later pass of the message loop;
                        // ratio is the selectedRatio captured at entry and may be null.
                        cardEditor.cardView.post(
                                new FitZoomRunnable(cardEditor, ratio, this.sampleWidth, this.sampleHeight, true, 1)
                        );
                    }


                }
            }

        }
        this.dismissSelf();
    }

    public final void onApplyClicked() {
        // Debounced with the same stamp as the how-to-use button.
        if (SystemClock.elapsedRealtime() - this.lastClickTime > 500L) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (this.hasPendingChanges) {
                this.autoResize = false;
            }

            // While autoResize holds, the apply button only closes this fragment, without
            // resizing.
            if (this.autoResize) {
                this.dismissSelf();
                return;
            }

            // Ad-free users get a three-choice confirm dialog whose answers go to
            // ResizeChoiceListener; it is shown only while the fragment is added and its context
            // alive.
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                try {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", this.getString(R.string.resize_dialog_title),
                            this.getString(R.string.resize_dialog_new_project),
                            this.getString(R.string.resize_dialog_modify_existing),
                            this.getString(R.string.resize_dialog_cancel));
                    confirmDialog.listener = new ResizeChoiceListener(this, 16);
                    if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
                        Dialog dialog = confirmDialog.createDialog(this.context);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Others go through openEditor, with the current preset number as
                // extra_parameter_1 (omitted when it is -1) and come_from set to auto_resize.
                Bundle args = new Bundle();
                if (ViewDefaults.lastPosition.intValue() != -1) {
                    args.putString("extra_parameter_1", "" + ViewDefaults.lastPosition);
                }

                args.putString("come_from", "auto_resize");
                this.openEditor(args);
            }
        }
    }

    /**
     * Tells the host that submenu 12 has closed, then pops the back stack only if it has entries;
     * failures at either level are printed and swallowed.
     */
    public final void dismissSelf() {
        try {
            if (this.isAdded()) {
                if (host != null) {
                    host.onSubMenuClosed(12);
                }
                try {
                    // Pop this fragment off the back stack if there is one.
                    FragmentManager fragmentManager = this.getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds screen_name to the caller's bundle, so the passed Bundle changes in place. The same
     * bundle and activity then go to the purchase placement flow with AdLoadCallback. Nothing
     * happens if the activity is gone.
     */
    public final void openEditor(Bundle args) {
        FragmentActivity activity = this.getActivity();
        if (AppUtils2.isContextAlive(activity)) {
            KeyboardUtils.hideKeyboard(activity);
            args.putString("screen_name", "editor_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity,
                    args, new AdLoadCallback(activity, args, 1));
        }
    }

}
