/*
 * Inflates one fixed guide layout and returns it as the fragment's view. The fragment keeps no
 * state and sets no listeners.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

public class BgRemoverUserGuideSixFragment extends BaseFragment3 {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_bg_remover_user_guide_six, viewGroup, false);
    }
}
