/*
 * Holds a Pinterest user's profile for Gson, which maps each snake_case JSON key to a camel-case
 * field through SerializedName. Every field carries Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them. The counts are boxed
 * Integers, so a key missing from the response leaves the field null rather than zero, and callers
 * must check for null before unboxing. Because the class is Serializable, an instance can travel
 * in a Bundle or an Intent extra.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinterestUserDetails implements Serializable {

    @SerializedName("account_type")
    @Expose
    private String accountType;
    /**
     * Boxed so that a missing board_count stays null; every Integer getter below can return null.
     */
    @SerializedName("board_count")
    @Expose
    private Integer boardCount;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("follower_count")
    @Expose
    private Integer followerCount;
    @SerializedName("following_count")
    @Expose
    private Integer followingCount;
    /**
     * Default Java serialization works because every field type here is a String or an Integer,
     * and both are serializable.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("monthly_views")
    @Expose
    private Integer monthlyViews;
    @SerializedName("pin_count")
    @Expose
    private Integer pinCount;
    /**
     * profile_image and website_url are kept as raw strings; nothing here parses or checks them.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    public String getAccountType() {
        return accountType;
    }

    public Integer getBoardCount() {
        return boardCount;
    }

    public String getBusinessName() {
        return businessName;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public String getId() {
        return id;
    }

    public Integer getMonthlyViews() {
        return monthlyViews;
    }

    public Integer getPinCount() {
        return pinCount;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getUsername() {
        return username;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * The setters make no checks and accept null for every field.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBoardCount(Integer boardCount) {
        this.boardCount = boardCount;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonthlyViews(Integer monthlyViews) {
        this.monthlyViews = monthlyViews;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * Prints every field, with string values in single quotes and unset fields as the word null.
     */
    @Override
    public String toString() {
        return "ObPinterestUserDetailsResponse{" +
                "id='" + id + '\'' +
                ", monthlyViews=" + monthlyViews +
                ", username='" + username + '\'' +
                ", followerCount=" + followerCount +
                ", businessName='" + businessName + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", accountType='" + accountType + '\'' +
                ", boardCount=" + boardCount +
                ", pinCount=" + pinCount +
                ", followingCount=" + followingCount +
                ", websiteUrl='" + websiteUrl + '\'' +
                '}';
    }

}
