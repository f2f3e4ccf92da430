/*
 * Dispatches back presses to a deque of OnBackPressedCallback objects and falls back to a runnable
 * when no callback has field a set. On API 33+ it builds a platform OnBackInvokedCallback, using
 * the animation-capable form from 34. It registers that callback with the dispatcher only while
 * such a callback exists. Registration needs dispatcher to be set, and updateEnabledCallbacks must
 * run after the deque or flags change.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class OnBackPressedHelper {
   /**
    * When set, this callback is used instead of searching the deque, and both dispatch methods
    * clear it afterwards.
    */
   public OnBackPressedCallback activeCallback;
   public final CallbackDeque callbacks;
   public OnBackInvokedDispatcher dispatcher;
   public final Runnable fallbackAction;
   public OnBackInvokedCallback onBackInvokedCallback;
   /**
    * Tracks whether the platform callback is currently registered, so register and unregister each
    * happen once per change.
    */
   public boolean registered;
   public boolean hasEnabledCallbacks;

   public OnBackPressedHelper(Runnable fallbackAction) {
      this.fallbackAction = fallbackAction;
      this.callbacks = new CallbackDeque();
      int sdkInt = Build.VERSION.SDK_INT;
      // Below API 33 no platform callback is built, so onBackInvokedCallback stays null and
      // updateBackInvokedRegistration does nothing.
      if (sdkInt >= 33) {
         OnBackInvokedCallback callback;
         if (sdkInt >= 34) {
            callback = BackCallbackFactory.createAnimationCallback(new OnBackStartedLambda(this), new OnBackProgressedLambda(this), new OnBackInvokedLambda(this), new OnBackCancelledLambda(this));
         } else {
            BackInvokedAction action = new BackInvokedAction(this);
            callback = new CallbackAdapter(action, 2);
         }

         this.onBackInvokedCallback = callback;
      }
   }

   public final void updateBackInvokedRegistration(boolean enabled) {
      OnBackInvokedDispatcher dispatcher = this.dispatcher;
      OnBackInvokedCallback callback = this.onBackInvokedCallback;
      // Without a dispatcher or platform callback nothing changes, and registered keeps its value.
      if (dispatcher != null && callback != null) {
         if (enabled && !this.registered) {
            ApiCompat.registerOnBackInvokedCallback(dispatcher, callback);
            this.registered = true;
         } else if (!enabled && this.registered) {
            ApiCompat.unregisterOnBackInvokedCallback(dispatcher, callback);
            this.registered = false;
         }
      }

   }

   /**
    * Walks the deque from newest to oldest and picks the first callback whose field a is true,
    * then calls its a(). Unlike handleOnBackPressed, it runs no fallback when none matches. For
    * example, with [A(a=true), B(a=false), C(a=true)], C is chosen.
    */
   public final void dispatchOnBackPressed() {
      OnBackPressedCallback callback = this.activeCallback;
      if (callback == null) {
         List callbacks = this.callbacks;
         ListIterator iterator = callbacks.listIterator(callbacks.size());

         while(true) {
            Object candidate;
            if (iterator.hasPrevious()) {
               candidate = iterator.previous();
               if (!((OnBackPressedCallback)candidate).a) {
                  continue;
               }
            } else {
               candidate = null;
            }

            callback = (OnBackPressedCallback)candidate;
            break;
         }
      }

      this.activeCallback = null;
      if (callback != null) {
         callback.a();
      }
   }

   /**
    * Uses the same newest-first search, but calls b() on the match, or runs fallbackAction when no
    * callback has a set or the deque is empty.
    */
   public final void handleOnBackPressed() {
      OnBackPressedCallback callback = this.activeCallback;
      if (callback == null) {
         CallbackDeque callbacks = this.callbacks;
         ListIterator iterator = callbacks.listIterator(callbacks.size());

         while(true) {
            Object candidate;
            if (iterator.hasPrevious()) {
               candidate = iterator.previous();
               if (!((OnBackPressedCallback)candidate).a) {
                  continue;
               }
            } else {
               candidate = null;
            }

            callback = (OnBackPressedCallback)candidate;
            break;
         }
      }

      this.activeCallback = null;
      if (callback != null) {
         callback.b();
      } else {
         this.fallbackAction.run();
      }
   }

   /**
    * Sets hasEnabledCallbacks to whether any callback has a true. On API 33+ it registers or
    * unregisters only when that value flips. For example, going from none to one registers the
    * callback, while adding a second changes nothing.
    */
   public final void updateEnabledCallbacks() {
      boolean previous = this.hasEnabledCallbacks;
      boolean anyEnabled = false;
      CallbackDeque callbacks = this.callbacks;
      boolean found;
      if (callbacks != null && !callbacks.isEmpty()) {
         found = anyEnabled;
         Iterator iterator = callbacks.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            if (((OnBackPressedCallback)iterator.next()).a) {
               found = true;
               break;
            }
         }

         anyEnabled = found;
      }

      this.hasEnabledCallbacks = anyEnabled;
      if (anyEnabled != previous && Build.VERSION.SDK_INT >= 33) {
         this.updateBackInvokedRegistration(anyEnabled);
      }

   }
}
