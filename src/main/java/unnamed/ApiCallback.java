/*
 * Callback contract through which API work reports a running login method, results with an integer
 * code for caption, hashtag and guest-login requests, and showing or hiding a progress bar.
 */
package unnamed;

import java.util.ArrayList;

public interface ApiCallback {
    void APIRunning(LoginMethod loginMethod);

    void getAICaptionGeneratorResponse(int code, String result);

    void getAIHashTagGeneratorResponse(int code, ArrayList<String> result, String loginType);

    void getGuestLoginResponse(LoginMethod loginMethod, int code, String result);

    void hideProgressBar();

    void showProgressBarWithoutHide(LoginMethod loginMethod);
}
