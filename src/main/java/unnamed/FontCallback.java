/*
 * Callback pair reporting either a chosen font path or a dismissal.
 */
package unnamed;

public interface FontCallback {

    void onSelected(String fontPath);

    void onDismiss();
}
