package unnamed;

import android.os.Handler;

import androidx.viewpager.widget.PagerAdapter;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Type 0 fires confetti on the dialog. Any other type advances the dialog's pager one page per
 * run.
 */
public final class CarouselAutoScroller implements Runnable {
    public final int type;
    public final RateUsDialog dialog;

    public CarouselAutoScroller(RateUsDialog rateUsDialog, int type) {
        this.type = type;
        this.dialog = rateUsDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RateUsDialog confetti = this.dialog;
        switch (this.type) {
            case 0:
                // Clears earlier systems so repeated runs do not stack bursts.
                confetti.konfettiView.systems.clear();
                // One burst over the whole width; the view draws and ends it (the party set-up of
                // the Konfetti library is not copied here).
                KonfettiView konfettiView = confetti.konfettiView;
                konfettiView.getClass();
                konfettiView.systems.add(new Object());
                konfettiView.invalidate();

                return;
            default:
                // Once delayHandler is null, nothing is posted again and the cycle stops.
                if (confetti.delayHandler != null) {
                    PagerAdapter adapter = confetti.viewPager.getAdapter();
                    int currentPage = confetti.pageCounter;
                    int pageCount = confetti.indicatorCount;
                    Handler handler = confetti.delayHandler;
                    // Past the last indicator the pager jumps back to page 0 without animation and
                    // the cycle starts again from there.
                    if (currentPage >= pageCount) {
                        confetti.pageCounter = 0;
                        handler.postDelayed(this, 1500L);
                        confetti.viewPager.setCurrentItem(0, false);
                        return;
                    }
                    if (adapter != null) {
                        // Continues from the pager's current page, so a manual swipe is respected.
                        confetti.pageCounter = confetti.viewPager.getCurrentItem() + 1;
                    }
                    confetti.viewPager.setCurrentItem(confetti.pageCounter, true);
                    // On the adapter's last page the next run is posted at once. Other pages wait
                    // 1500 ms.
                    if (confetti.pageCounter == confetti.viewPager.getAdapter().getCount() - 1) {
                        handler.post(this);
                    } else {
                        handler.postDelayed(this, 1500L);
                    }
                }
                return;
        }
    }
}
