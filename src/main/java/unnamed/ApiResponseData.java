package unnamed;

import java.io.Serializable;

/**
 * The "data" object of an ApiResponse2 reply. The app reads only the reply's code and message, so
 * no field of it is kept.
 */
public class ApiResponseData implements Serializable {
}
