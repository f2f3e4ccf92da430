package unnamed;

import android.view.View;

/**
 * Implementations adjust a page view for the given float position.
 */
public interface PageTransformer {
    void transformPage(float position, View page);
}
