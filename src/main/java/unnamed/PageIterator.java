/*
 * Walks a PDF page tree depth-first in the constructor, queuing leaf nodes in document order, then
 * hands them out one by one as PdfPage objects. The visited set lives only during that walk and is
 * dropped afterwards. From then on, the iterator relies on the queue and the page tree, whose
 * document supplies the resources for each page.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PageIterator implements Iterator<PdfPage> {
    public final PageTree pageTree;
    public final ArrayDeque pending;
    public HashSet visited;

    public PageIterator(PageTree pageTree, StreamContext root) {
        this.pageTree = pageTree;
        this.pending = new ArrayDeque();
        this.visited = new HashSet();
        this.collectPages(root);
        this.visited = null;
    }

    public final void collectPages(StreamContext node) {
        this.pageTree.getClass();
        // A node is treated as inner when its Type is Pages or it has a Kids entry; any other node
        // is queued as a page.
        if (node != null && (node.getItem(PdfName.TYPE) == PdfName.PAGES || node.items.containsKey(PdfName.KIDS))) {
            Iterator kids = PageTree.getKids(node).iterator();

            while(kids.hasNext()) {
                StreamContext kid = (StreamContext)kids.next();
                if (this.visited.contains(kid)) {
                    continue;
                }
                // Only nodes with Kids are recorded, so an inner node reached twice is walked
                // once, which stops recursion on cyclic trees; leaf pages aren't recorded, so a
                // page listed twice is queued twice.
                if (kid.items.containsKey(PdfName.KIDS)) {
                    this.visited.add(kid);
                }

                this.collectPages(kid);
            }
        } else {
            this.pending.add(node);
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.pending.isEmpty();
    }

    @Override
    public final PdfPage next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            StreamContext pageDict = (StreamContext)this.pending.poll();
            PdfName type = pageDict.getItem(PdfName.TYPE);
            // A leaf without a Type is patched to Page in place, so iterating modifies the
            // dictionary.
            if (type == null) {
                pageDict.setItem(PdfName.TYPE, PdfName.PAGE);
            } else if (!PdfName.PAGE.equals(type)) {
                throw new IllegalStateException("Expected 'Page' but found " + type);
            }

            Document document = this.pageTree.document;
            // Without a document, pages are created with null resources.
            UrlFetcher resources = document != null ? document.resources : null;
            return new PdfPage(pageDict, resources);
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
