/*
 * Callback for a task's start, completion and failure; onError carries no error detail.
 */
package unnamed;

public interface TaskCallback {

    public void onStart();
    public void onComplete();
    public void onError();

}
