package unnamed;

import android.content.DialogInterface;

import com.ui.fragment.brand_kit.BrandProfileActivity;

import java.util.ArrayList;

/**
 * Answer to the brand kit's "delete?" dialog for one list entry; {@code kind} 0 is a brand colour,
 * 1 a brand image. Yes removes the entry at {@code position} from its list (the first entry, the
 * "add" tile, is never removed) and marks the profile as changed; No closes the dialog.
 */
public final class BrandListDeleteListener implements DialogClickListener {

    public final BrandProfileActivity activity;
    public final int position;
    public final int kind;

    public BrandListDeleteListener(BrandProfileActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer type) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isContextAlive(activity)) {
            return;
        }
        ArrayList<String> list = kind == 0 ? activity.brandColors : activity.brandImages;
        if (position <= 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        if (kind == 0) {
            if (activity.colorAdapter != null) {
                activity.colorAdapter.notifyItemRemoved(position);
            }
        } else if (activity.imageAdapter != null) {
            activity.imageAdapter.notifyItemRemoved(position);
        }
        activity.onBrandChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
