/*
 * Turns masking on or off for one TextView by changing two things together: an NB wrapper around
 * its transformation method and an FB input filter created for this view. setMaskEnabled stores
 * the flag and then rewrites both through wrapTransformation and updateFilters. Those two methods
 * read the stored flag rather than taking it as an argument.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Encapsulates input masking logic for TextView instances.
 */
public final class TextViewMaskHelper extends AppLog {

    public final TextView textView;
    public final FB maskFilter;
    public boolean maskEnabled;

    public TextViewMaskHelper(TextView textView) {
        this.textView = textView;
        this.maskEnabled = true;
        this.maskFilter = new FB(textView);
    }

    @Override
    public final void onMaskChanged(boolean isEnabled) {
        // The argument only decides whether to rewrap. The wrapping follows maskEnabled, so with
        // masking off the call unwraps instead.
        if (isEnabled) {
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setMaskEnabled(boolean isEnabled) {
        maskEnabled = isEnabled;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        textView.setFilters(updateFilters(textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod originalMethod) {
        if (maskEnabled) {
            // An existing wrapper or a password method is returned unchanged, so repeated calls
            // never nest wrappers. Any other method, null included, is wrapped.
            if (originalMethod instanceof NB
                    || originalMethod instanceof PasswordTransformationMethod) {
                return originalMethod;
            }
            return new NB(originalMethod);
        } else {
            // Only one NB level is removed, restoring the method held in its field a.
            return originalMethod instanceof NB ? ((NB) originalMethod).a : originalMethod;
        }
    }

    @Override
    public final InputFilter[] updateFilters(InputFilter[] originalFilters) {
        if (maskEnabled) {
            int length = originalFilters.length;
            for (int i = 0; i < length; i++) {
                // The search is by identity, so only this helper's filter counts. A second call
                // adds nothing, while [A, B] becomes [A, B, maskFilter].
                if (originalFilters[i] == maskFilter) {
                    return originalFilters;
                }
            }
            InputFilter[] updatedFilters = new InputFilter[originalFilters.length + 1];
            System.arraycopy(originalFilters, 0, updatedFilters, 0, length);
            updatedFilters[length] = maskFilter;
            return updatedFilters;
        } else {
            // Disabling removes every FB instance, not just this helper's. For example, [A, F1, B,
            // F2] records keys 1 and 3 and yields [A, B].
            SparseArray<InputFilter> removedFilters = new SparseArray<>(1);
            for (int i = 0; i < originalFilters.length; i++) {
                InputFilter filter = originalFilters[i];
                if (filter instanceof FB) {
                    removedFilters.put(i, filter);
                }
            }
            if (removedFilters.size() == 0) {
                return originalFilters;
            }
            int newLength = originalFilters.length;
            InputFilter[] updatedFilters = new InputFilter[originalFilters.length - removedFilters.size()];
            for (int i = 0, filteredIndex = 0; i < newLength; i++) {
                if (removedFilters.indexOfKey(i) < 0) {
                    updatedFilters[filteredIndex++] = originalFilters[i];
                }
            }
            return updatedFilters;
        }
    }

    @Override
    public final boolean isMaskEnabled() {
        return maskEnabled;
    }
}
