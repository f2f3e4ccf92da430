/*
 * Bridges list and picker callbacks to BrandProfileActivityTab: picked images go to the UI thread
 * in a DispatchRunnable, and a checked item either starts the storage-permission flow or asks to
 * confirm deleting the image at that position. Error and click callbacks do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.util.ArrayList;

public final class ImageCallback2 implements ItemCallback, ItemListener {
    public final BrandProfileActivityTab tab;

    public ImageCallback2(BrandProfileActivityTab brandProfileActivityTab) {
        this.tab = brandProfileActivityTab;
    }

    @Override
    public void onImagesPicked(ArrayList arrayList) {
        BrandProfileActivityTab brandProfileActivityTab = tab;
        // Drops the result if the tab's activity is no longer alive.
        if (AppUtils2.isContextAlive(brandProfileActivityTab.activity)) {
            brandProfileActivityTab.runOnUiThread(new DispatchRunnable(8, this, arrayList));
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemChecked(final int position, Boolean bool) {
        int i = BrandProfileActivityTab.UNSET;
        // Debounce: calls within 1000 ms of the last accepted one are ignored. Accepted at 5000, a
        // call at 5800 is dropped and one at 6100 runs. elapsedRealtime is unaffected by
        // wall-clock changes.
        if (SystemClock.elapsedRealtime() - tab.startTime <= 1000) {
            return;
        }
        // Only accepted calls move the window, so fast repeated taps don't extend it.
        tab.startTime = SystemClock.elapsedRealtime();
        
        if (bool) {
            tab.pickTarget = 2;
            tab.requestStoragePermission();
        } else {
            
            // Any failure building or showing the dialog is printed and swallowed, so the tap just
            // does nothing.
            try {
                final BrandProfileActivityTab brandProfileActivityTab2 = tab;
                MessageDialogFragment messageDialogFragmentNewConfirm = MessageDialogFragment.newConfirm(brandProfileActivityTab2.getString(R.string.dialog_delete_brand_image_title), brandProfileActivityTab2.getString(R.string.dialog_delete_brand_image_msg), brandProfileActivityTab2.getString(R.string.yes), brandProfileActivityTab2.getString(R.string.no));
                messageDialogFragmentNewConfirm.listener = new BrandProfileDialogListener(brandProfileActivityTab2, position, 1);
                if (AppUtils2.isContextAlive(brandProfileActivityTab2)) {
                    Dialog dialogCreateDialog = messageDialogFragmentNewConfirm.createDialog(brandProfileActivityTab2);
                    if (dialogCreateDialog != null) {
                        dialogCreateDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(int position, Bundle extras) {
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, String value) {
    }
}
