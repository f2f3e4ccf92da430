/*
 * Runs one of two deferred actions, chosen by the mode passed at construction. Mode 0 opens the
 * editor for a saved design from MyDesignFragment, passing the launch flags and the re-edit id as
 * intent extras. When the clicked card has a transition name, the card is animated into the editor
 * as a shared element. Every other mode posts a TaskRunnable3, built with this launcher and the
 * code 22, to a new Handler, so that work runs on a later pass of the current thread's message
 * loop.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import androidx.core.app.ActivityOptionsCompat;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Handler;
import android.transition.TransitionInflater;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.view.MyCardView;

import java.util.WeakHashMap;

public final class ActivityLauncher2 implements Runnable {
    /**
     * Picks the branch in run; only 0 is handled inline, and any other value takes the Handler
     * path.
     */
    public final int mode;
    public final int isOffline;
    /**
     * Mode 0 casts this to MyDesignFragment, so in that mode any other subclass throws
     * ClassCastException.
     */
    public final BaseFragment3 fragment;
    public final int isFreeTemplate;
    public final int reEditId;

    public ActivityLauncher2(BaseFragment3 baseFragment3, int isOffline, int isFreeTemplate, int reEditId, int mode) {
        this.mode = mode;
        this.fragment = baseFragment3;
        this.isOffline = isOffline;
        this.isFreeTemplate = isFreeTemplate;
        this.reEditId = reEditId;
    }

    @Override
    public final void run() {
        Intent intent;
        switch (this.mode) {
            case 0:
                MyDesignFragment myDesignFragment = (MyDesignFragment) this.fragment;
                boolean isContextAlive = AppUtils2.isContextAlive(myDesignFragment.hostActivity);
                int editId = this.reEditId;
                int freeTemplate = this.isFreeTemplate;
                // The launch is skipped silently when the host activity is no longer alive or the
                // fragment is not added, because the intent and startActivity both depend on them.
                if (isContextAlive && myDesignFragment.isAdded()) {

                    if (myDesignFragment.useTabActivity) {
                        intent = new Intent(myDesignFragment.hostActivity, EditActivityTab.class);
                    } else {
                        intent = new Intent(myDesignFragment.hostActivity, EditActivity.class);
                    }
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("is_offline", this.isOffline);
                    intent.putExtra("is_free_template", freeTemplate);
                    intent.putExtra("re_edit_id", editId);
                    // Fragment mode 4 also marks the launch as coming from the canvas-resize flow.
                    if (myDesignFragment.mode == 4) {
                        intent.putExtra("is_come_from_my_design_canvas_resize", true);
                    }
                    ActivityOptionsCompat makeSceneTransition = null;

                    // The shared-element animation is used only when the card view exists and has
                    // a transition name; otherwise makeSceneTransition stays null and a plain
                    // launch runs below.
                    MyCardView myCardView = myDesignFragment.sharedCardView;
                    if (myCardView != null) {
                        String transitionName = ViewCompat.getTransitionName(myCardView);
                        if (transitionName != null) {
                            // The enter transition is set on the host window before the options
                            // are built, so it applies to this launch.
                            myDesignFragment.hostActivity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(myDesignFragment.hostActivity).inflateTransition(R.transition.change_image_transform));
                            Activity activity = myDesignFragment.hostActivity;
                            MyCardView sharedView = myDesignFragment.sharedCardView;
                            makeSceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, ViewCompat.getTransitionName(sharedView));
                        }
                    }
                    // A registered result launcher always takes priority over startActivity, with
                    // or without animation options; canNavigate is set only on the startActivity
                    // paths.
                    if (makeSceneTransition != null && makeSceneTransition.toBundle() != null) {
                        if (myDesignFragment.resultLauncher != null) {
                            myDesignFragment.resultLauncher.launch(intent, makeSceneTransition);
                            return;
                        }
                        myDesignFragment.canNavigate = true;
                        myDesignFragment.startActivity(intent, makeSceneTransition.toBundle());
                        return;
                    }
                    if (myDesignFragment.resultLauncher != null) {
                        myDesignFragment.resultLauncher.launch(intent, null);
                        return;
                    }
                    myDesignFragment.canNavigate = true;
                    myDesignFragment.startActivity(intent);
                    return;
                }
                return;
            default:
                // new Handler() binds to the calling thread's Looper, so this path must run on a
                // thread that has one.
                new Handler().post(new TaskRunnable3(this, 22));
                return;
        }
    }
}
