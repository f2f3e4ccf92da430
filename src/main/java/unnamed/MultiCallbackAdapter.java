/*
 * Groups several unrelated callbacks in one class. The type given to the constructor picks which
 * branch each callback method takes. The download callbacks invoke and onCancel log under one of
 * two fragment tags, and onError logs a debug line for two picker activities. A static helper also
 * reads purchased catalog ids from the purchase database. Nothing is shared between calls except
 * the immutable type.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.ArrayList;

/**
 * One class serves many callback interfaces. Each method reads type to pick its behaviour, and a
 * type that a method does not check falls to its default branch or does nothing.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiCallbackAdapter implements PermissionRequestErrorListener, CancelCallback, VoidAction, OnFailureListener, OnSuccessListener, OnCompleteListener, ItemEventListener2 {
    public static final int ZERO = 0;
    /**
     * Fixed at construction. Each switch compares it against its own case values, so the same
     * number can mean different things in different methods: 3 selects the catalog tag in invoke,
     * and 2 does so in onCancel.
     */
    public final int type;

    public MultiCallbackAdapter(int type) {
        this.type = type;
    }







    /**
     * Returns the catalog ids of purchase rows whose item_type is 2, in cursor order. If the
     * database is unavailable the list is empty. A query error is printed, and whatever ids were
     * read before it are returned.
     */
    public static ArrayList getCatalogIds() {
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = PurchaseDbHelper.getInstance().getWritableDatabase();
        if (writableDatabase == null) {
            return arrayList;
        }
        // The item type is built into the SQL text rather than bound as a query argument.
        StringBuilder sb = new StringBuilder("SELECT catalog_id FROM tbl_purchase_items WHERE item_type=");
        sb.append(2);
        String string = sb.toString();
        try {
            cursor = writableDatabase.rawQuery(string, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that cannot be read, for example because the column is missing, is
                        // printed and skipped, and the loop moves on to the next row.
                        try {
                            arrayList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("catalog_id"))));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            arrayList.size();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on the exception path as well, where the close inside the try was
            // never reached.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    private final void onErrorFirst(DexterError dexterError) {
    }

    private final void onErrorSecond(DexterError dexterError) {
    }

    private final void onErrorThird(DexterError dexterError) {
    }

    @Override
    public void onDialogClosed() {
    }

    @Override
    public void invoke() {
        switch (this.type) {
            // Type 3 logs under the catalog fragment's tag. Any other type, including 2, logs
            // under the search fragment's class name.
            case 3:
                Logger2.log(FontCatalogFragment.TAG, " PRDownloader onStartOrResume");
                break;
            default:
                Logger2.log(FontSearchFragment.class.getSimpleName(), " PRDownloader onStartOrResume");
                break;
        }
    }



    @Override
    public void onCancel() {
        switch (this.type) {
            // Here 2, not 3, picks the catalog tag, so an adapter built with 3 logs its cancel
            // under the search fragment's name.
            case 2:
                Logger2.log(FontCatalogFragment.TAG, " PRDownloader onCancel");
                break;
            default:
                Logger2.log(FontSearchFragment.class.getSimpleName(), " PRDownloader onCancel");
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        int i = RateUsDialog.DEFAULT_ZERO;
    }

    @Override
    public void onError(DexterError dexterError) {
        switch (this.type) {
            // Types 0 and 1 do nothing, and 6 and 7 log a debug line naming their activity. There
            // is no default branch, so any other type is ignored.
            case 0:
            case 1:
                break;
            case 6:
                int i = ObIconsPickerIconsActivity.MODE;
                Preconditions2.logDebug("ObIconsPickerIconsActivity", "onError: Error ");
                break;
            case 7:
                Preconditions2.logDebug("ObIconsPickerIconsActivityTab", "onError: Error ");
                break;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch (this.type) {
            case 8: {
                int i = RateUsDialog.DEFAULT_ZERO;
                exc.getMessage();
                break;
            }
            default: {
                int i = RateUsDialog.DEFAULT_ZERO;
                exc.getMessage();
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        int i = RateUsDialog.DEFAULT_ZERO;
    }
}
