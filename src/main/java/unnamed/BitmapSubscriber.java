/*
 * Bridges the card editor fragment to dialog clicks and to the result of a background image save.
 * saveBitmap marks the background as applied and runs an ImageSaveTask on the io scheduler. The
 * outcome is delivered on the main thread to a new instance wrapping the same fragment. Its
 * onComplete dismisses progress and reloads the sticker from fontPath, while onError dismisses
 * progress and shows a toast. trackColorPick builds the Bundle for the purchase flow according to
 * which color picker opened it, and onDialogClick opens this app's system settings page on the
 * positive button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

public final class BitmapSubscriber implements DialogClickListener, SubscriberCallback {
    public final CardEditorFragment fragment;

    public BitmapSubscriber(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty event name is dropped without sending; a null name would throw from isEmpty, and
     * the bundle is passed on as given.
     */
    public static void logEvent(Bundle bundle, String eventName) {
        if (!eventName.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
        }
    }

    /**
     * Runs only while the activity is alive and the fragment attached, and hides the keyboard
     * before the purchase flow appears.
     */
    public void trackColorPick(AppActivity activity, String str) {
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            KeyboardUtils.hideKeyboard(activity);
            Bundle bundle = new Bundle();

            // "solid_colorpicker" sets come_from to "s_color_pick" and "canvas_colorpicker" sets
            // it to "c_color_pick"; any other value leaves come_from unset, while the two keys
            // below are always added.
            if (!str.isEmpty() && str.equals("solid_colorpicker")) {
                bundle.putString("come_from", "s_color_pick");
            } else if (!str.isEmpty() && str.equals("canvas_colorpicker")) {
                bundle.putString("come_from", "c_color_pick");
            }
            bundle.putString("extra_parameter_2", "draw_menu_color");
            bundle.putString("screen_name", "editor_draw_screen");

            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new ActionRunner(activity, bundle, 2));
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        CardEditorFragment fragment = this.fragment;

        // When the sticker view is gone or the activity has finished, no task or subscriber is
        // created and the background flag stays as it was.
        if (fragment.stickerView != null && AppUtils2.isActivityAlive(fragment.activity)) {
            Objects.toString(bitmap);
            fragment.backgroundApplied = true;
            ImageSaveTask imageSaveTask = new ImageSaveTask(2, fragment, bitmap);
            // The task runs off the main thread and its results come back on the main thread, so
            // the onComplete and onError handlers can touch views.
            new CallableObservable(imageSaveTask).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new BitmapSubscriber(fragment));
            fragment.updateEmptyImagePlaceholders();

            // For users without the ad-free purchase, the sticker container and the static
            // screenshot frame are made visible again; ad-free users keep their current
            // visibility.
            if (!UserSession.getInstance().isPurchasedAdFree()) {
                View stickerContainer = fragment.stickerContainer;
                if (stickerContainer != null) {
                    stickerContainer.setVisibility(View.VISIBLE);
                }
                View screenshotStatic = fragment.frameTakeScreenshotStatic;
                if (screenshotStatic != null) {
                    screenshotStatic.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }

        // -1 is DialogInterface.BUTTON_POSITIVE; the dialog is cancelled first for every button,
        // but only the positive one opens the application details settings for this package,
        // passing 6339 as the request code.
        if (which == -1) {
            CardEditorFragment fragment = this.fragment;
            fragment.getClass();

            try {
                if (AppUtils2.isContextAlive(fragment.activity)) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                    fragment.startActivityForResult(intent, 6339);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        CardEditorFragment fragment = this.fragment;
        fragment.dismissProgress();
        th.printStackTrace();
        // The save can finish after the screen has closed, so the toast is shown only while the
        // activity is still alive.
        if (AppUtils2.isContextAlive(fragment.activity)) {
            Toast.makeText(fragment.activity, com.bg.socialcardmaker.R.string.err_failed_to_save_img, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(Object bool) {
        // Each emitted value is cast to Boolean and then discarded; a non-Boolean value would
        // throw ClassCastException here.
        Boolean result = (Boolean) bool;
    }

    @Override
    public void onComplete() {
        CardEditorFragment fragment = this.fragment;
        fragment.dismissProgress();
        fragment.backgroundApplied = true;
        String fontPath = fragment.fontPath;

        // The sticker is reloaded from fontPath with a file scheme added; a null or empty path
        // skips the reload, but progress is still dismissed.
        if (fontPath != null && !fontPath.isEmpty()) {
            fragment.loadStickerFromUrl(FileUtils.addFileScheme(fragment.fontPath), fragment.stickerView, false);
        }
    }

    @Override
    public void onSubscribe(Disposable2 disposable2) {
    }
}
