/*
 * Reacts to a billing dialog being dismissed by showing the instant offer, with type choosing how
 * target is cast and checked. Type 0 first clears the list fragment's clickInProgress flag and
 * then shows the offer with no further check. The other types show it only while the activity is
 * alive and the fragment is added.
 */
package unnamed;

import android.os.Bundle;

public final class FragmentRunnable implements BillingListener {
    /**
     * 0 means a CategoryImageListFragment, 1 an ActionDispatcher whose target is a
     * TextShadowThemeFragment, 2 a TextShadowThemeFragment, and any other value a
     * CompositionFragment.
     */
    public final int type;
    public final Object target;
    public final androidx.fragment.app.FragmentActivity fragment;
    public final Bundle bundle;

    public FragmentRunnable(Object target, androidx.fragment.app.FragmentActivity fragment, Bundle bundle, int type) {
        this.type = type;
        this.target = target;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                CategoryImageListFragment listFragment = (CategoryImageListFragment) this.target;
                // Cleared so the fragment accepts clicks again once the dialog is gone.
                listFragment.clickInProgress = false;
                PurchaseScreenManager.getInstance();
                PurchaseScreenManager.showInstantOffer(this.fragment, this.bundle);
                return;

            case 1:
                androidx.fragment.app.FragmentActivity context = this.fragment;
                // The fragment is reached through the dispatcher's target field; a dead context or
                // a detached fragment ends here without showing anything.
                if (AppUtils2.isContextAlive(context) && ((TextShadowThemeFragment) ((ActionDispatcher) this.target).target).isAdded()) {
                    PurchaseScreenManager.getInstance();
                    PurchaseScreenManager.showInstantOffer(context, this.bundle);
                    return;
                }
                return;

            case 2:
                androidx.fragment.app.FragmentActivity context2 = this.fragment;
                if (AppUtils2.isContextAlive(context2) && ((TextShadowThemeFragment) this.target).isAdded()) {
                    PurchaseScreenManager.getInstance();
                    PurchaseScreenManager.showInstantOffer(context2, this.bundle);
                    return;
                }
                return;

            default:
                androidx.fragment.app.FragmentActivity context3 = this.fragment;
                if (AppUtils2.isContextAlive(context3) && ((CompositionFragment) this.target).isAdded()) {
                    PurchaseScreenManager.getInstance();
                    PurchaseScreenManager.showInstantOffer(context3, this.bundle);
                    return;
                }
                return;
        }
    }
}
