/*
 * Panel with one button that switches the parent options fragment to option 30 and then calls the
 * editor's setStickerLocked(true). The button is looked up and labelled in onCreateView, wired in
 * onViewCreated and released in onDestroyView, so the click handler exists only while the view
 * does.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public class ShadowOffFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Not assigned in this class; whoever creates the fragment must set it, or the editor call is
     * skipped.
     */
    public EditorFragment editor;
    public TextView enableButton;

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnOffShadow) {
            // The option switch needs an EditorSubOptionsFragment parent; with any other parent it
            // is skipped, but the editor call still runs.
            if (getParentFragment() != null && getParentFragment() instanceof EditorSubOptionsFragment) {
                EditorSubOptionsFragment parent = (EditorSubOptionsFragment) getParentFragment();
                if (parent != null) {
                    parent.selectOption(30);
                }
            }

            if (editor != null) {
                editor.setStickerLocked(true); // turns the selected sticker's shadow on (CardEditorFragment.setStickerShadowEnabled)
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (enableButton != null) {
            enableButton.setOnClickListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shadow_off_fragment, container, false);
        enableButton = (TextView) inflate.findViewById(R.id.btnOffShadow);
        if (enableButton != null) {
            enableButton.setText(getString(R.string.enable_border));
        }
        return inflate;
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
