package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pinterest's answer to the OAuth token request: the access token used as the bearer of the
 * user-account call, the refresh token, their lifetimes (seconds) and the granted scope.
 */
public class PinterestTokenResponse implements Serializable {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    @Expose
    @SerializedName("response_type")
    private String responseType;

    @Expose
    @SerializedName("token_type")
    private String tokenType;

    @Expose
    @SerializedName("expires_in")
    private Long expiresIn;

    @Expose
    @SerializedName("refresh_token_expires_in")
    private Long refreshTokenExpiresIn;

    @Expose
    @SerializedName("scope")
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public Long getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    public String getScope() {
        return scope;
    }

    /** Names the token type, lifetime and scope only; the tokens themselves are not written. */
    @Override
    public String toString() {
        return "PinterestTokenResponse{tokenType='" + tokenType + "', expiresIn=" + expiresIn
                + ", refreshTokenExpiresIn=" + refreshTokenExpiresIn + ", scope='" + scope + "'}";
    }
}
