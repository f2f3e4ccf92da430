package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinterestUser implements Serializable {

    /**
     * Because the class is Serializable, the access and refresh tokens are written along with
     * every other field when it is serialized.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("account_type")
    private String accountType;

    /**
     * Numeric fields are boxed Integers, so a key missing from the JSON leaves null rather than 0.
     * Check for null before unboxing.
     */
    @Expose
    @SerializedName("board_count")
    private Integer boardCount;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    @Expose
    @SerializedName("expires_in")
    private Integer expiresIn;

    @Expose
    @SerializedName("follower_count")
    private Integer followerCount;

    @Expose
    @SerializedName("following_count")
    private Integer followingCount;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("monthly_views")
    private Integer monthlyViews;

    @Expose
    @SerializedName("pin_count")
    private Integer pinCount;

    @Expose
    @SerializedName("profile_image")
    private String profileImage;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    @Expose
    @SerializedName("refresh_token_expires_in")
    private Integer refreshTokenExpiresIn;

    @Expose
    @SerializedName("response_type")
    private String responseType;

    @Expose
    @SerializedName("scope")
    private String scope;

    @Expose
    @SerializedName("token_type")
    private String tokenType;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("website_url")
    private String websiteUrl;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public Integer getBoardCount() {
        return this.boardCount;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public Integer getExpiresIn() {
        return this.expiresIn;
    }

    public Integer getFollowerCount() {
        return this.followerCount;
    }

    public Integer getFollowingCount() {
        return this.followingCount;
    }

    public String getId() {
        return this.id;
    }

    public Integer getMonthlyViews() {
        return this.monthlyViews;
    }

    public Integer getPinCount() {
        return this.pinCount;
    }

    public String getProfileImage() {
        return this.profileImage;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public Integer getRefreshTokenExpiresIn() {
        return this.refreshTokenExpiresIn;
    }

    public String getResponseType() {
        return this.responseType;
    }

    public String getScope() {
        return this.scope;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public String getUsername() {
        return this.username;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public void setAccessToken(String str) {
        this.accessToken = str;
    }

    public void setAccountType(String str) {
        this.accountType = str;
    }

    public void setBoardCount(Integer num) {
        this.boardCount = num;
    }

    public void setBusinessName(String str) {
        this.businessName = str;
    }

    public void setExpiresIn(Integer num) {
        this.expiresIn = num;
    }

    public void setFollowerCount(Integer num) {
        this.followerCount = num;
    }

    public void setFollowingCount(Integer num) {
        this.followingCount = num;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setMonthlyViews(Integer num) {
        this.monthlyViews = num;
    }

    public void setPinCount(Integer num) {
        this.pinCount = num;
    }

    public void setProfileImage(String str) {
        this.profileImage = str;
    }

    public void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    public void setRefreshTokenExpiresIn(Integer num) {
        this.refreshTokenExpiresIn = num;
    }

    public void setResponseType(String str) {
        this.responseType = str;
    }

    public void setScope(String str) {
        this.scope = str;
    }

    public void setTokenType(String str) {
        this.tokenType = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    public void setWebsiteUrl(String str) {
        this.websiteUrl = str;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ObPinterestUserDetailsResponse{id='");
        sb.append(this.id);
        sb.append("', monthlyViews=");
        sb.append(this.monthlyViews);
        sb.append(", username='");
        sb.append(this.username);
        sb.append("', followerCount=");
        sb.append(this.followerCount);
        sb.append(", businessName='");
        sb.append(this.businessName);
        sb.append("', profileImage='");
        sb.append(this.profileImage);
        sb.append("', accountType='");
        sb.append(this.accountType);
        sb.append("', boardCount=");
        sb.append(this.boardCount);
        sb.append(", pinCount=");
        sb.append(this.pinCount);
        sb.append(", followingCount=");
        sb.append(this.followingCount);
        sb.append(", websiteUrl='");
        return ListUtils.concat(sb, this.websiteUrl, "'}");
    }
}
