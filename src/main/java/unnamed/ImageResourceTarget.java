/*
 * Glide target that receives a loaded resource and branches on a type code fixed at construction.
 * Types 6 and 5 each read a static value from one of two industry-preference activity classes and
 * return, and any other type returns at once.
 */
package unnamed;

import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageResourceTarget extends SimpleTarget {
    /**
     * The caller chooses this type code. Only 5 and 6 have their own branches in onResourceReady.
     */
    public final int type;

    public ImageResourceTarget(int i) {
        this.type = i;
    }

    @Override // SimpleTarget
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.type) {
            case 6: {
                int defaultIndex = IndustryPreferenceActivityTab.defaultIndex;
                return;
            }
            case 5: {
                int baseValue = IndustryPreferenceActivity.BASE_VALUE;
                return;
            }
            default:
                return;
        }
    }
}
