/*
 * Input filter that drops a lone space inserted at the start of the text and accepts every other
 * edit unchanged by returning null.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class LeadingSpaceFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dstart == 0 && " ".contentEquals(source)) {
            return "";
        }
        return null;
    }
}
