/*
 * Holds two view tag ids set in a static initializer, so they are read at run time instead of
 * being copied into callers.
 */
package unnamed;

public abstract class ViewTagIds {

    public static final int is_pooling_container_tag;
    public static final int pooling_container_listener_holder_tag;

    static {
        is_pooling_container_tag = 2131364434;
        pooling_container_listener_holder_tag = 2131365468;
    }
}
