package unnamed;

public interface Transformation2 {
    /**
     * This maps one decoded resource to another using the given options. Whether the result is a
     * new object depends on the implementation.
     */
    DecodedResource transform(DecodedResource decodedResource, DecodeOptions decodeOptions);
}
