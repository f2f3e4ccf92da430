/*
 * Shows a bottom sheet of editor settings (snapping, gridlines, haptic feedback, safe area), plus
 * entry points to premium purchase, a user guide and per-setting guide screens. onCreateView
 * inflates the layout and looks up every view. onViewCreated seeds the switches from
 * SharedPreferences held by AppStateStore, wires click handling, hides the premium block for
 * ad-free buyers, and only then attaches change listeners that write each switch back through
 * AppStateStore setters. Row taps flip their switch, which persists through that listener.
 * hostActivity is captured in onAttach and serves as both the liveness check and the Intent
 * context until onDestroy or onDetach clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

public class EditorSettingsBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    /**
     * Each row layout is clickable and flips its paired switch in onClick, so tapping anywhere on
     * the row and tapping the switch itself end in the same persisted change.
     */
    public LinearLayout snappingLayout;
    public SwitchCompat snappingSwitch;

    public LinearLayout gridlinesLayout;
    public SwitchCompat gridlinesSwitch;

    public LinearLayout hapticLayout;
    public SwitchCompat hapticSwitch;

    public LinearLayout safeAreaLayout;
    public SwitchCompat safeAreaSwitch;

    /**
     * The two purchase rows open the same purchase screen and differ only in the come_from
     * analytics value; premiumFeaturesLayout is hidden once the ad-free purchase is recorded.
     */
    public LinearLayout premiumFeaturesLayout;
    public LinearLayout purchaseLayout;
    public LinearLayout removeWatermarkLayout;
    public LinearLayout userGuideLayout;

    public ImageView closeButton;
    /**
     * Guide images each open the guide screen with their own learn_tools_tag question text.
     */
    public ImageView snappingGuideImage;
    public ImageView gridlinesGuideImage;
    public ImageView hapticGuideImage;
    public ImageView safeAreaGuideImage;
    /**
     * Set in onAttach and nulled in onDestroy/onDetach; every action that starts an Activity first
     * checks it with AppUtils2.isContextAlive.
     */
    public Activity hostActivity;

    public View rootView;
    /**
     * Null unless the creator assigns it; while null, the purchase rows only dismiss the sheet.
     */
    public EditorFragment purchaseListener = null;
    /**
     * Read from the "click_from" argument; forwarded as extra_parameter_2 only when non-null and
     * non-empty.
     */
    public String clickFrom;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Prefers the fragment's attached Activity and falls back to casting the context, which
        // throws ClassCastException if the context is not an Activity.
        if (getActivity() != null) {
            hostActivity = getActivity();
        } else {
            hostActivity = ((Activity) context);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, clickFrom stays null and no extra_parameter_2 is added later.
        Bundle bundle = getArguments();
        if (null != bundle) {
            clickFrom = bundle.getString("click_from");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.bsd_editor_setting, container, false);
        // findViewById returns null for ids missing from the layout, which is why onViewCreated
        // null-checks every view before use.
        closeButton = rootView.findViewById(R.id.btnClose);

        snappingLayout = rootView.findViewById(R.id.layoutSnapping);
        snappingSwitch = rootView.findViewById(R.id.switchSnapping);

        gridlinesLayout = rootView.findViewById(R.id.layoutGridlines);
        gridlinesSwitch = rootView.findViewById(R.id.switchGridlines);

        hapticLayout = rootView.findViewById(R.id.layoutHaptic);
        hapticSwitch = rootView.findViewById(R.id.switchHaptic);

        safeAreaLayout = rootView.findViewById(R.id.layoutSafeArea);
        safeAreaSwitch = rootView.findViewById(R.id.switchSafeArea);


        snappingGuideImage = rootView.findViewById(R.id.imgGuideSnapping);
        gridlinesGuideImage = rootView.findViewById(R.id.imgGuideGridLines);
        hapticGuideImage = rootView.findViewById(R.id.imgGuideHaptic);
        safeAreaGuideImage = rootView.findViewById(R.id.imgGuideSafeArea);

        purchaseLayout = rootView.findViewById(R.id.layoutOpenPurchase);
        removeWatermarkLayout = rootView.findViewById(R.id.layoutRemoveWaterMark);
        userGuideLayout = rootView.findViewById(R.id.btnUserGuide);

        premiumFeaturesLayout = rootView.findViewById(R.id.linearPremiumFeatures);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults apply only when no value is stored: snapping, gridlines and haptic start on
        // (true), safe area starts off (false).
        if (snappingSwitch != null) {
            snappingSwitch.setChecked(((SharedPreferences) AppStateStore.getInstance().sharedPreferences).getBoolean("is_canvas_snapping_enable", true));
        }

        if (gridlinesSwitch != null) {
            gridlinesSwitch.setChecked(((SharedPreferences) AppStateStore.getInstance().sharedPreferences).getBoolean("is_canvas_gridlines_enable", true));
        }

        if (hapticSwitch != null) {
            hapticSwitch.setChecked(((SharedPreferences) AppStateStore.getInstance().sharedPreferences).getBoolean("is_haptic_enable", true));
        }

        if (safeAreaSwitch != null) {
            safeAreaSwitch.setChecked(((SharedPreferences) AppStateStore.getInstance().sharedPreferences).getBoolean("is_safe_area_enable", false));
        }

        // All clickable views share this fragment as listener; onClick tells them apart by view
        // id.
        if (snappingLayout != null) {
            snappingLayout.setOnClickListener(this);
        }

        if (purchaseLayout != null) {
            purchaseLayout.setOnClickListener(this);
        }

        if (removeWatermarkLayout != null) {
            removeWatermarkLayout.setOnClickListener(this);
        }

        if (gridlinesLayout != null) {
            gridlinesLayout.setOnClickListener(this);
        }

        if (hapticLayout != null) {
            hapticLayout.setOnClickListener(this);
        }

        if (safeAreaLayout != null) {
            safeAreaLayout.setOnClickListener(this);
        }

        if (snappingGuideImage != null) {
            snappingGuideImage.setOnClickListener(this);
        }
        if (gridlinesGuideImage != null) {
            gridlinesGuideImage.setOnClickListener(this);
        }
        if (hapticGuideImage != null) {
            hapticGuideImage.setOnClickListener(this);
        }
        if (safeAreaGuideImage != null) {
            safeAreaGuideImage.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (userGuideLayout != null) {
            userGuideLayout.setOnClickListener(this);
        }
        // Hidden (GONE) when the ad-free purchase is recorded, visible otherwise; checked once per
        // view creation.
        if (premiumFeaturesLayout != null) {
            boolean isPurchased = AppStateStore.getInstance().isPurchasedAdFree();
            premiumFeaturesLayout.setVisibility(isPurchased ? View.GONE : View.VISIBLE);
        }

        // Listeners are attached after the initial setChecked calls above, so seeding the switches
        // does not write the same values back to AppStateStore.
        if (snappingSwitch != null) {
            snappingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AppStateStore.getInstance().setIsCanvasSnappingEnable(isChecked));
        }
        if (gridlinesSwitch != null) {
            gridlinesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AppStateStore.getInstance().setIsCanvasGridlinesEnable(isChecked));
        }
        if (hapticSwitch != null) {
            hapticSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AppStateStore.getInstance().setIsHapticEnable(isChecked));
        }
        if (safeAreaSwitch != null) {
            safeAreaSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AppStateStore.getInstance().setIsSafeAreaEnabled(isChecked));
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the Activity reference when the fragment is destroyed; onDetach clears it
        // again.
        super.onDestroy();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public final void onClick(View v) {
        // Ids with no matching case fall through and do nothing.
        switch (v.getId()) {
            // Example: snapping currently on, so the tap calls setChecked(false), which fires the
            // change listener and stores false via setIsCanvasSnappingEnable.
            case R.id.layoutSnapping -> {
                if (snappingSwitch != null) {
                    snappingSwitch.setChecked(!snappingSwitch.isChecked());
                }
            }
            case R.id.layoutOpenPurchase -> {
                // The purchase screen is requested only while the Activity is alive and the
                // fragment is added.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    Bundle eventBundle = AnalyticsLogger.createBundle("come_from", "editor_setting_opt_premium");
                    // Empty or null clickFrom leaves the bundle with come_from alone.
                    if (clickFrom != null && !clickFrom.isEmpty()) {
                        eventBundle.putString("extra_parameter_2", clickFrom);
                    }
                    if (purchaseListener != null) {
                        purchaseListener.openPurchaseScreen(eventBundle);
                    }
                }
                // Dismisses even when the guard failed or no listener is set.
                dismissSafely();
            }
            // Same flow as the purchase row, with a watermark-specific come_from value.
            case R.id.layoutRemoveWaterMark -> {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    Bundle eventBundle = AnalyticsLogger.createBundle("come_from", "editor_setting_opt_water_mark");
                    if (clickFrom != null && !clickFrom.isEmpty()) {
                        eventBundle.putString("extra_parameter_2", clickFrom);
                    }
                    if (purchaseListener != null) {
                        purchaseListener.openPurchaseScreen(eventBundle);
                    }
                }
                dismissSafely();
            }
            case R.id.layoutGridlines -> {
                if (gridlinesSwitch != null) {
                    gridlinesSwitch.setChecked(!gridlinesSwitch.isChecked());
                }
            }
            case R.id.layoutHaptic -> {
                if (hapticSwitch != null) {
                    hapticSwitch.setChecked(!hapticSwitch.isChecked());
                }
            }
            case R.id.layoutSafeArea -> {
                if (safeAreaSwitch != null) {
                    safeAreaSwitch.setChecked(!safeAreaSwitch.isChecked());
                }
            }
            case R.id.btnUserGuide -> {
                // Unlike the guide images, this opens the guide screen without a nested "bundle"
                // extra and leaves the sheet open.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    Intent intent;
                    // The inherited fullWidth flag picks the tabbed host Activity over the plain
                    // one.
                    if (fullWidth) {
                        intent = new Intent(hostActivity, BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(hostActivity, BaseFragmentActivity.class);
                    }
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
                    startActivity(intent);
                }
            }
            case R.id.imgGuideSnapping -> {
                // Each guide image passes its own question string as learn_tools_tag through
                // openGuideActivity; the sheet stays open.
                Bundle bundle = new Bundle();
                bundle.putString("learn_tools_tag", "How does snapping work?");
                openGuideActivity(bundle);
            }
            case R.id.imgGuideGridLines -> {
                Bundle bundle = new Bundle();
                bundle.putString("learn_tools_tag", "How does gridline work?");
                openGuideActivity(bundle);
            }
            case R.id.imgGuideHaptic -> {
                Bundle bundle = new Bundle();
                bundle.putString("learn_tools_tag", "How does haptic work?");
                openGuideActivity(bundle);
            }
            case R.id.imgGuideSafeArea -> {
                Bundle bundle = new Bundle();
                bundle.putString("learn_tools_tag", "How does safe area work?");
                openGuideActivity(bundle);
            }
            case R.id.btnClose -> dismissSafely();
        }
    }

    /**
     * Wraps the caller's bundle under the "bundle" extra and starts the same host Activity as the
     * user-guide row, using the same fullWidth choice; it does nothing if hostActivity is not
     * alive or the fragment is not added.
     */
    public final void openGuideActivity(Bundle bundle) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            Intent intent;
            if (fullWidth) {
                intent = new Intent(hostActivity, BaseFragmentActivityTab.class);
            } else {
                intent = new Intent(hostActivity, BaseFragmentActivity.class);
            }
            intent.putExtra("bundle", bundle);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
            startActivity(intent);
        }
    }
}
