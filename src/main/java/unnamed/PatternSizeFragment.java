/*
 * Pattern size panel with a back button and a seek bar. At view creation it picks the tablet or
 * phone layout and sets the bar from ViewDefaults.ringSegments, mapping 1 through 5 to 0, 25, 50,
 * 75 and 100. onViewCreated then attaches an AdapterCallback that receives the bar's changes. Back
 * closes the editor's active panel and, when the parent is a BackgroundFragment, hides that
 * parent's sub panel. The seek bar listener and reference are cleared when the view is destroyed.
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

public class PatternSizeFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Set on attach; it is true on tablets, which selects the tab variant of the layout.
     */
    public boolean useTabLayout = false;
    public ImageView backButton;
    public EditorFragment listener;
    public RangeSeekBar seekBar;
    public String title;

    /**
     * Guards every UI step, so a detached fragment or a finished activity makes clicks and setup
     * do nothing.
     */
    public final boolean isAttachedAndActive() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        if (isAttachedAndActive()) {
            if(view.getId() == R.id.btnBack) {
                EditorFragment editorFragment = this.listener;
                if (editorFragment != null) {
                    // Only the editor's popup closes: the text panel stays open on its background page
                    // (onBackPress would close the whole panel).
                    editorFragment.closeActivePanel();
                }
                // The sub panel is hidden only when this fragment is nested in a
                // BackgroundFragment; any other parent is left alone.
                if (getParentFragment() != null && (getParentFragment() instanceof BackgroundFragment)) {
                    BackgroundFragment backgroundFragment = (BackgroundFragment) getParentFragment();
                    if (backgroundFragment != null) {
                        backgroundFragment.hideSubPanel();
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (useTabLayout) {
            inflate = inflater.inflate(R.layout.fragment_editor_pattern_size_tab, viewGroup, false);
        } else {
            inflate = inflater.inflate(R.layout.fragment_editor_pattern_size, viewGroup, false);
        }
        backButton = (ImageView) inflate.findViewById(R.id.btnBack);
        seekBar = (RangeSeekBar) inflate.findViewById(R.id.patternSeekbar);

        if (isAttachedAndActive()) {
            // Example: ringSegments 3 sets the bar to 50. Values outside 1 to 5 leave the bar at
            // its layout default.
            int i = ViewDefaults.ringSegments;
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
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RangeSeekBar rangeSeekBar = this.seekBar;
        if (rangeSeekBar != null) {
            // The listener is removed before the reference is dropped, so the bar no longer holds
            // the AdapterCallback that refers to this fragment.
            rangeSeekBar.setOnRangeChangedListener(null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Handlers are attached only while active. seekBar is used without a null check, so the
        // inflated layout must contain patternSeekbar.
        if (isAttachedAndActive()) {
            View backButton = this.backButton;
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }
            seekBar.setOnRangeChangedListener(new AdapterCallback(this, 13));
        }
    }
}
