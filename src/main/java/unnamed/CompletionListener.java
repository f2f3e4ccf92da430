package unnamed;

import com.android.volley.Response;

/**
 * Handles a successful response of the {@link AnalyticsReporter} request.
 * <p>
 * This class listens for a successful response and resets the
 * loading flag of {@link AnalyticsReporter}.
 * </p>
 *
 */
public final class CompletionListener implements Response.Listener<QuestionnaireResponse> {

    public final AnalyticsReporter reviewManager;

    /**
     * Constructs a new {@code CompletionListener}.
     *
     * @param reviewManager the parent {@link AnalyticsReporter} instance managing the completion flow
     */
    public CompletionListener(AnalyticsReporter reviewManager) {
        this.reviewManager = reviewManager;
    }

    @Override
    public void onResponse(QuestionnaireResponse response) {
        // isLoading is static, so this clears the flag for every AnalyticsReporter instance.
        AnalyticsReporter.sending = false;
        this.reviewManager.getClass();
    }
}
