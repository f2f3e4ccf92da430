package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor and drawing fragments. It keeps the host activity and its context from
 * onAttach until onDetach, so subclasses can check them before touching views.
 */
public class BaseFragment extends Fragment {
    /** The host activity, set in onAttach when the host is an Activity; null after onDetach. */
    public Activity baseActivity;
    /** Same host, for subclasses that read it under this name. */
    public Activity activity;
    /** The context passed to onAttach; null after onDetach. */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            baseActivity = (Activity) context;
            activity = baseActivity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
        activity = null;
        context = null;
    }

    /** True while the fragment is added and its host activity is neither finishing nor destroyed. */
    public boolean isFragmentReady() {
        return isAdded() && baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed();
    }
}
