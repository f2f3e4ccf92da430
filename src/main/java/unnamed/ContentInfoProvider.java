/*
 * Read-only accessors for clip data, a platform ContentInfo and two ints.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider {
    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
