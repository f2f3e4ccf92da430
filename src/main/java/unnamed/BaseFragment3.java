package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor's and home screen's fragments. It keeps the host activity from onAttach
 * to onDetach, so a fragment's callbacks can check that the host is still there.
 */
public class BaseFragment3 extends Fragment {

    /** The host activity while attached, else null. */
    public Activity baseActivity;
    /** The host activity while attached, else null. */
    public Activity activity;
    /** The host activity as a context while attached, else null. */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            this.baseActivity = (Activity) context;
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.baseActivity = null;
        this.activity = null;
        this.context = null;
    }

    /** True while the host activity is alive and this fragment is added to it. */
    public boolean isActivityReady() {
        return AppUtils2.isContextAlive(baseActivity) && isAdded();
    }
}
