/*
 * Holds one brand profile that Gson reads from or writes to JSON. Each field is bound to a
 * snake_case key by @SerializedName and carries @Expose, so a Gson instance set to use only
 * exposed fields keeps it too. Callers fill an instance by deserializing or through the setters
 * and read it back through the getters, and no method checks, copies or converts a value.
 * Implementing Serializable lets instances go through Java serialization, which also needs any
 * FontInfo held here to be serializable at write time. toString prints every field except
 * brandLogo.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandJsonList implements Serializable {

    /**
     * The image and color lists stay null, not empty, when neither a setter nor a JSON key
     * supplies them, so callers of the list getters must handle null.
     */
    @SerializedName("brand_images")
    @Expose
    private ArrayList<String> brandImages;
    @SerializedName("brand_colors")
    @Expose
    private ArrayList<String> brandColors;
    /**
     * The text fields from brandName through brandContactPerson have no initializer and likewise
     * default to null.
     */
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("brand_slogan")
    @Expose
    private String brandSlogan;
    @SerializedName("brand_website")
    @Expose
    private String brandWebsite;
    @SerializedName("brand_email")
    @Expose
    private String brandEmail;
    @SerializedName("brand_phone")
    @Expose
    private String brandPhone;
    @SerializedName("brand_address")
    @Expose
    private String brandAddress;
    @SerializedName("brand_contact_person")
    @Expose
    private String brandContactPerson;
    /**
     * Each of the three font slots is a pair: a string under the plain key, returned by the getter
     * ending in Path, and a FontInfo under the key ending in _text. The string starts as "", so
     * when Gson builds the object through the implicit no-argument constructor and the JSON lacks
     * the key, the getter returns "" rather than null.
     */
    @Expose
    @SerializedName("brand_header_font")
    private String brandHeaderFont = "";
    @Expose
    @SerializedName("brand_header_font_text")
    private FontInfo brandHeaderFontText;
    @Expose
    @SerializedName("brand_sub_header_font")
    private String brandSubHeaderFont = "";
    @Expose
    @SerializedName("brand_sub_header_font_text")
    private FontInfo brandSubHeaderFontText;
    @Expose
    @SerializedName("brand_body_font")
    private String brandBodyFont = "";
    @Expose
    @SerializedName("brand_body_font_text")
    private FontInfo brandBodyFontText;
    @Expose
    @SerializedName("brand_logo")
    private String brandLogo;

    public String getBrandAddress() {
        return this.brandAddress;
    }

    /**
     * Getters ending in Path read the same field that the setter without Path writes, so
     * setBrandBodyFont stores what this returns.
     */
    public String getBrandBodyFontPath() {
        return this.brandBodyFont;
    }

    public FontInfo getBrandBodyFontText() {
        return this.brandBodyFontText;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<String> getBrandColors() {
        return this.brandColors;
    }

    public String getBrandContactPerson() {
        return this.brandContactPerson;
    }

    public String getBrandEmail() {
        return this.brandEmail;
    }

    public String getBrandHeaderFontPath() {
        return this.brandHeaderFont;
    }

    public FontInfo getBrandHeaderFontText() {
        return this.brandHeaderFontText;
    }

    public ArrayList<String> getBrandImages() {
        return this.brandImages;
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getBrandPhone() {
        return this.brandPhone;
    }

    public String getBrandSlogan() {
        return this.brandSlogan;
    }

    public String getBrandSubHeaderFontPath() {
        return this.brandSubHeaderFont;
    }

    public FontInfo getBrandSubHeaderFontText() {
        return this.brandSubHeaderFontText;
    }

    public String getBrandWebsite() {
        return this.brandWebsite;
    }

    public void setBrandAddress(String brandAddress) {
        this.brandAddress = brandAddress;
    }

    public void setBrandBodyFont(String brandBodyFont) {
        this.brandBodyFont = brandBodyFont;
    }

    public void setBrandBodyFontText(FontInfo fontInfo) {
        this.brandBodyFontText = fontInfo;
    }

    /**
     * Keeps the reference passed in, so later edits to that list show through getBrandColors, and
     * passing null clears the colors.
     */
    public void setBrandColors(ArrayList<String> arrayList) {
        this.brandColors = arrayList;
    }

    public void setBrandContactPerson(String brandContactPerson) {
        this.brandContactPerson = brandContactPerson;
    }

    public void setBrandEmail(String brandEmail) {
        this.brandEmail = brandEmail;
    }

    public void setBrandHeaderFont(String brandHeaderFont) {
        this.brandHeaderFont = brandHeaderFont;
    }

    public void setBrandHeaderFontText(FontInfo fontInfo) {
        this.brandHeaderFontText = fontInfo;
    }

    public void setBrandImages(ArrayList<String> arrayList) {
        this.brandImages = arrayList;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPhone(String brandPhone) {
        this.brandPhone = brandPhone;
    }

    public void setBrandSlogan(String brandSlogan) {
        this.brandSlogan = brandSlogan;
    }

    public void setBrandSubHeaderFont(String brandSubHeaderFont) {
        this.brandSubHeaderFont = brandSubHeaderFont;
    }

    public void setBrandSubHeaderFontText(FontInfo fontInfo) {
        this.brandSubHeaderFontText = fontInfo;
    }

    public void setBrandWebsite(String brandWebsite) {
        this.brandWebsite = brandWebsite;
    }

    /**
     * Strings are wrapped in single quotes, while lists and FontInfo values print through their
     * own toString, and a null field prints as null.
     */
    public String toString() {
        return "BrandJsonList{brandImages=" + this.brandImages + ", brandColors=" + this.brandColors + ", brandName='" + this.brandName + "', brandSlogan='" + this.brandSlogan + "', brandWebsite='" + this.brandWebsite + "', brandEmail='" + this.brandEmail + "', brandPhone='" + this.brandPhone + "', brandAddress='" + this.brandAddress + "', brandContactPerson='" + this.brandContactPerson + "', brandHeaderFont='" + this.brandHeaderFont + "', brandSubHeaderFont='" + this.brandSubHeaderFont + "', brandBodyFont='" + this.brandBodyFont + "', brandHeaderFontText=" + this.brandHeaderFontText + ", brandSubHeaderFontText=" + this.brandSubHeaderFontText + ", brandBodyFontText=" + this.brandBodyFontText + '}';
    }
}
