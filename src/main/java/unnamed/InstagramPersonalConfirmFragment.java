package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.ViewPostActivity;

/**
 * Sheet shown on the post view after returning from Instagram with a single personal post: the
 * user confirms that the post went out. Yes marks the post's ids as published through the host
 * (ViewPostActivity.submitPostIds with every id); no and close only log and dismiss. Same layout as
 * the several-channel sheet (InstagramChannelConfirmFragment), without its channel list.
 */
public class InstagramPersonalConfirmFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public Activity activity;
    public boolean isStory = false;
    public long lastClickTime = 0L;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity() != null ? getActivity() : (Activity) context;
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bsd_instagram_selected_channel_posting_confirmation, container, false);
        View channels = rootView.findViewById(R.id.laySelectInstagramChannel);
        if (channels != null) channels.setVisibility(View.GONE);
        View progress = rootView.findViewById(R.id.progressBarSelectInstagramChannelListBSD);
        if (progress != null) progress.setVisibility(View.GONE);
        View info = rootView.findViewById(R.id.imgInfoBSD);
        if (info != null) info.setVisibility(View.GONE);
        int[] buttons = {R.id.imgCloseBSD, R.id.txtNegativeHighLightConfirm, R.id.txtPositiveHighLightConfirm};
        for (int id : buttons) {
            View button = rootView.findViewById(id);
            if (button != null) button.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 500 ms of the last accepted one are dropped.
        if (view == null || !isAdded() || !ActivityUtils.isContextAlive(activity)
                || SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int postType = activity instanceof ViewPostActivity ? ((ViewPostActivity) activity).postTypeId : 0;
        String label = (isStory ? "post_type_story_" : "post_type_feed_") + postType;
        if (view.getId() == R.id.txtPositiveHighLightConfirm) {
            Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_yes_button_click", "view_post_screen", label, null);
            if (activity instanceof ViewPostActivity) {
                // null means every post of this view that has an id.
                ((ViewPostActivity) activity).submitPostIds(null);
            }
        } else if (view.getId() == R.id.txtNegativeHighLightConfirm) {
            Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_no_button_click", "view_post_screen", label, null);
            Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_close", "view_post_screen", label, null);
        } else {
            Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_close", "view_post_screen", label, null);
        }
        dismissSafely();
    }
}
