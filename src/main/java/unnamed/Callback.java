/*
 * Single-method interface that passes one result object back to its implementer.
 */
package unnamed;

public interface Callback {

    void onResult2(Object result);
}
