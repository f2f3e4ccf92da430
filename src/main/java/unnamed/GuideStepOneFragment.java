package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

/**
 * First page of the editor user guide: a static picture and text.
 */
public class GuideStepOneFragment extends BaseFragment3 {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_guide_step_one, viewGroup, false);
    }
}
