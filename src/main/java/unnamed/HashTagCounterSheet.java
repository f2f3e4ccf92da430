/*
 * Bottom sheet that lets the user pick a hashtag count with a number picker and hands it back to
 * an AiHashTagGeneratorFragment. onCreateView inflates the layout and bounds the picker between
 * AppConstants3.MIN_VALUE and MAX_VALUE, and onViewCreated wires the clicks, styles the picker and
 * copies each value change into counter. Tapping the set card reports counter to the listener, and
 * any click that passes the guards dismisses the sheet. Destroy, detach and destroy-view drop the
 * references to the activity, the listener and the views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.ui.view.customNumberPicker.CustomNumberPicker;

public class HashTagCounterSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    public Activity activity;

    public View rootView;
    public ImageView closeImage;

    public CustomNumberPicker numberPicker;
    /**
     * Starts at the picker minimum and is passed to setValue in onViewCreated, so the picker opens
     * at its lower bound unless counter was changed beforehand.
     */
    public int counter = AppConstants3.MIN_VALUE;
    public static final int DEFAULT_VALUE = 0;
    public CardView cardSet;
    public long lastClickTime = 0;
    /**
     * Set by the caller before the set card is tapped; if it is null, the chosen count is dropped
     * and the sheet still closes.
     */
    public AiHashTagGeneratorFragment counterListener;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the host activity and falls back to casting the context, which throws if the
        // context is not an Activity.
        if (getActivity() != null)
            activity = getActivity();
        else
            activity = (Activity) context;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Debounce: a click within 500 ms of the last accepted one is ignored, e.g. last
            // accepted at 10000 ms, a tap at 10400 ms returns early and a tap at 10501 ms goes
            // through.
            if (!AppUtils2.isContextAlive(activity) || (SystemClock.elapsedRealtime() - lastClickTime) <= 500)
                return;
            if (v == null || !isAdded())
                return;
            lastClickTime = SystemClock.elapsedRealtime();
            if (v.getId() == R.id.aiToolsHashTagCardViewSet) {
                if (counterListener != null)
                    counterListener.updateCounter(counter);
            }
            // Reached for both the close image and the set card.
            dismissSafely();
        } catch (Throwable ex) {
            // Errors are only printed, so a failing listener call may leave the sheet open.
            ex.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bsd_ob_ai_tools_hashtag_counter, container, false);
        closeImage = rootView.findViewById(R.id.imgCloseBSD);
        numberPicker = rootView.findViewById(R.id.aiToolsHashTagNumberPicker);
        cardSet = rootView.findViewById(R.id.aiToolsHashTagCardViewSet);
        if (numberPicker != null) {
            numberPicker.setMinValue(AppConstants3.MIN_VALUE);
            numberPicker.setMaxValue(AppConstants3.MAX_VALUE);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity = null;
        if (counterListener != null)
            counterListener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (closeImage != null) {
            closeImage.setOnClickListener(null);
            closeImage = null;
        }
        if (cardSet != null) {
            cardSet.setOnClickListener(null);
            cardSet.removeAllViews();
            cardSet = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null)
            activity = null;
        if (counterListener != null)
            counterListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the activity is gone, no click listeners are attached and the sheet cannot be closed
        // through its own buttons.
        if (!AppUtils2.isContextAlive(activity) || !isAdded())
            return;

        if (closeImage != null)
            closeImage.setOnClickListener(this);
        if (cardSet != null) {
            cardSet.setOnClickListener(this);
        }

        if (numberPicker != null) {
            numberPicker.setSelectedTextSize(R.dimen.font_size_largest);
            numberPicker.setTextSize(R.dimen.font_size_medium);
            numberPicker.setSelectedTextColorResource(R.color.colorPrimary);
            numberPicker.setDividerColorResource(R.color.color_success_banner_two);
            numberPicker.setTextColorResource(R.color.color_black_new);
            numberPicker.setDividerThicknessResource(R.dimen.fab_stroke_width);

            Typeface semiBold = FontLoader.loadFont(R.font.work_sans_semi_bold,activity);
            Typeface mediumFontTypeface = FontLoader.loadFont(R.font.work_sans_regular,activity);
            // Both fonts must load; if either is null, the picker keeps its default typefaces.
            if (semiBold != null && mediumFontTypeface != null) {
                numberPicker.setTypeface(mediumFontTypeface);
                numberPicker.setSelectedTypeface(semiBold);
            }

            // Only the latest value is kept, and the listener sees it only when the set card is
            // tapped.
            numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                counter = newVal;

            });
            numberPicker.setValue(counter);
        }
    }
}
