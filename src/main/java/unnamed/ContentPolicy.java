package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds a content's state (canvas, measure, readiness) and decides which urls it may load: only
 * urls starting with one of the allowed prefixes.
 */
public class ContentPolicy implements UrlPolicy {

    public CanvasState canvasState;
    public MeasureInfo measure;
    public Status status = () -> false;
    public Presenter presenter;
    public final Set<String> allowedPrefixes = new HashSet<>();

    @Override
    public boolean isUrlAllowed(UrlProvider urlProvider) {
        String url = urlProvider.getUrl();
        if (url == null) {
            return false;
        }
        for (String prefix : allowedPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAccepted(PolicyRequest request) {
        return request != null && isUrlAllowed(request::getUrl);
    }

    @Override
    public CanvasState getCanvasState() {
        return canvasState;
    }

    @Override
    public boolean isReady() {
        return status.isReady();
    }

    @Override
    public MeasureInfo getMeasure() {
        return measure;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
