package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids shared by the survey and host screens (the app's R.id values).
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int btnClose = R.id.btnClose;
    public static final int btnErrorView = R.id.btnErrorView;
    public static final int errorView = R.id.errorView;
    public static final int layoutFHostFragment = R.id.layoutFHostFragment;
    public static final int loadingProgressBar = R.id.loadingProgressBar;
    public static final int mainLayout = R.id.mainLayout;
    public static final int surveyTitle = R.id.surveyTitle;
    public static final int viewPagerProgress = R.id.viewPagerProgress;
}
