package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable resource (given by its Integer id) through a context, so themed drawables get
 * the context's theme. Kind 0 is the only kind.
 */
public final class ContextDataLoader implements DataLoader {

    private final Context context;
    private final int kind;

    public ContextDataLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return kind == 0 && model instanceof Integer;
    }

    @Override
    public Object load(Object model) {
        return ContextCompat.getDrawable(context, (Integer) model);
    }
}
