package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the in-app survey's pages: keeps the host activity from attach to detach.
 */
public abstract class BaseSurveyFragment extends Fragment {
    /** The activity this page is attached to; null before onAttach and after onDetach. */
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }
}
