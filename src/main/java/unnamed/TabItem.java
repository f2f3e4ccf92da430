/*
 * A tab entry with an id, a label, an optional fragment, and pro and visibility flags. Gson maps
 * the id, text, isPro and isVisible fields. The fragment has no mapping and is set only in code.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabItem implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Stays false unless the four-argument constructor or setIsPro changes it.
     */
    @SerializedName("isPro")
    @Expose
    private Boolean isPro = false;

    private androidx.fragment.app.Fragment fragment;

    /**
     * Every constructor leaves this true; only setVisible changes it.
     */
    @SerializedName("isVisible")
    @Expose
    private Boolean isVisible = true;


    /**
     * Leaves the fragment null and isPro false.
     */
    public TabItem(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public TabItem(int id, String text, androidx.fragment.app.Fragment fragment) {
        this.id = id;
        this.text = text;
        this.fragment = fragment;
    }

    public TabItem(int id, String text, androidx.fragment.app.Fragment fragment, boolean  isPro) {
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.isPro = isPro;
    }


    public androidx.fragment.app.Fragment getFragment() {
        return fragment;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the boxed flag, which is null only after setVisible(null).
     */
    public Boolean getVisible() {
        return isVisible;
    }

    /**
     * Returns the boxed flag, which is null only after setIsPro(null).
     */
    public Boolean isPro() {
        return isPro;
    }

    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPro(Boolean isPro) {
        this.isPro = isPro;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }
}
