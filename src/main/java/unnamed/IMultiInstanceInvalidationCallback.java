/*
 * Binder interface for a remote callback that is handed an array of strings.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Replacing each '$' with '.' yields androidx.room.IMultiInstanceInvalidationCallback.
     */
    static final String DESCRIPTOR = ("androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.'));

    void onInvalidation(String[] strArr) throws RemoteException;
}
