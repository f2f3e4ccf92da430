package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Attribute sets of the custom text and shadow views, under the names the code uses. Each is the app's own resource id.
 */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    public static final int[] StrikeTextView = R.styleable.StrikeTextView;
    public static final int[] TextViewOutline = R.styleable.TextViewOutline;
}
