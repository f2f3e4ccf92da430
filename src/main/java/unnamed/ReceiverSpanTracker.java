/*
 * Abstract base whose two untyped fields change role with the constructor used, and whose methods
 * cast them to match: span caches for grid layout math, a Context and menu-item cache for
 * wrapping, a receiver and ActivityDelegate for broadcast registration, or a Context and model
 * class for building loaders. Calling a method with the wrong setup throws ClassCastException.
 * Subclasses supply item spans, the intent filter, a mode and cache invalidation.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.io.File;

public abstract class ReceiverSpanTracker implements ItemFactory {
    public Object context; // SparseIntArray cache, Context, or the registered SpanReceiver depending on use
    public Object owner;   // SparseIntArray, ActivityDelegate, ArrayMapBase menu cache, or model Class depending on use

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof ExtendedMenuItem)) {
            return menuItem;
        }
        ExtendedMenuItem menuItem2 = (ExtendedMenuItem) menuItem;
        // The cache map is made on first use and keyed by the original item, so repeat calls
        // return the same MenuItemMapper; context must be a Context.
        ArrayMapBase arrayMapBase = (ArrayMapBase) this.owner;
        if (arrayMapBase == null) {
            ArrayMapBase newMap = new ArrayMapBase(0);
            this.owner = newMap;
            arrayMapBase = newMap;
        }
        MenuItem MenuItemMapper = (MenuItem) arrayMapBase.get(menuItem2);
        if (MenuItemMapper == null) {
            MenuItemMapper = new MenuItemMapper((Context) this.context, menuItem2);
            ((ArrayMapBase) this.owner).put(menuItem2, MenuItemMapper);
        }
        return MenuItemMapper;
    }

    public ReceiverSpanTracker() {
        this.context = new SparseIntArray();
        this.owner = new SparseIntArray();
    }

    public ReceiverSpanTracker(ActivityDelegate owner) {
        this.owner = owner;
    }

    public ReceiverSpanTracker(Context context) {
        this.context = context;
    }

    public ReceiverSpanTracker(Object context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public abstract int getItemSpan(int position);

    public abstract IntentFilter getFilter();

    public abstract int getMode();

    public abstract void invalidateCache();

    /**
     * Replays rows from the start, wrapping when spans fill a row exactly or overflow it. With
     * spanSize 3 and spans 2, 2, 1, position 2 sums 2, then 4 overflows so the second 2 starts a
     * new row, and 2 + 1 fits, giving offset 2.
     */
    public int getRowOffset(int position, int spanSize) {
        int span = this.getItemSpan(position);
        // An item spanning the full row starts at column 0 without replaying earlier items.
        if (span == spanSize) {
            return 0;
        }
        int offset = 0;
        for (int i = 0; i < position; ++i) {
            final int span2 = this.getItemSpan(i);
            offset += span2;
            if (offset == spanSize) {
                offset = 0;
            } else if (offset > spanSize) {
                offset = span2;
            }
        }
        if (offset + span <= spanSize) {
            return offset;
        }
        return 0;
    }

    public void clearSpanCache() {
        ((SparseIntArray) this.context).clear();
    }

    /**
     * Returns the row index of item n with the same wrapping as getRowOffset; with spans 2, 2, 1
     * and a row of 3, item 2 sits in row 1 because the second 2 overflowed once and the 1 still
     * fits.
     */
    public int countRows(final int n, final int n2) {
        final int span = this.getItemSpan(n);
        int n3 = 0;
        int i = 0;
        int n4 = 0;
        while (i < n) {
            final int span2 = this.getItemSpan(i);
            n3 += span2;
            if (n3 == n2) {
                n3 = 0;
                ++n4;
            } else if (n3 > n2) {
                n3 = span2;
                ++n4;
            }
            ++i;
        }
        if (n3 + span > n2) {
            ++n4;
        }
        return n4;
    }

    public void unregister() {
        // The IllegalArgumentException from unregistering a receiver that is not registered is
        // swallowed, and the field is cleared so register builds a fresh SpanReceiver.
        final SpanReceiver context = (SpanReceiver) this.context;
        if (context != null) {
            try {
                ((ActivityDelegate) this.owner).context.unregisterReceiver(context);
            }
            catch (IllegalArgumentException ex) {
                // receiver was not registered
            }
            this.context = null;
        }
    }

    public void register() {
        // Unregistering first stops repeated calls from stacking receivers; with an action-less
        // filter nothing is registered afterwards.
        this.unregister();
        final IntentFilter filter = this.getFilter();
        if (filter.countActions() == 0) {
            return;
        }
        if (this.context == null) {
            this.context = new SpanReceiver(this, 0);
        }
        ((ActivityDelegate) this.owner).context.registerReceiver((SpanReceiver) this.context, filter);
    }


    @Override
    public LoaderHandle create(LoadContext loadContext) {
        // owner must hold the model class and context a Context; a File loader and a Uri loader
        // for that class are combined into one FileOrUriLoader.
        Class<?> modelClass = (Class<?>) this.owner;
        LoaderHandle fileLoader = loadContext.build(File.class, modelClass);
        LoaderHandle uriLoader = loadContext.build(Uri.class, modelClass);
        Context context = (Context) this.context;
        return new FileOrUriLoader(context, fileLoader, uriLoader, modelClass);
    }
}
