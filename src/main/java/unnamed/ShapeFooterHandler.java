package unnamed;

/**
 * A shape-crop host that handles the tool panels' cancel; the same contract as ShapeFooter, under
 * the name the tab panel casts to.
 */
public interface ShapeFooterHandler extends ShapeFooter {
}
