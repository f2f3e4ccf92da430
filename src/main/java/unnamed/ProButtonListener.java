/*
 * One listener class serves several buttons: kind picks the branch, and target is cast to the
 * screen type that kind implies. Only kind 4 acts; any other kind ignores the click.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ui.activity.WhyPostCalActivity;

/**
 * Click on a "Pro" button of an info screen: opens the purchase screen. Kind 4 is the post
 * calendar info screen.
 */
public final class ProButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ProButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                WhyPostCalActivity activity = (WhyPostCalActivity) target;
                // The click is dropped when AppUtils2 reports the activity no longer alive.
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "why_post_calendar");
                    bundle.putString("screen_name", "why_post_calendar_screen");
                    // The two keys record where the purchase screen was opened from; no callback
                    // is passed for its closing.
                    PurchaseScreenManager.getInstance().showPurchaseScreen(activity, bundle, null);
                }
                break;
            }
            default:
                break;
        }
    }
}
