package unnamed;

/**
 * The data source an option list adapter is given by the common editor options screen: it ties
 * the adapter to the fragment whose options it lists. Only the link to the fragment is used.
 */
public final class OnOptionChangedListener {
    public final CommonEditorOptionsFragment fragment;

    public OnOptionChangedListener(CommonEditorOptionsFragment fragment) {
        this.fragment = fragment;
    }
}
