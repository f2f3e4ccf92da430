/*
 * Sequence of elements that encodes itself as an optional tag, a varint length, and then each
 * element's encoding in order. The body length is the sum of the elements' computeSize values and
 * is kept in cachedSize. getCachedSize fills cachedSize when it is negative, and computeSize and
 * the length prefix in writeTo both reuse it.
 */
package unnamed;

import java.io.IOException;

public final class SerializedArray extends ASN1Sequence
{
	public int cachedSize;

	@Override
	public final void writeTo(DataHolder data, boolean flag) throws IOException
	{
		data.writeTagIfFlag(48, flag);

		SubStreamWriter subStream = data.newSubStreamWriter();
		int count = elements.length;
		ASN1Primitive[] wrapped;

		int size = cachedSize;

		// Small sequences without a cached size are converted once and reused for length and body
		if (0 > size && count <= 0x10)
		{
			// Example: elements of sizes 3, 5 and 2 give size 10, which is written as the length
			// before their 10 bytes.
			wrapped = new ASN1Primitive[count];
			for (int i = 0; i < count; ++i)
			{
				wrapped[i] = elements[i].getValue().asElement();
			}

			size = 0;
			for (int i = 0; i < count; ++i)
			{
				size += wrapped[i].computeSize(true);
			}

			cachedSize = size;
			data.writeVarint(size);

			for (int i = 0; i < count; ++i)
			{
				wrapped[i].writeTo(subStream, true);
			}
			return;
		}

		// Larger sequences, or ones whose size is already cached, take this path and convert each
		// element again while writing.
		data.writeVarint(getCachedSize());

		for (int i = 0; i < count; ++i)
		{
			ASN1Primitive element = elements[i].getValue().asElement();
			element.writeTo(subStream, true);
		}
	}

	@Override
	public final int computeSize(boolean flag)
	{
		int size = getCachedSize();
		return DataHolder.sizeWithFlag(size, flag);
	}

	@Override
	public final ASN1Primitive asElement()
	{
		return this;
	}

	@Override
	public final ASN1Primitive asSingleElement()
	{
		return this;
	}

	@Override
	public final BitString newEncoder()
	{
		return new AlgorithmInfo(NestedBitString.concatenate(getBitStrings()), false);
	}

	@Override
	public final Decoder newDecoder()
	{
		return new ArrayDecoder(ArrayHelper.concatenate(getElementArray()));
	}

	@Override
	public final TaggedObject newFieldSet()
	{
		return new TaggedObjectSet(false, this.elements);
	}

	/**
	 * A negative cachedSize triggers one summation; after that the stored value is returned
	 * without rechecking elements.
	 */
	public final int getCachedSize() {
		if (0 > cachedSize)
		{
			int length = elements.length;
			int size = 0;
			for (int i = 0; i < length; ++i)
			{
				size += elements[i].getValue().asElement().computeSize(true);
			}

			cachedSize = size;
		}

		return cachedSize;
	}

	public SerializedArray() {
		super(0);
	}

	/**
	 * Calls the superclass no-argument constructor implicitly, unlike the constructor above, which
	 * passes 0.
	 */
	public SerializedArray(int ignored) {
	}

	public SerializedArray(ElementList elements) {
		super(elements);
	}

	public SerializedArray(ASN1Primitive element) {
		super(element);
	}

	public SerializedArray(ValueSupplier2[] u) { super(u); }
}
