/*
 * Holds a text sticker's mask settings as Gson reads and writes them: each JSON key maps to one
 * public boxed Integer, which can be reached directly or through its plain getter and setter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Mask of a text sticker: whether the mask is on and which part of the text it keeps (normal, inner or outer).
 */
public class MaskData implements Serializable {
    /**
     * These fields are boxed, so a key absent from the JSON leaves them null rather than 0, and
     * unboxing a null getter result to int throws a NullPointerException.
     */
    @SerializedName("is_mask_enable")
    @Expose
    public Integer isMaskEnable;

    @SerializedName("is_normal")
    @Expose
    public Integer isNormal;

    @SerializedName("is_inner")
    @Expose
    public Integer isInner;

    @SerializedName("is_outer")
    @Expose
    public Integer isOuter;

    public Integer getIsMaskEnable() {
        return isMaskEnable;
    }

    public void setIsMaskEnable(Integer isMaskEnable) {
        this.isMaskEnable = isMaskEnable;
    }

    public Integer getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(Integer isNormal) {
        this.isNormal = isNormal;
    }

    public Integer getIsInner() {
        return isInner;
    }

    public void setIsInner(Integer isInner) {
        this.isInner = isInner;
    }

    public Integer getIsOuter() {
        return isOuter;
    }

    public void setIsOuter(Integer isOuter) {
        this.isOuter = isOuter;
    }
}
