/*
 * A bottom sheet shown after a purchase. It inflates a trial layout when both a custom title and a
 * custom description arrive in its arguments, and the default layout otherwise, then writes each
 * non-empty custom text into its view. The close and OK buttons share one click handler that
 * dismisses the sheet. canDismiss notifies the Clearable listener, and the teardown callbacks null
 * the view, activity and listener references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class PurchaseSuccessFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    public final static int DEFAULT_FLAG = 0;
    public View rootView;
    public ImageView closeButton;
    public CardView okButton;
    public TextView titleView;
    public TextView descriptionView;
    public Activity activity;
    /**
     * clear() is called on it each time canDismiss runs, and it is dropped in both onDestroy and
     * onDetach.
     */
    public Clearable listener;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The fragment's own activity is preferred; otherwise the context is cast, which throws
        // ClassCastException if it is not an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final boolean canDismiss() {
        // Dismissal is always allowed; the listener, if set, is cleared first.
        if (listener != null) {
            listener.clear();
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored once the stored activity no longer counts as alive for AppUtils2.
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        // Both buttons route here, so either one dismisses the sheet. The isAdded check skips
        // dismissal for a fragment that is no longer attached.
        if (view != null && isAdded()) {
            dismissSafely();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        int mLayoutResId = R.layout.bsd_purchase_success;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String customTitle = arguments.getString("arg_custom_title", "");
            String customDesc = arguments.getString("arg_custom_desc", "");
            // The trial layout is chosen only when both strings are non-empty, e.g. a title with
            // an empty description keeps bsd_purchase_success.
            if (customTitle != null && !customTitle.isEmpty() && customDesc != null && !customDesc.isEmpty()) {
                mLayoutResId = R.layout.bsd_purchase_success_trial;
            }
        }

        // The view is not attached to the container here; the returned view is handed back to the
        // fragment framework.
        rootView = inflater.inflate(mLayoutResId, container, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        okButton = rootView.findViewById(R.id.btnOk);
        // findViewById returns null when the chosen layout lacks an id, which the null checks on
        // the buttons in onViewCreated allow for.
        titleView = rootView.findViewById(R.id.textview_welcome);
        descriptionView = rootView.findViewById(R.id.textview_description);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        listener = null;
        activity = null;
    }

    @Override
    public final void onDestroyView() {
        // The view fields are dropped so the fragment does not keep the destroyed view hierarchy
        // while it stays alive.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        okButton = null;
        titleView = null;
        descriptionView = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
        activity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are attached only after onCreateView has filled the fields.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        if (getArguments() != null) {
            String customTitle = getArguments().getString("arg_custom_title");
            String customDesc = getArguments().getString("arg_custom_desc");
            // Unlike the layout choice, each text is applied on its own, e.g. a title without a
            // description replaces the title even in the default layout.
            if (customTitle != null && !customTitle.isEmpty()) {
                titleView.setText(customTitle);
            }
            if (customDesc != null && !customDesc.isEmpty()) {
                descriptionView.setText(customDesc);
            }
        }
    }
}
