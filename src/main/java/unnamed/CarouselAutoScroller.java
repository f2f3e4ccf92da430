/*
 * A Runnable that does one of two jobs for a RateUsDialog, chosen by type. Type 0 launches a
 * confetti burst on the dialog's KonfettiView. Any other type moves the dialog's ViewPager forward
 * one page and reposts itself on the dialog's delayHandler, normally after 1.5 seconds. It uses
 * pageCounter and indicatorCount to wrap back to page 0. Nothing is reposted when the handler is
 * null, so the cycle stops there.
 */
package unnamed;

import android.os.Handler;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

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
                // Clears the view before the new party starts, so repeated runs do not layer
                // bursts.
                confetti.konfettiView.reset();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Preconditions2.checkNotNull(timeUnit, "timeUnit");
                // 600000 seconds converts to 600,000,000 ms. The rate is not in these lines: 30 a
                // second, the count of the library's own default emitter.
                EmitterConfig emitter = new Emitter(600000L, timeUnit).perSecond(30);
                // Of this base party, only damping 0.9, delay 0, the rotation and the emitter
                // carry into the copy below. Its position is replaced after that.
                Party party = new Party(0, 360, 30.0f, 0.0f, 0.9f, Preconditions2.listOf(new Size[]{Size.Companion.getSMALL(), Size.Companion.getMEDIUM(), Size.Companion.getLARGE()}), Preconditions2.listOf(new Integer[]{16572810, 16740973, 16003181, 11832815}), Preconditions2.listOf(new Shape[]{Shape.Square.INSTANCE, Shape.Circle.INSTANCE}), 2000L, true, new Position.Relative(0.5d, 0.5d), 0, new Rotation(), emitter);
                ArrayList confettiColorList = confetti.confettiColors;
                Preconditions2.checkNotNull(confettiColorList, "colors");
                // The party's steps, one copy: the dialog's colours, fade-out, circles only, angle 0,
                // spread 360, speed 1 to 5, 700 ms to live, large pieces.
                Party dataHolder = party.copy(0, 360, 1.0f, 5.0f, party.getDamping(), Arrays.asList(new Size[]{Size.Companion.getLARGE()}), confettiColorList, Arrays.asList(new Shape[]{Shape.Circle.INSTANCE}), 700L, true, party.getPosition(), party.getDelay(), party.getRotation(), party.getEmitter());
                // Pieces come from a horizontal line at the top edge that reaches 50 px past each
                // side. For a view 1080 px wide, it runs from x = -50 to x = 1130.
                Position.Absolute startPoint = new Position.Absolute(-50.0f, 0.0f);
                float width = confetti.konfettiView.getWidth() + 50.0f;
                Position.Absolute endPoint = new Position.Absolute(width, 0.0f);
                Position range = startPoint.between(endPoint);
                // A second copy that changes only the position, to the line range built above.
                Party data = dataHolder.copy(dataHolder.getAngle(), dataHolder.getSpread(), dataHolder.getSpeed(), dataHolder.getMaxSpeed(), dataHolder.getDamping(), dataHolder.getSize(), dataHolder.getColors(), dataHolder.getShapes(), dataHolder.getTimeToLive(), dataHolder.getFadeOutEnabled(), range, dataHolder.getDelay(), dataHolder.getRotation(), dataHolder.getEmitter());
                KonfettiView konfettiView = confetti.konfettiView;
                // Throws NullPointerException here if the view is missing, before start is called.
                konfettiView.getClass();
                konfettiView.start(data);

                return;
            default:
                // With no handler the run does nothing and does not repost, which ends the
                // auto-scroll.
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
                    // The counter is read from the pager's current item, so a manual swipe moves
                    // the cycle's start. With no adapter, the counter keeps its own value.
                    if (adapter != null) {
                        confetti.pageCounter = confetti.viewPager.getCurrentItem() + 1;
                    }
                    confetti.viewPager.setCurrentItem(confetti.pageCounter, true);
                    // On the adapter's last page the next run is posted with no delay. For
                    // example, with 5 pages and indicatorCount 4, the pager lands on page 4. The
                    // next run sees 4 >= 4 and at once snaps back to page 0.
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
