package unnamed;

/**
 * Events of a search screen's query box and its interstitial: a suggestion was chosen, the typed
 * text was submitted, the ad before a template closed or was shown, the screen's layout is ready.
 * A screen overrides the events it reacts to.
 */
public interface SearchEventListener {
    default void onQueryChosen(String query) {
    }

    default void onSubmit(String text) {
    }

    default void onAdClosedTemplate() {
    }

    default void onAdShown() {
    }

    default void onLayoutReady() {
    }
}
