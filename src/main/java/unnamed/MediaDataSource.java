/*
 * Declares a media source that is opened from a DataSpec, exposes its current Uri, accepts
 * transfer listeners and can be closed; close declares several specific exception types.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import androidx.media3.datasource.DataSpec;

public interface MediaDataSource extends DataSourceBase {
    /**
     * Sources without headers inherit an empty, immutable map.
     */
    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }
    
    void addTransferListener(SourceInfoListener transferListener);
    
    long open(DataSpec dataSpec) throws IOException;
    
    Uri getUri();

    void close() throws WrappedIoException, UnsupportedDataException, InvalidDataException, ReadTimeoutException, IoFailureException, ContentAccessException;
}
