/*
 * One click listener type shared by several controls of the icon picker activity, with mode
 * choosing the action. Mode 0 clears the search text, 1 finishes the activity, 2 calls
 * onActionButtonClick, and 3 searches the icons fragment with the current text. Mode 4 launches
 * speech recognition and 5 closes the suggestion dropdown and hides the keyboard. Any other mode
 * moves the cursor to the end of the search text. Views are read from the activity at click time,
 * not stored here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;

public final class IconsPickerClickListener implements View.OnClickListener {
    public final int mode;
    public final ObIconsPickerIconsActivity activity;

    @Override
    public final void onClick(View v) {
        ObIconsPickerIconsActivity activity = this.activity;
        switch (mode) {
            case 5:
                int i = ObIconsPickerIconsActivity.DEFAULT_FLAG;
                AutoCompleteTextView autoCompleteTextView = activity.searchEditText;
                if (autoCompleteTextView != null) {
                    autoCompleteTextView.dismissDropDown();
                }
                BitmapUtils2.hideSoftKeyboard(activity);
                return;
            case 4:
                activity.getClass();
                try {
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    // Request code 3000 comes back to the activity together with the speech
                    // result.
                    activity.startActivityForResult(intent, 3000);
                    return;
                } catch (Throwable e) {
                    ObIconsPickerIconsActivity obIconsPickerIconsActivity = activity;
                    obIconsPickerIconsActivity.showMessage(obIconsPickerIconsActivity.getString(IconPickerStrings.obIconsPicker_speech_not_supported));
                    e.printStackTrace();
                    return;
                }
            case 3:
                PictogramIconFragment pictogramIconFragment = activity.iconsFragment;
                if (pictogramIconFragment != null) {
                    EditText editText = activity.searchEditText;
                    if (editText != null) {
                        // Nothing happens unless both the icons fragment and the search field
                        // exist.
                        pictogramIconFragment.searchIcons(editText.getText().toString());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                activity.onActionButtonClick();
                return;
            case 1:
                activity.finish();
                return;
            case 0:
                TextView textView = activity.searchEditText;
                if (textView != null) {
                    // The flag is set before setText, so it is already true when text-change
                    // callbacks fire during setText.
                    activity.isSearchCleared = true;
                    textView.setText("");
                    return;
                }
                return;
            default:
                EditText searchEditText = activity.searchEditText;
                // A selection at the text length puts the cursor after the last character; for
                // example, "logo" gives 4.
                searchEditText.setSelection(searchEditText.getText().length());
                return;
        }
    }

    public IconsPickerClickListener(ObIconsPickerIconsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
