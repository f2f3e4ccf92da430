package unnamed;

/**
 * One entry of an editor sub-menu (rotation, flip...): a {@link TabItem} with its id, title and
 * the fragment it opens.
 */
public class SubMenuItem extends TabItem {

    public SubMenuItem(int id, String text, androidx.fragment.app.Fragment fragment) {
        super(id, text, fragment);
    }
}
