package unnamed;

import com.ui.user_onboarding.OnBoardingQuestionsActivityTab;
import java.util.concurrent.ExecutorService;

/**
 * Small delayed or background steps, chosen by kind:
 * 12 (phone) and 13 (tablet), the onboarding questionnaire moves to its next page;
 * 14, a player surface finished resizing: the player's follow-up step runs;
 * 7, the emoji font loader's background start: this build bundles no downloadable emoji font,
 * so the loader is told the load failed (the system emoji are used) and its worker pool stops.
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public ActivityTask(Object target, int kind) {
        this(target, kind, null, null);
    }

    public ActivityTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
            case 13: {
                OnBoardingQuestionsActivityTab activity = (OnBoardingQuestionsActivityTab) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.currentQuestion++;
                activity.showCurrentQuestion();
                return;
            }
            case 14:
                if (second instanceof Runnable) {
                    ((Runnable) second).run();
                }
                return;
            case 7:
                try {
                    ((Logger2) first).onFailed(new IllegalStateException("No downloadable emoji font in this build"));
                } finally {
                    if (second instanceof ExecutorService) {
                        ((ExecutorService) second).shutdown();
                    }
                }
                return;
            default:
        }
    }
}
