/*
 * Abstract list entry with a shared title, subtitle, listener and enabled flag that starts false;
 * subclasses supply binding and a label.
 */
package unnamed;

public abstract class ContentItem {

    public ItemBinding listener;
    public CharSequence title;
    public CharSequence subtitle;
    public boolean enabled = false;

    public abstract void bind(LoadContext loadContext);

    public abstract String getLabel();

}
