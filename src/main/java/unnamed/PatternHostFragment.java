package unnamed;

import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;

/**
 * Host panel of the pattern (texture) list. When a pattern is chosen in its child list, the size
 * slider for that pattern is shown over the list.
 */
public class PatternHostFragment extends BaseFragment3 {

    /** The editor the size slider reports to. */
    public EditorFragment presenter;

    /** Shows the pattern size slider in this panel, tagged with its class name. */
    public final void showPatternSize(PatternSizeFragment2 fragment) {
        if (!isAdded()) {
            return;
        }
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
        trans.add(R.id.layoutMain, fragment, fragment.getClass().getName());
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }
}
