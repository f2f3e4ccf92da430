/*
 * Declares eight callbacks, each taking a String, some also taking an Activity and two Views, a
 * Bundle, an AppActivity or an int index.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface NavigationCallbacks {

    void onPageEvent(String str);

    void onSharedTransition(Activity activity, View view, View view2, String str);

    void onScreenChanged(String str);

    void onResultBundle(Bundle bundle, String str);

    void onFragmentShown(AppActivity activity, String str);

    void onIndexEvent(int i, String str);

    void onBundleEvent(Bundle bundle, String str);

    void onNameEvent(String str);
}
