package unnamed;

/**
 * Thrown when no source encoder is found for a data class.
 */
public class EncoderNotFoundException extends LookupFailedException {
    /**
     * String concatenation uses Class.toString, giving "class x.Y" or "interface x.Y". A null
     * argument appears as "null".
     */
    public EncoderNotFoundException(Class<?> dataClass) {
      super("Failed to find source encoder for data class: " + dataClass);
    }
  }
