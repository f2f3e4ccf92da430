/*
 * Holds every setting of one editable text element as a flat bean that Gson reads and writes
 * through the JSON key in each @SerializedName, so the keys, not the Java field names, fix the
 * stored format. Field initializers give a new object its defaults, and because a no-argument
 * constructor exists, Gson runs it and keeps those defaults for any key missing from the input.
 * There are two copy paths. clone() builds a new object with its own values array, while
 * setAllValues(TextJson) overwrites an existing object field by field from another. Both leave
 * nested objects such as gradients, stroke, effect, mask and link shared between source and copy,
 * and the getters hand out the stored references unchanged.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class TextJson implements Serializable, Cloneable {

  /**
   * Boxed and null unless set through TextJson(Integer), setId or the "id" key. setAllValues
   * copies it as well, so the receiving object takes the source's id rather than keeping its own.
   */
  @SerializedName("id")
  @Expose
  private Integer id;

  /**
   * Starts at 14 on a new object, and a JSON document without "sticker_type" keeps that value. An
   * explicit JSON null replaces it, because Gson skips null only for primitive fields.
   */
  @SerializedName("sticker_type")
  @Expose
  private Integer stickerType = 14;

  /**
   * The Java name differs from the JSON key "index". Renaming the field is harmless, but changing
   * the key stops stored documents from filling it; it defaults to -1.
   */
  @SerializedName("index")
  @Expose
  private Integer stickerIndex = -1;

  /**
   * xPos and yPos are boxed and start null, so any code that unboxes them has to handle null
   * first.
   */
  @SerializedName("xPos")
  @Expose
  private Float xPos;

  @SerializedName("yPos")
  @Expose
  private Float yPos;

  /**
   * Stored under the JSON key "fontPath" even though the field is called fontName; its accessors
   * keep the fontName spelling.
   */
  @SerializedName("fontPath")
  @Expose
  private String fontName; // PATH

  /**
   * A primitive float, so it can never be null. An object read without a "size" key holds 0.0, and
   * an explicit JSON null leaves the current value untouched.
   */
  @SerializedName("size")
  @Expose
  private float size;

  /**
   * Background image string, null until set; clone() and setAllValues both copy it.
   */
  @SerializedName("bg_image")
  @Expose
  private String bgImage;

  @SerializedName("opacity")
  @Expose
  private Integer opacity;

  /**
   * The three rotation fields start at 0.0 rather than null. This lets setAllValues unbox them
   * from a freshly built source without failing.
   */
  @SerializedName("angle")
  @Expose
  private Double angle = 0.0;

  @SerializedName("x_angle")
  @Expose
  private Double xAngle = 0.0;

  @SerializedName("y_angle")
  @Expose
  private Double yAngle = 0.0;

  /**
   * Both flip flags start false and are boxed, so setFlipHorizontal(null) or a JSON null can still
   * make them null.
   */
  @SerializedName("flip_horizontal")
  @Expose
  private Boolean isFlipHorizontal = false;

  @SerializedName("flip_vertical")
  @Expose
  private Boolean isFlipVertical = false;

  @SerializedName("shadowColor")
  @Expose
  private String shadowColor;

  /**
   * Defaults to 0.0f, unlike shadowRadius, which stays null until set.
   */
  @SerializedName("shadowDistance")
  @Expose
  private Float shadowDistance = 0.0f;

  @SerializedName("text")
  @Expose
  private String text;

  @SerializedName("alignment")
  @Expose
  private Integer textAlign;

  /**
   * Defaults to -1 until a caller or the "field_type" key sets it.
   */
  @SerializedName("field_type")
  @Expose
  private Integer fieldType  = -1;

  @SerializedName("line_spacing")
  @Expose
  private Float line_spacing;

  /**
   * The JSON key keeps the same spelling as the field, so correcting either name alone would stop
   * existing documents from loading into it.
   */
  @SerializedName("latter_spacing")
  @Expose
  private Float latter_spacing;

  @SerializedName("isReEdited")
  @Expose
  private Boolean isReEdited = false;

  /**
   * Visibility starts true while the lock and re-edit flags start false, so a new element is shown
   * and editable.
   */
  @SerializedName("isStickerVisible")
  @Expose
  private Boolean isStickerVisible = true;

  @SerializedName("isStickerLock")
  @Expose
  private Boolean isStickerLock  = false;

  @SerializedName("status")
  @Expose
  private Integer status;

  /**
   * Nine floats, all 0.0 on a new object. A JSON array under "values" replaces the whole array, so
   * its length then follows the input rather than staying nine. Only clone() gives a copy its own
   * array; getValues, setValues and setAllValues pass the reference.
   */
  @SerializedName("values")
  @Expose
  private float[] values = new float[9];

  @SerializedName("isUnderline")
  @Expose
  private Boolean isUnderline = false;

  /**
   * textStyle starts at 0 and isUnderline at false; both are boxed and may be set to null.
   */
  @SerializedName("text_style")
  @Expose
  private Integer textStyle = 0;

  @SerializedName("color")
  @Expose
  private String color;

  @SerializedName("texture_image")
  @Expose
  private String textureImage;

  /**
   * Starts at 3 on a new object, while bgTextureValue has no initializer and stays null.
   */
  @SerializedName("texture_value")
  @Expose
  private Integer textureValue = 3;

  /**
   * Serialized under "gradientColor". clone() and setAllValues share this object rather than
   * copying it, so a change made through one TextJson shows in the other.
   */
  @SerializedName("gradientColor")
  @Expose
  private GradientColor textOBGradientColor;

  @SerializedName("bg_texture_image")
  @Expose
  private String bgTextureImage;

  @SerializedName("bg_texture_value")
  @Expose
  private Integer bgTextureValue;

  @SerializedName("bg_color")
  @Expose
  private String bgColor;

  /**
   * The background gradient is read from "bgGradientColor" and is shared by copies in the same way
   * as the text gradient.
   */
  @SerializedName("bgGradientColor")
  @Expose
  private GradientColor textBgOBGradientColor;

  /**
   * An Integer flag rather than a boolean. Its getter is named isShadowEnable() yet returns this
   * Integer, which is null until set.
   */
  @SerializedName("isShadowEnable")
  @Expose
  private Integer isShadowEnable;

  /**
   * shadowWidth and shadowHeight are primitive floats defaulting to 0.0, so they are always
   * present when serialized.
   */
  @SerializedName("shadowWidth")
  @Expose
  private float shadowWidth;

  @SerializedName("shadowHeight")
  @Expose
  private float shadowHeight;

  @SerializedName("shadowRadius")
  @Expose
  private Double shadowRadius;

  /**
   * A primitive int, so 0 when absent, unlike the boxed shadowRadius above.
   */
  @SerializedName("shadowOpacity")
  @Expose
  private int shadowOpacity;

  /**
   * The stroke, effect and mask objects are read from "stroke", "textEffect" and "mask". Both copy
   * paths share them by reference.
   */
  @SerializedName("stroke")
  @Expose
  private TextStroke textStroke;

  @SerializedName("textEffect")
  @Expose
  private TextEffect textEffect;

  @SerializedName("mask")
  @Expose
  private MaskData textMask;

  /**
   * The bold, italic and strike flags are Integers that stay null until set.
   */
  @SerializedName("text_bold")
  @Expose
  private Integer isTextBold;

  @SerializedName("text_italic")
  @Expose
  private Integer isTextItalic;

  @SerializedName("text_strike")
  @Expose
  private Integer isTextStrike;

  /**
   * autoAlignment and curve both start at 0F.
   */
  @SerializedName("auto_alignment")
  @Expose
  private Float autoAlignment = 0F;

  @SerializedName("curve")
  @Expose
  private Float curve = 0F;

  /**
   * The field currentType maps to the JSON key "curveType", and its accessors are getCurrentType
   * and setCurrentType. It starts at 3.
   */
  @SerializedName("curveType")
  @Expose
  private Integer currentType = 3;

  @SerializedName("mask_image")
  @Expose
  private String maskImage;

  @SerializedName("blend_filter")
  @Expose
  private String blendFilter;

  @SerializedName("bullet")
  @Expose
  private String bullet;

  /**
   * A primitive boolean whose getter is isUpdatedTextSize() rather than a get-prefixed name. It
   * defaults to false and cannot be null.
   */
  @SerializedName("isUpdatedTextSize")
  @Expose
  private boolean isUpdatedTextSize = false;

  @SerializedName("start_text_color")
  @Expose
  private String startTextColor;

  @SerializedName("start_font_path")
  @Expose
  private String startFontPath;

  /**
   * Read from "sticker_link_json". clone() and setAllValues share the object, while isLinkAdded is
   * a separate Boolean starting false.
   */
  @SerializedName("sticker_link_json")
  @Expose
  private StickerLink linkJson;

  @SerializedName("isLinkAdded")
  @Expose
  private Boolean isLinkAdded = false;

  /**
   * Starts at 0 rather than null.
   */
  @SerializedName("palette_color_id")
  @Expose
  private Integer paletteColorId = 0;


  /**
   * The ten is_* flags that start here are Integers with no initializer, so they stay null until
   * set. The brand_* fields further down are primitive booleans defaulting to false instead.
   */
  @SerializedName("is_brand_phone")
  @Expose
  private Integer isBrandPhone;

  @SerializedName("is_contact_number")
  @Expose
  private Integer isContactNumber;

  @SerializedName("is_brand_email")
  @Expose
  private Integer isBrandEmail;

  @SerializedName("is_company_email")
  @Expose
  private Integer isCompanyEmail;

  @SerializedName("is_brand_address")
  @Expose
  private Integer isBrandAddress;

  @SerializedName("is_company_address")
  @Expose
  private Integer isCompanyAddress;

  @SerializedName("is_brand_name")
  @Expose
  private Integer isBrandName;

  @SerializedName("is_company_name")
  @Expose
  private Integer isCompanyName;

  @SerializedName("is_brand_website")
  @Expose
  private Integer isBrandWebsite;

  @SerializedName("is_company_website")
  @Expose
  private Integer isCompanyWebsite;

  /**
   * These ten brand_* fields are primitive booleans. A missing key or a JSON null leaves them
   * false. The first seven have get-prefixed getters and the three font flags have is-prefixed
   * ones.
   */
  @SerializedName("brand_company_name")
  @Expose
  private boolean brand_company_name = false;

  @SerializedName("brand_slogan")
  @Expose
  private boolean brand_slogan = false;

  @SerializedName("brand_website")
  @Expose
  private boolean brand_website = false;

  @SerializedName("brand_email")
  @Expose
  private boolean brand_email = false;

  @SerializedName("brand_phone")
  @Expose
  private boolean brand_phone = false;

  @SerializedName("brand_address")
  @Expose
  private boolean brand_address = false;

  @SerializedName("brand_contact_person")
  @Expose
  private boolean brand_contact_person = false;

  @SerializedName("brand_header_font")
  @Expose
  private boolean brand_header_font = false;

  @SerializedName("brand_subHeader_font")
  @Expose
  private boolean brand_subHeader_font = false;

  @SerializedName("brand_body_font")
  @Expose
  private boolean brand_body_font = false;

  /**
   * Sets only id. Every other field keeps its initializer, so stickerType is 14, stickerIndex -1,
   * values nine zeros, and the is_* Integers null.
   */
  public TextJson(Integer id) {
    this.id = id;
  }

  /**
   * Gson calls this constructor when it creates instances. That is why the field initializers act
   * as defaults for keys absent from the JSON.
   */
  public TextJson() {

  }

  /**
   * Starts from super.clone(), which already copies every field: primitives by value and objects
   * by reference. The assignments then copy the same references again, and only values receives a
   * fresh array. For example, after TextJson c = t.clone(), writing c.getValues()[0] = 2f leaves
   * t.getValues()[0] as it was, but c.getTextStroke() is the very object t.getTextStroke()
   * returns.
   */
  @Override
  public TextJson clone() throws CloneNotSupportedException {

    TextJson textElementTemp;

    // Succeeds only because the class implements Cloneable. Object.clone would throw
    // CloneNotSupportedException otherwise.
    textElementTemp = (TextJson) super.clone();

    // Boxed Integer, Float, Double, Boolean and String values are immutable, so sharing them
    // between original and copy cannot leak changes. Only the array and the nested objects need
    // separate storage to stay independent.
    textElementTemp.id = this.id;
    textElementTemp.stickerType = this.stickerType;
    textElementTemp.stickerIndex = this.stickerIndex;
    textElementTemp.xPos = this.xPos;
    textElementTemp.yPos = this.yPos;
    textElementTemp.fontName = this.fontName;
    textElementTemp.size = this.size;
    textElementTemp.bgImage = this.bgImage;
    textElementTemp.opacity = this.opacity;
    textElementTemp.angle = this.angle;
    textElementTemp.xAngle = this.xAngle;
    textElementTemp.yAngle = this.yAngle;
    textElementTemp.isFlipVertical = this.isFlipVertical;
    textElementTemp.isFlipHorizontal = this.isFlipHorizontal;
    textElementTemp.shadowColor = this.shadowColor;
    textElementTemp.shadowDistance = this.shadowDistance;
    textElementTemp.text = this.text;
    textElementTemp.textAlign = this.textAlign;
    textElementTemp.fieldType = this.fieldType;
    textElementTemp.line_spacing = this.line_spacing;
    textElementTemp.latter_spacing = this.latter_spacing;
    textElementTemp.isReEdited = this.isReEdited;
    textElementTemp.isStickerVisible = this.isStickerVisible;
    textElementTemp.isStickerLock = this.isStickerLock;
    textElementTemp.status = this.status;
    // values must be non-null here because clone() is called on it. The copy gets its own array,
    // so edits to the copy's values stay out of the original.
    textElementTemp.values = this.values.clone();
    textElementTemp.isUnderline = this.isUnderline;
    textElementTemp.textStyle = this.textStyle;
    textElementTemp.color = this.color;
    textElementTemp.textureImage = this.textureImage;
    textElementTemp.textureValue = this.textureValue;
    // Both gradient objects, the stroke, mask, effect and link objects are assigned by reference,
    // so the copy and the original point at the same instances.
    textElementTemp.textOBGradientColor = this.textOBGradientColor;
    textElementTemp.bgColor = this.bgColor;
    textElementTemp.bgImage = this.bgImage;
    textElementTemp.bgTextureImage = this.bgTextureImage;
    textElementTemp.bgTextureValue = this.bgTextureValue;
    textElementTemp.textBgOBGradientColor = this.textBgOBGradientColor;
    textElementTemp.isShadowEnable = this.isShadowEnable;
    textElementTemp.shadowWidth = this.shadowWidth;
    textElementTemp.shadowHeight = this.shadowHeight;
    textElementTemp.shadowColor = this.shadowColor;
    textElementTemp.shadowRadius = this.shadowRadius;
    textElementTemp.shadowOpacity = this.shadowOpacity;
    textElementTemp.textStroke = this.textStroke;
    textElementTemp.textMask = this.textMask;
    textElementTemp.textEffect = this.textEffect;
    textElementTemp.isTextBold = this.isTextBold;
    textElementTemp.isTextItalic = this.isTextItalic;
    textElementTemp.isTextStrike = this.isTextStrike;
    textElementTemp.autoAlignment = this.autoAlignment;
    textElementTemp.curve = this.curve;
    textElementTemp.currentType = this.currentType;
    textElementTemp.maskImage = this.maskImage;
    textElementTemp.blendFilter = this.blendFilter;
    textElementTemp.bullet = this.bullet;
    textElementTemp.isUpdatedTextSize = this.isUpdatedTextSize;
    textElementTemp.startTextColor = this.startTextColor;
    textElementTemp.startFontPath = this.startFontPath;
    textElementTemp.linkJson = this.linkJson;
    textElementTemp.isLinkAdded = this.isLinkAdded;
    textElementTemp.paletteColorId = this.paletteColorId;

    // The Integer is_* flags copy null as null. The primitive brand_* booleans below copy false or
    // true by value.
    textElementTemp.isBrandPhone = this.isBrandPhone;
    textElementTemp.isContactNumber = this.isContactNumber;
    textElementTemp.isBrandEmail = this.isBrandEmail;
    textElementTemp.isCompanyEmail = this.isCompanyEmail;
    textElementTemp.isBrandAddress = this.isBrandAddress;
    textElementTemp.isCompanyAddress = this.isCompanyAddress;
    textElementTemp.isBrandName = this.isBrandName;
    textElementTemp.isCompanyName = this.isCompanyName;
    textElementTemp.isBrandWebsite = this.isBrandWebsite;
    textElementTemp.isCompanyWebsite = this.isCompanyWebsite;

    textElementTemp.brand_company_name = this.brand_company_name;
    textElementTemp.brand_slogan = this.brand_slogan;
    textElementTemp.brand_website = this.brand_website;
    textElementTemp.brand_email = this.brand_email;
    textElementTemp.brand_phone = this.brand_phone;
    textElementTemp.brand_address = this.brand_address;
    textElementTemp.brand_contact_person = this.brand_contact_person;

    textElementTemp.brand_header_font = this.brand_header_font;
    textElementTemp.brand_subHeader_font = this.brand_subHeader_font;
    textElementTemp.brand_body_font = this.brand_body_font;
    return textElementTemp;
  }

  public Integer getId() {
    return id;
  }

  public Integer getStickerType() {
    return stickerType;
  }

  public Integer getStickerIndex() {
    return stickerIndex;
  }

  public Float getXPos() {
    return xPos;
  }

  public Float getYPos() {
    return yPos;
  }

  public String getFontName() {
    return fontName;
  }

  /**
   * Returns the primitive float, so callers never see null; 0.0 means the size was never set or
   * was read as 0.
   */
  public float getSize() {
    return size;
  }

  public String getBgImage() {
    return bgImage;
  }

  public Integer getOpacity() {
    return opacity;
  }

  /**
   * Returns the boxed Double, which can be null after setAngle(null). setAllValues unboxes this
   * value from its source.
   */
  public Double getAngle() {
    return angle;
  }

  public Double getxAngle() {
    return xAngle;
  }

  public Double getyAngle() {
    return yAngle;
  }

  public Boolean getFlipHorizontal() {
    return isFlipHorizontal;
  }

  public Boolean getFlipVertical() {
    return isFlipVertical;
  }

  public String getShadowColor() {
    return shadowColor;
  }

  public Float getShadowDistance() {
    return shadowDistance;
  }

  public String getText() {
    return text;
  }

  public Integer getTextAlign() {
    return textAlign;
  }

  public Integer getFieldType() {
    return fieldType;
  }

  public Float getLine_spacing() {
    return line_spacing;
  }

  public Float getLatter_spacing() {
    return latter_spacing;
  }

  public Boolean getReEdited() {
    return isReEdited;
  }

  public Boolean getStickerVisible() {
    return isStickerVisible;
  }

  public Boolean getStickerLock() {
    return isStickerLock;
  }

  public Integer getStatus() {
    return status;
  }

  /**
   * Returns the stored array itself, so writes into it change this object. clone() is the only
   * path shown that hands out a separate array.
   */
  public float[] getValues() {
    return values;
  }

  public Boolean getUnderline() {
    return isUnderline;
  }

  public Integer getTextStyle() {
    return textStyle;
  }

  public String getColor() {
    return color;
  }

  public String getTextureImage() {
    return textureImage;
  }

  public Integer getTextureValue() {
    return textureValue;
  }

  public GradientColor getTextOBGradientColor() {
    return textOBGradientColor;
  }

  public String getBgTextureImage() {
    return bgTextureImage;
  }

  public Integer getBgTextureValue() {
    return bgTextureValue;
  }

  public String getBgColor() {
    return bgColor;
  }

  public GradientColor getTextBgOBGradientColor() {
    return textBgOBGradientColor;
  }

  /**
   * Despite the is prefix this returns the Integer flag, and it may be null. A caller must handle
   * null before comparing it as an int.
   */
  public Integer isShadowEnable() {
    return isShadowEnable;
  }

  public float getShadowWidth() {
    return shadowWidth;
  }

  public float getShadowHeight() {
    return shadowHeight;
  }

  public Double getShadowRadius() {
    return shadowRadius;
  }

  /**
   * Returns a primitive int, 0 when the shadow opacity was never set.
   */
  public int getShadowOpacity() {
    return shadowOpacity;
  }

  public TextStroke getTextStroke() {
    return textStroke;
  }

  public TextEffect getTextEffect() {
    return textEffect;
  }

  public MaskData getTextMask() {
    return textMask;
  }

  public Integer getIsTextBold() {
    return isTextBold;
  }

  public Integer getIsTextItalic() {
    return isTextItalic;
  }

  public Integer getIsTextStrike() {
    return isTextStrike;
  }

  public Float getAutoAlignment() {
    return autoAlignment;
  }

  public Float getCurve() {
    return curve;
  }

  public Integer getCurrentType() {
    return currentType;
  }

  public String getMaskImage() {
    return maskImage;
  }

  public String getBlendFilter() {
    return blendFilter;
  }

  public String getBullet() {
    return bullet;
  }

  /**
   * Returns the primitive boolean; setAllValues pairs it with setUpdatedTextSize.
   */
  public boolean isUpdatedTextSize() {
    return isUpdatedTextSize;
  }

  public String getStartTextColor() {
    return startTextColor;
  }

  public String getStartFontPath() {
    return startFontPath;
  }

  public StickerLink getLinkJson() {
    return linkJson;
  }

  public Boolean getLinkAdded() {
    return isLinkAdded;
  }

  public Integer getPaletteColorId() {
    return paletteColorId;
  }

  /**
   * Replaces the id with no check, so null is accepted and later serialized as an absent or null
   * "id".
   */
  public void setId(Integer id) {
    this.id = id;
  }

  public void setStickerType(Integer stickerType) {
    this.stickerType = stickerType;
  }

  public void setStickerIndex(Integer stickerIndex) {
    this.stickerIndex = stickerIndex;
  }

  public void setXPos(Float xPos) {
    this.xPos = xPos;
  }

  public void setYPos(Float yPos) {
    this.yPos = yPos;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  /**
   * Takes a primitive, so a caller holding a null Float gets a NullPointerException while unboxing
   * before this runs.
   */
  public void setSize(float size) {
    this.size = size;
  }

  public void setBgImage(String bgImage) {
    this.bgImage = bgImage;
  }

  public void setOpacity(Integer opacity) {
    this.opacity = opacity;
  }

  /**
   * Accepts null, which would later make setAllValues fail when this object is used as its source.
   */
  public void setAngle(Double angle) {
    this.angle = angle;
  }

  public void setxAngle(Double xAngle) {
    this.xAngle = xAngle;
  }

  public void setyAngle(Double yAngle) {
    this.yAngle = yAngle;
  }

  public void setFlipHorizontal(Boolean flipHorizontal) {
    isFlipHorizontal = flipHorizontal;
  }

  public void setFlipVertical(Boolean flipVertical) {
    isFlipVertical = flipVertical;
  }

  public void setShadowColor(String shadowColor) {
    this.shadowColor = shadowColor;
  }

  public void setShadowDistance(Float shadowDistance) {
    this.shadowDistance = shadowDistance;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextAlign(Integer textAlign) {
    this.textAlign = textAlign;
  }

  public void setFieldType(Integer fieldType) {
    this.fieldType = fieldType;
  }

  public void setLine_spacing(Float line_spacing) {
    this.line_spacing = line_spacing;
  }

  public void setLatter_spacing(Float latter_spacing) {
    this.latter_spacing = latter_spacing;
  }

  public void setReEdited(Boolean reEdited) {
    isReEdited = reEdited;
  }

  public void setStickerVisible(Boolean stickerVisible) {
    isStickerVisible = stickerVisible;
  }

  public void setStickerLock(Boolean stickerLock) {
    isStickerLock = stickerLock;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  /**
   * Keeps the caller's array by reference, with no length check. Writes the caller later makes
   * through that reference show up in this object.
   */
  public void setValues(float[] values) {
    this.values = values;
  }

  public void setUnderline(Boolean underline) {
    isUnderline = underline;
  }

  public void setTextStyle(Integer textStyle) {
    this.textStyle = textStyle;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setTextureImage(String textureImage) {
    this.textureImage = textureImage;
  }

  public void setTextureValue(Integer textureValue) {
    this.textureValue = textureValue;
  }

  public void setTextOBGradientColor(GradientColor textOBGradientColor) {
    this.textOBGradientColor = textOBGradientColor;
  }

  public void setBgTextureImage(String bgTextureImage) {
    this.bgTextureImage = bgTextureImage;
  }

  public void setBgTextureValue(Integer bgTextureValue) {
    this.bgTextureValue = bgTextureValue;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public void setTextBgOBGradientColor(GradientColor textBgOBGradientColor) {
    this.textBgOBGradientColor = textBgOBGradientColor;
  }

  /**
   * Stores the Integer as given; null clears the flag rather than meaning 0.
   */
  public void setShadowEnable(Integer shadowEnable) {
    isShadowEnable = shadowEnable;
  }

  public void setShadowWidth(float shadowWidth) {
    this.shadowWidth = shadowWidth;
  }

  public void setShadowHeight(float shadowHeight) {
    this.shadowHeight = shadowHeight;
  }

  public void setShadowRadius(Double shadowRadius) {
    this.shadowRadius = shadowRadius;
  }

  /**
   * Primitive int, so a boxed null argument fails at the call site.
   */
  public void setShadowOpacity(int shadowOpacity) {
    this.shadowOpacity = shadowOpacity;
  }

  public void setTextStroke(TextStroke textStroke) {
    this.textStroke = textStroke;
  }

  public void setTextEffect(TextEffect textEffect) {
    this.textEffect = textEffect;
  }

  public void setTextMask(MaskData textMask) {
    this.textMask = textMask;
  }

  public void setIsTextBold(Integer isTextBold) {
    this.isTextBold = isTextBold;
  }

  public void setIsTextItalic(Integer isTextItalic) {
    this.isTextItalic = isTextItalic;
  }

  public void setIsTextStrike(Integer isTextStrike) {
    this.isTextStrike = isTextStrike;
  }

  public void setAutoAlignment(Float autoAlignment) {
    this.autoAlignment = autoAlignment;
  }

  public void setCurve(Float curve) {
    this.curve = curve;
  }

  public void setCurrentType(Integer currentType) {
    this.currentType = currentType;
  }

  public void setMaskImage(String maskImage) {
    this.maskImage = maskImage;
  }

  public void setBlendFilter(String blendFilter) {
    this.blendFilter = blendFilter;
  }

  public void setBullet(String bullet) {
    this.bullet = bullet;
  }

  /**
   * The setter is named after the field without its is prefix, matching the isUpdatedTextSize()
   * getter.
   */
  public void setUpdatedTextSize(boolean updatedTextSize) {
    isUpdatedTextSize = updatedTextSize;
  }

  public void setStartTextColor(String startTextColor) {
    this.startTextColor = startTextColor;
  }

  public void setStartFontPath(String startFontPath) {
    this.startFontPath = startFontPath;
  }

  public void setLinkJson(StickerLink linkJson) {
    this.linkJson = linkJson;
  }

  public void setLinkAdded(Boolean linkAdded) {
    isLinkAdded = linkAdded;
  }

  /**
   * Accepts null even though the field starts at 0.
   */
  public void setPaletteColorId(Integer paletteColorId) {
    this.paletteColorId = paletteColorId;
  }

  /**
   * Each is_* getter and setter pair below passes the Integer through unchanged, including null.
   */
  public Integer getIsBrandPhone() {
    return isBrandPhone;
  }

  public void setIsBrandPhone(Integer isBrandPhone) {
    this.isBrandPhone = isBrandPhone;
  }

  public Integer getIsContactNumber() {
    return isContactNumber;
  }

  public void setIsContactNumber(Integer isContactNumber) {
    this.isContactNumber = isContactNumber;
  }

  public Integer getIsBrandEmail() {
    return isBrandEmail;
  }


  public void setIsBrandEmail(Integer isBrandEmail) {
    this.isBrandEmail = isBrandEmail;
  }

  public Integer getIsCompanyEmail() {
    return isCompanyEmail;
  }

  public void setIsCompanyEmail(Integer isCompanyEmail) {
    this.isCompanyEmail = isCompanyEmail;
  }

  public Integer getIsBrandAddress() {
    return isBrandAddress;
  }

  public void setIsBrandAddress(Integer isBrandAddress) {
    this.isBrandAddress = isBrandAddress;
  }

  public Integer getIsCompanyAddress() {
    return isCompanyAddress;
  }

  public void setIsCompanyAddress(Integer isCompanyAddress) {
    this.isCompanyAddress = isCompanyAddress;
  }

  public Integer getIsBrandName() {
    return isBrandName;
  }

  public void setIsBrandName(Integer isBrandName) {
    this.isBrandName = isBrandName;
  }

  public Integer getIsCompanyName() {
    return isCompanyName;
  }

  public void setIsCompanyName(Integer isCompanyName) {
    this.isCompanyName = isCompanyName;
  }

  public Integer getIsBrandWebsite() {
    return isBrandWebsite;
  }

  public void setIsBrandWebsite(Integer isBrandWebsite) {
    this.isBrandWebsite = isBrandWebsite;
  }

  public Integer getIsCompanyWebsite() {
    return isCompanyWebsite;
  }

  public void setIsCompanyWebsite(Integer isCompanyWebsite) {
    this.isCompanyWebsite = isCompanyWebsite;
  }

  /**
   * The brand_* accessors keep the underscore field names; getBrand_company_name returns the
   * primitive boolean.
   */
  public boolean getBrand_company_name() {
    return brand_company_name;
  }


  public void setBrand_company_name(boolean brand_company_name) {
    this.brand_company_name = brand_company_name;
  }

  public boolean getBrand_slogan() {
    return brand_slogan;
  }

  public void setBrand_slogan(boolean brand_slogan) {
    this.brand_slogan = brand_slogan;
  }

  public boolean getBrand_website() {
    return brand_website;
  }

  public void setBrand_website(boolean brand_website) {
    this.brand_website = brand_website;
  }

  public boolean getBrand_email() {
    return brand_email;
  }

  public void setBrand_email(boolean brand_email) {
    this.brand_email = brand_email;
  }

  public boolean getBrand_phone() {
    return brand_phone;
  }

  public void setBrand_phone(boolean brand_phone) {
    this.brand_phone = brand_phone;
  }

  public boolean getBrand_address() {
    return brand_address;
  }

  public void setBrand_address(boolean brand_address) {
    this.brand_address = brand_address;
  }

  public boolean getBrand_contact_person() {
    return brand_contact_person;
  }

  public void setBrand_contact_person(boolean brand_contact_person) {
    this.brand_contact_person = brand_contact_person;
  }

   /**
    * The three font flags use an is prefix while the other brand flags use get. setAllValues calls
    * each one by its own name.
    */
   public boolean isBrand_header_font() {
    return brand_header_font;
  }

  public void setBrand_header_font(boolean brand_header_font) {
    this.brand_header_font = brand_header_font;
  }

  public boolean isBrand_subHeader_font() {
    return brand_subHeader_font;
  }

  public void setBrand_subHeader_font(boolean brand_subHeader_font) {
    this.brand_subHeader_font = brand_subHeader_font;
  }

  public boolean isBrand_body_font() {
    return brand_body_font;
  }

  public void setBrand_body_font(boolean brand_body_font) {
    this.brand_body_font = brand_body_font;
  }

  /**
   * Overwrites this object in place from textJson, field by field through the setters, so the
   * receiver keeps its identity while also taking the source's id. Nested objects and the values
   * array end up shared with textJson rather than copied, unlike clone(), which gives the copy its
   * own values array. textJson must be non-null, and its angle, xAngle and yAngle must be non-null
   * because each is unboxed into a double.
   */
  public void setAllValues(TextJson textJson) {
    this.setId(textJson.getId());
    this.setStickerType(textJson.getStickerType());
    this.setStickerIndex(textJson.getStickerIndex());
    this.setXPos(textJson.getXPos());
    this.setYPos(textJson.getYPos());
    this.setFontName(textJson.getFontName());
    // size is copied as a primitive, so the value is independent of textJson from here on.
    this.setSize(textJson.getSize());
    this.setOpacity(textJson.getOpacity());
    // The source angle is unboxed and tested for NaN. A NaN angle is stored as 0.0, while an angle
    // of 45.0 passes through as 45.0; the ternary's int 0 widens to 0.0 before boxing.
    double angle = textJson.getAngle();
    this.setAngle((!Double.isNaN(angle)) ? angle : 0);
    double xAngle = textJson.getxAngle();
    this.setxAngle((Double.isNaN(angle)) ? 0 : xAngle);
    double yAngle = textJson.getyAngle();
    this.setyAngle((!Double.isNaN(angle)) ? yAngle : 0);
    this.setFlipHorizontal(textJson.getFlipHorizontal());
    this.setFlipVertical(textJson.getFlipVertical());
    this.setShadowColor(textJson.getShadowColor());
    this.setShadowDistance(textJson.getShadowDistance());
    this.setText(textJson.getText());
    this.setTextAlign(textJson.getTextAlign());
    this.setFieldType(textJson.getFieldType());
    this.setLine_spacing(textJson.getLine_spacing());
    this.setLatter_spacing(textJson.getLatter_spacing());
    // Shares the source array. Writing into this.getValues() afterwards also changes
    // textJson.getValues() until either side gets a new array.
    this.setValues(textJson.getValues());
    this.setReEdited(textJson.getReEdited());
    this.setStickerVisible(textJson.getStickerVisible());
    this.setStickerLock(textJson.getStickerLock());
    this.setStatus(textJson.getStatus());
    this.setUnderline(textJson.getUnderline());
    this.setTextStyle(textJson.getTextStyle());
    this.setColor(textJson.getColor());
    // Both gradient objects are shared by reference with textJson, as are the stroke, effect, mask
    // and link objects further down.
    this.setTextOBGradientColor(textJson.getTextOBGradientColor());
    this.setTextureImage(textJson.getTextureImage());
    this.setTextureValue(textJson.getTextureValue());
    this.setBgColor(textJson.getBgColor());
    this.setTextBgOBGradientColor(textJson.getTextBgOBGradientColor());
    this.setBgImage(textJson.getBgImage());
    this.setBgTextureImage(textJson.getBgTextureImage());
    this.setBgTextureValue(textJson.getBgTextureValue());
    // isShadowEnable() returns the Integer flag, so a null in the source stays null here.
    this.setShadowEnable(textJson.isShadowEnable());
    this.setShadowColor(textJson.getShadowColor());
    // Shadow width, height and opacity are primitives and are copied by value.
    this.setShadowWidth(textJson.getShadowWidth());
    this.setShadowHeight(textJson.getShadowHeight());
    this.setShadowOpacity(textJson.getShadowOpacity());
    this.setShadowRadius(textJson.getShadowRadius());
    this.setTextStroke(textJson.getTextStroke());
    this.setTextEffect(textJson.getTextEffect());
    this.setTextMask(textJson.getTextMask());
    this.setIsTextBold(textJson.getIsTextBold());
    this.setIsTextItalic(textJson.getIsTextItalic());
    this.setIsTextStrike(textJson.getIsTextStrike());
    this.setAutoAlignment(textJson.getAutoAlignment());
    this.setCurve(textJson.getCurve());
    this.setCurrentType(textJson.getCurrentType());
    this.setMaskImage(textJson.getMaskImage());
    this.setBlendFilter(textJson.getBlendFilter());
    this.setBullet(textJson.getBullet());
    // The primitive flag is copied by value through the is-prefixed getter.
    this.setUpdatedTextSize(textJson.isUpdatedTextSize());
    this.setStartTextColor(textJson.getStartTextColor());
    this.setStartFontPath(textJson.getStartFontPath());
    this.setLinkJson(textJson.getLinkJson());
    this.setLinkAdded(textJson.getLinkAdded());
    this.setPaletteColorId(textJson.getPaletteColorId());

    // The ten Integer is_* flags copy straight across, null included.
    this.setIsBrandPhone(textJson.getIsBrandPhone());
    this.setIsContactNumber(textJson.getIsContactNumber());
    this.setIsBrandEmail(textJson.getIsBrandEmail());
    this.setIsCompanyEmail(textJson.getIsCompanyEmail());
    this.setIsBrandAddress(textJson.getIsBrandAddress());
    this.setIsCompanyAddress(textJson.getIsCompanyAddress());
    this.setIsBrandName(textJson.getIsBrandName());
    this.setIsCompanyName(textJson.getIsCompanyName());
    this.setIsBrandWebsite(textJson.getIsBrandWebsite());
    this.setIsCompanyWebsite(textJson.getIsCompanyWebsite());

    // The brand_* booleans copy by value, and the three font flags follow through their
    // is-prefixed getters.
    this.setBrand_company_name(textJson.getBrand_company_name());
    this.setBrand_slogan(textJson.getBrand_slogan());
    this.setBrand_website(textJson.getBrand_website());
    this.setBrand_email(textJson.getBrand_email());
    this.setBrand_phone(textJson.getBrand_phone());
    this.setBrand_address(textJson.getBrand_address());
    this.setBrand_contact_person(textJson.getBrand_contact_person());

    this.setBrand_header_font(textJson.isBrand_header_font());
    this.setBrand_subHeader_font(textJson.isBrand_subHeader_font());
    this.setBrand_body_font(textJson.isBrand_body_font());
  }

    /**
     * Builds a readable dump for logging. Strings appear in single quotes, values prints through
     * Arrays.toString so its elements show instead of an array identity, and nested objects print
     * through their own toString. Null fields print as null.
     */
    @Override
    public String toString() {
        return "TextJson{" +
                "id=" + id +
                "stickerType=" + stickerType +
                ", stickerIndex=" + stickerIndex +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", fontName='" + fontName + '\'' +
                ", size=" + size +
                ", opacity=" + opacity +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", shadowDistance=" + shadowDistance +
                ", text='" + text + '\'' +
                ", textAlign=" + textAlign +
                ", fieldType=" + fieldType +
                ", line_spacing=" + line_spacing +
                ", latter_spacing=" + latter_spacing +
                ", isReEdited=" + isReEdited +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", status=" + status +
                ", values=" + Arrays.toString(values) +
                ", isUnderline=" + isUnderline +
                ", textStyle=" + textStyle +
                ", color='" + color + '\'' +
                ", textureImage='" + textureImage + '\'' +
                ", textureValue=" + textureValue +
                ", textOBGradientColor=" + textOBGradientColor +
                ", bgImage='" + bgImage + '\'' +
                ", bgTextureImage='" + bgTextureImage + '\'' +
                ", bgTextureValue=" + bgTextureValue +
                ", bgColor='" + bgColor + '\'' +
                ", textBgOBGradientColor=" + textBgOBGradientColor +
                ", isShadowEnable=" + isShadowEnable +
                ", shadowWidth=" + shadowWidth +
                ", shadowHeight=" + shadowHeight +
                ", shadowColor='" + shadowColor + '\'' +
                ", shadowRadius=" + shadowRadius +
                ", shadowOpacity=" + shadowOpacity +
                ", textStroke=" + textStroke +
                ", textEffect=" + textEffect +
                ", textMask=" + textMask +
                ", isTextBold=" + isTextBold +
                ", isTextItalic=" + isTextItalic +
                ", isTextStrike=" + isTextStrike +
                ", autoAlignment=" + autoAlignment +
                ", curve=" + curve +
                ", currentType=" + currentType +
                ", maskImage='" + maskImage + '\'' +
                ", blendFilter='" + blendFilter + '\'' +
                ", bullet='" + bullet + '\'' +
                ", isUpdatedTextSize=" + isUpdatedTextSize +
                ", startFontPath='" + startFontPath + '\'' +
                ", startTextColor='" + startTextColor + '\'' +
                ", paletteColorId=" + paletteColorId +

                ", isBrandPhone=" + isBrandPhone +
                ", isContactNumber=" + isContactNumber +
                ", isBrandEmail=" + isBrandEmail +
                ", isCompanyEmail=" + isCompanyEmail +
                ", isBrandAddress=" + isBrandAddress +
                ", isCompanyAddress=" + isCompanyAddress +
                ", isBrandName=" + isBrandName +
                ", isCompanyName=" + isCompanyName +
                ", isBrandWebsite=" + isBrandWebsite +
                ", isCompanyWebsite=" + isCompanyWebsite +

                ", brand_company_name=" + brand_company_name +
                ", brand_slogan=" + brand_slogan +
                ", brand_website=" + brand_website +
                ", brand_email=" + brand_email +
                ", brand_phone=" + brand_phone +
                ", brand_address=" + brand_address +
                ", brand_contact_person=" + brand_contact_person +
                ", brand_header_font=" + brand_header_font +
                ", brand_subHeader_font=" + brand_subHeader_font +
                ", brand_body_font=" + brand_body_font +
                '}';
    }
}
