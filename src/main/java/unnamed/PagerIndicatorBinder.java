package unnamed;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public interface PagerIndicatorBinder {
    /**
     * The pager is untyped, so each implementation must accept its own pager type.
     */
    public abstract void bindIndicator(ScrollingPagerIndicator indicator, Object pager);

    public abstract void reset();
}
