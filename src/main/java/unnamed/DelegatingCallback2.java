package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzlk;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.bumptech.glide.load.engine.Resource;

/**
 * The meaning of target and enabled depends on kind and on the method called. Each method casts
 * target to the type it expects, so calling one that does not match the construction throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class DelegatingCallback2 implements itemEventListener {
    public int kind;
    public boolean enabled;
    public Object target;

    public DelegatingCallback2(int kind) {
        this.kind = kind;
        // Kind 5 gets a main-looper Handler for recycleOrPost. Kind 9 leaves target null. Every
        // other kind gets a SparseBooleanArray for appendInt and build.
        switch (kind) {
            case 5:
                this.target = new Handler(Looper.getMainLooper(), new RecycleMessageCallback());
                break;
            case 9:
                break;
            default:
                this.target = new SparseBooleanArray();
        }
    }

    public DelegatingCallback2(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }



    public DelegatingCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }



    /**
     * Kind 7 with a Logger5 target, as used by isTextRtl.
     */
    public DelegatingCallback2(Logger5 target, boolean enabled) {
        this((Object) target, 7);
        this.enabled = enabled;
    }

    public DelegatingCallback2(MultiTypeHolder target) {
        this.kind = 0;
        this.target = target;
        this.enabled = true;
    }

    public DelegatingCallback2(boolean enabled, String target) {
        this.kind = 6;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public void launchPurchaseFlow() {
        // Does nothing when disabled, or when the fragment's activity is gone or the fragment is
        // not added.
        if (!this.enabled) {
            return;
        }
        PurchaseFragment fragment = (PurchaseFragment) this.target;
        if (AppUtils2.isContextAlive(fragment.activity)) {
            if (!fragment.isAdded()) {
                return;
            }
            DialogManager dialogManager = DialogManager.getInstance();
            androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
            Activity activity = fragment.activity;
            DialogCallback callback = new DialogCallback(fragment, 4);
            dialogManager.getClass();
            DialogManager.showDialog(fragmentManager, activity, "purchase", callback);
            // After the dialog is shown, resume handling is suppressed, the lock flag is set and
            // the pending scroll runnable is removed.
            fragment.suppressResume = true;
            boolean[] lockFlag = fragment.lockFlag;
            lockFlag[0] = true;
            Handler handler = fragment.handler;
            if (handler != null) {
                Runnable runnable = fragment.scrollRunnable;
                handler.removeCallbacks(runnable);
            }

        }
    }

    public void appendInt(int val) {
        // Here enabled means already built. Appending after build fails the state check, and build
        // can succeed only once.
        Assertions.checkState(!this.enabled);
        SparseBooleanArray array = (SparseBooleanArray) target;
        array.append(val, true);
    }

    public Disposable3 build() {
        Assertions.checkState(!this.enabled);
        this.enabled = true;
        return new Disposable3((SparseBooleanArray) target);
    }

    public void logHideProgress() {
        switch (this.kind) {
            case 2:
                // Kind 2 refers to ObBgRemoverMainActivity. Any other kind refers to the tab
                // variant.
                int tag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                Logger4.log(ObBgRemoverMainActivity.class.getName(), "compressingImageHideProgressBar:  ");
                return;
            default:
                int tag2 = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                Logger4.log(ObBgRemoverMainActivityTab.class.getName(), "compressingImageHideProgressBar:  ");
                return;
        }
    }

    public void onCompressError() {
        switch (this.kind) {
            case 2:
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) this.target;
                activity.dismissProgressDialog();
                // With enabled false, the no-image error goes to the result listener and the
                // activity finishes. With it true, a generic error is shown and the activity
                // resets.
                if (!this.enabled) {
                    NavigationCallbacks listener = activity.resultListener;
                    if (listener != null) {
                        String errorMsg = activity.getResources().getString(BgRemoverStrings.obBgRemoverErrorNoImage);
                        listener.onNameEvent(errorMsg);
                    }
                    activity.finish();
                } else {
                    String errorMsg = activity.getResources().getString(BgRemoverStrings.obBgRemoverErrorSomethingWrongText);
                    activity.showError(errorMsg);
                    activity.resetToStart();
                }
                return;
            default:
                ObBgRemoverMainActivityTab activityTab = (ObBgRemoverMainActivityTab) this.target;
                activityTab.dismissProgressDialog();
                if (!this.enabled) {
                    NavigationCallbacks listener = activityTab.resultListener;
                    if (listener != null) {
                        String errorMsg = activityTab.getResources().getString(BgRemoverStrings.obBgRemoverErrorNoImage);
                        listener.onNameEvent(errorMsg);
                    }
                    activityTab.finish();
                } else {
                    String errorMsg = activityTab.getResources().getString(BgRemoverStrings.obBgRemoverErrorSomethingWrongText);
                    activityTab.showError(errorMsg);
                    activityTab.resetToStart();
                }
                return;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void enable() {
        this.enabled = true;
    }

    /**
     * Throws IllegalArgumentException for null text, a negative start, or a start past the length.
     * Only characters before start are scanned. The first strong RTL character gives true, the
     * first strong LTR character gives false, and no strong character gives enabled. A null target
     * also gives enabled. Example: "ab" with start 2 gives false.
     */
    public boolean isTextRtl(CharSequence charSequence,int start) {
        if (charSequence != null) {
            if (start >= 0) {
                int len = charSequence.length() - start;
                if (len >= 0) {
                    if (((Logger5) target) == null) {
                        return isEnabled();
                    }
                    // 0 = right-to-left, 1 = left-to-right, 2 = no strong character seen yet
                    int state = 2;
                    // Stops at the first strong character, so later characters never change the
                    // result.
                    for (int index = 0; index < start && state == 2; index++) {
                        char currentChar = charSequence.charAt(index);
                        switch (Character.getDirectionality(currentChar)) {

                            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                                state = 0;
                                break;

                            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                                state = 1;
                                break;

                            default:
                                break;
                        }
                    }
                    return (state == 0) ? true : (state == 1) ? false : isEnabled();
                }
            }
            throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException();
    }

    public void disable() {
        this.enabled = false;
    }

    public void reset() {
        this.enabled = false;
    }

    public void appendChar(char ch) {
        MultiTypeHolder holder = (MultiTypeHolder) target;
        // Ensures room for one more char before writing at size, then size advances by one.
        holder.ensureCharCapacity(holder.size, 1);
        char[] arr = (char[]) holder.payload;
        int index = holder.size++;
        arr[index] = ch;
    }

    public void appendString(String val) {
        ((MultiTypeHolder) target).appendText(val);
    }

    /**
     * Synchronized. While enabled is true a recycle is in progress, so a nested call posts to the
     * handler instead of recycling re-entrantly. isLocked also forces posting.
     */
    public synchronized void recycleOrPost(Resource decodedResource, boolean isLocked) {
        if (!this.enabled && !isLocked) {
            this.enabled = true;
            decodedResource.recycle();
            this.enabled = false;
        } else {
            ((Handler) this.target).obtainMessage(1, decodedResource).sendToTarget();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void logBillingEvent(zzlk billingEvent) {
        // Here enabled means initialization failed, so every event is dropped with a log line.
        if (this.enabled) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            Event<zzlk> event = Event.ofData(billingEvent);
            ((Transport) this.target).send(event);
        } catch (Throwable e) {
            // A send failure is logged and not rethrown.
            zze.zzl("BillingLogger", "logging failed.");
        }
    }

}
