/*
 * Wraps the Facebook Login SDK: reads the current access token, logs out, and starts a fresh login
 * whose permissions depend on the ShareTarget. One lazily created CallbackManager is used for
 * unregistering, logging in and registering. Every step in startLogin must therefore go through
 * getCallbackManager rather than create a new instance.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistryOwner;
import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.util.Arrays;

public final class FacebookLoginHelper {
   public static final int DEFAULT_FLAG = 0;
   public Object errorListener;
   public CallbackManager callbackManager;
   public Gson gson;

   public static AccessToken getValidAccessToken() {
      AccessToken currentToken = AccessToken.getCurrentAccessToken();
      boolean isLoggedIn;
      // A token counts only when one exists and has not expired; otherwise the method returns
      // null.
      if (currentToken != null && !currentToken.isExpired()) {
         isLoggedIn = true;
      } else {
         isLoggedIn = false;
      }

      AppLog.debug("FacebookLoginHelper", "checkIsAccessTokenAvailable: isLoggedIn  --> " + isLoggedIn);
      if (isLoggedIn) {
         AccessToken token = AccessToken.getCurrentAccessToken();
         if (token != null) {
            return token;
         }

         AppLog.debug("FacebookLoginHelper", "getCurrentFaceBookToken: return NUll --> ");
      } else {
         AppLog.debug("FacebookLoginHelper", "getCurrentFaceBookToken: Login not --> ");
      }

      return null;
   }

   public final void logOut2() {
      AppLog.debug("FacebookLoginHelper", "disconnectFaceBookProfile:  --> ");
      LoginManager.getInstance().logOut();
   }

   public final CallbackManager getCallbackManager() {
      if (this.callbackManager == null) {
         this.callbackManager = CallbackManager.Factory.create();
      }

      return this.callbackManager;
   }

   public final void startLogin(Activity activity, ShareTarget target) {
      AppLog.debug("FacebookLoginHelper", "startFaceBookLogin:  --> ");
      // An invalid activity skips the login. errorListener, if set, must be a ConnectionListener2,
      // and it receives a Throwable with the message "Empty Activity".
      if (ActivityStateUtils.isValidActivity(activity)) {
         AppLog.debug("FacebookLoginHelper", "logout :  -> ");
         // The previous callback is unregistered and the session logged out first, so each login
         // starts without a cached token and with a single registered callback.
         LoginManager.getInstance().unregisterCallback(this.getCallbackManager());
         LoginManager.getInstance().logOut();
         LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
         // FACEBOOK_PAGE and BOTH request the same page permissions through
         // logInWithReadPermissions, and FACEBOOK_GROUP requests group publishing through logIn.
         // Any other target starts no login but still registers the callback.
         switch (target) {
            case FACEBOOK_PAGE:
               // activity must also implement ActivityResultRegistryOwner, or this cast throws
               // ClassCastException.
               LoginManager.getInstance().logInWithReadPermissions((ActivityResultRegistryOwner) activity, this.getCallbackManager(), Arrays.asList("email", "public_profile", "pages_manage_posts", "business_management"));
               break;
            case FACEBOOK_GROUP:
               LoginManager.getInstance().logIn((ActivityResultRegistryOwner) activity, this.getCallbackManager(), Arrays.asList("email", "public_profile", "business_management", "publish_to_groups"));
               break;
            case BOTH:
               LoginManager.getInstance().logInWithReadPermissions((ActivityResultRegistryOwner) activity, this.getCallbackManager(), Arrays.asList("email", "public_profile", "pages_manage_posts", "business_management"));
               break;
            default:
               break;
         }

         LoginManager.getInstance().registerCallback(this.getCallbackManager(), new MultiActionListener(this, 21));
      } else if (this.errorListener != null) {
         ((ConnectionListener2) this.errorListener).onError(new Throwable("Empty Activity"));
      }

   }
}
