/*
 * Gson model for one page of a font list, mapping is_next_page, result and total_record onto
 * fields. Only result carries Expose, so a Gson instance that excludes fields without Expose would
 * read nothing else.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontDataResponse implements Serializable {
    @SerializedName("is_next_page")
    private Boolean isNextPage;
    @Expose
    @SerializedName("result")
    private ArrayList<FontFamily2> result = null;
    @SerializedName("total_record")
    private int totalRecord;

    public ArrayList<FontFamily2> getFontFamily() {
        return this.result;
    }

    public int getTotalRecord() {
        return this.totalRecord;
    }

    public Boolean isNextPage() {
        return this.isNextPage;
    }

    public void setFontFamily(ArrayList<FontFamily2> arrayList) {
        this.result = arrayList;
    }

    public void setNextPage(Boolean bool) {
        this.isNextPage = bool;
    }

    public void setTotalRecord(int i) {
        this.totalRecord = i;
    }

    public String toString() {
        return "ObFontData{isNextPage=" + this.isNextPage + ", totalRecord=" + this.totalRecord + ", result=" + this.result + '}';
    }
}
