package com.ui.activity;

import android.os.Bundle;

import unnamed.AppUtils2;
import unnamed.HomeFragment;
import unnamed.PurchaseScreenManager;
import unnamed.UserSession;

/**
 * The phone main screen. It is the tablet main screen's class with the phone layout picked by
 * the resources (R.bool.isTablet false); the members only phone callers use are declared here.
 */
public class BusinessCardMainActivity extends BusinessCardMainActivityTab {
    /** The channel screen (the scheduled-posts tab, HomeFragment) once it has been shown; null before. */
    public HomeFragment channelFragment;

    /** Shows the purchase screen from the home screen; users who already paid are not sent there. */
    public final void showPurchaseScreen() {
        if (!AppUtils2.isActivityAlive(this) || UserSession.getInstance().isPurchasedAdFree()) return;
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home_screen");
        bundle.putString("extra_parameter_2", "home_screen");
        bundle.putString("screen_name", "home_screen");
        PurchaseScreenManager.getInstance().showPurchaseScreen(this, bundle, null);
    }

    /** Switches to the social (scheduled posts and channels) tab. */
    public final void openChannelFragment() {
        showScheduledFragment();
        channelFragment = scheduledFragment;
    }

    /** Positive button of the permission dialog: opens this app's system settings page. */
    public static void handlePositiveAction(BusinessCardMainActivity activity) {
        openAppSettings(activity);
    }
}
