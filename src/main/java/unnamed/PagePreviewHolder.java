package unnamed;

import java.util.ArrayList;

/**
 * Previews of the pages of the multi-page design being prepared in the editor, by page index: a
 * page drawn again gets its new preview bitmap, a page that keeps its original preview a null
 * entry. One shared instance.
 */
public final class PagePreviewHolder {
    public static final PagePreviewHolder instance = new PagePreviewHolder();

    public final ArrayList previews = new ArrayList();

    private PagePreviewHolder() {
    }
}
