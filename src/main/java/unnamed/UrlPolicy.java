package unnamed;

/**
 * Policy view of a content holder: which urls and requests it accepts, and the state it draws
 * with. The nested types are the handles the policy passes around.
 */
public interface UrlPolicy {

    /** A url to be checked. */
    interface UrlProvider {
        String getUrl();
    }

    /** A request to be accepted or refused. */
    interface PolicyRequest {
        String getUrl();
    }

    /** What the holder currently draws. */
    interface CanvasState {
    }

    /** The last measured size. */
    interface MeasureInfo {
        int getWidth();

        int getHeight();
    }

    /** Shows the content. */
    interface Presenter {
    }

    /** Readiness of the holder. */
    interface Status {
        boolean isReady();
    }

    boolean isUrlAllowed(UrlProvider urlProvider);

    boolean isAccepted(PolicyRequest request);

    CanvasState getCanvasState();

    boolean isReady();

    MeasureInfo getMeasure();

    Presenter getPresenter();
}
