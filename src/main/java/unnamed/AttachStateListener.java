/*
 * Reacts to a view's attach and detach events, with the behavior picked by the kind code given at
 * construction, so one class serves several roles. On attach, kind 1 unregisters itself and
 * requests window insets for its target view. On detach, kinds 0 and 2 remove a global layout
 * listener kept in an observer holder and then unregister themselves, and any kind other than 0, 1
 * or 2 dismisses a held dialog. The target object's runtime type must match the kind, or the cast
 * in the matching branch fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void skipMenuAttach(final View p0) {
    }

    private final void skipInsetsAttach(final View p0) {
    }

    private final void skipPopupAttach(final View p0) {
    }

    private final void skipDialogAttach(final View p0) {
    }

    @Override
    public final void onViewAttachedToWindow(final View p0) {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                final View view = (View) this.target;
                // Unregistering first means the inset request happens only on the first attach
                // after this listener is added.
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
                final WeakHashMap viewMap = ViewTags.viewMap;
                WindowInsetsHelper.requestInsets(view);
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
        switch (this.kind) {
            case 0: {
                final ObserverHolder holder3 = (ObserverHolder) this.target;
                final ViewTreeObserver o = holder3.viewTreeObserver;
                if (o != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so a live one
                    // is fetched from the detaching view before the layout listener is removed.
                    if (!o.isAlive()) {
                        holder3.viewTreeObserver = v.getViewTreeObserver();
                    }
                    holder3.viewTreeObserver.removeGlobalOnLayoutListener(holder3.layoutListener);
                }
                v.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                return;
            }
            // Kind 1 acts only on attach; detaching does nothing for it.
            case 1:
                break;
            case 2: {
                final ObserverHolder2 holder4 = (ObserverHolder2) this.target;
                final ViewTreeObserver f = holder4.viewTreeObserver;
                if (f != null) {
                    if (!f.isAlive()) {
                        holder4.viewTreeObserver = v.getViewTreeObserver();
                    }
                    holder4.viewTreeObserver.removeGlobalOnLayoutListener(holder4.layoutListener);
                }
                v.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                break;
            }
            // Covers every kind not matched above, so the target must then be a DialogHolder.
            default: {
                ((DialogHolder) this.target).dialog.dismiss();
                break;
            }
        }
    }
}
