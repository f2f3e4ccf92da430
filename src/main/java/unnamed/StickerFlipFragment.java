/*
 * Shows a small panel of two flip buttons and forwards taps to the editor as flip requests: 1 for
 * the horizontal button and 2 for the vertical one. onCreateView inflates the layout and looks up
 * both buttons, onViewCreated then registers this fragment as their click listener, and
 * onDestroyView detaches the listener and drops the references.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bg.socialcardmaker.R;

public class StickerFlipFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * May be null, in which case taps on either button are ignored.
     */
    public EditorFragment flipListener;
    public LinearLayout flipHorizontalButton;
    public LinearLayout flipVerticalButton;

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Any id other than the two buttons falls through both branches and does nothing.
        if (id != R.id.btnFlipHorizontal) {
            if (id == R.id.btnFlipVertical && this.flipListener != null) {
                this.flipListener.onFlipRequested(2);
                return;
            }
            return;
        }

        EditorFragment bottomToolsListener = this.flipListener;
        if (bottomToolsListener != null) {
            bottomToolsListener.onFlipRequested(1);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View viewInflate = layoutInflater.inflate(R.layout.sticker_flip_fragment, viewGroup, false);
        // A failed lookup is only printed; the view is still returned, and the null checks later
        // skip a missing button.
        try {
        flipHorizontalButton = viewInflate.findViewById(R.id.btnFlipHorizontal);
        flipVerticalButton = viewInflate.findViewById(R.id.btnFlipVertical);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return viewInflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener and nulling the field stops the fragment from holding on to the
        // destroyed view hierarchy.
        if (flipVerticalButton != null) {
            flipVerticalButton.setOnClickListener(null);
            flipVerticalButton.removeAllViews();
            flipVerticalButton = null;
        }

        if (flipHorizontalButton != null) {
            flipHorizontalButton.setOnClickListener(null);
            flipHorizontalButton.removeAllViews();
            flipHorizontalButton = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (flipVerticalButton != null) {
            flipVerticalButton.setOnClickListener(this);
        }
        if (flipHorizontalButton != null) {
            flipHorizontalButton.setOnClickListener(this);
        }
    }
}
