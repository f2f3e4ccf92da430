/*
 * Forwards adapter data-set events to one target whose type depends on kind: 0 is a
 * PopupWindowHolder, 1 is a PageIndicatorView and any other value is a ViewPager. The target is
 * cast on each callback, so a kind that does not match the target's class throws
 * ClassCastException.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public final class DispatchingObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public DispatchingObserver(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PopupWindowHolder holder = (PopupWindowHolder) obj;
                // The popup is shown again only if its dialog is already showing, so a data change
                // does not open a hidden popup.
                if (holder.dialog.isShowing()) {
                    holder.show();
                }
                return;
            case 1:
                Handler handler = PageIndicatorView.g;
                ((PageIndicatorView) obj).g();
                return;
            default:
                ((ViewPager) obj).f();
                return;
        }
    }

    @Override
    public void onInvalidated() {
        // Invalidation maps kinds differently from onChanged: only 2 reaches the ViewPager, and 1
        // and every other value just call the base implementation.
        switch (this.kind) {
            case 0:
                ((PopupWindowHolder) this.target).dismiss();
                return;
            case 2:
                ((ViewPager) this.target).f();
                return;
            default:
                super.onInvalidated();
                return;
        }
    }
}
