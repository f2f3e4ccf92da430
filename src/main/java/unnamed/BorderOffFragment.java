package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

/**
 * Panel shown while the background border is off. Its button turns the border on in the editor
 * and switches the parent options panel to the border size option (9), as ShadowOffFragment does
 * for the shadow.
 */
public class BorderOffFragment extends BaseFragment3 implements View.OnClickListener {
    /** The page editor; it shows the border when it is an EditorFragment. */
    public Object callback;
    public TextView enableButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shadow_off_fragment, container, false);
        enableButton = view.findViewById(R.id.btnOffShadow);
        if (enableButton != null) {
            enableButton.setText(getString(R.string.enable_border));
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (enableButton != null) {
            enableButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() != R.id.btnOffShadow) {
            return;
        }
        if (getParentFragment() instanceof EditorSubOptFragment) {
            ((EditorSubOptFragment) getParentFragment()).selectOption(9);
        }
        if (callback instanceof EditorFragment) {
            ((EditorFragment) callback).setBorderVisible(true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (enableButton != null) {
            enableButton.setOnClickListener(null);
            enableButton = null;
        }
    }
}
