/*
 * Fragment that shows the pattern ring count on a range seek bar and closes back to its parent.
 * onAttach picks the tablet layout before onCreateView inflates, and onCreateView sets the bar
 * from ViewDefaults.ringCount. onViewCreated attaches the back-button handler and a CallbackHub
 * listener to the bar, and onDestroyView detaches that listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;
import com.jaygoo.widget.RangeSeekBar;

public class PatternSizeFragment3 extends BaseFragment3 implements View.OnClickListener {
    public RangeSeekBar seekBar;
    public EditorFragment presenter;
    public String title;
    public ImageView backButton;
    public boolean isTabletLayout = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Android calls onAttach before onCreateView, so the layout choice there sees this value.
        this.isTabletLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            if (this.presenter != null) {
                // Only the editor's popup closes: the text panel stays open on its colour page
                // (onBackPress would close the whole panel).
                this.presenter.closeActivePanel();
            }
            // After the editor popup closes, a SubOptFragment parent also hides its sub-fragment
            // layout; any other parent, or none, stops here.
            if (getParentFragment() == null || !(getParentFragment() instanceof SubOptFragment) || ((SubOptFragment) getParentFragment()) == null) {
                return;
            }
            ((SubOptFragment) getParentFragment()).hideSubFragmentLayout();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view;
        if (this.isTabletLayout) {
            view = inflater.inflate(R.layout.fragment_editor_pattern_size_tab, parent, false);
        } else {
            view = inflater.inflate(R.layout.fragment_editor_pattern_size, parent, false);
        }
        try {
            this.backButton = view.findViewById(R.id.btnBack);
            this.seekBar = view.findViewById(R.id.patternSeekbar);
            // The bar is set only while the host activity is alive. Any exception during setup is
            // printed, and the inflated view is still returned.
            if (AppUtils2.isContextAlive(getActivity())) {
                int ringCount = ViewDefaults.ringCount;
                if (this.seekBar != null) {
                    // Ring counts 1 to 5 map to progress (count − 1) × 25, so 3 gives 50. Any
                    // other count leaves the bar at its initial progress.
                    switch (ringCount) {
                        case 1:
                            this.seekBar.setProgress(0.0f);
                            break;
                        case 2:
                            this.seekBar.setProgress(25.0f);
                            break;
                        case 3:
                            this.seekBar.setProgress(50.0f);
                            break;
                        case 4:
                            this.seekBar.setProgress(75.0f);
                            break;
                        case 5:
                            this.seekBar.setProgress(100.0f);
                            break;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RangeSeekBar seekBarVar = this.seekBar;
        if (seekBarVar != null) {
            // Removing the listener before dropping the reference leaves the bar with no callback
            // into this fragment.
            seekBarVar.setOnRangeChangedListener(null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        // seekBar is used without a null check, so onCreateView must have found patternSeekbar.
        this.seekBar.setOnRangeChangedListener(new CallbackHub(this, 5));
    }
}
