package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

/**
 * Third page of the editor user guide: a static picture and text.
 */
public class GuideStepThreeFragment extends BaseFragment3 {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor_user_guide_step_three, container, false);
    }
}
