/*
 * Holds one Task, fixed at construction, as a BaseHolder subtype.
 */
package unnamed;

public final class TaskHolder extends BaseHolder {
    public final Task task;

    public TaskHolder(Task task) {
        this.task = task;
    }
}
