/*
 * Bottom sheet that asks for a testimonial, in either a pro or a free layout; a paid flag read
 * from AppStateStore at attach time picks which. onAttach loads default texts from string
 * resources, and onViewCreated lets remote config JSON replace them and formats the price from
 * AppStateStore into them. Clicks open the testimonial link, toggle a don't-show preference or
 * close the sheet. View and activity references are dropped in the teardown callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class TestimonialShareFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public Activity hostActivity;
    public static final int DEFAULT_VALUE = 0;

    public boolean isPro = false;
    /**
     * Both flags stay true unless a remote config exists and leaves the matching text empty; the
     * title or description view is then hidden.
     */
    public boolean showTitle = true;
    public boolean showDesc = true;

    public View rootView;
    public ImageView closeButton;
    public CardView submitCard;
    public TextView titleText;
    public TextView descText;
    public AppCompatCheckBox doNotShowCheckBox;
    public TextView ctaText;


    /**
     * Stays empty unless other code sets it. While it is empty, no analytics event is sent on
     * submit.
     */
    public String testimonialSource = "";
    public String freeTitle = "";
    public String freeDesc = "";
    public String freeCta = "";
    public String proTitle = "";
    public String proDesc = "";
    public String proCta = "";

    /**
     * Elapsed-realtime time of the last accepted click, zero at start. Clicks within 500 ms of it
     * are dropped.
     */
    public long lastClickTime;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            hostActivity = getActivity();
        }else{
            // Without an attached activity, the context is cast instead, which throws
            // ClassCastException for a context that is not an Activity.
            hostActivity = (Activity) context;
        }
        if (context.getResources() != null) {
            // The texts are loaded here so onViewCreated has defaults when no remote config
            // overrides them. Both CTAs use the same string.
            freeTitle = context.getResources().getString(R.string.tm_share_free_msg_1);
            freeDesc = context.getResources().getString(R.string.tm_share_free_msg_2);
            freeCta = context.getResources().getString(R.string.tm_lets_start);
            proTitle = context.getResources().getString(R.string.tm_get_gift_card);
            proDesc = context.getResources().getString(R.string.tm_share_review);
            proCta = context.getResources().getString(R.string.tm_lets_start);
        }
        // Must be set before onCreateView, which picks the layout from it. It is read once per
        // attach.
        isPro = AppStateStore.getInstance().isTestimonialPaid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views looked up below come from whichever layout was inflated. The close button,
        // checkbox, submit card and CTA are null-checked before use.
        rootView = inflater.inflate(isPro ? R.layout.bsd_testimonial_share_screen_pro : R.layout.bsd_testimonial_share_screen_free, container, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        titleText = rootView.findViewById(R.id.txtTestimonialTitle);
        descText = rootView.findViewById(R.id.txtTestimonialDesc);
        doNotShowCheckBox = rootView.findViewById(R.id.checkBoxTestimonialDoNot);
        submitCard = rootView.findViewById(R.id.cardViewCTASubmitTestimonial);
        ctaText = rootView.findViewById(R.id.txtCTATestimonial);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early with no listeners set when the host is not alive or the fragment is not
        // added.
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        ExitDialogConfig exitDialogConfig = null;
        String askTestimonialJson = RemoteConfigManager.getInstance().getAskTestimonialJson();
        if (askTestimonialJson != null && !askTestimonialJson.isEmpty()) {
            // The JSON is parsed only when the string is non-empty. A null parse result skips the
            // override block and keeps the resource texts.
            exitDialogConfig = ListUtils.fromJson(ExitDialogConfig.class, askTestimonialJson);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (doNotShowCheckBox != null) {
            doNotShowCheckBox.setOnClickListener(this);
            // The don't-show box appears only once the threshold flag in AppStateStore is met.
            if (AppStateStore.getInstance().isTestimonialThresholdMet()) {
                doNotShowCheckBox.setVisibility(View.VISIBLE);
            } else {
                doNotShowCheckBox.setVisibility(View.GONE);
            }
        }
        // The price is turned into a string once and passed as the single String.format argument
        // for each pro text and for the free title.
        String currentTestimonialPrice = String.valueOf(AppStateStore.getInstance().getTestimonialPrice());

        if (exitDialogConfig != null && AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            if (isPro) {
                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogProTitle())) {
                    showTitle = true;
                    // Every _Reward_Price_ token in the remote text is replaced by the
                    // tm_remote_price string. An empty remote title hides the title instead of
                    // falling back to the resource text.
                    proTitle = exitDialogConfig.getSuccessDialogProTitle().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                } else {
                    showTitle = false;
                }

                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogProDesc())) {
                    showDesc = true;
                    proDesc = exitDialogConfig.getSuccessDialogProDesc().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                } else {
                    showDesc = false;
                }

                // An empty remote CTA keeps the resource text; unlike the title and description,
                // the CTA is never hidden.
                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogProCta())) {
                    proCta = exitDialogConfig.getSuccessDialogProCta().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                }
            } else {
                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogFreeTitle())) {
                    showTitle = true;
                    freeTitle = exitDialogConfig.getSuccessDialogFreeTitle().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                } else {
                    showTitle = false;
                }

                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogFreeDesc())) {
                    showDesc = true;
                    freeDesc = exitDialogConfig.getSuccessDialogFreeDesc().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                } else {
                    showDesc = false;
                }

                if (!TextUtils.isEmpty(exitDialogConfig.getSuccessDialogFreeCta())) {
                    freeCta = exitDialogConfig.getSuccessDialogFreeCta().replace("_Reward_Price_", hostActivity.getResources().getString(R.string.tm_remote_price));
                }
            }
        }
        if (showTitle) {
            // The title is formatted with the price in both modes; for example, "Win %s" with
            // price 10 shows "Win 10". The free description and free CTA below are set without
            // formatting.
            titleText.setText(String.format(isPro ? proTitle : freeTitle, currentTestimonialPrice));
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (showDesc) {
            descText.setText(isPro ? String.format(proDesc, currentTestimonialPrice) : freeDesc);
        } else {
            descText.setVisibility(View.GONE);
        }

        if (ctaText != null) {
            ctaText.setText(isPro ? String.format(proCta, currentTestimonialPrice) : freeCta);
        }

        if (submitCard != null) {
            submitCard.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        // A tap at 1200 ms after an accepted one at 1000 ms is ignored. A tap at 1600 ms goes
        // through and becomes the new reference time.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500){
            lastClickTime = SystemClock.elapsedRealtime();
            if (v.getId() == R.id.cardViewCTASubmitTestimonial) {
                Activity activity = getActivity();
                if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
                try {
                    // If no app can open the link, a toast is shown. The show count and date below
                    // are updated either way, and the sheet still closes.
                    AppUtils2.openUrlInCustomTab(activity, AppStateStore.getInstance().getTestimonialLink());
                    if(testimonialSource != null && !testimonialSource.isEmpty()){
                        // The event name is the fixed prefix plus the source; for example, source
                        // settings gives testimonial_click_from_settings.
                        String eventName = "testimonial_click_from_"+testimonialSource;
                        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName,null);
                    }
                }catch (ActivityNotFoundException e){
                    if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
                        Toast.makeText(hostActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                // Reads, increments and writes the stored count, so 2 becomes 3. It is saved
                // together with the current timestamp as the last show date.
                int count = AppStateStore.getInstance().getTestimonialShowCount();
                count++;
                AppStateStore.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentTimestamp());
                AppStateStore.getInstance().setTestimonialShowCount(count);
                dismissSafely();
            } else if (v.getId() == R.id.checkBoxTestimonialDoNot) {
                // The preference follows the box's checked state after the click. If the box is
                // missing, false is stored.
                AppStateStore.getInstance().setDontShowTestimonial(doNotShowCheckBox != null && doNotShowCheckBox.isChecked());
            } else if (v.getId() == R.id.imgCloseBSD) {
                dismissSafely();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These view references are set to null; rootView and closeButton keep their values.
        if (titleText != null) {
            titleText = null;
        }
        if (descText != null) {
            descText = null;
        }
        if (doNotShowCheckBox != null) {
            doNotShowCheckBox = null;
        }
        if (submitCard != null) {
            submitCard = null;
        }
        if (ctaText != null){
            ctaText = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // hostActivity is cleared in both onDetach and onDestroy, whichever runs first; after
        // that, code that reads it sees null.
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }
}
