/*
 * Keeps entries in a Hashtable with a Vector giving key order. b collects the values in that order
 * into a J and wraps it in an Ns with d set to -1; filterByFlag returns, also in order, the keys
 * whose entry's c flag equals the argument.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class OrderedEntryMap extends P {
    public Hashtable entries;
    public Vector order;

    @Override
    public final X b() {
        J list = new J(this.order.size());
        Enumeration elements = this.order.elements();
        while (elements.hasMoreElements()) {
            list.c((iE) this.entries.get((T) elements.nextElement()));
        }
        Ns sequence = new Ns(list);
        sequence.d = -1;
        return sequence;
    }

    public final T[] filterByFlag(boolean z) {
        Vector vector = new Vector();
        for (int i = 0; i != this.order.size(); i++) {
            Object elementAt = this.order.elementAt(i);
            // Every key in order needs an entry in the Hashtable, or get returns null and reading
            // c throws.
            if (((iE) this.entries.get(elementAt)).c == z) {
                vector.addElement(elementAt);
            }
        }
        int size = vector.size();
        T[] asn1OidArr = new T[size];
        for (int i2 = 0; i2 != size; i2++) {
            asn1OidArr[i2] = (T) vector.elementAt(i2);
        }
        return asn1OidArr;
    }
}
