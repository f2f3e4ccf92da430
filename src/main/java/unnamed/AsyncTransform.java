/*
 * Declares one asynchronous step that maps an object to a result, given a continuation.
 */
package unnamed;

public interface AsyncTransform extends AsyncBase {

    Object transform(Object obj, BaseContinuation continuation);
}
