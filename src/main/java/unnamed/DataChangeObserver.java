/*
 * Routes adapter data-change notifications by kind: kind 0 sets f and x.l to true on a ViewPager2
 * owner, and any other kind calls onDataChanged on an ImageLoader3 owner. All four range callbacks
 * fall back to onChanged and ignore their positions and counts.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class DataChangeObserver extends os0 {
    public final Object owner;
    public final int kind;

    public DataChangeObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }


    @Override
    public final void onChanged() {
        // The owner's type must match kind. Kind 0 casts to ViewPager2 and every other value casts
        // to ImageLoader3, so a mismatched owner throws ClassCastException.
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) this.owner;
                viewPager2.f = true;
                viewPager2.x.l = true;
                return;
            default:
                ((ImageLoader3) this.owner).onDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        // Range details are dropped, so each range event is handled as a full data change.
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }
}
