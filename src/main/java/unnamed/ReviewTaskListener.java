package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Keeps the ReviewInfo of a preloaded in-app review request on the dialog, for
 * launchReviewOrClose. A failed request leaves none, so the dialog takes its fallback. kind names
 * the dialog style that asked; each stores the result the same way.
 */
public final class ReviewTaskListener implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final RateUsDialog dialog;

    public ReviewTaskListener(RateUsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            dialog.pendingReviewInfo = task.getResult();
        } else {
            dialog.pendingReviewInfo = null;
            if (task.getException() != null) {
                task.getException().printStackTrace();
            }
        }
    }
}
