/*
 * SQLite helper with two behaviours chosen by kind. The app database is named after the package,
 * is opened at version 16 through init, and holds a purchase-items table and a re-edit table. The
 * other mode opens a fixed internal database at version 1, creates nothing itself and, on
 * downgrade, drops every schema object. init sets the singleton once, and getInstance must only be
 * called after it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PurchaseDbHelper extends SQLiteOpenHelper {

    /**
     * Set only by init; later init calls keep the first helper.
     */
    public static PurchaseDbHelper instance;
    // 0: app purchase database, 1: player internal database
    public final int kind;

    public PurchaseDbHelper(Context context) {
        super(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
        kind = 1;
    }

    public PurchaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        kind = 0;
    }

    public static PurchaseDbHelper getInstance() {
        // getClass on a null instance throws NullPointerException, so calling this before init
        // fails immediately instead of returning null.
        instance.getClass();
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Version 16 is what SQLiteOpenHelper compares against the stored version to decide
            // whether onCreate or onUpgrade runs.
            PurchaseDbHelper helper = new PurchaseDbHelper(context, context.getApplicationInfo().packageName + ".db", null, 16);
            context.getDatabasePath(context.getApplicationInfo().packageName + ".db");
            instance = helper;
        }
    }

    private final void createTables(SQLiteDatabase db) {
    }

    private final void upgradeTables(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase switchResultZero) {
        switch (kind) {
            case 0:
                String SQL_CREATE_ENTRIES = "CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)";
                switchResultZero.execSQL(SQL_CREATE_ENTRIES);
                String SQL_CREATE_ENTRIES_Reedit = "CREATE TABLE tbl_re_edit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,json_data VARCHAR,created_time DATETIME,updated_time DATETIME)";
                switchResultZero.execSQL(SQL_CREATE_ENTRIES_Reedit);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For kind 1, every object listed in sqlite_master is dropped. A failing DROP is logged
        // and skipped, and the cursor is closed on both the normal and the exception path, with a
        // close failure added as suppressed. Kind 0 uses the SQLiteOpenHelper default, which
        // refuses downgrades by throwing.
        switch (kind) {
            case 1: {
                Cursor cursor = db.query("sqlite_master", new String[] {"type", "name"}, null, null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        String type = cursor.getString(0);
                        String name = cursor.getString(1);
                        // sqlite_sequence is managed by SQLite itself and cannot be dropped.
                        if (!"sqlite_sequence".equals(name)) {
                            // For example, a row ("index", "foo") becomes "DROP index IF EXISTS
                            // foo".
                            String sql = "DROP " + type + " IF EXISTS " + name;
                            try {
                                db.execSQL(sql);
                            } catch (SQLException e) {
                                String message = "Error executing " + sql;
                                Preconditions2.logError(message, e);
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                cursor.close();
                return;
            }
            default:
                super.onDowngrade(db, oldVersion, newVersion);
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (kind) {
            case 0:
                switch (oldVersion) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        db.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
                        db.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)");
                        oldVersion = 15;
                        break;
                    default:
                        break;
                }
                if (oldVersion != 16) {
                    db.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
                    db.execSQL("DROP TABLE IF EXISTS tbl_re_edit");
                    onCreate(db);
                }
                return;
            default:
                return;
        }
    }
}
