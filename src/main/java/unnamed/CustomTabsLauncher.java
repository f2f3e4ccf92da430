package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.view.zoomview.ZoomLayout;

import java.util.ArrayList;

/**
 * R8-merged callback hub; the role is chosen by kind.
 * Kind 10 (EditActivityTab's pro button): paywall callback; after a purchase the screen's pages rebind once.
 * Kind 20 (PreviewImageActivity): touch listener of the preview zoom layout; a touch counts as a single tap,
 * and only touches inside the drawn page count.
 * Kind 21 (EditorFragment's pro-items dialog): lists the pro features a design uses, with a close button and
 * a purchase button that opens the paywall; the dialog closes once the purchase is active.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class CustomTabsLauncher implements ZoomLayout.OnLayoutTouchListener, OfferCallback {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;
    /** Kind 21: the context the dialog is shown in (the editor's activity). */
    public Context context;
    /** Kind 21: the open pro-items dialog, or null. */
    public AlertDialog2 dialog;

    public CustomTabsLauncher(int kind, boolean flag) {
        this(null, kind, null, flag);
    }

    public CustomTabsLauncher(Object target, int kind, Object extra, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
        this.flag = flag;
    }

    // ---- kind 21: pro-items dialog ----

    /**
     * Shows the pro features the design uses: each row takes its name from a String element and its
     * icon from a Drawable element at the same index of the two lists. The comma separated feature
     * tags go with the purchase request.
     */
    public void showProItems(ArrayList pendingItems, ArrayList selectedNames, String textFeatures, String imageFeatures,
                             String bgFeatures, String frameFeatures, String drawFeatures) {
        if (!AppUtils2.isContextAlive(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_multi_page, null);
        LinearLayout featureList = view.findViewById(R.id.linearPremiumFeatures);
        View btnPurchase = view.findViewById(R.id.btnPurchase);
        View btnCloseDialog = view.findViewById(R.id.btnCloseDialog);
        if (featureList != null) {
            int count = Math.max(pendingItems != null ? pendingItems.size() : 0, selectedNames != null ? selectedNames.size() : 0);
            for (int i = 0; i < count; i++) {
                CharSequence name = textAt(selectedNames, i);
                if (name == null) {
                    name = textAt(pendingItems, i);
                }
                Drawable icon = drawableAt(pendingItems, i);
                if (icon == null) {
                    icon = drawableAt(selectedNames, i);
                }
                if (name == null && icon == null) {
                    continue;
                }
                TextView row = new TextView(context);
                row.setText(name != null ? name : "");
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                row.setCompoundDrawablePadding(16);
                featureList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        AlertDialog2 proDialog = new AlertDialogBuilder(context).setView(view).setCancelable(false).create();
        this.dialog = proDialog;
        if (proDialog.getWindow() != null) {
            proDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (btnCloseDialog != null) {
            btnCloseDialog.setOnClickListener(new ClickHandler3(this, 11));
        }
        if (btnPurchase != null && context instanceof FragmentActivity) {
            final Bundle bundle = new Bundle();
            bundle.putString("come_from", "pro_items");
            bundle.putString("extra_parameter_1", textFeatures);
            bundle.putString("extra_parameter_2", imageFeatures);
            bundle.putString("extra_parameter_3", bgFeatures);
            bundle.putString("extra_parameter_4", frameFeatures);
            bundle.putString("extra_parameter_5", drawFeatures);
            btnPurchase.setOnClickListener(v -> PurchaseScreenManager.getInstance()
                    .showOtherPlacementFlow((FragmentActivity) context, bundle, this));
        }
        proDialog.show();
        proDialog.setCanceledOnTouchOutside(false);
    }

    private static CharSequence textAt(ArrayList list, int i) {
        if (list != null && i < list.size() && list.get(i) instanceof CharSequence) {
            return (CharSequence) list.get(i);
        }
        return null;
    }

    private static Drawable drawableAt(ArrayList list, int i) {
        if (list != null && i < list.size() && list.get(i) instanceof Drawable) {
            return (Drawable) list.get(i);
        }
        return null;
    }

    // ---- OfferCallback (kinds 10 and 21) ----

    @Override
    public void onDismiss() {
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            return;
        }
        switch (kind) {
            case 10: {
                EditActivityTab activity = (EditActivityTab) target;
                if (!activity.isProUser) {
                    activity.isProUser = true;
                    activity.needsRefresh = false;
                    if (activity.pagerAdapter != null) {
                        activity.pagerAdapter.notifyDataSetChanged();
                    }
                    if (activity.previewAdapter != null) {
                        activity.previewAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 21:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    // ---- ZoomLayout.OnLayoutTouchListener (kind 20) ----

    @Override
    public void onLayoutTouch(MotionEvent event) {
        if (kind == 20 && extra instanceof GestureDetector.OnDoubleTapListener) {
            ((GestureDetector.OnDoubleTapListener) extra).onSingleTapConfirmed(event);
        }
    }

    @Override
    public boolean isTouchInside(MotionEvent event) {
        if (kind == 20) {
            PreviewImageActivity activity = (PreviewImageActivity) target;
            return activity.zoomLayout != null && activity.zoomLayout.getDrawRect().contains(event.getX(), event.getY());
        }
        return false;
    }
}
