/*
 * Gson model of a Pinterest account that joins OAuth token data with profile details and usage
 * counts. Every field carries @Expose and a snake_case JSON key, so the class still maps fully
 * when Gson is set to read and write only exposed fields. Numeric fields are boxed Integers, so a
 * key missing from the JSON leaves the value null rather than zero. toString lists profile fields
 * only and leaves out both tokens, their lifetimes, the scope, the token type and the response
 * type.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinterestUser implements Serializable {

    /**
     * Credential string paired with token_type and scope; toString leaves it out.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("account_type")
    private String accountType;

    /**
     * Counts such as this one are nullable, so unboxing one to int throws NullPointerException
     * when its key was absent.
     */
    @Expose
    @SerializedName("board_count")
    private Integer boardCount;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    /**
     * Token lifetime kept exactly as received, with no conversion to a deadline here; null when
     * the key is absent.
     */
    @Expose
    @SerializedName("expires_in")
    private Integer expiresIn;

    @Expose
    @SerializedName("follower_count")
    private Integer followerCount;

    @Expose
    @SerializedName("following_count")
    private Integer followingCount;

    /**
     * The id is a string, not a number, so any leading zeros or non-digit characters are kept.
     */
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

    /**
     * Second credential with its own lifetime in refresh_token_expires_in; toString also leaves it
     * out.
     */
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

    /**
     * Getters return the stored references directly, so a field that was never set comes back as
     * null.
     */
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

    /**
     * Setters assign without checks, so null values or negative counts are stored as given.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBoardCount(Integer boardCount) {
        this.boardCount = boardCount;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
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

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpiresIn(Integer refreshTokenExpiresIn) {
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * The label reads ObPinterestUserDetailsResponse, not this class's name, so log lines show
     * that label.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; null values print as
        // null, e.g. id='null', monthlyViews=null.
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
        // The builder, the website URL and the closing quote and brace go to ListUtils.concat,
        // whose result is returned.
        return ListUtils.concat(sb, this.websiteUrl, "'}");
    }
}
