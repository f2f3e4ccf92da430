/*
 * Declares one run operation that takes no arguments and returns nothing.
 */
package unnamed;

public interface Task2 {


    public void run();
}
