package unnamed;

import android.os.Bundle;
import android.view.View;


/**
 * One listener class serves several toolbar buttons of the industry preference screens (phone
 * and tablet), told apart by action.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final BaseActivity activity;

    public ToolbarClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Action 0 goes back. Every other value opens the purchase screen, with a
        // bundle naming the source as the toolbar and the settings screen. It is skipped when the
        // activity is no longer alive.
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                if (AppUtils2.isContextAlive(activity)) {
                    ActivityUtils.prepareNavigation(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "toolbar");
                    bundle.putString("extra_parameter_2", "setting_opt_industry_pref");
                    bundle.putString("screen_name", "setting_screen");
                    PurchaseScreenManager.getInstance().showPurchaseScreen(activity, bundle, new FragmentBundleAction(activity, bundle, 0));
                }
                break;
        }
    }
}
