package unnamed;

import java.io.Serializable;

/**
 * One entry of the "result" list of a generic {@link ApiResponse} page. The callers only count and
 * pass these entries on; they read no field of their own, so none is mapped here.
 */
public class ApiResultItem implements Serializable {
}
