/*
 * A media data source with no data: open throws IOException, read throws
 * UnsupportedOperationException and getUri returns null. Listener registration and close do
 * nothing, and one shared instance is kept in instance.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import androidx.media3.datasource.DataSpec;

public final class PlaceholderDataSource implements MediaDataSource {
    public static final PlaceholderDataSource instance = new PlaceholderDataSource();

    @Override
    public final void addTransferListener(SourceInfoListener listener) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final long open(DataSpec spec) throws IOException {
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getUri() {
        return null;
    }
}
