/*
 * Process-wide holder for re-edit state, meaning a design id and its page list, plus helpers built
 * on first request: a Gson instance, a RecordExistenceChecker and a DesignDataSource. getInstance
 * creates the shared object the first time and returns that object after. Each helper is built
 * with the Context passed on its first request and then reused, so later contexts are ignored.
 * Only reEditId and multiPageJsonList carry @Expose, so they are the only session fields this Gson
 * reads or writes.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditorSession implements Serializable {
    public static String selectedToolName;


    /**
     * Public and static, so assigning it directly replaces the session that getInstance returns.
     */
    public static EditorSession obj;

    private RecordExistenceChecker databaseUtils;
    private DesignDataSource reEditDAO;
    private Gson gson;
    @Expose
    @SerializedName("reEditId")
    private int reEditId = 0;
    @Expose
    @SerializedName("multiPageJsonList")
    private MultiPageJsonList multiPageJsonList;


    public static EditorSession getInstance() {
        if (obj == null) {
            obj = new EditorSession();
            return obj;
        } else {
            return obj;
        }
    }

    public RecordExistenceChecker getDatabaseUtilsInstance(Context context) {
        if (this.databaseUtils == null) {
            this.databaseUtils = new RecordExistenceChecker(context);
            return this.databaseUtils;
        } else {
            return this.databaseUtils;
        }
    }


    public Gson getGsonInstance() {
        if (this.gson == null) {
            // Fields without @Expose are skipped, NaN and infinities are written instead of
            // rejected, and parsing is lenient.
            this.gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues()
                    .setLenient()
                    .create();
            return this.gson;
        } else {
            return this.gson;
        }
    }


    public MultiPageJsonList getMultiPageJsonList() {
        return this.multiPageJsonList;
    }


    public DesignDataSource getReEditDAOInstance(Context context) {
        if (this.reEditDAO == null) {
            this.reEditDAO = new DesignDataSource(context);
            return this.reEditDAO;
        } else {
            return this.reEditDAO;
        }
    }


    public int getReEditId() {
        return this.reEditId;
    }

    public void setMultiPageJsonList(MultiPageJsonList list) {
        this.multiPageJsonList = list;
    }

    public void setReEditId(int id) {
        this.reEditId = id;
    }
}
