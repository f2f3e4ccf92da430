/*
 * Holds a device's descriptive values as plain strings so Gson can write them to, or read them
 * from, a JSON object with device_-prefixed snake_case keys. Fields are filled only through the
 * setters or by deserialization; nothing here reads the device itself. The class is also
 * Serializable, so the same instance can travel through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes older serialized copies unreadable.
 */
public class DeviceInfo implements Serializable
{
    @Expose
    @SerializedName("device_carrier")
    private String deviceCarrier;
    @Expose
    @SerializedName("device_country_code")
    private String deviceCountryCode;
    @Expose
    @SerializedName("device_default_time_zone")
    private String deviceDefaultTimeZone;
    @Expose
    @SerializedName("device_language")
    private String deviceLanguage;
    /**
     * Latitude and longitude are kept as text with no parsing or range check, so whatever string
     * is set, for example "12.5", is written out unchanged.
     */
    @Expose
    @SerializedName("device_latitude")
    private String deviceLatitude;
    @Expose
    @SerializedName("device_local_code")
    private String deviceLocalCode;
    @Expose
    @SerializedName("device_longitude")
    private String deviceLongitude;
    @Expose
    @SerializedName("device_model_name")
    private String deviceModelName;
    @Expose
    @SerializedName("device_os_version")
    private String deviceOsVersion;
    @Expose
    @SerializedName("device_platform")
    private String devicePlatform;
    @Expose
    @SerializedName("device_resolution")
    private String deviceResolution;
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @Expose
    @SerializedName("device_type")
    private String deviceType;
    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;
    @Expose
    @SerializedName("device_vendor_name")
    private String deviceVendorName;
    
    /**
     * Getters return the stored reference directly; each is null until its setter runs or parsed
     * JSON supplied the key.
     */
    public String getDeviceCarrier() {
        return this.deviceCarrier;
    }
    
    public String getDeviceCountryCode() {
        return this.deviceCountryCode;
    }
    
    public String getDeviceDefaultTimeZone() {
        return this.deviceDefaultTimeZone;
    }
    
    public String getDeviceLanguage() {
        return this.deviceLanguage;
    }
    
    public String getDeviceLatitude() {
        return this.deviceLatitude;
    }
    
    public String getDeviceLocalCode() {
        return this.deviceLocalCode;
    }
    
    public String getDeviceLongitude() {
        return this.deviceLongitude;
    }
    
    public String getDeviceModelName() {
        return this.deviceModelName;
    }
    
    public String getDeviceOsVersion() {
        return this.deviceOsVersion;
    }
    
    public String getDevicePlatform() {
        return this.devicePlatform;
    }
    
    public String getDeviceResolution() {
        return this.deviceResolution;
    }
    
    public String getDeviceToken() {
        return this.deviceToken;
    }
    
    public String getDeviceType() {
        return this.deviceType;
    }
    
    public String getDeviceUuid() {
        return this.deviceUuid;
    }
    
    public String getDeviceVendorName() {
        return this.deviceVendorName;
    }
    
    /**
     * Setters assign without validation or trimming and accept null; a default Gson instance then
     * leaves that key out of its output, since nulls are only written when serializeNulls is
     * enabled.
     */
    public void setDeviceCarrier(final String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }
    
    public void setDeviceCountryCode(final String deviceCountryCode) {
        this.deviceCountryCode = deviceCountryCode;
    }
    
    public void setDeviceDefaultTimeZone(final String deviceDefaultTimeZone) {
        this.deviceDefaultTimeZone = deviceDefaultTimeZone;
    }
    
    public void setDeviceLanguage(final String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }
    
    public void setDeviceLatitude(final String deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }
    
    public void setDeviceLocalCode(final String deviceLocalCode) {
        this.deviceLocalCode = deviceLocalCode;
    }
    
    public void setDeviceLongitude(final String deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }
    
    public void setDeviceModelName(final String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
    
    public void setDeviceOsVersion(final String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }
    
    public void setDevicePlatform(final String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }
    
    public void setDeviceResolution(final String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }
    
    public void setDeviceToken(final String deviceToken) {
        this.deviceToken = deviceToken;
    }
    
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }
    
    public void setDeviceUuid(final String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
    
    public void setDeviceVendorName(final String deviceVendorName) {
        this.deviceVendorName = deviceVendorName;
    }
}
