/*
 * Holds a format string, taken from the generating-text resource or passed in directly, and fills
 * it with a number in getName. getInstance lazily creates one shared instance whose text is empty.
 */
package unnamed;

import android.app.Activity;

import com.bg.socialcardmaker.R;

import java.util.Locale;

public final class GeneratingText implements NameLookup {

    public String text;
    public static GeneratingText instance;

    public GeneratingText(String text) {
        this.text = text;
    }

    /**
     * If the activity is not alive, text stays null, and getName then fails because String.format
     * is given a null format.
     */
    public GeneratingText(Activity context) {
        if (AppUtils2.isContextAlive(context)) {
            this.text = context.getString(R.string.ai_tools_txt_generating);
        }
    }

    public GeneratingText() {}

    public static GeneratingText getInstance() {
        if (instance == null) {
            GeneratingText text = new GeneratingText();
            text.text = "";
            instance = text;
        }
        return instance;
    }

    @Override
    public String getName(int item) {
        String generatingText = this.text;
        // Formats with the device locale. For example, a text of "Generating %d" with item 3 gives
        // "Generating 3".
        return String.format(Locale.getDefault(), generatingText, item);
    }


    /**
     * Returns "" for a null or empty text; otherwise it returns the text as stored.
     */
    public synchronized String getText() {
        String generatingText = this.text;
        String result = "";
        if (generatingText == null || generatingText.isEmpty()) {
            return result;
        }
        try {
            result = this.text;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

}
