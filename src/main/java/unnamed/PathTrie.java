/*
 * Builds a codepoint trie for emoji metadata. insert descends one child per codepoint from start
 * through end, creating missing children with capacity 1, and stores the metadata as leaf on the
 * last node.
 */
package unnamed;

import android.util.SparseArray;

public final class PathTrie {
    public final SparseArray children;
    public EmojiMetadata leaf;

    public PathTrie(int size) {
        this.children = new SparseArray(size);
    }

    public final void insert(EmojiMetadata metadata, int start, int end) {
        PathTrie pathTrie;
        int codepoint = metadata.getCodepoint(start);
        SparseArray sparseArray = this.children;
        if (sparseArray == null) {
            pathTrie = null;
        } else {
            pathTrie = (PathTrie) sparseArray.get(codepoint);
        }
        if (pathTrie == null) {
            pathTrie = new PathTrie(1);
            this.children.put(metadata.getCodepoint(start), pathTrie);
        }
        // end is inclusive: inserting with start 0 and end 1 sets leaf two levels below this node.
        if (end > start) {
            pathTrie.insert(metadata, start + 1, end);
        } else {
            pathTrie.leaf = metadata;
        }
    }
}
