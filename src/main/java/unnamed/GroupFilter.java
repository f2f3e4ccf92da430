package unnamed;

/**
 * Edge detection as two passes: a grey picture (saturation 0), then Sobel edges on it, picked by
 * kind: 0 Sobel edge strength, 1 threshold edges. filters.get(1) is the EdgeFilter to adjust.
 */
public class GroupFilter extends FilterGroup {
    public final int kind;

    public GroupFilter(int kind) {
        this.kind = kind;
        AdjustFilter grey = new AdjustFilter(7);
        grey.value = 0.0f;
        filters.add(grey);
        filters.add(new EdgeFilter(kind));
    }
}
