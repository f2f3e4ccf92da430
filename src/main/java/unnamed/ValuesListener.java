/*
 * Callback that receives three integer values when they change.
 */
package unnamed;

public interface ValuesListener {
   void onValuesChanged(int x, int y, int z);
}
