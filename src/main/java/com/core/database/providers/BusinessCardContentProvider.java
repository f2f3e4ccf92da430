package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.PurchaseDbHelper;

/**
 * Content provider of the saved designs: the rows of {@code tbl_re_edit} (id, json_data,
 * created_time, updated_time) in the app database that {@link PurchaseDbHelper} opens. The URI
 * names the whole table; callers pass the row filter as selection and the order (with LIMIT and
 * OFFSET when paging) as sortOrder.
 */
public class BusinessCardContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.bg.socialcardmaker.businesscard";
    public static final String TABLE_RE_EDIT = "tbl_re_edit";

    /** content://AUTHORITY/tbl_re_edit: every saved design. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_RE_EDIT);

    // The callers name the same URI in several ways; all of them are CONTENT_URI.
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri designsUri = CONTENT_URI;
    public static final Uri RE_EDIT_CONTENT_URI = CONTENT_URI;
    public static final Uri DESIGN_CONTENT_URI = CONTENT_URI;

    private static final int DESIGNS = 1;
    private static final int DESIGN_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLE_RE_EDIT, DESIGNS);
        MATCHER.addURI(AUTHORITY, TABLE_RE_EDIT + "/#", DESIGN_ID);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        PurchaseDbHelper.init(context);
        return true;
    }

    private SQLiteDatabase database() {
        if (PurchaseDbHelper.instance == null) {
            PurchaseDbHelper.init(getContext());
        }
        return PurchaseDbHelper.getInstance().getWritableDatabase();
    }

    /** For content://.../tbl_re_edit/N the row id is added to the caller's filter. */
    private static String withId(Uri uri, String selection) {
        if (MATCHER.match(uri) != DESIGN_ID) {
            return selection;
        }
        String byId = "id = ?";
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    private static String[] withIdArg(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != DESIGN_ID) {
            return selectionArgs;
        }
        String id = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
        args[selectionArgs.length] = id;
        return args;
    }

    private static void checkUri(Uri uri) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        Cursor cursor = database().query(TABLE_RE_EDIT, projection, withId(uri, selection), withIdArg(uri, selectionArgs), null, null, sortOrder);
        Context context = getContext();
        if (cursor != null && context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case DESIGNS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE_RE_EDIT;
            case DESIGN_ID:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + TABLE_RE_EDIT;
            default:
                return null;
        }
    }

    /** Returns CONTENT_URI with the new row id appended, or null when the row was not written. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        long id = database().insert(TABLE_RE_EDIT, null, values);
        if (id < 0) {
            return null;
        }
        Uri inserted = ContentUris.withAppendedId(CONTENT_URI, id);
        notifyChange(uri);
        return inserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        int count = database().delete(TABLE_RE_EDIT, withId(uri, selection), withIdArg(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        int count = database().update(TABLE_RE_EDIT, values, withId(uri, selection), withIdArg(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
