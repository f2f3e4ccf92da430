/*
 * Base fragment that works out on attach whether the device is a tablet through AppUtils2.isTablet
 * and keeps the host activity only when it is the matching type: BaseFragmentActivityTab on
 * tablets, BaseFragmentActivity otherwise. The helper methods reach into that host's public fields
 * (title text view, root view, toolbar view, pro view) and its support action bar. Each helper
 * first checks the same tablet flag and host type, so with no matching host it does nothing or
 * returns null. baseActivity is cleared in onDetach, so the helpers only act between onAttach and
 * onDetach.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

public class BaseFragment2 extends Fragment implements FragmentProvider {

    /**
     * The base activity in which the fragment is added as context.
     */
    protected Activity baseActivity;


    /**
     * Set in onAttach and read by every helper to pick which host class to cast to; false until
     * the fragment is attached.
     */
    private boolean isTabletSize = false;

    /**
     * Always returns null here.
     */
    @Override
    public BaseFragment2 createFragment(Bundle args) {
        return null;
    }

    /**
     * Configure tool bar.
     *
     * @param title the title
     */
    public void configureToolBar(String title) {
        // A host of the other type than the tablet flag expects is ignored, so the call then has
        // no effect.
        if (isTabletSize) {
            if (baseActivity instanceof BaseFragmentActivityTab) {
                // A non-empty title goes into the host's title view. A null or empty title hides
                // the whole support action bar instead, so configureToolBar("") hides the bar
                // rather than clearing its text.
                if (title != null && !title.isEmpty()) {
                    TextView txtTitle = ((BaseFragmentActivityTab) this.baseActivity).txtToolbarTitle;
                    if (txtTitle != null) {
                        txtTitle.setText(title);
                    }
                } else {
                    final AppCompatActivity baseActivity = (BaseFragmentActivityTab) this.baseActivity;

                    if (baseActivity.getSupportActionBar() != null) {
                        baseActivity.getSupportActionBar().hide();
                    }
                }
            }
        } else {
            if (baseActivity instanceof BaseFragmentActivity) {
                if (title != null && !title.isEmpty()) {
                    TextView txtTitle = ((BaseFragmentActivity) this.baseActivity).txtToolbarTitle;
                    if (txtTitle != null) {
                        txtTitle.setText(title);
                    }
                } else {
                    AppCompatActivity baseActivity = (BaseFragmentActivity) this.baseActivity;

                    if (baseActivity.getSupportActionBar() != null) {
                        baseActivity.getSupportActionBar().hide();
                    }
                }
            }
        }

    }

    /**
     * Returns the matching host's rootView, or null before onAttach, after onDetach, or when the
     * host is not the expected type.
     */
    public View getRootview() {
        if (isTabletSize) {
            if (baseActivity instanceof BaseFragmentActivityTab) {
                return ((BaseFragmentActivityTab) baseActivity).rootView;
            }
        } else {
            if (baseActivity instanceof BaseFragmentActivity) {
                return ((BaseFragmentActivity) baseActivity).rootView;
            }
        }
        return null;
    }

    /**
     * Same lookup rules as getRootview, but returns the host's toolbarView field.
     */
    public ViewGroup getToolbarView() {
        if (isTabletSize) {
            if (baseActivity instanceof BaseFragmentActivityTab) {
                return ((BaseFragmentActivityTab) baseActivity).toolbarView;
            }
        } else {
            if (baseActivity instanceof BaseFragmentActivity) {
                return ((BaseFragmentActivity) baseActivity).toolbarView;
            }
        }
        return null;
    }

    /**
     * Called when the fragment has been attached to the base activity.
     *
     * @param context the activity in which the fragment is added.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tablet flag is computed before the type check. If the context is not the expected
        // host type, baseActivity stays null and every helper becomes a no-op.
        isTabletSize = AppUtils2.isTablet(context);
        if (isTabletSize) {
            if (context instanceof BaseFragmentActivityTab) {
                baseActivity = (BaseFragmentActivityTab) context;

            }
        } else {
            if (context instanceof BaseFragmentActivity) {
                baseActivity = (BaseFragmentActivity) context;

            }
        }
    }

    /**
     * Called when the fragment view is about to destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called when the fragment view is about to detach.
     */
    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so any helper called after detach sees null and returns
        // early or returns null.
        baseActivity = null;
        super.onDetach();
    }


    public void updateProVisibility() {
        // Acts only while the host passes AppUtils2.isContextAlive and the fragment is still
        // added. It then hands the host's proView to AppUtils2.setAdVisibility.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
            if (isTabletSize) {
                if (baseActivity instanceof BaseFragmentActivityTab) {
                    AppUtils2.setAdVisibility(((BaseFragmentActivityTab) baseActivity).proView);
                }
            } else {
                if (baseActivity instanceof BaseFragmentActivity) {
                    AppUtils2.setAdVisibility(((BaseFragmentActivity) baseActivity).proView);
                }
            }
        }
    }

    public void removeToolBarElevation() {
        if (isTabletSize) {
            if (baseActivity instanceof BaseFragmentActivityTab) {
                AppCompatActivity activity = (BaseFragmentActivityTab) baseActivity;
                // Any Throwable from the action bar is printed and swallowed, so the caller
                // carries on without an elevation change.
                try {
                    if (activity.getSupportActionBar() != null) {
                        // Elevation 0 removes the action bar's shadow.
                        activity.getSupportActionBar().setElevation(0.0F);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (baseActivity instanceof BaseFragmentActivity) {
                AppCompatActivity activity = (BaseFragmentActivity) baseActivity;
                try {
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().setElevation(0.0F);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
