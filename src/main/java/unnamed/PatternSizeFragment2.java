/*
 * A fragment with a back button and a RangeSeekBar, inflating a tablet or phone layout chosen in
 * onAttach. The bar's start position comes from the shared ViewDefaults.tickCount. Its change
 * events go to a TaggedDelegate attached in onViewCreated and removed in onDestroyView. The back
 * button closes the editor's active panel and then, depending on the parent fragment's type, pops
 * the host's back stack, hides the sub panel or animates the parameter panel out.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;
import com.jaygoo.widget.RangeSeekBar;

public class PatternSizeFragment2 extends BaseFragment3 implements View.OnClickListener {
    public ImageView backButton;
    public EditorFragment presenter;
    public RangeSeekBar seekBar;
    public boolean useTabletLayout = false;
    public String label = null;

    /**
     * Every UI step is guarded by this check, so clicks or creation after the activity has gone or
     * the fragment is detached do nothing.
     */
    public final boolean isViewReady() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the layout choice is known by the time inflation
        // happens.
        this.useTabletLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        if (isViewReady() && view.getId() == R.id.btnBack) {
            EditorFragment editorFragment = this.presenter;
            if (editorFragment != null) {
                // Only the editor's popup closes: the background panel stays open on its page
                // (onBackPress would close the whole panel).
                editorFragment.closeActivePanel();
            }
            // A BackgroundFragment parent hides its sub panel. A BackgroundParams parent only has
            // its panel hidden. A pattern host (the page background's Pattern page) shows its list again.
            if (getParentFragment() instanceof PatternHostFragment) {
                getParentFragment().getChildFragmentManager().popBackStack();
            } else if (getParentFragment() != null && (getParentFragment() instanceof BackgroundFragment) && ((BackgroundFragment) getParentFragment()) != null) {
                ((BackgroundFragment) getParentFragment()).hideSubPanel();
            } else if (getParentFragment() != null && (getParentFragment() instanceof BackgroundParams) && ((BackgroundParams) getParentFragment()) != null) {
                BackgroundParams backgroundParams = (BackgroundParams) getParentFragment();
                try {
                    View view2 = backgroundParams.panelView;
                    // Only a panel that is currently visible is animated out and then set to GONE.
                    if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(backgroundParams.context, R.anim.anim_top_to_bottom_exit);
                        backgroundParams.panelView.startAnimation(loadAnimation);
                        backgroundParams.panelView.setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (this.useTabletLayout) {
            inflate = layoutInflater.inflate(R.layout.fragment_editor_pattern_size_tab, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_editor_pattern_size, viewGroup, false);
        }
        try {
            this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
            this.seekBar = (RangeSeekBar) inflate.findViewById(R.id.patternSeekbar);
            if (isViewReady()) {
                // tickCount 1 to 5 maps to progress (tickCount - 1) * 25, so 4 gives 75. Any other
                // value leaves the bar at its layout default.
                int i = ViewDefaults.tickCount;
                RangeSeekBar rangeSeekBar = this.seekBar;
                if (rangeSeekBar != null) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5) {
                                        rangeSeekBar.setProgress(100.0f);
                                    }
                                } else {
                                    rangeSeekBar.setProgress(75.0f);
                                }
                            } else {
                                rangeSeekBar.setProgress(50.0f);
                            }
                        } else {
                            rangeSeekBar.setProgress(25.0f);
                        }
                    } else {
                        rangeSeekBar.setProgress(0.0f);
                    }
                }
            }
        } catch (Throwable th) {
            // A failed view lookup or progress update is printed, and the inflated view is still
            // returned.
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RangeSeekBar rangeSeekBar = this.seekBar;
        if (rangeSeekBar != null) {
            // The listener is removed before the reference is dropped, so the bar no longer calls
            // back into this fragment.
            rangeSeekBar.setOnRangeChangedListener(null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (isViewReady()) {
            View view2 = this.backButton;
            if (view2 != null) {
                view2.setOnClickListener(this);
            }
            // The listener is attached only here, after onCreateView has already set the starting
            // progress, so that starting value is not reported as a change.
            this.seekBar.setOnRangeChangedListener(new TaggedDelegate(this, 12));
        }
    }
}
