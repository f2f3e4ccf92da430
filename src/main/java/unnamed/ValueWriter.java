/*
 * Closeable sink taking values by integer index: null, string, double, long or byte array.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable
{
	void writeNull(int index);

	void writeString(int index, String value);

	void writeDouble(int index, double value);

	void writeLong(int index, long value);

	void writeBytes(int index, byte[] value);
}
