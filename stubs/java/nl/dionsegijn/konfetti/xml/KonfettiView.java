// Stand-in for nl.dionsegijn.konfetti.xml.KonfettiView (Konfetti; the served konfetti-xml 2.0.2 keeps its
// systems private and of its own type, while the app adds its own system objects to `systems`).
// Each object added to `systems` (then invalidate()) starts one burst of confetti drawn by this view:
// pieces fall from the top across the width, tumbling, for about three seconds; a finished burst's
// object is removed from the list, and clearing the list stops all bursts.
package nl.dionsegijn.konfetti.xml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Confetti view stand-in. */
public class KonfettiView extends View {
    private static final long BURST_MS = 3000L;
    private static final int PIECES = 80;
    private static final int[] COLORS = {0xFFFCE18A, 0xFFFF726D, 0xFFF4306D, 0xFFB48DEF};

    /** The running systems; add one and invalidate() to start a burst. */
    public final List<Object> systems = new ArrayList<>();
    /** The same list as systems, under the name one caller (RateUsDialog) uses. */
    public final List<Object> a = systems;

    private final Map<Object, Burst> bursts = new IdentityHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public KonfettiView(Context context) {
        super(context);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // Drop bursts whose system was removed from the list (e.g. systems.clear()).
        bursts.keySet().retainAll(keysOf(systems));
        for (Object system : systems) {
            if (!bursts.containsKey(system)) {
                bursts.put(system, new Burst(now, getWidth(), random));
            }
        }
        float density = getResources().getDisplayMetrics().density;
        for (Iterator<Object> it = systems.iterator(); it.hasNext(); ) {
            Object system = it.next();
            Burst burst = bursts.get(system);
            float t = (now - burst.start) / 1000f;
            if (t * 1000f >= BURST_MS) {
                it.remove();
                bursts.remove(system);
                continue;
            }
            for (Piece p : burst.pieces) {
                float x = p.x + p.vx * t * density;
                float y = p.y * density + (p.vy * t + 0.5f * 240f * t * t) * density;
                if (y > getHeight() + 20 * density) {
                    continue;
                }
                paint.setColor(p.color);
                paint.setAlpha((int) (255 * Math.max(0f, 1f - t * 1000f / BURST_MS)));
                canvas.save();
                canvas.rotate(p.spin * t, x, y);
                float half = p.size * density / 2f;
                if (p.round) {
                    canvas.drawCircle(x, y, half, paint);
                } else {
                    canvas.drawRect(x - half, y - half / 2f, x + half, y + half / 2f, paint);
                }
                canvas.restore();
            }
        }
        if (!systems.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static java.util.Set<Object> keysOf(List<Object> list) {
        java.util.Set<Object> set = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        set.addAll(list);
        return set;
    }

    /** One burst: its start time and pieces. */
    private static final class Burst {
        final long start;
        final List<Piece> pieces = new ArrayList<>();

        Burst(long start, int width, Random random) {
            this.start = start;
            for (int i = 0; i < PIECES; i++) {
                pieces.add(new Piece(width, random));
            }
        }
    }

    /** One piece of confetti (positions in px for x, dp for y and speeds). */
    private static final class Piece {
        final float x;
        final float y;
        final float vx;
        final float vy;
        final float spin;
        final float size;
        final int color;
        final boolean round;

        Piece(int width, Random random) {
            x = random.nextFloat() * Math.max(1, width);
            y = -20f - random.nextFloat() * 60f;
            vx = (random.nextFloat() - 0.5f) * 60f;
            vy = 40f + random.nextFloat() * 80f;
            spin = (random.nextFloat() - 0.5f) * 720f;
            size = 6f + random.nextFloat() * 6f;
            color = COLORS[random.nextInt(COLORS.length)];
            round = random.nextBoolean();
        }
    }
}
