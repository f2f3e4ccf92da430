package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

/**
 * Fourth page of the eraser user guide: a static picture and text.
 */
public class EraserGuideFragmentFour extends BaseFragment3 {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bg_remover_user_guide_four, viewGroup, false);
    }
}
