package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Combines three roles: starting background work in load, opening raw resources as
 * AssetFileDescriptor, and lazily created static holders.
 */
public final class ResourceLoader2 implements ItemFactory, Loader, TypeHandler {

    @Override
    public void load(Logger2 logger2) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // Zero core threads and at most one worker over an unbounded queue, so tasks run one at a
        // time. The idle worker exits after 15 seconds.
        ThreadPoolExecutor mWorkPool = new ThreadPoolExecutor(
                0,
                1,
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(),
                threadFactory

        );
        mWorkPool.allowCoreThreadTimeOut(true);
        mWorkPool.execute(new ActivityTask(this, 7, logger2, mWorkPool));
    }

    @Override
    public Class getResourceType() {
        return AssetFileDescriptor.class;
    }

    @Override
    public Object openResource(int resourceId, Resources.Theme theme, Resources resources) {
        // The caller owns the returned descriptor and releases it through close2.
        return resources.openRawResourceFd(resourceId);
    }

    @Override
    public void close2(Object object) throws IOException {
        ((AssetFileDescriptor)object).close();
    }


    public Context context;

    /**
     * Mode 1 keeps the application context, which outlives the given context. Any other mode keeps
     * the context as given.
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

    @Override
    public LoaderHandle create(LoadContext loadContext) {
        return new ResourceLoaderImpl(context, this);
    }

    public static SocialLoginHelper socialLoginHelper;
    public static LinkedInLoginLauncher linkedInLoginLauncher;
    public static FacebookLoginHelper2 facebookLoginHelper2;
    public static FacebookLoginHelper facebookLoginHelper;
    public static LoginSessionHolder loginSessionHolder;
    public static TwitterLogin twitterLogin;
    public static ResourceLoader2 instance;


    /**
     * These getters create the instance on first call and return the same one afterward. Nothing
     * locks them.
     */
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


    public ResourceLoader2() {
    }

}
