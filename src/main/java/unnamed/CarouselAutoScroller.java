package unnamed;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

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
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Preconditions2.checkNotNull(timeUnit, "timeUnit");
                AppConfig2 emitter = new AppConfig2(0);
                // 600000 seconds converts to 600,000,000 ms.
                emitter.durationMillis = TimeUnit.MILLISECONDS.convert(600000L, timeUnit);
                ConfettiParty party = new ConfettiParty(0, 360, 30.0f, 0.0f, 0.9f, Preconditions2.listOf(new ConfettiSize[]{ConfettiSize.SMALL, ConfettiSize.MEDIUM, ConfettiSize.LARGE}), Preconditions2.listOf(new Integer[]{16572810, 16740973, 16003181, 11832815}), Preconditions2.listOf(new ConfettiShape[]{Logger5.SECONDARY_SHAPE, Logger5.PRIMARY_SHAPE}), 2000L, true, new ConfettiPosition(), 0, new ConfettiRotation(), emitter);
                ArrayList confettiColorList = confetti.confettiColors;
                Preconditions2.checkNotNull(confettiColorList, "colors");
                ConfettiParty dataHolder = ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(ConfettiParty.copy(party, 0, 0.0f, 0.0f, null, confettiColorList, null, 0L, false, null, 16319), 0, 0.0f, 0.0f, null, null, null, 0L, true, null, 15871), 0, 0.0f, 0.0f, null, null, Arrays2.asList(new ConfettiShape[]{Logger5.PRIMARY_SHAPE}), 0L, false, null, 16255), 0, 0.0f, 0.0f, null, null, null, 0L, false, null, 16382), 360, 0.0f, 0.0f, null, null, null, 0L, false, null, 16381), 0, 1.0f, 5.0f, null, null, null, 0L, false, null, 16371), 0, 0.0f, 0.0f, null, null, null, 700L, false, null, 16127), 0, 0.0f, 0.0f, Arrays2.asList(new ConfettiSize[]{ConfettiSize.LARGE}), null, null, 0L, false, null, 16351);
                // Emission spans from 50 px left of the view to 50 px past its right edge. The
                // width is read now, so an unmeasured view gives -50 to 50.
                AbsolutePoint startPoint = new AbsolutePoint(-50.0f);
                float width = confetti.konfettiView.getWidth() + 50.0f;
                AbsolutePoint endPoint = new AbsolutePoint(width);
                BetweenRange range = new BetweenRange(startPoint, endPoint);
                ConfettiParty data = ConfettiParty.copy(dataHolder, 0, 0.0f, 0.0f, null, null, null, 0L, false, range, 15359);
                KonfettiView konfettiView = confetti.konfettiView;
                konfettiView.getClass();
                konfettiView.systems.add(new ConfettiSystem(data));
                konfettiView.invalidate();

                return;
            default:
                // Once delayHandler is null, nothing is posted again and the cycle stops.
                if (confetti.delayHandler != null) {
                    ViewPagerAdapter adapter = confetti.viewPager.getAdapter();
                    int currentPage = confetti.pageCounter;
                    int pageCount = confetti.indicatorCount;
                    Handler handler = confetti.delayHandler;
                    // Past the last indicator, restartRunnable is posted and the pager jumps to
                    // page 0 without animation. This runnable is not posted again here.
                    if (currentPage >= pageCount) {
                        handler.post(confetti.restartRunnable);
                        ViewPager pager = confetti.viewPager;
                        pager.M = false;
                        pager.v(0, 0, false, false);
                        return;
                    }
                    if (adapter != null) {
                        // Continues from the pager's current page, so a manual swipe is respected.
                        confetti.pageCounter = confetti.viewPager.getCurrentItem() + 1;
                    }
                    ViewPager pager = confetti.viewPager;
                    pager.M = false;
                    pager.v(confetti.pageCounter, 0, true, false);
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
