package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

/**
 * Applies the system bar insets to one screen once its layout is ready. The kind says what the
 * target is:
 * activities (2 BgRemoverShareImgActivity, 3 its Tab, 4 CanvasAutoPostActivity, 5 its Tab,
 * 6 IndustryPreferenceActivity, 7 its Tab, 16 ShareImgActivityTab, 19 ToolsShareImgActivity,
 * 20 its Tab) get the top inset on their toolbar and the bottom inset on their bottom anchor;
 * fragments (0 Feedback, 1 AccountInfo, 8 StartupIntro, 9 LoadingResult, 10 AiCaptionGenerator,
 * 12 OnboardingResult, 14 TrialReminder, 17 BlogContent, 18 PostCalendar, 21 UserTrust,
 * 22 Welcome) get the top inset on the host toolbar and the bottom inset on their own views.
 */
public final class LayoutReadyCallback implements InsetsListener {

    public final int kind;
    public final Object target;

    public LayoutReadyCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void systemBarSpacing(int topInset, int bottomInset) {
        switch (kind) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 16:
            case 19:
            case 20:
                applyToActivity((Activity) target, topInset, bottomInset);
                return;
            default:
                applyToFragment((BaseFragment2) target, topInset, bottomInset);
        }
    }

    /**
     * Toolbar takes the top inset, the bottom anchor's height becomes the bottom inset. A side
     * with no such view falls back to the root view's padding.
     */
    private static void applyToActivity(Activity activity, int topInset, int bottomInset) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        View root = activity.findViewById(R.id.rootParentView);
        View toolbar = activity.findViewById(R.id.toolbarParentView);
        View anchor = activity.findViewById(R.id.bottomAnchorView);
        applyInsets(root, toolbar, anchor, topInset, bottomInset);
    }

    /**
     * The host activity's toolbar takes the top inset; the fragment's bottom anchor (or, without
     * one, its root view) takes the bottom inset. A detached fragment is left alone.
     */
    private static void applyToFragment(BaseFragment2 fragment, int topInset, int bottomInset) {
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        ViewGroup toolbar = fragment.getToolbarView();
        if (toolbar != null) {
            toolbar.setPadding(0, topInset, 0, 0);
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        View root = view.findViewById(R.id.rootParentView);
        View anchor = view.findViewById(R.id.bottomAnchorView);
        // The toolbar belongs to the host, so the fragment's root keeps a zero top padding.
        if (anchor != null) {
            setHeight(anchor, bottomInset);
        } else if (root != null) {
            root.setPadding(0, 0, 0, bottomInset);
        }
    }

    private static void applyInsets(View root, View toolbar, View anchor, int topInset, int bottomInset) {
        if (root != null) {
            root.setPadding(0, toolbar == null ? topInset : 0, 0, anchor == null ? bottomInset : 0);
        }
        if (toolbar != null) {
            toolbar.setPadding(0, topInset, 0, 0);
        }
        if (anchor != null) {
            setHeight(anchor, bottomInset);
        }
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
