/*
 * Shows a single stroke-off button. A click asks a TextStrokeFragment parent to select option 38
 * and then calls applyStrokeToggle(true) on editorListener, skipping each step when its target is
 * missing. The click listener is attached in onViewCreated and detached in onDestroyView. The
 * activity reference taken in onAttach is cleared in onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public class TextStrokeOffFragment extends BaseFragment3 implements View.OnClickListener {
    public EditorFragment editorListener;
    public TextView offStrokeLabel;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnOffStroke) {
            if (getParentFragment() != null && (getParentFragment() instanceof TextStrokeFragment)) {
                TextStrokeFragment textStrokeFragment = (TextStrokeFragment) getParentFragment();
                if (textStrokeFragment != null) {
                    textStrokeFragment.selectOption(38);
                }
            }
            EditorFragment editorFragment = this.editorListener;
            if (editorFragment != null) {
                editorFragment.applyStrokeToggle(true);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.stroke_off_fragment, viewGroup, false);
        // This id is the one onClick checks; a layout without it leaves the field null, and then
        // no listener is attached.
        this.offStrokeLabel = (TextView) inflate.findViewById(R.id.btnOffStroke);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        TextView textView = this.offStrokeLabel;
        // Removing the listener and clearing the field lets the destroyed view go; onViewCreated
        // attaches a listener again to the next view.
        if (textView != null) {
            textView.setOnClickListener(null);
            this.offStrokeLabel = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared in both onDestroy and onDetach; whichever runs second finds it already null.
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = this.offStrokeLabel;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
    }
}
