package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;

/**
 * Sub-panel of the frame editor's background options (BackgroundOptionsFragment): it shows one
 * background tool chosen by mode (MODE_COLOR solid colour, MODE_GRADIENT gradient, MODE_PATTERN
 * pattern), wired to the editor as BackgroundFragment wires its tabs. The sample size of the
 * design goes to the tool in its arguments. The back button closes the panel. It is the pattern
 * list's host: a texture's edit icon opens the pattern size page over the list.
 */
public class BackgroundSubFragment extends PatternHostFragment implements View.OnClickListener {
    public static final int MODE_COLOR = 13;
    public static final int MODE_GRADIENT = 14;
    public static final int MODE_PATTERN = 15;

    public EditorFragment editor;
    public int mode = MODE_COLOR;
    public float sampleWidth;
    public float sampleHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean tablet = AppUtils2.isTablet(inflater.getContext());
        View rootView = inflater.inflate(tablet ? R.layout.fragment_common_editor_sub_opt_tab : R.layout.fragment_common_editor_sub_opt, container, false);
        View tabs = rootView.findViewById(R.id.recycleSubOpt);
        if (tabs != null) {
            // One tool only, so there is no tab strip.
            tabs.setVisibility(View.GONE);
        }
        View back = rootView.findViewById(R.id.btnBack);
        if (back != null) {
            back.setOnClickListener(this);
            // The pattern size page (this host's only back stack entry) brings its own Back, to the list: this one hides meanwhile.
            getChildFragmentManager().addOnBackStackChangedListener(() -> back.setVisibility(getChildFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showTool(createTool());
        }
    }

    /** The tool fragment for mode, set up as BackgroundFragment sets up the same tool. */
    public final Fragment createTool() {
        Bundle args = new Bundle();
        args.putFloat("sample_width", sampleWidth);
        args.putFloat("sample_height", sampleHeight);
        Fragment tool;
        switch (mode) {
            case MODE_GRADIENT: {
                GradientColorFragment4 gradient = new GradientColorFragment4();
                gradient.colorPresenter = editor;
                args.putString("analytic_event_param_name", "sub_menu_background_gradient");
                tool = gradient;
                break;
            }
            case MODE_PATTERN: {
                TextureOptionsFragment2 pattern = new TextureOptionsFragment2();
                pattern.optionsHost = editor;
                presenter = editor;
                args.putString("analytic_event_param_name", "sub_menu_background_pattern");
                tool = pattern;
                break;
            }
            default: {
                ShadowPresenter solid = new ShadowPresenter();
                solid.editorFragment = editor;
                args.putString("analytic_event_param_name", "sub_menu_background_solid");
                tool = solid;
                break;
            }
        }
        tool.setArguments(args);
        return tool;
    }

    private void showTool(Fragment tool) {
        if (!isAdded() || !AppUtils2.isContextAlive(getActivity())) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        manager.beginTransaction()
                .replace(R.id.layoutMain, tool, tool.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            Fragment parent = getParentFragment();
            if (parent instanceof EditorMainFragment2) {
                ((EditorMainFragment2) parent).hideSubFragment();
            }
        }
    }
}
