package unnamed;

import androidx.media3.datasource.DataSpec;

/**
 * Thrown when the content type is invalid.
 */
public final class InvalidContentTypeException extends InvalidDataException {

  /** The rejected content type. */
  public final String contentType;

  /**
   * A null content type still builds a message, reading "Invalid content type: null".
   */
  public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
    super("Invalid content type: " + contentType, dataSpec, 2003, 1);
    this.contentType = contentType;
  }
}
