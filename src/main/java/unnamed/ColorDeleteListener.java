package unnamed;

import android.content.DialogInterface;

import com.ui.fragment.brand_kit.BrandProfileActivityTab;

/**
 * Tablet brand profile: answer of the "delete this colour?" confirmation. Positive removes the
 * colour at {@code position} (position 0 is the add button and stays); negative only closes. The
 * tablet twin of {@link BrandListDeleteListener} (kind 0 = colours).
 */
public final class ColorDeleteListener implements DialogClickListener {
    public final BrandProfileActivityTab activity;
    public final int position;
    public final int kind;

    public ColorDeleteListener(BrandProfileActivityTab activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer code) {
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isContextAlive(activity)
                && position > 0 && position < activity.colorList.size()) {
            activity.colorList.remove(position);
            if (activity.colorsAdapter != null) {
                activity.colorsAdapter.notifyItemRemoved(position);
            }
            activity.enableSaveButton();
        }
        if (dialog != null && (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE)) {
            dialog.dismiss();
        }
    }
}
