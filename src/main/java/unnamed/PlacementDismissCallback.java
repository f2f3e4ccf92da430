package unnamed;

/**
 * Told when the paywall opened from a pro template card closes: the template list is drawn
 * again, so the pro badges follow a purchase made meanwhile.
 */
public final class PlacementDismissCallback implements OfferCallback {
    public final CategoryImageListFragment fragment;
    public final int kind;

    public PlacementDismissCallback(CategoryImageListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
        if (fragment.templateAdapter != null) fragment.templateAdapter.notifyDataSetChanged();
    }
}
