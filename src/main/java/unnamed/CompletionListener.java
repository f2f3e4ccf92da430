package unnamed;

import com.android.volley.Response;

/**
 * Handles a successful response of the {@link ReviewManager2} request.
 * <p>
 * This class listens for a successful response and resets the
 * loading flag of {@link ReviewManager2}.
 * </p>
 *
 */
public final class CompletionListener implements Response.Listener<QuestionnaireResponse> {

    public final ReviewManager2 reviewManager;

    /**
     * Constructs a new {@code CompletionListener}.
     *
     * @param reviewManager the parent {@link ReviewManager2} instance managing the completion flow
     */
    public CompletionListener(ReviewManager2 reviewManager) {
        this.reviewManager = reviewManager;
    }

    @Override
    public void onResponse(QuestionnaireResponse response) {
        // isLoading is static, so this clears the flag for every ReviewManager2 instance.
        ReviewManager2.isLoading = false;
        this.reviewManager.getClass();
    }
}
