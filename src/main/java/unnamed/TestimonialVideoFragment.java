/*
 * Bottom sheet that plays the video at videoUrl through the shared ExoVideoPlayerManager and
 * offers an upgrade card, a close button and a retry control. onCreateView inflates one of two
 * layouts depending on the inherited fullWidth flag and binds its views. onViewCreated then sizes
 * and shows the card, wires clicks to onClick and starts loading. The listener callbacks
 * onPlaybackState and showError switch the spinner, player and retry views, and retry reloads the
 * same URL. onDestroy destroys the player, and onDestroyView drops the view references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.bg.socialcardmaker.R;

public class TestimonialVideoFragment extends BaseBottomSheetFragment implements View.OnClickListener, PlayerListener {

    public static final int DEFAULT_TYPE = 0;

    public View rootView;
    public LinearLayout retryLayout;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;
    public ConstraintLayout constraintLayout;
    public RelativeLayout rootParentView;
    public CoordinatorLayout coordinatorRoot;
    public CardView upgradeCard;
    public ImageView closeButton;
    public TextView generateText;
    public Activity activity;

    public PlayerView playerView;

    /**
     * Must be set before the view is created: onViewCreated passes it straight to loadVideo, and
     * retry reloads it only when it is non-empty.
     */
    public String videoUrl;
    /**
     * Optional replacement text for the upgrade card. Null or empty keeps the layout's own text.
     */
    public String generateMessage = null;

    /**
     * When false, the upgrade card stays hidden even for users without the ad-free purchase.
     */
    public boolean showUpgrade = true;

    @Override
    public final int getStyleRes() {
        // Full-width mode uses the transparent style, matching the tab layout that onCreateView
        // inflates; otherwise the dark style is used.
        return fullWidth ? R.style.BSDTransparentStyle : R.style.BSDDarkStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host activity for later alive checks. The fallback casts the context, which
        // must then be an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View view) {

        // Clicks that arrive after the activity has died or the fragment was removed are ignored.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.btnClose) {
            dismissSafely();
        } else if (id == R.id.cardUpgradeNow) {
            // The upgrade action is reported to the listener as code 1 with the clicked view,
            // before the sheet closes.
            if (dismissListener != null) {
                dismissListener.handleAction(1, view);
            }
            dismissSafely();
        } else if (id == R.id.btnReTry) {
            // Retry shows the spinner and hides the retry control before reloading. Without a URL,
            // nothing is reloaded.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (retryLayout != null) {
                retryLayout.setVisibility(View.GONE);
            }
            if (videoUrl != null && !videoUrl.isEmpty()) {
                loadVideo(videoUrl);
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // fullWidth selects the layout, and only the matching root is bound: rootParentView or
        // coordinatorRoot. showError later picks its message parent the same way.
        rootView = layoutInflater.inflate(fullWidth ? R.layout.bsd_user_testimonials_tab : R.layout.bsd_user_testimonials, viewGroup, false);

        if (fullWidth) {
            rootParentView = rootView.findViewById(R.id.rootParentView);
        } else {
            coordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);
        }

        // A layout without one of these ids yields null, which is why later code checks each view
        // before use.
        upgradeCard = rootView.findViewById(R.id.cardUpgradeNow);
        constraintLayout = rootView.findViewById(R.id.constraint);
        closeButton = rootView.findViewById(R.id.btnClose);

        playerView = rootView.findViewById(R.id.playerView);

        progressBar = rootView.findViewById(R.id.progressBar);
        retryLayout = rootView.findViewById(R.id.btnReTry);

        scrollView = rootView.findViewById(R.id.nestedScroll);

        generateText = rootView.findViewById(R.id.tvGenerate);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (scrollView != null && upgradeCard != null) {
            // Asks the scroll view to bring the upgrade card into view as its focused child.
            scrollView.requestChildFocus(upgradeCard, upgradeCard);
        }

        Activity mActivity = getActivity();
        if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
            // Full-width mode stretches the content to the parent's width and fixes its height at
            // 600 dp converted to pixels.
            if (constraintLayout != null && fullWidth) {
                constraintLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                constraintLayout.getLayoutParams().height = (int) AppUtils.dpToPx(mActivity, 600.0F);
                constraintLayout.requestLayout();
            }
        }

        if (upgradeCard != null) {
            // The card shows only when the ad-free purchase is absent and showUpgrade is true. For
            // example, a user who bought ad-free never sees it.
            if (!AppStateStore.getInstance().isPurchasedAdFree() && showUpgrade) {
                upgradeCard.setVisibility(View.VISIBLE);
                if (generateText != null && generateMessage != null && !generateMessage.isEmpty()) {
                    generateText.setText(generateMessage);
                }
            } else {
                upgradeCard.setVisibility(View.GONE);
            }
        }

        // The spinner stays visible until the player reports a state or an error.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (upgradeCard != null) {
            upgradeCard.setOnClickListener(this);
        }

        if (retryLayout != null) {
            retryLayout.setOnClickListener(this);
        }

        loadVideo(videoUrl);

    }

    @Override
    public final boolean canDismiss() {
        TypedHolder.getSharedInstance().logEventFrom("tm_video_dialog_close", "");
        return true;
    }

    public final void loadVideo(String url) {

        // The URL, the player view and this fragment as listener are passed to the shared player
        // manager only while the activity is alive, the fragment is added and the player view
        // exists; otherwise the call does nothing.
        if (AppUtils2.isContextAlive(activity) && isAdded() && playerView != null) {
            ExoVideoPlayerManager.getInstance().playVideo(activity, playerView, url, this);
        }

    }

    @Override
    public final void onPlaybackState(int state) {
        // Buffering shows the spinner; idle, ready and ended hide it; any other state value is
        // ignored.
        switch (state) {
            case Player.STATE_IDLE:
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;

            case Player.STATE_BUFFERING:

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;

            case Player.STATE_READY:
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Ready also reveals the player and hides retry, but only while the fragment
                    // is still attached.
                    if (AppUtils2.isContextAlive(activity) && isAdded() && playerView != null) {
                        playerView.setVisibility(View.VISIBLE);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (retryLayout != null) {
                            retryLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case Player.STATE_ENDED:
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The end of the video is recorded as an event through TypedHolder.
                TypedHolder.getSharedInstance().logEventFrom("tm_video_complete", "");

                break;
        }

    }

    @Override
    public final void showError() {

        String errorMsg = getString(R.string.err_no_unable_to_connect);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // The toast goes to whichever root this layout mode bound and is skipped if that root
            // is null.
            ViewGroup messageParent = fullWidth ? rootParentView : coordinatorRoot;
            if (messageParent != null) {
                AppUtils2.showToastDelayed(MessageType.DEFAULT, activity,
                        messageParent, null,
                        errorMsg
                );
            }
        }
        // Retry is shown and the spinner hidden even when the toast was skipped.
        if (retryLayout != null) {
            retryLayout.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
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
    public final void onDestroy() {
        super.onDestroy();

        // Playback is released through the shared manager when the fragment is destroyed, not
        // merely when its view is.
        ExoVideoPlayerManager.getInstance().destroy();

        if (activity != null) {
            activity = null;
        }

    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing these means the fragment keeps no views after its view is destroyed;
        // onCreateView binds them again.
        if (playerView != null) {
            playerView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }
        if (retryLayout != null) {
            retryLayout = null;
        }

        if (rootParentView != null) {
            rootParentView = null;
        }

        if (coordinatorRoot != null) {
            coordinatorRoot = null;
        }


    }
}
