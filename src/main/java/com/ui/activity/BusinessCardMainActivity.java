package com.ui.activity;

/**
 * The phone main screen. It is the tablet main screen's class with the phone layout picked by
 * the resources (R.bool.isTablet false); the members only phone callers use are declared here.
 */
public class BusinessCardMainActivity extends BusinessCardMainActivityTab {

    /** Switches to the social (scheduled posts and channels) tab. */
    public final void openChannelFragment() {
        showScheduledFragment();
    }

    /** Positive button of the permission dialog: opens this app's system settings page. */
    public static void handlePositiveAction(BusinessCardMainActivity activity) {
        openAppSettings(activity);
    }
}
