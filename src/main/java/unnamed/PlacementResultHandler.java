package unnamed;

/**
 * Passed with the paywall shown at the end of onboarding (the trust screen, kind 3): once the
 * paywall closes, onboarding ends and the main screen opens.
 */
public final class PlacementResultHandler implements OfferCallback {

    public final UserTrustFragment fragment;
    public final int kind;

    public PlacementResultHandler(UserTrustFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        fragment.openMainActivity();
    }
}
