/*
 * Routes callbacks from many listener interfaces into one object whose behaviour depends on the
 * target it wraps. Most methods cast target to one fragment or activity type and update that
 * object's views, flags or adapters. Only onApplyWindowInsets and onDialogClick consult kind, to
 * pick between two target types. Several methods check that the activity or context is still alive
 * before touching UI, and the empty overrides do nothing.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.view.sticker.StickerView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One object serves many callback interfaces. Each method casts target to the type it expects, so
 * a holder must only be handed to callbacks that match the target it was built with. Otherwise the
 * cast throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class CallbackHolder implements ShareListener, ItemCallback, ItemCallback2, ErrorCallback, ListResultListener, TextActionListener, FontCallback, ItemListener, OnApplyWindowInsetsListener, DialogClickListener, ResultCallback2, CheckListener {

    public static CallbackHolder instance;
    public final Object target;
    /**
     * kind matters only in two methods. In onApplyWindowInsets, 19 selects the InsetsListener
     * path, and in onDialogClick, 21 selects the CreatePostActivity path. Every other value falls
     * to the default branch.
     */
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValue(String textureId) {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        // The flag is set before the parent check, so it stays true even when there is no
        // PatternHostFragment parent and nothing else happens.
        fragment.scrollToTopPending = true;
        if (fragment.getParentFragment() == null || !(fragment.getParentFragment() instanceof PatternHostFragment)) {
            return;
        }
        PatternHostFragment parent = (PatternHostFragment) fragment.getParentFragment();
        if (parent != null) {
            try {
                // The new size fragment shares the parent's presenter and gets textureId as its
                // label. Any Throwable while building or showing it is printed and swallowed.
                PatternSizeFragment2 patternSize = new PatternSizeFragment2();
                patternSize.presenter = parent.presenter;
                patternSize.label = textureId;
                parent.showPatternSize(patternSize);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        BackgroundListFragment fragment = (BackgroundListFragment) target;
        if (visible) {
            View view = fragment.scrollTopButton;
            // Visibility is set only when it differs from the wanted state, and a missing button
            // is ignored.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                fragment.scrollTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            View view = fragment.scrollTopButton;
            if (view != null && view.getVisibility() != View.GONE) {
                fragment.scrollTopButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queues a UiTaskRunnable on the list view, so it runs on that view's UI thread. i and the
     * constant 2 are handed to the runnable along with this holder.
     */
    public void postRunnable(int i) {
        ((BackgroundListFragment) target).recyclerView.post(new UiTaskRunnable(i, 2, this));
    }

    @Override
    public void onResult3(CancellableTask2 cancellableTask2) {
        EditActivity activity = (EditActivity) target;
        // Clears the loading state once the task reports back, but only while the activity is
        // still usable.
        if (EditActivity.isActivityValid(activity)) {
            activity.setLoading(false);
        }
    }

    @Override
    public void onCancel() {
        EditActivity activity = (EditActivity) target;
        if (EditActivity.isActivityValid(activity)) {
            activity.setLoading(true);
        }
        // The validity check above guards only setLoading; the progress update below runs either
        // way. With progressMode 0 and a non-zero progressTotal, the bar jumps to 100 and
        // progressStep is left unchanged.
        if (activity.progressMode == 0 && activity.progressTotal != 0) {
            ProgressBar progressBar = activity.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(100);
                return;
            }
            return;
        }
        // Otherwise progressStep accumulates. With progressBase 20 and progressStep 5, the bar
        // shows 25 and progressStep becomes 25, so the next call shows 45.
        float progress = activity.progressBase + activity.progressStep;
        ProgressBar progressBar2 = activity.progressBar;
        if (progressBar2 != null) {
            progressBar2.setProgress((int) progress);
        }
        activity.progressStep = progress;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onImagesPicked(ArrayList arrayList) {
        BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) target;
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // Only the first picked item is used, and it is handed to the UI thread through a
                // DispatchRunnable with code 10. A null or empty list shows the failed-to-pick
                // error instead. Any Throwable is printed and swallowed.
                if (arrayList != null && arrayList.size() != 0) {
                    Object firstItem = arrayList.get(0);
                    if (AppUtils2.isContextAlive(activity)) {
                        activity.runOnUiThread(new DispatchRunnable(10, this, (MediaItem) firstItem));
                    }
                    return;
                }
                activity.showStatusMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.DEFAULT);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onSelected(String message) {
        // Empty messages are dropped. message must not be null, since isEmpty would throw
        // NullPointerException.
        if (!message.isEmpty()) {
            MessageType type = MessageType.DEFAULT;
            ((BgRemoverShareImgActivityTab) target).showMessage(message, type);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        Insets insetsForType;
        Insets insetsForType2;
        Object obj = target;
        switch (kind) {
            case 19:
                // 130 = navigation bars | display cutout, 129 = status bars | display cutout.
                Insets insetsForType3 = windowInsetsCompat.getInsets(130);
                Insets insetsForType4 = windowInsetsCompat.getInsets(129);
                InsetsListener insetsListener = (InsetsListener) obj;
                // Top space comes from the status bar inset and bottom space from the navigation
                // bar inset, each clamped at zero. Returning CONSUMED stops the insets from
                // reaching child views.
                insetsListener.systemBarSpacing(Math.max(insetsForType4.top, 0), Math.max(insetsForType3.bottom, 0));
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            // Any kind other than 19 treats target as EditorActivity and pads paddedView the same
            // way. CONSUMED is returned even when paddedView is null.
            default:
                insetsForType = windowInsetsCompat.getInsets(130);
                insetsForType2 = windowInsetsCompat.getInsets(129);
                EditorActivity editorActivity = (EditorActivity) obj;
                View paddedView = editorActivity.paddedView;
                if (paddedView != null) {
                    paddedView.setPadding(0, Math.max(insetsForType2.top, 0), 0, Math.max(insetsForType.bottom, 0));
                    return androidx.core.view.WindowInsetsCompat.CONSUMED;
                }
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {
    }

    @Override
    public void onItemsReady(ArrayList arrayList) {
        // A non-empty result is appended to unlockedCatalogs without removing duplicates. An empty
        // list changes nothing, and a null list would throw.
        if (!arrayList.isEmpty()) {
            ((BackgroundMainFragment) target).unlockedCatalogs.addAll(arrayList);
        }
    }

    @Override
    public void onItemClick(int i, Bundle bundle) {
    }

    @Override
    public void onItemClick(int i, String path) {
    }

    @Override
    public void onResult(Object result) {
        FontListFragment fragment = (FontListFragment) target;
        // The result value is ignored. The adapter is redrawn first, then fetchFontFamilies(true)
        // reloads the font list.
        RecyclerView.Adapter adapter = fragment.fontAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.fetchFontFamilies(true);
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemChosen(int i, TabItem subMenuItem) {
        EditorSubOptFragment fragment = (EditorSubOptFragment) target;
        // A positive index turns the picker on only while the keyboard is hidden. Zero or a
        // negative index turns it off only while the keyboard is shown. So -1 deactivates without
        // scrolling, and 0 deactivates and scrolls to the top.
        if (i > 0) {
            EditorFragment editorFragment = fragment.listener;
            if (editorFragment != null && !KeyboardUtils.isKeyboardVisible) {
                editorFragment.setPickerActive(true);
            }
        } else {
            EditorFragment editorFragment2 = fragment.listener;
            if (editorFragment2 != null && KeyboardUtils.isKeyboardVisible) {
                editorFragment2.setPickerActive(false);
            }
        }
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView != null && i != -1) {
            recyclerView.smoothScrollToPosition(i);
        }
        EditorFragment editorFragment3 = fragment.listener;
        if (editorFragment3 != null) {
            editorFragment3.refreshEditor();
        }
        // subMenuItem must be non-null, and the main fragment is replaced only when the item
        // carries a fragment.
        if (subMenuItem.getFragment() != null) {
            fragment.replaceMainFragment(subMenuItem.getFragment());
        }
    }

    @Override
    public void onComplete() {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        EditorFragment editorFragment = fragment.optionsHost;
        if (editorFragment != null) {
            editorFragment.refreshEditor();
        }
        // The editor is refreshed first. The pattern screen is launched only when the fragment is
        // ready and has a launcher.
        if (!fragment.isReady() || fragment.activityLauncher == null) {
            return;
        }
        // useTabLayout picks the tab variant of the pattern activity. Orientation 1 and the
        // analytics name travel inside a nested Bundle under the key "bundle".
        Intent intent = fragment.useTabLayout ? new Intent(fragment.activity, BackgroundPatternActivityTab.class) : new Intent(fragment.activity, BackgroundPatternActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putString("analytic_event_param_name", "sub_menu_background_pattern");
        intent.putExtra("bundle", bundle);
        fragment.activityLauncher.launch(intent, null);
    }

    @Override
    public void onFailure(String str) {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        // Clears scrollToTopPending and passes str to the host as texture type 3. It then clears
        // the adapter selection and redraws the list.
        fragment.scrollToTopPending = false;
        EditorFragment editorFragment = fragment.optionsHost;
        if (editorFragment != null) {
            editorFragment.applyBackgroundTexture(3, str);
        }
        fragment.optionsAdapter.selectedIndex = EditorConstants.NONE_SELECTED;
        fragment.optionsAdapter.notifyDataSetChanged();
    }

    public void handleErrorCode(int errorCode, String message) {
        AccountInfoFragment fragment = (AccountInfoFragment) target;
        String TAG = fragment.TAG;

        // Nothing runs once the activity is gone.
        if (!AppUtils2.isContextAlive(fragment.activity)) return;

        // 200 refreshes the email and opens the OTP sheet. 201 shows message as INFO and refreshes
        // the email. Any code not listed is ignored.
        switch (errorCode) {
            case 200:
                TAG = fragment.TAG;
                fragment.refreshAccountEmail();
                fragment.showVerifyOtpSheet();
                break;

            case 201:
                TAG = fragment.TAG;
                fragment.showStatusMessage(message, MessageType.INFO);
                fragment.refreshAccountEmail();
                break;

            // 400 and 401 fall through to 404, so all three show the token error dialog with the
            // received code.
            case 400:
                TAG = fragment.TAG;
            case 401:
                TAG = fragment.TAG;
            case 404:
                TAG = fragment.TAG;
                fragment.showTokenErrorDialog(errorCode);
                break;
        }
    }

    @Override
    public void onDialogClick(DialogInterface dlg, int btn, Integer which) {
        switch (kind) {
            // Kind 21 dismisses the dialog, if one was passed, and finishes with the schedule
            // result, but only while the activity is alive. btn is not checked on this path.
            case 21:
                CreatePostActivity activity = (CreatePostActivity) target;
                if (CreatePostActivity.isAlive(activity)) {
                    if (dlg != null) dlg.dismiss();
                    activity.finishWithScheduleResult();
                }
                break;
            default:
                // Other kinds act only on btn -1, which is DialogInterface.BUTTON_POSITIVE, and
                // only then cast target to EraserFragment.
                if (btn == -1) {
                    EraserFragment fragment = (EraserFragment) target;
                    // Returns when the activity is gone or the fragment is detached.
                    if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("img_path", "");
                    intent.putExtras(bundle);
                    // RESULT_OK, returned with an empty img_path.
                    fragment.activity.setResult(Activity.RESULT_OK, intent);
                    fragment.activity.finish();
                }
                break;
        }
    }
}
