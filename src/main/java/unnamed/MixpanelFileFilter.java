package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class MixpanelFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // The prefix match is case-sensitive and the directory argument is ignored, so only the
        // name decides.
        return str.startsWith("com.mixpanel.android.mpmetrics.MixpanelAPI_");
    }
}
