/*
 * Posted tasks that act on a fragment, activity, popup or file path chosen by the action code.
 * Actions 0 to 4 are press-and-hold repeaters: each run applies one step chosen by the target's
 * direction field, then lazily creates the target's Handler and stored repeat runnable and posts
 * that runnable again, so the step repeats until it is removed from the handler. Actions 5, 9 and
 * 10 dismiss a showing dialog when its host is still alive. Action 11 shows a tooltip popup, 12
 * advances a view pager and 13 deletes a file.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Dialog;
import android.os.Handler;
import android.view.Menu;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.robinhood.ticker.TickerView;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

import java.io.File;

/**
 * One runnable type for many small posted tasks. The action code picks the body and fixes what
 * type target must be; a wrong type throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaskRunnable7 implements Runnable{

    /**
     * Object the action works on; its required type depends on the action, and for action 13 it is
     * a file path String.
     */
    public final Object target;
    public final int action;

    /**
     * The int argument is ignored; this form always builds a file-delete task (action 13).
     */
    public TaskRunnable7(int i, String path) {
        this.action = 13;
        this.target = path;
    }

    public TaskRunnable7(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                AngleFragment fragment = (AngleFragment)target;
                int direction = fragment.moveDirection;
                // Direction 1 gives moveSticker(4), 0 gives 3, 3 gives 2 and 2 gives 1; any other
                // direction moves nothing but still reschedules.
                if(direction == 1) {
                    EditorFragment editor = fragment.listener;
                    if(editor != null) {
                        editor.moveSticker(4);
                    }
                }
                else if(direction == 0) {
                    EditorFragment editor = fragment.listener;
                    if(editor != null) {
                        editor.moveSticker(3);
                    }
                }
                else if(direction == 3) {
                    EditorFragment editor = fragment.listener;
                    if(editor != null) {
                        editor.moveSticker(2);
                    }
                }
                else if(direction == 2) {
                    EditorFragment editor = fragment.listener;
                    if(editor != null) {
                        editor.moveSticker(1);
                    }
                }

                // new Handler() binds to the looper of the thread running this task, so the
                // repeats stay on that thread.
                if(fragment.handler == null) {
                    fragment.handler = new Handler();
                }

                Handler handler = fragment.handler;
                // The stored runnable, not this instance, is reposted, so the first run may come
                // from another instance but later runs reuse one object per fragment.
                if(fragment.repeatRunnable == null) {
                    fragment.repeatRunnable = new TaskRunnable7(fragment, 0);
                }

                // The delay is 50 ms here, against 200 ms in cases 1 to 4, so sticker moves repeat
                // four times as fast.
                handler.postDelayed(fragment.repeatRunnable, 50);
                return;
            }
            case 1: {
                EditorControlsFragment6 fragment = (EditorControlsFragment6)target;
                int direction = fragment.pressDirection;
                if(direction == 1) {
                    fragment.incrementProgress();
                }
                else if(direction == 0) {
                    ProgressBar seekBar = fragment.seekBar;
                    // The decrement stops at 0: at progress 5 this sets currentProgress and the
                    // bar to 4, and at 0 nothing changes.
                    if(seekBar != null && seekBar.getProgress() != 0) {
                        int progress = fragment.seekBar.getProgress() - 1;
                        fragment.currentProgress = progress;
                        fragment.seekBar.setProgress(progress);
                    }
                }

                if(fragment.handler == null) {
                    fragment.handler = new Handler();
                }

                Handler handler = fragment.handler;
                if(fragment.repeatRunnable == null) {
                    fragment.repeatRunnable = new TaskRunnable7(fragment, 1);
                }

                handler.postDelayed(fragment.repeatRunnable, 200);
                return;
            }
            case 2: {
                ControlFragment fragment = (ControlFragment)target;
                int direction = fragment.pressDirection;
                if(direction == 1) {
                    fragment.increaseProgress();
                }
                else if(direction == 0) {
                    fragment.decreaseProgress();
                }

                if(fragment.repeatHandler == null) {
                    fragment.repeatHandler = new Handler();
                }

                Handler handler = fragment.repeatHandler;
                if(fragment.repeatRunnable == null) {
                    fragment.repeatRunnable = new TaskRunnable7(fragment, 2);
                }

                handler.postDelayed(fragment.repeatRunnable, 200);
                return;
            }
            case 3: {
                StrokeOpacityFragment fragment = (StrokeOpacityFragment)target;
                int direction = fragment.pressDirection;
                if(direction == 1) {
                    fragment.increaseOpacity();
                }
                else if(direction == 0) {
                    fragment.decreaseOpacity();
                }

                if(fragment.handler == null) {
                    fragment.handler = new Handler();
                }

                Handler handler = fragment.handler;
                if(fragment.repeatRunnable == null) {
                    fragment.repeatRunnable = new TaskRunnable7(fragment, 3);
                }

                handler.postDelayed(fragment.repeatRunnable, 200);
                return;
            }
            case 4: {
                StrokeSizeControlFragment fragment = (StrokeSizeControlFragment)target;
                // Same pattern as cases 2 and 3, but the direction is read from pressedButton and
                // the runnable is stored in repeatTask.
                int pressed = fragment.pressedButton;
                if(pressed == 1) {
                    fragment.stepUp();
                }
                else if(pressed == 0) {
                    fragment.stepDown();
                }

                if(fragment.handler == null) {
                    fragment.handler = new Handler();
                }

                Handler handler = fragment.handler;
                if(fragment.repeatTask == null) {
                    fragment.repeatTask = new TaskRunnable7(fragment, 4);
                }

                handler.postDelayed(fragment.repeatTask, 200);
                return;
            }
            case 5: {
                TextThemeFragment fragment = (TextThemeFragment)target;
                // The dialog is dismissed only when the host activity is still alive, the fragment
                // is attached, and the dialog exists and is showing; otherwise nothing happens.
                if(AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    Dialog dialog = fragment.progressDialog;
                    if(dialog != null && dialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                }

                return;
            }
            case 9: {
                ToolsShareImgActivity activity = (ToolsShareImgActivity)target;
                // The loading dialog is dismissed only if the activity is alive and the dialog is
                // showing.
                if(AppUtils2.isActivityAlive(activity)) {
                    Dialog dialog = activity.loadingDialog;
                    if(dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }

                return;
            }
            case 10: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab)target;
                // Same check as action 9, applied to this activity's progressDialog.
                if(AppUtils2.isActivityAlive(activity)) {
                    Dialog dialog = activity.progressDialog;
                    if(dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }

                return;
            }
            case 11: {
                TooltipPopup popup = (TooltipPopup)target;
                // Posted from TooltipAttributes.buildAndShow; the popup drops down under its
                // anchor only if the anchor is shown when this runs, and otherwise it is not
                // shown.
                if(popup.anchorView.isShown()) {
                    popup.popupWindow.showAsDropDown(popup.anchorView);
                }

                return;
            }
            case 12: {
                UserTrustFragment fragment = (UserTrustFragment)target;
                // With no pager the task returns before the auto-swipe flag is set.
                if(fragment.viewPagerUserTrust == null) {
                    return;
                }

                // Either branch moves to page 1 with smooth scrolling, and the flag then records
                // the move as automatic.
                if(fragment.isUserIntentionCreatePost) {
                    fragment.viewPagerUserTrust.setCurrentItem(1, true);
                }
                else {
                    fragment.viewPagerUserTrust.setCurrentItem(1, true);
                }

                fragment.isViewPagerAutoSwipe = true;
                return;
            }
            case 13: {
                // Deletes the file at the path if it exists; a missing file is a no-op.
                File file = new File((String)target);
                if(file.exists()) {
                    file.delete();
                }

                return;
            }
            // Any other code, including 6 to 8, does nothing.
            default:
                return;
        }
    }
}
