/*
 * Keeps an ASN.1 sequence as its raw encoded body until its contents are needed. Calls that need
 * elements, such as hashCode, iterator, size, getObjectAt, toDERObject and toDLObject, first run
 * parseEncoded. That method reads every object out of the bytes into elements and then drops the
 * bytes, so parsing happens at most once. While the bytes are still present, encode, encodedLength
 * and getObjects work from them directly and never trigger a parse. The bytes are read and cleared
 * under the instance lock.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public final class LazyAsn1Sequence extends ASN1Sequence {
    /**
     * A non-null value means the sequence has not been parsed yet. After parseEncoded succeeds it
     * is null for good.
     */
    public byte[] encodedBytes;

    @Override
    public int hashCode() {
        parseEncoded();
        return super.hashCode();
    }

    @Override
    public Iterator iterator() {
        parseEncoded();
        return super.iterator();
    }

    @Override
    public void encode(DataHolder out, boolean withTag) throws IOException {
        byte[] bytes;
        // Only the read of the field is synchronized. The local copy stays usable even if another
        // thread parses and clears the field meanwhile.
        synchronized (this) {
            bytes = this.encodedBytes;
        }
        if (bytes != null) {
            // 48 is 0x30, the ASN.1 tag for a constructed SEQUENCE, written in front of the stored
            // body.
            out.writeBytesField(bytes, 48, withTag);
        } else {
            super.toDLObject().encode(out, withTag);
        }
    }

    @Override
    public int encodedLength(boolean withTag) {
        byte[] bytes;
        synchronized (this) {
            bytes = this.encodedBytes;
        }
        if (bytes != null) {
            return DataHolder.sizeWithFlag(bytes.length, withTag);
        }
        return super.toDLObject().encodedLength(withTag);
    }

    @Override
    public ASN1Primitive toDERObject() {
        parseEncoded();
        return super.toDERObject();
    }

    @Override
    public ASN1Primitive toDLObject() {
        parseEncoded();
        return super.toDLObject();
    }

    @Override
    public int size() {
        parseEncoded();
        return this.elements.length;
    }

    @Override
    public ValueSupplier2 getObjectAt(int index) {
        parseEncoded();
        return this.elements[index];
    }

    @Override
    public Enumeration getObjects() {
        byte[] bytes;
        synchronized (this) {
            bytes = this.encodedBytes;
        }
        if (bytes != null) {
            // Elements are read from the bytes one at a time. The first is read ahead here, and
            // the sequence itself stays unparsed.
            LazyElementEnumeration en = new LazyElementEnumeration();
            en.input = new Asn1Reader(bytes, 0);
            en.nextElement = en.readNext();
            return en;
        }
        return new ArrayEnumeration(this);
    }

    @Override
    public BitString w() {
        return ((ASN1Sequence) toDLObject()).w();
    }

    @Override
    public ExternalObject x() {
        return ((ASN1Sequence) toDLObject()).x();
    }

    @Override
    public TaggedObject y() {
        return ((ASN1Sequence) toDLObject()).y();
    }

    public synchronized void parseEncoded() {
        byte[] bytes = this.encodedBytes;
        if (bytes != null) {
            Asn1Reader oIn = new Asn1Reader(bytes, 0);
            try {
                ASN1Primitive obj = oIn.readObject();
                ElementList v;
                // An empty body produces a zero-length element array, not a null one.
                if (obj == null) {
                    v = new ElementList(0);
                } else {
                    v = new ElementList();
                    do {
                        v.add(obj);
                        obj = oIn.readObject();
                    } while (obj != null);
                }
                oIn.close();
                this.elements = v.toArray();
                // Clearing the bytes only after elements is set means a parse that throws leaves
                // the bytes in place.
                this.encodedBytes = null;
            } catch (IOException e) {
                // The IOException is wrapped in an unchecked ParsingException, so methods like
                // size() and hashCode() need no throws clause.
                throw new ParsingException("malformed ASN.1: " + e, e);
            }
        }
    }
}
