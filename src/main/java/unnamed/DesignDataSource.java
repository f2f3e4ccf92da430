/*
 * Saves and reads design records as JSON text through the content resolver at
 * BusinessCardContentProvider.CONTENT_URI, using the columns id, json_data, created_time and
 * updated_time. Inserts and successful deletes keep the total_design_count value in AppStateStore
 * in step. Each load parses json_data into a MultiPageJsonList and copies the row id into it with
 * setReEdit_Id. When a record has no page list, the same text is parsed again as a single
 * SavedProject. One Gson instance is built lazily and reused.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;

public final class DesignDataSource {

    public static final int NONE = 0;

    /**
     * Taken from the context at construction; every method checks it and the URI for null before
     * use.
     */
    public final ContentResolver resolver;
    public Gson gson;

    public DesignDataSource(Context context) {
        resolver = context.getContentResolver();
        getGson();
    }

    /**
     * Built on first use; serializing special floating point values lets Gson write NaN and
     * Infinity instead of rejecting them.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    /**
     * Returns the new row id, taken from the last path segment of the returned URI, or -1 when the
     * resolver or URI is null, when the insert returns null, or when anything throws.
     */
    public final String insertDesign(String sceneJson) {
        try {
            Uri uri = BusinessCardContentProvider.CONTENT_URI;
            if (resolver != null && uri != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("json_data", sceneJson);
                // Both timestamps come from the current time, formatted by
                // RecordExistenceChecker.dateFormat.
                contentValues.put("created_time", RecordExistenceChecker.dateFormat.format(new Date()));
                contentValues.put("updated_time", RecordExistenceChecker.dateFormat.format(new Date()));
                Uri insertedUri = resolver.insert(uri, contentValues);
                if (insertedUri != null) {
                    String lastPathSegment = insertedUri.getLastPathSegment();
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    // The counter goes up only after an insert returns a URI.
                    int totalDesignCount = AppStateStore.getInstance().getTotalDesignCount() + 1;
                    appStateStore.editor.putInt("total_design_count", totalDesignCount);
                    appStateStore.editor.apply();
                    return lastPathSegment;
                }
            }
            return "-1";
        } catch (Throwable th) {
            th.printStackTrace();
            return "-1";
        }
    }

    /**
     * Replaces json_data without touching updated_time, so the record keeps its place in the
     * newest-first order used by the loads, unlike updateDesign.
     */
    public final void replaceDesignJson(int i, String jsonData) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver != null && uri != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("json_data", jsonData);
            resolver.update(uri, contentValues, "id =?", new String[]{String.valueOf(i)});
            resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
        }
    }

    /**
     * Also stamps updated_time, which moves this record to the front of the updated_time DESC
     * order that loadLatestDesign and loadDesigns read.
     */
    public final void updateDesign(int i, String jsonData) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver != null && uri != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("json_data", jsonData);
            contentValues.put("updated_time", RecordExistenceChecker.dateFormat.format(new Date()));
            resolver.update(uri, contentValues, "id =?", new String[]{String.valueOf(i)});
            resolver.notifyChange(uri, null);
        }
    }

    /**
     * Returns the number of rows deleted, or -1 when the resolver or URI is null. The counter
     * drops by one when at least one row is removed, even if several are, and it is left alone at
     * zero so it does not become -1.
     */
    public final int deleteDesign(int i) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) {
            return -1;
        }
        // The id is an int, so concatenating it yields only a numeric selection.
        int delete = resolver.delete(uri, "id = " + i, null);
        if (delete > 0) {
            if (AppStateStore.getInstance().getTotalDesignCount() != 0) {
                AppStateStore appStateStore = AppStateStore.getInstance();
                int totalDesignCount = AppStateStore.getInstance().getTotalDesignCount() - 1;
                appStateStore.editor.putInt("total_design_count", totalDesignCount);
                appStateStore.editor.apply();
            }
        }
        return delete;
    }

    /**
     * Asks for the most recently updated row only. Returns null when there is no row, when the
     * outer query fails, or when json_data parses to null, because setReEdit_Id then throws inside
     * the inner catch and the result stays null.
     */
    public final MultiPageJsonList loadLatestDesign() {
        MultiPageJsonList multiPageJsonList = null;
        try {
            Uri uri = BusinessCardContentProvider.CONTENT_URI;
            if (resolver != null && uri != null) {
                Cursor query = resolver.query(uri, null, null, null, "updated_time DESC LIMIT 1");
                if (query != null) {
                    if (query.moveToFirst()) {
                        try {
                            multiPageJsonList = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), MultiPageJsonList.class);
                            multiPageJsonList.setReEdit_Id(query.getInt(query.getColumnIndexOrThrow("id")));
                            // A record without a page list holds a single page; wrap it in a list.
                            if (multiPageJsonList.getJsonListObjArrayList() == null) {
                                ArrayList<SavedProject> savedProjectsList = new ArrayList<>();
                                SavedProject tmpSavedProject = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), SavedProject.class);
                                if (tmpSavedProject != null) {
                                    savedProjectsList.add(tmpSavedProject);
                                    multiPageJsonList.setJsonListObjArrayList(savedProjectsList);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // Reached after parse failures too, because the inner catch absorbs them.
                    query.close();
                }
            }
            return multiPageJsonList;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Reads every row matching the id and keeps the last one parsed, which in updated_time DESC
     * order is the least recently updated if ids repeat. Returns null when nothing matches; unlike
     * loadLatestDesign, errors from the query itself are not caught.
     */
    public final MultiPageJsonList loadDesign(int i) {
        MultiPageJsonList multiPageJsonList = null;
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver != null && uri != null) {
            Cursor query = resolver.query(uri, null, "id = ?", new String[]{String.valueOf(i)}, "updated_time DESC");
            if (query != null) {
                if (query.moveToFirst()) {
                    do {
                        try {
                            multiPageJsonList = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), MultiPageJsonList.class);
                            multiPageJsonList.setReEdit_Id(query.getInt(query.getColumnIndexOrThrow("id")));
                            if (multiPageJsonList.getJsonListObjArrayList() == null) {
                                ArrayList<SavedProject> savedProjectsList = new ArrayList<>();
                                SavedProject tmpSavedProject = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), SavedProject.class);
                                if (tmpSavedProject != null) {
                                    savedProjectsList.add(tmpSavedProject);
                                    multiPageJsonList.setJsonListObjArrayList(savedProjectsList);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } while (query.moveToNext());
                }
                query.close();
            }
        }
        return multiPageJsonList;
    }

    /**
     * Returns up to ten records per call, newest first, with PageNumber passed through
     * ListUtils.appendValue to form the OFFSET of the sort clause. Rows whose json_data parses to
     * null are skipped, and a row whose id cannot be set is still added.
     */
    public final ArrayList loadDesigns(int PageNumber) {
        ArrayList arrayList = new ArrayList();
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver != null && uri != null) {
            Cursor query = resolver.query(uri, null, null, null, ListUtils.appendValue(PageNumber, "updated_time DESC LIMIT 10 OFFSET "));
            if (query != null) {
                if (query.moveToFirst()) {
                    do {
                        // Malformed JSON is not caught here and ends the whole load with an
                        // exception.
                        MultiPageJsonList multiPageJsonList = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), MultiPageJsonList.class);
                        if (multiPageJsonList != null) {
                            try {
                                multiPageJsonList.setReEdit_Id(query.getInt(query.getColumnIndexOrThrow("id")));
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            if (multiPageJsonList.getJsonListObjArrayList() == null) {
                                ArrayList<SavedProject> savedProjectsList = new ArrayList<>();
                                SavedProject tmpSavedProject = getGson().fromJson(query.getString(query.getColumnIndexOrThrow("json_data")), SavedProject.class);
                                if (tmpSavedProject != null) {
                                    savedProjectsList.add(tmpSavedProject);
                                    multiPageJsonList.setJsonListObjArrayList(savedProjectsList);
                                }
                            }
                            arrayList.add(multiPageJsonList);
                        }
                    } while (query.moveToNext());
                }
                query.close();
            }
        }
        return arrayList;
    }
}
