/*
 * Insets wrapper for already-consumed window insets: per-type lookups convert the compat type to
 * the platform type, read the platform insets and convert the result back, and attaching to a view
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class ConsumedInsetsCompat extends WindowInsetsCompatBase {

    /**
     * Shared instance built from the platform's consumed insets with no host.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS =
            WindowInsetsCompat.toWindowInsetsCompat(null, WindowInsets.CONSUMED);

    public ConsumedInsetsCompat(WindowInsetsCompat host,
            @NonNull WindowInsets insets) {
        super(host, insets);
    }

    @NonNull
    @Override
    public Insets2 getInsetsForType(int type) {

        // Conversion runs both ways: compat type to platform type on the way in, platform Insets
        // to Insets2 on the way out.
        return Insets2.toCompatInsets(platformInsets.getInsets(
                InsetsTypeMapper.toPlatformType(type)));
    }

    @Override
    public final void attachToView(View rootView) {
        // Don't do anything with anything related to this inset
    }
}
