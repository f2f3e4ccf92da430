package unnamed;

/**
 * Where a paid placement (paywall or reward) is shown from.
 */
public enum PlacementType {
    INSIDE_EDITOR
}
