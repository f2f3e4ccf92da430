/*
 * Computes the encoded byte size of protocol-buffer-style fields and declares the abstract write
 * operations that concrete streams implement. Every size is the tag's varint size plus the payload
 * size. The payload is a fixed 4 or 8 bytes, a varint, or a length prefix plus the data. The
 * compute methods are static and depend only on computeUInt32SizeNoTag and computeUInt64SizeNoTag.
 * writeStringLenient is the one concrete writer, and it relies on the subclass's writeUInt32NoTag
 * and write.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CodedOutputStream extends AbstractMessageLite{
	public TaggedHolder output;
	
	/**
	 * A bool is always encoded as one byte after the tag.
	 */
	public static int computeBoolSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        // Tag, varint length, then raw bytes; e.g. field 1 with a 3-byte value is 1 + 1 + 3 = 5
        // bytes.
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value.size()) + value.size();
	}

    public static int computeFixed64Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + FIXED64_SIZE;
    }

    /**
     * Sized as a 64-bit varint because a negative int is sign-extended; e.g. -1 costs 10 bytes
     * after the tag, not 5.
     */
    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeFixed32Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + FIXED32_SIZE;
	}

	public static int computeDoubleSize(int fieldNumber) {
	return computeTagSize(fieldNumber) + FIXED64_SIZE;
	}

    public static int computeFloatSize(final int fieldNumber) {
       return computeTagSize(fieldNumber) + FIXED32_SIZE;
    }

    public static int computeGroupSize(int fieldNumber, MessageLite message, FieldSchema schema) {
        // A group is delimited by a start tag and an end tag, hence the tag size counted twice,
        // plus the message's own size under the given schema.
        return (computeTagSize(fieldNumber) * 2) + ((SizedMessage) message).getSerializedSize(schema);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
	}

	public static int computeInt64Size(int fieldNumber, long value) {
		return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
	}	
	
	/**
	 * 4 bytes for fixed 32-bit payloads and 8 for fixed 64-bit ones.
	 */
	private static final int FIXED32_SIZE = Integer.SIZE / Byte.SIZE;
    private static final int FIXED64_SIZE = Long.SIZE / Byte.SIZE;

    public static int computeSFixed32Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + FIXED32_SIZE;
    }

    public static int computeSFixed64Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + FIXED64_SIZE;
    }

    public static int computeSInt32Size(final int fieldNumber, final int value) {
        // ZigZag encoding
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag((value >> 31) ^ (value << 1));
    }

    public static int computeSInt64Size(final int fieldNumber, final long value) {
        // ZigZag encoding
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag((value >> 63) ^ (value << 1));
    }

    public static int computeStringSize(final int fieldNumber, final String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(final String value) {
        int length;
        try {
            // encodedLength throws for an unpaired surrogate; the fallback measures the bytes
            // getBytes actually produces, which is what writeStringLenient writes for such a
            // string.
            length = Utf8.encodedLength(value);
        } catch (final UnpairedSurrogateException e) {
            final byte[] bytes = value.getBytes(Internal.UTF_8);
            length = bytes.length;
        }
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeTagSize(final int fieldNumber) {
        // The tag is the field number shifted left 3 with zero low bits; e.g. field 16 gives 128,
        // which needs 2 varint bytes.
        return computeUInt32SizeNoTag(fieldNumber << 3);
	}

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeUInt32SizeNoTag(final int value) {
        // Each varint byte carries 7 bits, so each mask checks whether bits beyond 7, 14, 21 or 28
        // are set; e.g. 300 has bits above 7 but none above 14, giving 2, and any negative int
        // gives 5.
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeUInt64SizeNoTag(long value) {
        // handle two popular special cases up front ...
        if ((value & (~0L << 7)) == 0L) {
            return 1;
        }
        // A negative long has its top bit set, so its varint always needs the full 10 bytes.
        if (value < 0L) {
            return 10;
        }
        // ... leaving us with 8 remaining, which we can divide and conquer
        int n = 2;
        if ((value & (~0L << 35)) != 0L) {
            n += 4;
            value >>>= 28;
        }
        if ((value & (~0L << 21)) != 0L) {
            n += 2;
            value >>>= 14;
        }
        if ((value & (~0L << 14)) != 0L) {
            n += 1;
        }
        return n;
	}
	
	public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
	
	public static final boolean isUnsafe = UnsafeAccess.available;

	/**
	 * Logs a warning, then writes the string's UTF-8 bytes with a varint length prefix. An
	 * IndexOutOfBoundsException from the underlying write is rethrown as OutOfSpaceException.
	 */
	public final void writeStringLenient(String value, UnpairedSurrogateException cause)
			throws IOException {
		Level level = Level.WARNING;
		logger.log(level, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);

		byte[] bytes = value.getBytes(Internal.UTF_8);

		try {
			this.writeUInt32NoTag(bytes.length);
			this.write(bytes, 0, bytes.length);
		} catch (IndexOutOfBoundsException e) {
			throw new OutOfSpaceException(e);
		}
	}

	public abstract void writeBool(int fieldNumber, boolean value) throws IOException;
	
	public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

	public abstract void writeSInt32(int fieldNumber, int value) throws IOException;

	public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

	public abstract void writeInt32(int fieldNumber, int value) throws IOException;

	public abstract void writeFixed32NoTag(final int value) throws IOException;
	
	public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

	public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

	public abstract void writeString(int fieldNumber, String value) throws IOException;

	public abstract void writeStringNoTag(String value) throws IOException;

	public abstract void writeUInt64NoTag(final long value) throws IOException;

	public abstract void writeBytes(int fieldNumber, ByteString value) throws IOException;

	public abstract void writeUInt32NoTag(final int value) throws IOException;

	public abstract void writeBytesNoTag(final ByteString value) throws IOException;

	public abstract void writeRawByte(final byte value) throws IOException;

	public abstract void writeFixed64NoTag(final long value) throws IOException;
	
	public abstract void writeInt32NoTag(final int value) throws IOException;

    public abstract void writeGroup(int fieldNumber, MessageLite message, FieldSchema schema) throws IOException;

    public abstract void writeGroupNoTag(final MessageLite message) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;
}
