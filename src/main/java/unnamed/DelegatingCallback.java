package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One class serving several callback roles, chosen by kind; target must be the type that kind
 * casts it to. Kind 1: pull-to-refresh of the SocialChannelListFragment (reloads the channels
 * through the host). Kind 4: listener of the LinkedIn page list of an AddLinkedInChannelSheet
 * (held by the adapter). Kind 7: result of the sign-up screen opened from the UserTrustFragment,
 * which then goes on to the main screen.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DelegatingCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((SocialChannelListFragment) this.target).stopRefreshing();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        UserTrustFragment fragment = (UserTrustFragment) this.target;
        if (fragment.isActivityReady()) {
            fragment.openMainActivity();
        }
    }
}
