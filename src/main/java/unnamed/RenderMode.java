/*
 * Four rendering strategies, from direct drawing to render nodes.
 */
package unnamed;

public enum RenderMode {
    DIRECT,
    SAVE_LAYER,
    BITMAP,
    RENDER_NODE
}
