/*
 * Callback that, for an editing screen, records a star rating and then either sends a feedback
 * email or opens the app's store listing. kind picks the host: 0 casts host to EditActivity and
 * any other value casts it to EditActivityTab, and both switch branches otherwise run the same
 * steps. onVolumeChanged keeps a value in scale, and setMuted, onError and onStart later write it
 * to AppStateStore; setMuted and onStart write 5 instead when mode is 2. onPrepared and onStop do
 * nothing.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;

import java.util.Objects;

public final class FeedbackActions implements PlaybackCallback {

    /**
     * Activity used for strings, the package manager and starting intents; it must be the class
     * that kind selects or the casts fail.
     */
    public final BaseActivity host;
    /**
     * Only the value 2 is tested: it makes setMuted and onStart save 5 stars instead of scale.
     */
    public final int mode;
    /**
     * Last value passed to onVolumeChanged; 0.0 until that is called.
     */
    public float scale;
    /**
     * 0 selects the EditActivity branch, and every other value selects the EditActivityTab branch.
     */
    public final int kind;

    public FeedbackActions(BaseActivity activity, int mode, int kind) {
        this.kind = kind;
        this.host = activity;
        this.mode = mode;
    }

    private void noOpFirst() {
    }

    private void noOpSecond() {
    }

    /**
     * Saves the rating only. For example, with scale 3.0 it stores 5.0 when mode is 2 and 3.0 for
     * any other mode; the host is not used here.
     */
    @Override
    public final void setMuted(boolean muted) {
        int mode = this.mode;
        switch (kind) {
            case 0:
                if (mode == 2) {
                    AppStateStore.getInstance().setHopeRatingStarCount(5.0f);
                    return;
                } else {
                    AppStateStore.getInstance().setHopeRatingStarCount(scale);
                    return;
                }
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                if (mode == 2) {
                    AppStateStore.getInstance().setHopeRatingStarCount(5.0f);
                    return;
                } else {
                    AppStateStore.getInstance().setHopeRatingStarCount(scale);
                    return;
                }
        }
    }

    /**
     * Only caches the value; nothing is saved until setMuted, onError or onStart runs.
     */
    @Override
    public final void onVolumeChanged(float scale) {
        switch (kind) {
            case 0:
                this.scale = scale;
                return;
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                this.scale = scale;
                return;
        }
    }

    /**
     * Saves scale, then builds a send intent with a mail MIME type, a fixed recipient, a subject
     * holding the app name, and a body made of the message followed by AppUtils2.buildFeedbackInfo
     * for the host and scale.
     */
    @Override
    public final void onError(String message) {
        BaseActivity host = this.host;
        switch (kind) {
            case 0:
                AppStateStore.getInstance().setHopeRatingStarCount(scale);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                EditActivity editActivity = (EditActivity) host;
                intent.putExtra("android.intent.extra.SUBJECT", "FeedBack (" + editActivity.getString(com.karumi.dexter.R.string.app_name) + ")");
                // The intent is limited to one mail app package, so it resolves only when that app
                // is installed.
                intent.setPackage("com.google.android.gm");
                // The feedback info is appended straight after the caller's message, with no
                // separator added here.
                intent.putExtra("android.intent.extra.TEXT", message + AppUtils2.buildFeedbackInfo(editActivity, scale));
                // When no activity can handle the restricted intent, a toast is shown instead,
                // since starting an unresolvable intent would throw.
                if (intent.resolveActivity(editActivity.getPackageManager()) != null) {
                    editActivity.startActivity(intent);
                    return;
                } else {
                    Toast.makeText(editActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                AppStateStore.getInstance().setHopeRatingStarCount(scale);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("message/rfc822");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                EditActivityTab editActivityTab = (EditActivityTab) host;
                intent2.putExtra("android.intent.extra.SUBJECT", "FeedBack (" + editActivityTab.getString(com.karumi.dexter.R.string.app_name) + ")");
                intent2.setPackage("com.google.android.gm");
                intent2.putExtra("android.intent.extra.TEXT", message + AppUtils2.buildFeedbackInfo(editActivityTab, scale));
                if (intent2.resolveActivity(editActivityTab.getPackageManager()) != null) {
                    editActivityTab.startActivity(intent2);
                    return;
                } else {
                    Toast.makeText(editActivityTab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    /**
     * No work for either kind.
     */
    @Override
    public final void onPrepared() {
        switch (kind) {
            case 0:
                return;
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                return;
        }
    }

    /**
     * Saves the rating as setMuted does, then opens the store listing for the package name held in
     * the app_content_provider string, but only while the host context is still alive.
     */
    @Override
    public final void onStart() {
        BaseActivity host = this.host;
        int mode = this.mode;
        switch (kind) {
            case 0:
                if (mode == 2) {
                    AppStateStore.getInstance().setHopeRatingStarCount(5.0f);
                } else {
                    AppStateStore.getInstance().setHopeRatingStarCount(scale);
                }
                int i = EditActivity.INITIAL_STATE;
                Context context = (EditActivity) host;
                // getClass() has no effect beyond throwing if the host is null.
                context.getClass();
                if (AppUtils2.isContextAlive(context)) {
                    String url = "http://play.google.com/store/apps/details?id=" + context.getString(R.string.app_content_provider);
                    try {
                        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                        customTabsBuilder.setUrlBarHidingEnabled(true);
                        customTabsBuilder.setShowTitle(true);
                        // Setting the top byte to 0xFF makes the toolbar color opaque; for
                        // example, 0x00336699 becomes 0xFF336699.
                        int color = 0xFF000000 | ResourceCompat.getColor(context, R.color.colorStart);
                        customTabsBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
                        CustomTabsIntent customTabsLauncher = customTabsBuilder.build();
                        boolean startsWith = url.startsWith("http://play.google.com/");
                        Intent intent = (Intent) customTabsLauncher.intent;
                        // The address is built with the store prefix, so the first test always
                        // holds and the store app is chosen whenever its package is enabled.
                        // Otherwise a browser package is tried, and with neither the intent
                        // carries only the address, so any handler may open it.
                        if ((startsWith || url.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.vending")) {
                            intent.setPackage("com.android.vending");
                            intent.setData(Uri.parse(url));
                        } else if (AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                            intent.setPackage("com.android.chrome");
                            intent.setData(Uri.parse(url));
                        } else {
                            intent.setData(Uri.parse(url));
                        }
                        // Starting the prepared intent itself keeps the package chosen above.
                        context.startActivity(intent);
                        return;
                    } catch (Throwable e) {
                        if (AppUtils2.isContextAlive(context)) {
                            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                // Same steps as the EditActivity branch, with the host cast to EditActivityTab.
                if (mode == 2) {
                    AppStateStore.getInstance().setHopeRatingStarCount(5.0f);
                } else {
                    AppStateStore.getInstance().setHopeRatingStarCount(scale);
                }
                Context context2 = (EditActivityTab) host;
                context2.getClass();
                if (AppUtils2.isContextAlive(context2)) {
                    String url2 = "http://play.google.com/store/apps/details?id=" + context2.getString(R.string.app_content_provider);
                    try {
                        CustomTabsIntent.Builder customTabsBuilder2 = new CustomTabsIntent.Builder();
                        customTabsBuilder2.setUrlBarHidingEnabled(true);
                        customTabsBuilder2.setShowTitle(true);
                        int color2 = 0xFF000000 | ResourceCompat.getColor(context2, R.color.colorStart);
                        customTabsBuilder2.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color2).build());
                        CustomTabsIntent customTabsLauncher2 = customTabsBuilder2.build();
                        Objects.toString(Uri.parse(url2));
                        boolean startsWith2 = url2.startsWith("http://play.google.com/");
                        Intent intent2 = (Intent) customTabsLauncher2.intent;
                        if ((startsWith2 || url2.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(context2.getPackageManager(), "com.android.vending")) {
                            intent2.setPackage("com.android.vending");
                            intent2.setData(Uri.parse(url2));
                        } else if (AppUtils2.isPackageEnabled(context2.getPackageManager(), "com.android.chrome")) {
                            intent2.setPackage("com.android.chrome");
                            intent2.setData(Uri.parse(url2));
                        } else {
                            intent2.setData(Uri.parse(url2));
                        }
                        context2.startActivity(intent2);
                        return;
                    } catch (Throwable e) {
                        if (AppUtils2.isContextAlive(context2)) {
                            Toast.makeText(context2, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Does nothing for either kind.
     */
    @Override
    public final void onStop() {
        switch (kind) {
            case 0:
                return;
            default:
                int i2 = EditActivityTab.INITIAL_STATE;
                return;
        }
    }
}
