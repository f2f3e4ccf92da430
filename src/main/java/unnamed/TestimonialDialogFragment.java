/*
 * Shows a bottom sheet that asks the user for a testimonial, in a free or a pro variant chosen in
 * onAttach from AppStateStore. onCreate fills any empty text fields from string resources.
 * onCreateView inflates that variant's layout and finds its views. onViewCreated may overwrite the
 * texts from a remote JSON config, then binds them and the click listeners. onClick handles the
 * submit card, the do-not-show checkbox and the close button, and stores the results in
 * AppStateStore; onCreate, onViewCreated and onClick all run only while canShowDialog holds.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class TestimonialDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Set in onAttach and nulled in onDestroy and onDetach; onCreate, onViewCreated and onClick
     * check canShowDialog before reading it.
     */
    public Activity hostActivity;


    public AppCompatCheckBox doNotShowCheckBox;
    public CardView submitCard;
    public ImageView closeButton;
    public TextView titleText, descText, ctaText;

    /**
     * Empty until onCreate loads defaults, and onViewCreated may replace them with remote texts;
     * the titles, proDesc and proCta are later passed to String.format with the price, while
     * freeDesc and freeCta are shown unformatted.
     */
    public String freeTitle = "", freeDesc = "", freeCta = "";
    public String proTitle = "", proDesc = "", proCta = "";
    /**
     * Working copy of the stored show count; onClick overwrites it from AppStateStore before using
     * it.
     */
    public int sessionCount = 1;
    /**
     * Elapsed realtime of the last accepted submit click, used for the 500 ms debounce.
     */
    public long lastClickTime = 0;
    /**
     * Cleared when a remote config exists but has no text for the current variant; the matching
     * view is then hidden instead of filled.
     */
    public boolean titleVisible = true;
    public boolean descVisible = true;

    public static final int DEFAULT_FLAG = 0;
    public boolean isPro = false;
    public View rootView;


    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }


    /**
     * True only while the host activity is alive and the fragment is added; onCreate,
     * onViewCreated and onClick do nothing otherwise.
     */
    public final boolean canShowDialog() {
        return AppUtils2.isActivityAlive(hostActivity) && isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Prefers the attached activity; otherwise the context must itself be an Activity, or the
        // cast throws.
        if (getActivity() != null) {
            hostActivity = getActivity();
        } else {
            hostActivity = (Activity) context;
        }

        // Read here, before onCreateView, because it picks both the layout and the text set that
        // onViewCreated binds.
        isPro = AppStateStore.getInstance().isTestimonialPaid();
    }

    @Override
    public void onClick(View v) {

        if (canShowDialog()) {
            final int id = v.getId();

            if (id == R.id.cardViewCTASubmitTestimonial) {
                // Debounce: with lastClickTime at 1000 ms, a click at 1300 ms (300 ms later) skips
                // the link and the bookkeeping but still dismisses below, while a click at 1600 ms
                // is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Reads the stored count fresh on each accepted click, so a stored 3 is saved
                    // back as 4 below.
                    sessionCount = AppStateStore.getInstance().getTestimonialShowCount();


                    sessionCount += 1;
                    try {
                        // If no app can open the link, a long toast is shown instead, and only
                        // while hostActivity is alive; the date and the count are stored either
                        // way.
                        AppUtils2.openUrlInCustomTab(hostActivity, AppStateStore.getInstance().getTestimonialLink());
                    } catch (ActivityNotFoundException ae) {
                        if (AppUtils2.isContextAlive(hostActivity)) {
                            Toast.makeText(hostActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                    AppStateStore.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentTimestamp());
                    AppStateStore.getInstance().setTestimonialShowCount(sessionCount);
                }

                // Sits outside the debounce check, so every submit click closes the sheet.
                dismissSafely();
            } else if (v.getId() == R.id.checkBoxTestimonialDoNot) {
                // Stores the box's current state on each click, so the last toggle wins; a missing
                // box stores false.
                AppStateStore.getInstance().setDontShowTestimonial(doNotShowCheckBox != null && doNotShowCheckBox.isChecked());
            } else if (v.getId() == R.id.imgCloseBSD) {
                dismissSafely();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only null or empty fields get defaults, so values placed in the fields before onCreate
        // survive.
        if (canShowDialog()) {

            if (freeTitle == null || freeTitle.isEmpty()) {
                freeTitle = hostActivity.getResources().getString(R.string.tm_love_us);
            }

            if (freeDesc == null || freeDesc.isEmpty()) {
                freeDesc = hostActivity.getResources().getString(R.string.tm_tell_us);
            }

            if (freeCta == null || freeCta.isEmpty()) {
                freeCta = hostActivity.getResources().getString(R.string.tm_share_review);
            }

            if (proTitle == null || proTitle.isEmpty()) {
                proTitle = hostActivity.getResources().getString(R.string.tm_pro_tell_us);
            }

            if (proDesc == null || proDesc.isEmpty()) {
                proDesc = hostActivity.getResources().getString(R.string.tm_valuable_feedback);
            }

            if (proCta == null || proCta.isEmpty()) {
                proCta = hostActivity.getResources().getString(R.string.tm_get_gift_card);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layout;

        // Both variant layouts must contain the IDs looked up below; a missing one leaves its
        // field null.
        if (isPro) {
            layout = R.layout.bsd_testimonial_home_screen_pro;
        } else {
            layout = R.layout.bsd_testimonial_home_screen_free;
        }

        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(layout, container, false);

        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        titleText = rootView.findViewById(R.id.txtTestimonialTitle);
        descText = rootView.findViewById(R.id.txtTestimonialDesc);
        doNotShowCheckBox = rootView.findViewById(R.id.checkBoxTestimonialDoNot);
        submitCard = rootView.findViewById(R.id.cardViewCTASubmitTestimonial);
        ctaText = rootView.findViewById(R.id.txtCTATestimonial);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (canShowDialog()) {
            ExitDialogConfig dialogConfig = null;

            // An absent or empty JSON string, or a failed parse, leaves dialogConfig null; the
            // onCreate texts are then used with the title and description visible.
            final String json = RemoteConfigManager.getInstance().getAskTestimonialJson();
            if (json != null && !json.isEmpty()) {
                final Class<ExitDialogConfig> configClass = ExitDialogConfig.class;
                dialogConfig = CommonHelpers.parseJson(configClass, json);
            }

            if (doNotShowCheckBox != null) {
                doNotShowCheckBox.setOnClickListener(this);

                // The do-not-show box appears only once AppStateStore reports the threshold met;
                // while hidden it cannot be clicked, so the stored setting stays unchanged.
                if (AppStateStore.getInstance().isTestimonialThresholdMet()) {
                    doNotShowCheckBox.setVisibility(View.VISIBLE);
                } else {
                    doNotShowCheckBox.setVisibility(View.GONE);
                }
            }

            // The price as text, used as the only format argument for the titles, proDesc and
            // proCta below.
            String price = String.valueOf(AppStateStore.getInstance().getTestimonialPrice());

            if (dialogConfig != null && canShowDialog()) {


                if (isPro) {

                    if (dialogConfig.getExitAppDialogProTitle() != null && !dialogConfig.getExitAppDialogProTitle().isEmpty()) {
                        // Every "_Reward_Price_" token is replaced by the tm_remote_price string
                        // before any formatting takes place.
                        proTitle = dialogConfig.getExitAppDialogProTitle().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                        titleVisible = true;
                    } else {
                        titleVisible = false;
                    }

                    if (dialogConfig.getExitAppDialogProDesc() != null && !dialogConfig.getExitAppDialogProDesc().isEmpty()) {
                        proDesc = dialogConfig.getExitAppDialogProDesc().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                        descVisible = true;
                    } else {
                        descVisible = false;
                    }

                    // An empty remote CTA keeps the default text but, unlike the title and
                    // description, never hides the view.
                    if (dialogConfig.getExitAppDialogProCta() != null && !dialogConfig.getExitAppDialogProCta().isEmpty()) {
                        proCta = dialogConfig.getExitAppDialogProCta().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                    }

                } else {

                    if (dialogConfig.getExitAppDialogFreeTitle() != null && !dialogConfig.getExitAppDialogFreeTitle().isEmpty()) {
                        freeTitle = dialogConfig.getExitAppDialogFreeTitle().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                        titleVisible = true;
                    } else {
                        titleVisible = false;
                    }

                    if (dialogConfig.getExitAppDialogFreeDesc() != null && !dialogConfig.getExitAppDialogFreeDesc().isEmpty()) {
                        freeDesc = dialogConfig.getExitAppDialogFreeDesc().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                        descVisible = true;
                    } else {
                        descVisible = false;
                    }

                    if (dialogConfig.getExitAppDialogFreeCta() != null && !dialogConfig.getExitAppDialogFreeCta().isEmpty()) {
                        freeCta = dialogConfig.getExitAppDialogFreeCta().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                    }
                }
            }

            // The title is formatted with price once, at setText, so a literal '%' in it must be
            // written '%%'. For example, "Win %s" with price 5 gives "Win 5".
            if (titleVisible) {
                String title;
                if (isPro) {
                    title = proTitle;
                } else {
                    title = freeTitle;
                }
                titleText.setText(String.format(title, price));
            } else {
                titleText.setVisibility(View.GONE);
            }

            // Only the pro description is formatted; a free description is shown verbatim, so a
            // "%s" in it stays literal.
            if (descVisible) {
                String desc;
                if (isPro) {
                    desc = String.format(proDesc, price);
                } else {
                    desc = freeDesc;
                }
                descText.setText(desc);
            } else {
                descText.setVisibility(View.GONE);
            }

            if (ctaText != null) {
                String cta;
                if (isPro) {
                    // The pro CTA formats proCta with the stored price. The free CTA is freeCta
                    // as-is.
                    cta = String.format(proCta, String.valueOf(AppStateStore.getInstance().getTestimonialPrice()));
                } else {
                    cta = freeCta;
                }
                ctaText.setText(cta);
            }

            // Listeners are attached last, after all text is set, and only when canShowDialog held
            // at the top of this method.
            if (submitCard != null) {
                submitCard.setOnClickListener(this);
            }

            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
        }
    }
}
