/*
 * Fragment offering five background choices for an editor canvas: colour, gradient, pattern,
 * gallery and stock images. A tablet check in onAttach picks the layout to inflate and the picker
 * activity used for stock images. Colour, gradient and pattern clicks each build a
 * BackgroundSubFragment with the shared editor, a mode number and the static sample size. They
 * hand it to the EditorMainFragment2 registered in the activity's fragment manager. Stock clicks
 * launch a picker through the result launcher registered in onCreate, and gallery clicks only call
 * setEditMode on the editor.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;

public class BackgroundOptionsFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance; it is copied into each sub-fragment and
     * into the stock picker's bundle at click time.
     */
    public static float sampleWidth;
    public static float sampleHeight;

    public LinearLayoutCompat btnBgColor;
    public LinearLayoutCompat btnBgGradient;
    public LinearLayoutCompat btnBgPattern;
    public LinearLayoutCompat btnBgGallery;
    public LinearLayoutCompat btnBgStock;
    /**
     * May be null; each handler then skips its own editor call, but colour, gradient, pattern and
     * stock still go ahead and pass the null editor on.
     */
    public EditorFragment backgroundEditor;
    /**
     * Null until onCreate registers it, which is why the stock case checks it before launching.
     */
    public ActivityResultLauncher pickerLauncher;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so the layout choice is
     * already known when inflating.
     */
    public boolean useTabLayout = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (AppUtils2.isTablet(context)) {
            useTabLayout = true;
        } else {
            useTabLayout = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView ;

        if (useTabLayout) {
            rootView = inflater.inflate(R.layout.background_options_edit_tab, container, false);
        }else{
            rootView = inflater.inflate(R.layout.background_options_edit, container, false);
        }

        // A lookup that throws, for example on a view of another type, leaves the later buttons
        // null instead of aborting view creation; the null checks below then skip them.
        try {
            btnBgColor = rootView.findViewById(R.id.btnBgColor);
            btnBgGradient = rootView.findViewById(R.id.btnBgGradient);
            btnBgPattern = rootView.findViewById(R.id.btnBgPattern);
            btnBgGallery = rootView.findViewById(R.id.btnBgGallery);
            btnBgStock = rootView.findViewById(R.id.btnBgStock);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here, before the fragment is started, as the Activity Result API
        // requires; the result is delivered to a LauncherResultCallback built with this fragment.
        pickerLauncher = registerForActivityResult(new ResultContract(1), new LauncherResultCallback(this, 2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A button missing from the inflated layout stays null and gets no listener; every
        // attached button routes its clicks to onClick below.
        if (btnBgColor != null) {
            btnBgColor.setOnClickListener(this);
        }
        if (btnBgGradient != null) {
            btnBgGradient.setOnClickListener(this);
        }
        if (btnBgPattern != null) {
            btnBgPattern.setOnClickListener(this);
        }
        if (btnBgGallery != null) {
            btnBgGallery.setOnClickListener(this);
        }
        if (btnBgStock != null) {
            btnBgStock.setOnClickListener(this);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Listeners are cleared, children removed and fields nulled so this fragment, which can
        // outlive its view, keeps no reference to the destroyed hierarchy.
        if (btnBgColor != null) {
            btnBgColor.setOnClickListener(null);
            btnBgColor.removeAllViews();
            btnBgColor = null;
        }
        if (btnBgGradient != null) {
            btnBgGradient.setOnClickListener(null);
            btnBgGradient.removeAllViews();
            btnBgGradient = null;
        }
        if (btnBgPattern != null) {
            btnBgPattern.setOnClickListener(null);
            btnBgPattern.removeAllViews();
            btnBgPattern = null;
        }
        if (btnBgStock != null) {
            btnBgStock.setOnClickListener(null);
            btnBgStock.removeAllViews();
            btnBgStock = null;
        }
        if (btnBgGallery != null) {
            btnBgGallery.setOnClickListener(null);
            btnBgGallery.removeAllViews();
            btnBgGallery = null;
        }

        // When the parent fragment manager has back-stack entries, one entry is popped as this
        // view goes away; otherwise no entry is popped.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getChildFragmentManager().getBackStackEntryCount();
        }
    }

    @Override
    public final void onClick(View v) {

        // The clicked view's id selects the action; any other id matches no case and does nothing.
        switch (v.getId()) {

            case R.id.btnBgColor:
                // Whatever panel the editor has open is closed before the colour sub-fragment is
                // shown.
                if (backgroundEditor != null) backgroundEditor.closeActivePanel();
                if (ActivityUtils.isValidActivity(getActivity())) {
                    // If the activity is invalid or no EditorMainFragment2 is registered under its
                    // class-name tag, the click does nothing more.
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                    if (fragment != null && fragment instanceof EditorMainFragment2) {
                        BackgroundSubFragment subFragment = new BackgroundSubFragment();
                        subFragment.editor = backgroundEditor;
                        // sub-fragment mode for the colour option
                        subFragment.mode = 13;
                        // Values are read from the static fields at click time, so each new
                        // sub-fragment gets the sample size current at that moment.
                        subFragment.sampleWidth = sampleWidth;
                        subFragment.sampleHeight = sampleHeight;
                        ((EditorMainFragment2) fragment).showSubFragment(subFragment);
                    }
                }
                break;

            // Same flow as the colour case; only the mode value differs.
            case R.id.btnBgGradient:
                if (backgroundEditor != null) backgroundEditor.closeActivePanel();
                if (ActivityUtils.isValidActivity(getActivity())) {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                    if (fragment != null && fragment instanceof EditorMainFragment2) {
                        BackgroundSubFragment subFragment = new BackgroundSubFragment();
                        subFragment.editor = backgroundEditor;
                        // sub-fragment mode for the gradient option
                        subFragment.mode = 14;
                        subFragment.sampleWidth = sampleWidth;
                        subFragment.sampleHeight = sampleHeight;
                        ((EditorMainFragment2) fragment).showSubFragment(subFragment);
                    }
                }
                break;

            // Same flow again, using the pattern mode value.
            case R.id.btnBgPattern:
                if (backgroundEditor != null) backgroundEditor.closeActivePanel();
                if (ActivityUtils.isValidActivity(getActivity())) {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                    if (fragment != null && fragment instanceof EditorMainFragment2) {
                        BackgroundSubFragment subFragment = new BackgroundSubFragment();
                        subFragment.editor = backgroundEditor;
                        // sub-fragment mode for the pattern option
                        subFragment.mode = 15;
                        subFragment.sampleWidth = sampleWidth;
                        subFragment.sampleHeight = sampleHeight;
                        ((EditorMainFragment2) fragment).showSubFragment(subFragment);
                    }
                }
                break;

            case R.id.btnBgStock:
                if (backgroundEditor != null) backgroundEditor.closeActivePanel();

                // Without a registered launcher this click only closes the editor's active panel.
                if (pickerLauncher != null) {
                    Intent backgroundIntent;
                    // The picker variant matches the layout chosen in onAttach: the tab activity
                    // on tablets, the standard one otherwise.
                    if (useTabLayout) {
                        backgroundIntent = new Intent(baseActivity, BackgroundActivityTab.class);
                    } else {
                        backgroundIntent = new Intent(baseActivity, BackgroundActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    // Extras travel in a nested Bundle stored under the key bundle, holding
                    // orientation 1 and the current static sample width and height.
                    bundle.putInt("orientation", 1);
                    bundle.putFloat("sample_width", sampleWidth);
                    bundle.putFloat("sample_height", sampleHeight);
                    backgroundIntent.putExtra("bundle", bundle);
                    // No launch options are passed; the picker's result arrives later,
                    // asynchronously, in the callback registered in onCreate.
                    pickerLauncher.launch(backgroundIntent, null);
                }
                break;
            case R.id.btnBgGallery:
                // Gallery opens no sub-fragment or picker here; it only switches the editor into
                // edit mode, and does nothing when no editor is set.
                if (backgroundEditor != null) backgroundEditor.setEditMode();
                break;
        }
    }

}
