/*
 * Accepts only files whose name starts with the MixpanelAPI class-name prefix, whatever the
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class MixpanelFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("com.mixpanel.android.mpmetrics.MixpanelAPI_");
    }
}
