/*
 * Shows a bottom sheet with a close button and three actions for a published post: view it, copy
 * its link and share its link. Whichever one is tapped is forwarded to the hosting activity as a
 * PublishPostAction. Views are inflated and cached in fields in onCreateView. They get this
 * fragment as their click listener in onViewCreated, and are unhooked and cleared in
 * onDestroyView. The host activity is captured in onAttach and released in onDetach and onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;

public class PostDetailsBottomSheet extends BaseBottomSheetFragment
        implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach and nulled in onDetach and onDestroy; onClick checks it before doing
     * anything else.
     */
    public Activity activity;
    public ImageView closeButton;
    public LinearLayout viewPublishPostLayout,copyPublishPostLinkLayout,sharePublishPostLinkLayout;
    public View rootView;
    /**
     * Holds the time of the last accepted click; since elapsedRealtime counts from boot, the first
     * click normally passes the 500 ms check.
     */
    public long lastClickTime = 0;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the fragment's own activity and falls back to casting the context, which throws
        // ClassCastException if that context is not an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils2.isContextAlive(activity))
            return;

        //mis-clicking prevention, using threshold of 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500) {
            return;
        }

        if (view == null || !isAdded())
            return;

        // Stamped only after every guard passes, so dropped taps do not extend the window; for
        // example, after a click accepted at 1000 ms, a tap at 1400 ms is dropped and one at 1501
        // ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime();

        // Each branch sends the same action through the method its host type exposes; a host of
        // any other type receives nothing.
        if (view.getId() == R.id.imgCloseBSD) {
            if (activity instanceof ViewPostActivity) {
                ((ViewPostActivity) activity).onPostAction(PublishPostAction.CLOSE_BSD);
            } else if (activity instanceof ViewPostActivityTab) {
                ((ViewPostActivityTab) activity).handlePublishAction(PublishPostAction.CLOSE_BSD);
            }
        }
        else if (view.getId() == R.id.layViewPublishPost) {

            if (activity instanceof ViewPostActivity) {
                ((ViewPostActivity) activity).onPostAction(PublishPostAction.VIEW_YOUR_POST);
            } else if (activity instanceof ViewPostActivityTab) {
                ((ViewPostActivityTab) activity).handlePublishAction(PublishPostAction.VIEW_YOUR_POST);
            }
        }
        else if (view.getId() == R.id.layCopyPublishPostLink) {

            if (activity instanceof ViewPostActivity) {
                ((ViewPostActivity) activity).onPostAction(PublishPostAction.COPY_PUBLISH_POST_LINK);
            } else if (activity instanceof ViewPostActivityTab) {
                ((ViewPostActivityTab) activity).handlePublishAction(PublishPostAction.COPY_PUBLISH_POST_LINK);
            }
        }
        else if (view.getId() == R.id.laySharePublishPostLink) {

            if (activity instanceof ViewPostActivity) {
                ((ViewPostActivity) activity).onPostAction(PublishPostAction.SHARE_PUBLISH_POST_LINK);
            } else if (activity instanceof ViewPostActivityTab) {
                ((ViewPostActivityTab) activity).handlePublishAction(PublishPostAction.SHARE_PUBLISH_POST_LINK);
            }
        }
        // Runs for every click that passed the guards, including ones whose id matches no branch
        // or whose host type is not handled.
        dismissSafely();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = layoutInflater.inflate(R.layout.bsd_post_details, viewGroup, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        viewPublishPostLayout = rootView.findViewById(R.id.layViewPublishPost);
        copyPublishPostLinkLayout = rootView.findViewById(R.id.layCopyPublishPostLink);
        sharePublishPostLinkLayout = rootView.findViewById(R.id.laySharePublishPostLink);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and fields nulled so the old view hierarchy is not kept reachable
        // from the fragment, which can outlive its view.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (viewPublishPostLayout != null) {
            viewPublishPostLayout.setOnClickListener(null);
            viewPublishPostLayout.removeAllViews();
            viewPublishPostLayout = null;
        }
        if (copyPublishPostLinkLayout != null) {
            copyPublishPostLinkLayout.setOnClickListener(null);
            copyPublishPostLinkLayout.removeAllViews();
            copyPublishPostLinkLayout = null;
        }
        if (sharePublishPostLinkLayout != null) {
            sharePublishPostLinkLayout.setOnClickListener(null);
            sharePublishPostLinkLayout.removeAllViews();
            sharePublishPostLinkLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has filled the fields; the null checks
        // skip any view that the layout lacks.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (viewPublishPostLayout != null) {
            viewPublishPostLayout.setOnClickListener(this);
        }
        if (copyPublishPostLinkLayout != null) {
            copyPublishPostLinkLayout.setOnClickListener(this);
        }
        if (sharePublishPostLinkLayout != null) {
            sharePublishPostLinkLayout.setOnClickListener(this);
        }
    }
}
