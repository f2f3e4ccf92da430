package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.List;

/**
 * Loads app resources. Built with a {@link RawResourceOpener} it opens a resource given by id
 * (an Integer); built with another {@link DataLoader} it takes a resource URI
 * (android.resource://package/type/name or android.resource://package/id), finds the id and hands
 * it to that loader.
 */
public final class ResourceDataLoader implements DataLoader {

    private final Context context;
    private final RawResourceOpener opener;
    private final DataLoader idLoader;

    public ResourceDataLoader(Context context, RawResourceOpener opener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.opener = opener;
        this.idLoader = null;
    }

    public ResourceDataLoader(Context context, DataLoader idLoader) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.opener = null;
        this.idLoader = idLoader;
    }

    @Override
    public boolean handles(Object model) {
        if (opener != null) {
            return model instanceof Integer;
        }
        return model instanceof Uri && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(((Uri) model).getScheme())
                && context.getPackageName().equals(((Uri) model).getAuthority());
    }

    @Override
    public Object load(Object model) throws IOException {
        if (opener != null) {
            return opener.openResource((Integer) model, context.getTheme(), context.getResources());
        }
        int id = resourceId((Uri) model);
        if (id == 0) {
            throw new IOException("No resource for " + model);
        }
        return idLoader.load(id);
    }

    /** The id a resource URI names; 0 when it names none. */
    private int resourceId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        try {
            if (segments.size() == 1) {
                return Integer.parseInt(segments.get(0));
            }
            if (segments.size() == 2) {
                return context.getResources().getIdentifier(segments.get(1), segments.get(0), uri.getAuthority());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }
}
