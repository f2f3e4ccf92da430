package unnamed;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Background options panel of the editor: a tab list (recyclerView) whose tabs open their option
 * fragment inside the panel, a stock-picker launcher for the "more" tab, and the sample size the
 * picker is given. The editor's main fragment refreshes it with updateView().
 */
public class BackgroundParams extends BaseFragment3 {

    public EditorFragment editorFragment;
    public RecyclerView recyclerView;
    /** -1 means no tab chosen yet. */
    public int selectedPosition = -1;
    public ActivityResultLauncher launcher;
    public boolean isTablet = false;
    public float sampleWidth;
    public float sampleHeight;
    /** The sliding panel holding the option fragments; hidden by a child's back button. */
    public View panelView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }

    /** Shows the given option fragment in the panel, tagged with its class name. */
    public final void openChildFragment(Fragment fragment) {
        try {
            if (!isAdded()) {
                return;
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
            trans.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
            trans.commitAllowingStateLoss();
            if (panelView != null) {
                panelView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Redraws the tab list and keeps the chosen tab in view. */
    public final void updateView() {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (selectedPosition != -1) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }
}
