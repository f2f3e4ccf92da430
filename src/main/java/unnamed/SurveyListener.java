package unnamed;

/**
 * Host of the in-app survey: shows the survey's thank-you message once it is submitted.
 */
public interface SurveyListener {

    void showThankYouMessage(String message);
}
