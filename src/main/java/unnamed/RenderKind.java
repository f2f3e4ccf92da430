/*
 * Two render kinds: Document and RenderOptions.
 */
package unnamed;

public enum RenderKind {
    Document,
    RenderOptions
}
