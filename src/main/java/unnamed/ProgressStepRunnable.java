/*
 * host.slideIndex is the shared counter: each run selects that index in the adapter, increments
 * it, and posts itself again on the handler until totalSteps is reached.
 */
package unnamed;

import android.os.Handler;

/**
 * Advances the adapter's selected position one step at a time,
 * spreading the remaining steps over a five second window.
 */
public final class ProgressStepRunnable implements Runnable {
    public final RateUsDialog host;

    public final int totalSteps;

    public final OptionAdapter adapter;

    public final long startTime;

    public final long interval;

    public final Handler handler;

    public ProgressStepRunnable(RateUsDialog host, int totalSteps, OptionAdapter adapter,
                                long startTime, long interval, Handler handler) {
        this.host = host;
        this.totalSteps = totalSteps;
        this.adapter = adapter;
        this.startTime = startTime;
        this.interval = interval;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int currentIndex = host.slideIndex;

        // Once slideIndex reaches totalSteps, the runnable stops posting itself.
        if (currentIndex < totalSteps) {
            adapter.selectedPosition = currentIndex;
            adapter.notifyDataSetChanged();
            host.slideIndex++;

            long elapsedMs = System.currentTimeMillis() - startTime;
            long remainingMs = 5000L - elapsedMs;
            // After the increment slideIndex is at most totalSteps, so remainingSteps is at least
            // 1 and the division is safe. Example: totalSteps 5 with slideIndex now 3 gives 3
            // steps; 2000 ms elapsed leaves 3000 ms, so 3000/3 = 1000, and an interval of 800
            // yields 800.
            int remainingSteps = totalSteps - host.slideIndex + 1;
            long adjustedInterval = remainingMs / remainingSteps;

            long nextInterval = Math.min(interval, adjustedInterval);
            // Once five seconds have passed remainingMs turns negative, so a non-positive delay
            // falls back to the fixed interval instead of firing at once.
            if (nextInterval <= 0) {
                nextInterval = interval;
            }

            handler.postDelayed(this, nextInterval);
        }
    }

}
