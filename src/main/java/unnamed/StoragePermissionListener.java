package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Storage permission result of the post calendar's "save card" action: with every permission
 * granted the card is saved; after a permanent denial the user is told so and the app's settings
 * page opens, the only place left to grant it.
 */
public final class StoragePermissionListener implements MultiplePermissionsListener {

    public final PostCalendarFragment fragment;
    public final TemplateModel selected;
    public final boolean directShare;
    public final View targetLayout;

    public StoragePermissionListener(PostCalendarFragment fragment, TemplateModel selected, boolean directShare, View targetLayout) {
        this.fragment = fragment;
        this.selected = selected;
        this.directShare = directShare;
        this.targetLayout = targetLayout;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            fragment.saveCardImage(selected, targetLayout, directShare);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(fragment.activity, R.string.txt_req_permission_desc, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.activity.getPackageName(), null));
            fragment.activity.startActivity(intent);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
