package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.socialcardmaker.R;

/**
 * Third page of the app intro: a static picture and text.
 */
public class ThirdIntroFragment extends BaseFragment3 {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_third_intro, viewGroup, false);
    }
}
