package unnamed;

/**
 * Holds one constant int id, assigned once in a static initializer.
 */
public abstract class ViewTreeIds
{
    public static final int view_tree_disjoint_parent;
    
    static {
        view_tree_disjoint_parent = 2131366890;
    }
}
