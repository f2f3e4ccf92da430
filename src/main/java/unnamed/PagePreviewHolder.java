package unnamed;

import java.util.ArrayList;

/**
 * Previews of the pages of the multi-page design being prepared in the editor, by page index: a
 * page drawn again gets its new preview bitmap, a page that keeps its original preview a null
 * entry. One shared instance. The list is HistoryHolder's page bitmaps, which the pages screen
 * (ChannelCollection) shows and keeps in step with its pages.
 */
public final class PagePreviewHolder {
    public static final PagePreviewHolder instance = new PagePreviewHolder();

    public final ArrayList previews = HistoryHolder.instance.bitmaps;

    private PagePreviewHolder() {
    }
}
