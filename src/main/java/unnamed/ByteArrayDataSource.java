/*
 * Encodes its byte array as an octet string value, passing it through AppUtils3.cloneBytes.
 */
package unnamed;

public final class ByteArrayDataSource extends EncodableObject {
    public byte[] data;

    @Override
    public final EncodedPrimitive toPrimitive() {
        return new OctetStringValue(AppUtils3.cloneBytes(data));
    }
}
