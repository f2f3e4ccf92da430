/*
 * Process-wide holders for sign-in helpers. Each static getter builds its helper on the first call
 * and returns that same object afterwards. The instance side only wraps a Context.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Lazily created holders of the social sign-in helpers, shared by the screens.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ResourceLoader2 {

    public Context context;

    /**
     * Mode 1 keeps the application context, and any other mode keeps the given context as it is.
     */
    public ResourceLoader2(Context context, int mode) {
        switch (mode) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }

    }

    public static SocialLoginHelper socialLoginHelper;
    public static LinkedInLoginLauncher linkedInLoginLauncher;
    public static FacebookLoginHelper2 facebookLoginHelper2;
    public static FacebookLoginHelper facebookLoginHelper;
    public static TwitterLogin twitterLogin;
    /** The social sign-in screen's login client, made by the first SocialSignInFragment that attaches. */
    public static LoginSessionHolder loginSessionHolder;
    /**
     * Built by getInstance through the no-argument constructor, so its context stays null.
     */
    public static ResourceLoader2 instance;


    public static FacebookLoginHelper getFacebookLoginHelper() {
        if (facebookLoginHelper == null) {
            facebookLoginHelper = new FacebookLoginHelper();
        }
        return facebookLoginHelper;
    }

    public static FacebookLoginHelper2 getFacebookLoginHelper2() {
        if (facebookLoginHelper2 == null) {
            FacebookLoginHelper2 helper = new FacebookLoginHelper2();
            new ArrayListTypeToken().getType();
            facebookLoginHelper2 = helper;
        }
        return facebookLoginHelper2;
    }

    public static ResourceLoader2 getInstance() {
        if (instance == null) {
            instance = new ResourceLoader2();
        }
        return instance;
    }

    public static LinkedInLoginLauncher getLinkedInLoginLauncher() {
        if (linkedInLoginLauncher == null) {
            linkedInLoginLauncher = new LinkedInLoginLauncher();
            linkedInLoginLauncher.label = "";
        }


        return linkedInLoginLauncher;
    }

    public static SocialLoginHelper getSocialLoginHelper() {
        if (socialLoginHelper == null) {
            socialLoginHelper = new SocialLoginHelper();
        }
        return socialLoginHelper;
    }

    public static TwitterLogin getTwitterLogin() {
        if (twitterLogin == null) {
            twitterLogin = new TwitterLogin();
        }
        return twitterLogin;
    }


    /**
     * Leaves context null; getInstance uses this constructor.
     */
    public ResourceLoader2() {
    }

}
