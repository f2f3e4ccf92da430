/*
 * Gson model for a multi-page project: a list of SavedProject pages, a re-edit id, offline and
 * export-type integers, and a flag for the last-edit dialog. clone, copy and setAllValue all move
 * the same four fields and share the page list instead of duplicating it, so changes to its items
 * show in both objects. Only clone carries over the dialog flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiPageJsonList implements Serializable, Cloneable {

    @SerializedName("reEdit_Id")
    @Expose
    private Integer reEdit_Id;
    @SerializedName("jsonListObjArrayList")
    @Expose
    private ArrayList<SavedProject> jsonListObjArrayList = null;

    @SerializedName("is_show_last_edit_dialog")
    @Expose
    private boolean isShowLastEditDialog = false;

    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    @SerializedName("export_type")
    @Expose
    private Integer exportType = 0;


    public MultiPageJsonList() {
    }

    @Override
    public MultiPageJsonList clone() throws CloneNotSupportedException {
        // super.clone already copies every field by reference, the dialog flag included; the
        // setter calls that follow put the same references back.
        MultiPageJsonList obj = (MultiPageJsonList) super.clone();
        obj.setJsonListObjArrayList(this.jsonListObjArrayList);
        obj.setIsOffline(this.isOffline);
        obj.setReEdit_Id(this.reEdit_Id);
        obj.setExportType(this.exportType);
        return obj;
    }

    public MultiPageJsonList copy() {
        // A fresh instance, so isShowLastEditDialog stays false whatever this object holds.
        MultiPageJsonList obj = new MultiPageJsonList();
        obj.setJsonListObjArrayList(this.jsonListObjArrayList);
        obj.setIsOffline(this.isOffline);
        obj.setReEdit_Id(this.reEdit_Id);
        obj.setExportType(this.exportType);
        return obj;
    }

    public Integer getExportType() {
        return exportType;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public ArrayList<SavedProject> getJsonListObjArrayList() {
        return jsonListObjArrayList;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    /**
     * Takes the same four fields from memObj and leaves this object's dialog flag as it was;
     * memObj must not be null.
     */
    public void setAllValue(MultiPageJsonList memObj) {
        this.setJsonListObjArrayList(memObj.getJsonListObjArrayList());
        this.setIsOffline(memObj.getIsOffline());
        this.setReEdit_Id(memObj.getReEdit_Id());
        this.setExportType(memObj.getExportType());
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setJsonListObjArrayList(ArrayList<SavedProject> jsonListObjArrayList) {
        this.jsonListObjArrayList = jsonListObjArrayList;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        isShowLastEditDialog = showLastEditDialog;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the page list through its own toString, so the output grows with the number of
        // pages.
        return "MultiPageJsonList{" +
                " reEdit_Id=" + reEdit_Id +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", isOffline=" + isOffline +
                ", exportType=" + exportType +
                ", jsonListObjArrayList=" + jsonListObjArrayList +
                '}';
    }
}
