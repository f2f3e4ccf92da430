/*
 * Base for components tied to a FragmentActivity: the constructor stores the activity in both
 * activity and host, creates a Handler on the constructing thread's looper and gives each instance
 * its own EditorFragmentManager.
 */
package unnamed;

import android.os.Handler;

public abstract class BaseActivityComponent extends BaseFragment2 {
    public final androidx.fragment.app.FragmentActivity activity;
    public final Handler handler;
    public final androidx.fragment.app.FragmentActivity host;
    public final EditorFragmentManager state;

    public BaseActivityComponent(androidx.fragment.app.FragmentActivity activity) {
        Handler handler = new Handler();
        this.activity = activity;
        this.host = activity;
        this.handler = handler;
        this.state = new EditorFragmentManager();
    }
}
