/*
 * Reports one of two outcomes, success or error, through calls that take no arguments.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess();
    void onError();
}
