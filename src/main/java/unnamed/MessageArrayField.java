/*
 * Sequence encoding that sums each element's encoded length once into cachedSize, then writes the
 * tag, that sum as a varint, and every element through a sub-writer. Both encodedLength and encode
 * depend on that sum. encode can also fill the cache itself while converting the elements.
 */
package unnamed;

import java.io.IOException;

public final class MessageArrayField extends ASN1Sequence {
    public MessageArrayField()
    {
    }

    public MessageArrayField(ElementList elementList)
    {
        super(elementList);
    }

    public MessageArrayField(ValueSupplier2[] elements)
    {
        super(elements);
    }

    public MessageArrayField(ASN1Primitive object)
    {
        super(object);
    }

    /**
     * -1 means not computed yet; any value of 0 or more is the summed encoded length of the
     * elements and stays set, since nothing here resets it.
     */
    public int cachedSize = -1;


    @Override
    public final int encodedLength(boolean withId)
    {
        return DataHolder.sizeWithFlag(computeSize(), withId);
    }

    @Override
    public final ASN1Primitive toDerPrimitive()
    {
        return this;
    }

    public final int computeSize()
    {
        // Only the first call walks the elements; later calls, including those from encodedLength,
        // return the stored sum.
        if (cachedSize < 0)
        {
            int infoSize = 0, count = elements.length;
            for (int i = 0; i < count; ++i)
            {
                ASN1Primitive p = elements[i].toPrimitive().toDerPrimitive();
                infoSize += p.encodedLength(true);
            }
            cachedSize = infoSize;
        }
        return cachedSize;
    }

    @Override
    public final void encode(DataHolder dataHolder, boolean impl) throws IOException
    {
        dataHolder.writeTagIfFlag(48, impl);
        ProtoOutput protoOutput = dataHolder.newSubWriter();
        int count = elements.length;

        // With a known size, or more than 16 elements, each element is converted again while
        // writing rather than held in an array. With 16 or fewer, each is converted once and
        // reused, e.g. lengths 2, 5 and 4 give 11 before any element is written.
        if ((cachedSize >= 0) || count > 16)
        {
            dataHolder.writeVarint(computeSize());

            for (int i = 0; i < count; ++i)
            {
                protoOutput.writePrimitive(elements[i].toPrimitive());
            }
        }
        else
        {
            /*
             * If we pre-cache the elements, we know the total size before doing the writes.
             */
            ASN1Primitive[] cache = new ASN1Primitive[count];
            int infoSize = 0;
            for (int i = 0; i < count; ++i)
            {
                ASN1Primitive p = elements[i].toPrimitive().toDerPrimitive();
                cache[i] = p;
                infoSize += p.encodedLength(true);
            }
            // Caching here means later computeSize and encodedLength calls skip the loop.
            cachedSize = infoSize;

            dataHolder.writeVarint(infoSize);

            for (int i = 0; i < count; ++i)
            {
                ASN1Primitive p = cache[i];
                protoOutput.writePrimitive(p);
            }
        }
    }
    @Override
    public final OctetString toOctetString()
    {
        return new BinaryOctetString(NestedOctetString.concatenate(getOctetStrings()));
    }
    @Override
    public final TaggedObject toTaggedObject()
    {
        return new ElementSet(false, elements);
    }

    @Override
    public final BitString toBitString()
    {
        return new BinaryDerString(NestedBitString.concatenate(getBitStrings()), false);
    }

}
