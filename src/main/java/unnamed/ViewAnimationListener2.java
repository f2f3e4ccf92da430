/*
 * One animator listener serves three callers, chosen by kind. Kind 0 watches a fill-progress
 * animation and, when it ends, posts a splash runnable to the UI thread of the progress layout's
 * listener. Kind 1 and every other value treat the target as a TaskRunnable whose payload is a
 * RecyclerView, and make it visible at both start and end. Repeat and cancel events do nothing for
 * any kind.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.SplashActivity;
import com.ui.view.multicolorprogress.FillProgressLayout;

public final class ViewAnimationListener2 implements Animator.AnimatorListener
{
    /**
     * 0 selects the progress-layout path, and any other value selects the RecyclerView path. Kind
     * 1 and the default branch act the same in every callback.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind: a FillProgressLayout for kind 0, or a TaskRunnable
     * otherwise. A mismatch throws ClassCastException.
     */
    public final Object target;

    public ViewAnimationListener2(Object target,int kind)
    {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // 0 is View.VISIBLE, the visibility applied to the RecyclerView.
        int i=0;
        Object obj=this.target;
        switch(this.kind)
        {
            case 0:
            {
                FillProgressLayout fillProgressLayout=(FillProgressLayout)obj;
                ProgressListener listener=fillProgressLayout.progressListener;
                // With no listener registered, the end of the animation is ignored.
                if(listener!=null)
                {
                    fillProgressLayout.getCurrentProgress();
                    // The registered listener is assumed to be a SplashActivity. Any other
                    // ProgressListener makes this cast throw.
                    SplashActivity splashActivity=(SplashActivity)listener;
                    // Posting is skipped once the activity is gone, so no splash step runs for a
                    // closed screen.
                    if(AppUtils2.isContextAlive(splashActivity))
                    {
                        splashActivity.runOnUiThread(new SplashRunnable(splashActivity,0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
            {
                int defaultCount=SearchResultActivity.defaultCount;
                // A null payload is skipped, so an animation that ends before the list exists
                // changes nothing.
                View view=(RecyclerView)((TaskRunnable)obj).payload;
                if(view!=null)
                {
                    view.setVisibility(i);
                    return;
                }
                return;
            }
            default:
            {
                int defaultCount=SearchResultActivityTab.defaultCount;
                View view2=(RecyclerView)((TaskRunnable)obj).payload;
                if(view2!=null)
                {
                    view2.setVisibility(i);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        int i=0;
        Object obj=this.target;
        switch(this.kind)
        {
            case 0:
            {
                return;
            }
            case 1:
            {
                int defaultCount=SearchResultActivity.defaultCount;
                View view=(RecyclerView)((TaskRunnable)obj).payload;
                if(view!=null)
                {
                    // Showing the list at start as well as end keeps it visible even if the
                    // animation is cancelled, since cancel does nothing here.
                    view.setVisibility(i);
                    return;
                }
                return;
            }
            default:
            {
                int defaultCount=SearchResultActivityTab.defaultCount;
                View view2=(RecyclerView)((TaskRunnable)obj).payload;
                if(view2!=null)
                {
                    view2.setVisibility(i);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        switch(this.kind)
        {
            case 0:
            {
                return;
            }
            case 1:
            {
                int defaultCount=SearchResultActivity.defaultCount;
                return;
            }
            default:
            {
                int defaultCount=SearchResultActivityTab.defaultCount;
                return;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        switch(this.kind)
        {
            case 0:
            {
                return;
            }
            case 1:
            {
                int defaultCount=SearchResultActivity.defaultCount;
                return;
            }
            default:
            {
                int defaultCount=SearchResultActivityTab.defaultCount;
                return;
            }
        }
    }
}
