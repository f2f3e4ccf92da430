package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server answer to a social sign-in: the session token and the account's e-mail and its type.
 */
public class UserResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The "data" member of the answer. */
    public static class Data implements Serializable {
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("email_type")
        @Expose
        private Integer emailType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /** 1 and 2: the provider's own e-mail; anything else: an e-mail the user added. */
        public int getEmailType() {
            return emailType == null ? 0 : emailType;
        }

        public void setEmailType(Integer emailType) {
            this.emailType = emailType;
        }
    }
}
