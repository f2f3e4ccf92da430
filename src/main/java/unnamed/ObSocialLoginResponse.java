/*
 * Gson model for a social sign-in response holding optional Google, Facebook and Twitter account
 * data plus a sign-in type. Fields marked with Expose map to JSON through their SerializedName
 * keys; the accessors read and write them directly, and toString lists all four.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObSocialLoginResponse implements Serializable {
	/**
	 * Each account object stays null unless its key appears in the JSON.
	 */
	@Expose
	@SerializedName("ob_social_sign_in_google")
	private GoogleSignInData obSocialSignInGoogle;
	@Expose
	@SerializedName("ob_social_sign_in_facebook")
	private FacebookLoginInfo obSocialSignInFacebook;
	@Expose
	@SerializedName("ob_social_sign_in_twitter")
	private TwitterAccount obSocialSignInTwitter;
	/**
	 * A primitive int, so it stays 0 when the key is absent.
	 */
	@Expose
	@SerializedName("sign_in_type")
	private int signInType;

	public FacebookLoginInfo getObSocialSignInFacebook() {
		return this.obSocialSignInFacebook;
	}

	public GoogleSignInData getObSocialSignInGoogle() {
		return this.obSocialSignInGoogle;
	}

	public TwitterAccount getObSocialSignInTwitter() {
		return this.obSocialSignInTwitter;
	}

	public int getSignInType() {
		return this.signInType;
	}

	public void setObSocialSignInFacebook(FacebookLoginInfo obSocialSignInFacebook) {
		this.obSocialSignInFacebook = obSocialSignInFacebook;
	}

	public void setObSocialSignInGoogle(GoogleSignInData obSocialSignInGoogle) {
		this.obSocialSignInGoogle = obSocialSignInGoogle;
	}

	public void setObSocialSignInTwitter(TwitterAccount obSocialSignInTwitter) {
		this.obSocialSignInTwitter = obSocialSignInTwitter;
	}

	public void setSignInType(int signInType) {
		this.signInType = signInType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ObSocialLoginResponse{obSocialSignInGoogle=");
		builder.append(this.obSocialSignInGoogle);
		builder.append(", obSocialSignInFacebook=");
		builder.append(this.obSocialSignInFacebook);
		builder.append(", obSocialSignInTwitter=");
		builder.append(this.obSocialSignInTwitter);
		builder.append(", signInType=");
		builder.append(this.signInType);
		builder.append('}');
		return builder.toString();
	}
}
