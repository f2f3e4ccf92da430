/*
 * Mutable request configuration bound to a Context. The callback, data source and active flag are
 * set after construction. The default, fast and slow options are fixed shared constants.
 */
package unnamed;

import android.content.Context;

public final class RequestConfig2 {
    public TypedHolder callback;
    public final Context context;
    public EmojiEditTextDelegate dataSource;
    public final ConfigOption defaultOption = ConfigOption.DEFAULT;
    public final Logger5 fastOption = Logger5.FAST_OPTION;
    public final Logger5 slowOption = Logger5.SLOW_OPTION;
    public boolean isActive;

    public RequestConfig2(Context context) {
        this.context = context;
    }
}
