/*
 * Builds a BaseRequest from a key alone, with fixed null, false and 1.
 */
package unnamed;

public final class TextRequest extends BaseRequest {
    public TextRequest(String key) {
        super(key, null, false, 1);
    }
}
