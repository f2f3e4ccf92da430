/*
 * Re-exports selected R.string ids as static int constants. Only the ids are held here; the text
 * behind each one is read at run time through a Context, as in getString(StringIds.app_name).
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String ids of the social-login and background-remover modules (the app's R.string values).
 */
public final class StringIds {
    /**
     * The private constructor leaves the class usable only through its static fields.
     */
    private StringIds() {
    }

    /**
     * Several ids, such as app_name and the no-internet and please-wait texts, are also exported
     * by StringResources. Both classes point at the same resource, so either can be used.
     */
    public static final int app_name = R.string.app_name;
    public static final int obBgRemoverErrorNoInternetConnectionText = R.string.obBgRemoverErrorNoInternetConnectionText;
    public static final int obBgRemoverPleaseWaitProgressDialogText = R.string.obBgRemoverPleaseWaitProgressDialogText;
    public static final int obsociallogin_err_error_twitter = R.string.obsociallogin_err_error_twitter;
    public static final int obsociallogin_err_process_webView = R.string.obsociallogin_err_process_webView;
    /**
     * The client ids, keys and redirect urls from here on are stored as string resources, so
     * changing them means editing the resource files, not this class.
     */
    public static final int obsociallogin_google_sign_in_client_id = R.string.obsociallogin_google_sign_in_client_id;
    public static final int obsociallogin_linkedin_client_id = R.string.obsociallogin_linkedin_client_id;
    public static final int obsociallogin_linkedin_client_token = R.string.obsociallogin_linkedin_client_token;
    public static final int obsociallogin_linkedin_redirect_url = R.string.obsociallogin_linkedin_redirect_url;
    public static final int obsociallogin_pintererst_client_id = R.string.obsociallogin_pintererst_client_id;
    public static final int obsociallogin_pintererst_client_secret_key = R.string.obsociallogin_pintererst_client_secret_key;
    public static final int obsociallogin_pintererst_redirect_url = R.string.obsociallogin_pintererst_redirect_url;
    public static final int obsociallogin_please_wait = R.string.obsociallogin_please_wait;
    public static final int obsociallogin_twitter_consumer_key = R.string.obsociallogin_twitter_consumer_key;
    public static final int obsociallogin_twitter_consumer_secret = R.string.obsociallogin_twitter_consumer_secret;
    public static final int obsociallogin_twitter_redirect_url = R.string.obsociallogin_twitter_redirect_url;
}
