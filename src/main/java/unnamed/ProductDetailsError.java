package unnamed;

/**
 * Why the store could not give the product details: its response code and message.
 */
public class ProductDetailsError {
    public final int responseCode;
    public final String debugMessage;

    public ProductDetailsError(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "ProductDetailsError{responseCode=" + responseCode + ", debugMessage='" + debugMessage + "'}";
    }
}
