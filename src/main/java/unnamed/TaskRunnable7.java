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
 */
public final class TaskRunnable7 implements Runnable{

    public final Object target;
    public final int action;

    /**
     * Always builds the file-deletion task (action 13) for the given path.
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
            // Press-and-hold loop. It steps the sticker once and reposts every 50 ms, and stops
            // only when the runnable is removed from the fragment's handler.
            case 0: {
                AngleFragment fragment = (AngleFragment)target;
                // Direction 1, 0, 3 and 2 map to moveSticker 4, 3, 2 and 1. Any other value moves
                // nothing but still reposts.
                int direction = fragment.moveDirection;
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

                if(fragment.handler == null) {
                    fragment.handler = new Handler();
                }

                Handler handler = fragment.handler;
                // The same instance is kept on the fragment so removeCallbacks can match the one
                // that was posted.
                if(fragment.repeatRunnable == null) {
                    fragment.repeatRunnable = new TaskRunnable7(fragment, 0);
                }

                handler.postDelayed(fragment.repeatRunnable, 50);
                return;
            }
            // Same loop at 200 ms. Decrement stops at 0 so progress never goes below zero.
            case 1: {
                EditorControlsFragment6 fragment = (EditorControlsFragment6)target;
                int direction = fragment.pressDirection;
                if(direction == 1) {
                    fragment.incrementProgress();
                }
                else if(direction == 0) {
                    ProgressBar seekBar = fragment.seekBar;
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
            // Repeat loop at 200 ms: direction 1 increases, 0 decreases, any other value only
            // reposts.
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
            // Repeat loop at 200 ms for opacity, with the same direction codes.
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
            // Repeat loop at 200 ms: pressedButton 1 steps up, 0 steps down.
            case 4: {
                StrokeSizeControlFragment fragment = (StrokeSizeControlFragment)target;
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
            // Dismisses the dialog only while the host is alive and the fragment is attached, so
            // no dismiss reaches a dead window.
            case 5: {
                TextThemeFragment fragment = (TextThemeFragment)target;
                if(AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    Dialog dialog = fragment.progressDialog;
                    if(dialog != null && dialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                }

                return;
            }
            case 6: {
                AccelerateDecelerateInterpolator interpolator = TickerView.K;
                ((TickerView)target).d();
                return;
            }
            case 7: {
                ((Toolbar)target).showOverflowMenu();
                return;
            }
            // Rebuilds the toolbar menu with item-change dispatch paused, so listeners see one
            // update rather than one per item.
            case 8: {
                ToolbarActionBar actionBar = (ToolbarActionBar)target;
                PanelWindowCallback callback = actionBar.callback;
                Menu menu = actionBar.ensureMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? ((MenuBuilder)menu) : null;
                if(menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is left
                    // empty rather than half built.
                    if(!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    // Dispatch resumes even if the callback throws.
                    if(menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }

                return;
            }
            // Dismisses the loading dialog only if the activity is still alive.
            case 9: {
                ToolsShareImgActivity activity = (ToolsShareImgActivity)target;
                if(ToolsShareImgActivity.checkActivityAlive(activity)) {
                    Dialog dialog = activity.loadingDialog;
                    if(dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }

                return;
            }
            case 10: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab)target;
                if(ToolsShareImgActivityTab.isActivityValid(activity)) {
                    Dialog dialog = activity.progressDialog;
                    if(dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }

                return;
            }
            // Shows the tooltip only if the anchor is still visible when this posted task runs.
            case 11: {
                TooltipPopup popup = (TooltipPopup)target;
                if(popup.anchorView.isShown()) {
                    popup.popupWindow.showAsDropDown(popup.anchorView);
                }

                return;
            }
            // Swipes to page 1 with animation and marks the swipe as automatic. With no pager
            // nothing changes.
            case 12: {
                UserTrustFragment fragment = (UserTrustFragment)target;
                if(fragment.viewPagerUserTrust == null) {
                    return;
                }

                if(fragment.isUserIntentionCreatePost) {
                    fragment.viewPagerUserTrust.c(1, true);
                }
                else {
                    fragment.viewPagerUserTrust.c(1, true);
                }

                fragment.isViewPagerAutoSwipe = true;
                return;
            }
            // Deletes the file if present; a failed delete is ignored.
            case 13: {
                FileManager.holder.getInstance().getClass();
                File file = new File((String)target);
                if(file.exists()) {
                    file.delete();
                }

                return;
            }
            case 14: {
                ((DragHelper)target).setDragState(0);
                return;
            }
            // Returns the pager's scroll state to idle before calling q.
            case 15: {
                ViewPager pager = (ViewPager)target;
                pager.setScrollState(0);
                pager.q();
                return;
            }
            // Any unlisted code runs the billing setup timeout: state reset to 0, failure logged
            // with codes 24 and 6, and setup reported finished with the timeout result.
            default: {
                BillingServiceConnection connection = (BillingServiceConnection)target;
                BillingClientImpl client = connection.billingClient;
                client.setConnectionState(0);
                BillingResult result = BillingResponses.timeoutResult;
                client.logFailure(24, 6, result);
                connection.notifySetupFinished(result);
                return;
            }
        }
    }
}
