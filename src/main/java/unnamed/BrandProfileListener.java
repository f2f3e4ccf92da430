/*
 * Routes list and image-picker callbacks from a brand profile screen back into
 * BrandProfileActivity, keeping only a reference to that activity. Picked images are posted to the
 * UI thread in a DispatchRunnable built with 7, this listener and the list. A checked item either
 * runs the activity's selected action or asks for delete confirmation, and the activity's
 * lastClickTime debounces both paths. The remaining click and error callbacks do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;

import java.util.ArrayList;

public final class BrandProfileListener implements ItemCallback, ItemListener {
    public final BrandProfileActivity activity;

    public BrandProfileListener(BrandProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(ArrayList list) {
        BrandProfileActivity brandProfileActivity = this.activity;
        // Skipped when the base activity is no longer alive, so nothing is posted to a finished
        // screen.
        if (AppUtils2.isContextAlive(brandProfileActivity.baseActivity)) {
            brandProfileActivity.runOnUiThread(new DispatchRunnable(7, this, list));
        }
    }

    @Override
    public void onItemClick(int position, String callbackType) {
    }

    @Override
    public void onItemClick(int position, Object object) {
    }

    @Override
    public void onItemClick(int position, Bundle extras) {
    }

    @Override
    public void onItemChecked(int position, Boolean isSelected) {
        int requestCode = BrandProfileActivity.requestCode;
        BrandProfileActivity brandProfileActivity = this.activity;
        // A call within 1000 ms of the last accepted one is ignored. For example, lastClickTime
        // 5000 and now 5800 gives 800 ≤ 1000, so it returns. The timestamp is updated only when a
        // call gets through.
        if (SystemClock.elapsedRealtime() - brandProfileActivity.lastClickTime <= 1000) {
            return;
        }
        brandProfileActivity.lastClickTime = SystemClock.elapsedRealtime();
        if (isSelected.booleanValue()) {
            // A selected item sets action 2 and runs it at once, with no confirmation.
            brandProfileActivity.selectedAction = 2;
            brandProfileActivity.handleSelectedAction();
            return;
        }
        try {
            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newConfirm(brandProfileActivity.getString(R.string.dialog_delete_brand_image_title), brandProfileActivity.getString(R.string.dialog_delete_brand_image_msg), brandProfileActivity.getString(R.string.yes), brandProfileActivity.getString(R.string.no));
            // The delete listener receives the activity, the item position and the value 1, so a
            // confirmed delete can act on that position.
            messageDialogFragment.listener = new BrandListDeleteListener(brandProfileActivity, position, 1);
            // The dialog is shown only for a live activity, and a null dialog is skipped. Any
            // throw while building it is printed, not propagated.
            if (AppUtils2.isContextAlive(brandProfileActivity)) {
                Dialog dialog = messageDialogFragment.createDialog(brandProfileActivity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View sharedView, int position) {
    }

    @Override
    public void onError() {
    }
}
