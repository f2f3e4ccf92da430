package unnamed;

import com.ui.activity.BusinessCardMainActivityTab;

/**
 * Work posted to the home screen's UI thread. kind 0 selects the bottom-navigation item whose id is
 * value; kind 1 shows the progress dialog with the string resource value as its message.
 */
public final class MessageRunnable implements Runnable {
    public final BusinessCardMainActivityTab activity;
    public final int value;
    public final int kind;

    public MessageRunnable(BusinessCardMainActivityTab activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        BusinessCardMainActivityTab a = activity;
        if (!AppUtils2.isContextAlive(a)) return;
        if (kind == 0) {
            if (a.bottomNavigation != null) a.bottomNavigation.setSelectedItemId(value);
            return;
        }
        try {
            if (a.progressDialog != null && a.progressDialog.isShowing()) a.progressDialog.dismiss();
            a.progressDialog = new ProgressDialog2(a, a.getString(value));
            a.progressDialog.setCancelable(false);
            a.progressDialog.show();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
