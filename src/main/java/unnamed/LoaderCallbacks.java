package unnamed;

import android.os.Bundle;

/**
 * Callbacks for the lifecycle of a loader
 */
public interface LoaderCallbacks
{
    /**
     * Called to create the loader for the given id and arguments.
     */
    public DataLoader onCreateLoader(int id, Bundle dataBundle);
    public void onLoadFinished(DataLoader loader, Object data);
    public void onLoaderReset(DataLoader loader);
}
