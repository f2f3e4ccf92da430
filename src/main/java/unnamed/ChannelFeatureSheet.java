/*
 * The sheet is built from two fields the caller sets before it is shown: onCreateView turns
 * feature into a name string and a drawable and puts both in the layout. It then fills the message
 * by formatting the chosen sentence with the channel name. Nothing is kept after the view is
 * built, and Close only calls dismissSafely.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

/**
 * Bottom sheet of a channel that can't be connected from the app now: its picture and name, a
 * sentence saying why (a status of 2: paused for now; else not available yet), and Close.
 */
public class ChannelFeatureSheet extends BaseBottomSheetFragment {

    /**
     * Read once in onCreateView. A null feature, or any value not tested there (Threads included),
     * falls to the last branch: the Threads name and no picture.
     */
    public SocialConnectionFeature feature;
    /**
     * May be null. Only a non-null status equal to 2 picks the paused sentence; a null status or a
     * value such as 0 or 1 gives the not-available one.
     */
    public SocialChannelStatus.ChannelStatus channelStatus;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bsd_channel_feature, container, false);
        int name;
        // 0 means no picture. Only the last branch leaves it at 0, so the image call below is
        // skipped and the layout's own image stays.
        int picture = 0;
        if (feature == SocialConnectionFeature.INSTAGRAM_CONNECTION_FEATURE) {
            name = R.string.channel_type_instagram;
            picture = R.drawable.ic_post_scheduler_channel_instagram;
        } else if (feature == SocialConnectionFeature.FACEBOOK_CONNECTION_FEATURE) {
            name = R.string.channel_type_facebook;
            picture = R.drawable.ic_post_scheduler_channel_facebook_page;
        } else if (feature == SocialConnectionFeature.TWITTER_CONNECTION_FEATURE) {
            name = R.string.channel_type_twitter;
            picture = R.drawable.ic_post_scheduler_channel_twitter;
        } else if (feature == SocialConnectionFeature.PINTEREST_CONNECTION_FEATURE) {
            name = R.string.channel_type_pinterest;
            picture = R.drawable.img_social_pinterest;
        } else if (feature == SocialConnectionFeature.LINKEDIN_CONNECTION_FEATURE) {
            name = R.string.channel_type_linkedin;
            picture = R.drawable.ic_post_scheduler_channel_linked_in_profile;
        } else if (feature == SocialConnectionFeature.GOOGLE_BUSINESS_CONNECTION_FEATURE) {
            name = R.string.channel_type_google;
            picture = R.drawable.ic_post_scheduler_logo_google;
        } else {
            // Threads has no picture in the app: the layout's placeholder stays.
            name = R.string.channel_type_threads;
        }
        if (picture != 0) ((ImageView) rootView.findViewById(R.id.imgChannelFeature)).setImageResource(picture);
        ((TextView) rootView.findViewById(R.id.txtChannelFeatureName)).setText(name);
        // Both null checks come first because status is a boxed Integer and intValue would throw
        // on null.
        boolean paused = channelStatus != null && channelStatus.status != null && channelStatus.status.intValue() == 2;
        ((TextView) rootView.findViewById(R.id.txtChannelFeatureMessage)).setText(getString(
                paused ? R.string.channel_feature_paused : R.string.channel_feature_not_available, getString(name)));
        // Closing tells the callback through dismissListener (onDismiss).
        rootView.findViewById(R.id.btnChannelFeatureClose).setOnClickListener(v -> dismissSafely());
        return rootView;
    }
}
