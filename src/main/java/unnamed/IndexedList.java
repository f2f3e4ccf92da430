/*
 * Keeps entries in insertion order plus a HashMap from key to every entry with that key. Kind 0
 * starts empty on a LinkedList and is filled by add, keyed by the lowercased part name. Kind 1 is
 * built once from an ArrayList of EncryptedStreamDecoder entries keyed by their key field. get
 * returns the first entry for a name, and iteration gives a read-only view for kind 0 or a copy
 * for kind 1.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class IndexedList implements Iterable {
    public final int kind;
    public final AbstractList items;
    public final HashMap index;

    public IndexedList() { // linked list
        this.kind = 0;
        this.items = new LinkedList();
        this.index = new HashMap();
    }

    public IndexedList(ArrayList arrayList) { // array list
        this.kind = 1;
        this.index = new HashMap();
        for (EncryptedStreamDecoder entry : (ArrayList<EncryptedStreamDecoder>) arrayList) {
            CipherParams entryName = entry.key;
            List arrayList2 = (ArrayList) this.index.get(entryName);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList(1);
                this.index.put(entryName, arrayList2);
            }
            arrayList2.add(entry);
        }
        // The entries are copied, so later changes to the passed list do not reach this instance.
        this.items = new ArrayList(arrayList);
    }

    public void add(FormPart2 formPart) {
        if (formPart == null) {
            return;
        }
        // Lowercasing with Locale.ROOT makes names case-insensitive regardless of device locale;
        // "Content-Type" and "content-type" share one list.
        String key = formPart.name.toLowerCase(Locale.ROOT);
        List list = (List) this.index.get(key);
        if (list == null) {
            list = new LinkedList();
            this.index.put(key, list);
        }
        list.add(formPart);
        ((LinkedList) this.items).add(formPart);
    }

    public FormPart2 get(String str) {
        // Returns the earliest added part for the name, or null if there is none; str must not be
        // null.
        List list = (List) this.index.get(str.toLowerCase(Locale.ROOT));

        if (list == null || list.isEmpty()) {
            return null;
        }
        return (FormPart2) list.get(0);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return Collections.unmodifiableList((LinkedList) this.items).iterator();
            default:
                return new ArrayList((ArrayList) this.items).iterator();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return ((LinkedList) this.items).toString();
            default:
                return super.toString();
        }
    }
}
