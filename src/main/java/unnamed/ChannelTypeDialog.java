package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;

/**
 * Chooser of the social channel type to add: one row per type (Facebook, Instagram, X, LinkedIn,
 * Pinterest, Google, Threads) and a close button. A type whose remote-config status is 0 is switched
 * off and not offered. A tap closes the dialog and hands the type on: to the post composer
 * (fromCreatePost, activity) or to the channel list (listener).
 *
 * The composer sets the statuses as statusZ (Facebook), statusA (Instagram), statusB (Twitter),
 * statusC (LinkedIn), statusD (Pinterest), statusE (Google) and statusF (Threads); the channel list
 * by channel name. Either set may be given.
 */
public class ChannelTypeDialog extends DialogFragment implements View.OnClickListener {

    public CreatePostActivity activity;
    public boolean fromCreatePost;
    public SocialChannelListFragment listener;

    public SocialChannelStatus.ChannelStatus statusZ;
    public SocialChannelStatus.ChannelStatus statusA;
    public SocialChannelStatus.ChannelStatus statusB;
    public SocialChannelStatus.ChannelStatus statusC;
    public SocialChannelStatus.ChannelStatus statusD;
    public SocialChannelStatus.ChannelStatus statusE;
    public SocialChannelStatus.ChannelStatus statusF;

    public SocialChannelStatus.ChannelStatus facebookStatus;
    public SocialChannelStatus.ChannelStatus instagramStatus;
    public SocialChannelStatus.ChannelStatus twitterStatus;
    public SocialChannelStatus.ChannelStatus linkedInStatus;
    public SocialChannelStatus.ChannelStatus pinterestStatus;
    public SocialChannelStatus.ChannelStatus googleStatus;
    public SocialChannelStatus.ChannelStatus threadsStatus;

    private static final int[] ROW_IDS = {
            R.id.cardViewFacebookChannelEmpty, R.id.cardViewInstagramChannelEmpty,
            R.id.cardViewTwitterChannelEmpty, R.id.cardViewLinkedInChannelEmpty,
            R.id.cardViewPinterestChannelEmpty, R.id.cardViewGoogleChannelEmpty,
            R.id.cardViewThreadsChannelEmpty};
    private static final CreatePostConnectionType[] ROW_TYPES = {
            CreatePostConnectionType.FACEBOOK_CONNECTION, CreatePostConnectionType.INSTAGRAM_CONNECTION,
            CreatePostConnectionType.TWITTER_CONNECTION, CreatePostConnectionType.LINKED_IN_CONNECTION,
            CreatePostConnectionType.PINTEREST_CONNECTION, CreatePostConnectionType.GOOGLE_CONNECTION,
            CreatePostConnectionType.THREADS_CONNECTION};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channel_type, container, false);
        for (int i = 0; i < ROW_IDS.length; i++) {
            View row = view.findViewById(ROW_IDS[i]);
            if (row == null) continue;
            SocialChannelStatus.ChannelStatus status = statusOf(ROW_TYPES[i]);
            boolean off = status != null && status.status != null && status.status == 0;
            row.setVisibility(off ? View.GONE : View.VISIBLE);
            row.setOnClickListener(this);
        }
        View close = view.findViewById(R.id.btnCloseChannelType);
        if (close != null) {
            close.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The remote-config status of a channel type, from whichever set of fields was given. */
    public final SocialChannelStatus.ChannelStatus statusOf(CreatePostConnectionType type) {
        switch (type) {
            case FACEBOOK_CONNECTION:
                return statusZ != null ? statusZ : facebookStatus;
            case INSTAGRAM_CONNECTION:
                return statusA != null ? statusA : instagramStatus;
            case TWITTER_CONNECTION:
                return statusB != null ? statusB : twitterStatus;
            case LINKED_IN_CONNECTION:
                return statusC != null ? statusC : linkedInStatus;
            case PINTEREST_CONNECTION:
                return statusD != null ? statusD : pinterestStatus;
            case GOOGLE_CONNECTION:
                return statusE != null ? statusE : googleStatus;
            case THREADS_CONNECTION:
                return statusF != null ? statusF : threadsStatus;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        CreatePostConnectionType type = null;
        for (int i = 0; i < ROW_IDS.length; i++) {
            if (view.getId() == ROW_IDS[i]) {
                type = ROW_TYPES[i];
                break;
            }
        }
        dismissAllowingStateLoss();
        if (type == null) {
            return;
        }
        if (fromCreatePost) {
            if (activity != null && AppUtils2.isActivityAlive(activity)) {
                activity.connectChannel(type);
            }
        } else if (listener != null && listener.isAdded()) {
            // 0: chosen in this dialog, not by tapping an empty-state card (-1).
            listener.addChannel(type, 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (activity != null) {
            activity.dialogShowing = false;
        }
    }
}
