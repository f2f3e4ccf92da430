/*
 * Handles two kinds of event for BrandProfileActivity: a rename callback that adds a color value
 * to the brand color list unless it is already there, and a dialog callback whose positive button
 * resets the subheader font. Item moves are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;

import java.util.ArrayList;

public final class BrandProfileCallbacks implements ItemChangeListener, DialogClickListener {

    public final BrandProfileActivity activity;

    public BrandProfileCallbacks(BrandProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
    }

    @Override
    public void onItemRenamed(int pos, String newName) {
        int position = BrandProfileActivity.defaultPosition;
        BrandProfileActivity act = this.activity;
        act.hideKeyboard();
        // The new name passes through AppUtils2.addHashPrefix before comparison, and the same call
        // is repeated when the value is stored.
        String finalName = AppUtils2.addHashPrefix(newName);
        ArrayList<String> colors = act.brandColors;
        boolean exists = false;
        // Linear scan with equals, skipping null entries; exists stays false for a null or empty
        // list.
        if (colors != null && colors.size() > 0) {
            for (String val : colors) {
                if (val != null && val.equals(finalName)) {
                    exists = true;
                    break;
                }
            }
        }
        // Only a new value is appended, and the whole adapter is refreshed rather than one
        // inserted row.
        if (!exists) {
            act.brandColors.add(AppUtils2.addHashPrefix(newName));
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = act.colorAdapter;
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer code) {
        BrandProfileActivity act = this.activity;
        // Clicks that arrive once the context is no longer alive are ignored, leaving the dialog
        // as it is.
        if (AppUtils2.isContextAlive(act.context)) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // With no subheader font set, the positive button does nothing and the dialog
                    // is not dismissed.
                    if (act.subHeaderFontPath != null && !act.subHeaderFontPath.isEmpty()) {
                        if (act.subHeaderFontText != null) {
                            act.subHeaderFontText.setHint("SubHeader Font");
                            Typeface font = FontLoader.getFont(R.font.montserrat_semi_bold, act.context);
                            act.subHeaderFontText.setTypeface(font);
                        }
                        // Emptying the path makes the check above fail on a later positive click.
                        act.subHeaderFontPath = "";
                        if (act.subHeaderFontPreview != null) act.subHeaderFontPreview.setText("");
                        if (act.clearSubHeaderFontButton != null) {
                            act.clearSubHeaderFontButton.setVisibility(View.GONE);
                            act.hideKeyboard();
                        }
                        if (dialog != null) dialog.dismiss();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if (dialog != null) dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
