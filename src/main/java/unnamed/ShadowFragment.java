package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;

/**
 * The first tab of the text shadow options: one button that switches the current text sticker's
 * shadow on or off. Switching it on moves the parent options panel to the angle tab (29), as
 * ShadowOptionsFragment.selectDefaultOption does for a shadowed sticker. The button shows the
 * state as selected while the shadow is on. When a shadow theme is picked from a theme list that
 * this fragment hosts, the theme's text style is kept in selectedJson and applied through editor.
 */
public class ShadowFragment extends BaseFragment3 implements View.OnClickListener {

    public EditorFragment listener;
    public EditorFragment editor;
    public TextJson selectedJson;
    public TextView toggleButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shadow_off_fragment, container, false);
        toggleButton = (TextView) view.findViewById(R.id.btnOffShadow);
        if (toggleButton != null) {
            toggleButton.setText(getString(R.string.f1_shadow_on_off));
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
        refreshState();
    }

    /** Shows whether the current sticker's shadow is on (ViewDefaults.isVisible). */
    public final void refreshState() {
        if (toggleButton != null) {
            toggleButton.setSelected(ViewDefaults.isVisible);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.btnOffShadow || listener == null) {
            return;
        }
        boolean enable = !ViewDefaults.isVisible;
        Fragment current = listener.getCurrentEditor();
        if (current instanceof CardEditorFragment) {
            ((CardEditorFragment) current).toggleTextShadow(enable);
        }
        if (enable && getParentFragment() instanceof ShadowOptionsFragment) {
            ((ShadowOptionsFragment) getParentFragment()).selectOption(29);
        }
        refreshState();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (toggleButton != null) {
            toggleButton.setOnClickListener(null);
            toggleButton = null;
        }
    }
}
