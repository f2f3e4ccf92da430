package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the in-app survey.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int obinappsurvey_bottom_sheet_survey = R.layout.obinappsurvey_bottom_sheet_survey;
}
