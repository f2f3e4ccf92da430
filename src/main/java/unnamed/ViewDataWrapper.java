package unnamed;

/**
 * Callbacks of the downloaded-fonts screen: the typeface task's result (the rows can now draw
 * their previews) and the end of a drag in its list.
 */
public final class ViewDataWrapper implements CheckListener {
    public final FontDownloadFragment fragment;

    public ViewDataWrapper(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.updateEmptyView();
    }
}
