/*
 * Callback for page selection and for turning a page on or off.
 */
package unnamed;

public interface PageStateListener {
    void onPageSelected(int pos);

    void setPageState(int pos, boolean enabled);
}
