/*
 * Gson fills these eighteen strings from one JSON object, each under the key named in its
 * @SerializedName, so the Java names can change but the keys must match the JSON exactly. The
 * fields form a grid of three dialogs, two user tiers (free, pro) and three texts (title, desc,
 * cta); every field is public and also has a getter that returns it as is. A key missing from the
 * JSON leaves its field null, so a caller must handle null for any text. Because every field is a
 * String, the whole set can be put in a Bundle or written out as a Serializable.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Remote texts of the testimonial dialogs (app open, exit, success), each for free and pro users.
 */
public class ExitDialogConfig implements Serializable {
    /**
     * App-open dialog, free tier: title, desc and cta in that order, a three-field pattern that
     * repeats for each dialog and tier below.
     */
    @SerializedName("app_open_dialog_free_title")
    @Expose
    public String appOpenDialogFreeTitle;

    @SerializedName("app_open_dialog_free_desc")
    @Expose
    public String appOpenDialogFreeDesc;

    @SerializedName("app_open_dialog_free_cta")
    @Expose
    public String appOpenDialogFreeCta;

    /**
     * Pro-tier texts of the app-open dialog.
     */
    @SerializedName("app_open_dialog_pro_title")
    @Expose
    public String appOpenDialogProTitle;

    @SerializedName("app_open_dialog_pro_desc")
    @Expose
    public String appOpenDialogProDesc;

    @SerializedName("app_open_dialog_pro_cta")
    @Expose
    public String appOpenDialogProCta;

    /**
     * Exit dialog texts start here, free tier first, then pro.
     */
    @SerializedName("exit_app_dialog_free_title")
    @Expose
    public String exitAppDialogFreeTitle;

    @SerializedName("exit_app_dialog_free_desc")
    @Expose
    public String exitAppDialogFreeDesc;

    @SerializedName("exit_app_dialog_free_cta")
    @Expose
    public String exitAppDialogFreeCta;

    @SerializedName("exit_app_dialog_pro_title")
    @Expose
    public String exitAppDialogProTitle;

    @SerializedName("exit_app_dialog_pro_desc")
    @Expose
    public String exitAppDialogProDesc;

    @SerializedName("exit_app_dialog_pro_cta")
    @Expose
    public String exitAppDialogProCta;

    /**
     * Success dialog texts, free tier first, then pro.
     */
    @SerializedName("success_dialog_free_title")
    @Expose
    public String successDialogFreeTitle;

    @SerializedName("success_dialog_free_desc")
    @Expose
    public String successDialogFreeDesc;

    @SerializedName("success_dialog_free_cta")
    @Expose
    public String successDialogFreeCta;

    @SerializedName("success_dialog_pro_title")
    @Expose
    public String successDialogProTitle;

    @SerializedName("success_dialog_pro_desc")
    @Expose
    public String successDialogProDesc;

    @SerializedName("success_dialog_pro_cta")
    @Expose
    public String successDialogProCta;

    /**
     * Getters return the public fields unchanged, null included; they supply no fallback text, so
     * a caller that wants a default must provide it.
     */
    public String getAppOpenDialogFreeTitle() {
        return appOpenDialogFreeTitle;
    }

    public String getAppOpenDialogFreeDesc() {
        return appOpenDialogFreeDesc;
    }

    public String getAppOpenDialogFreeCta() {
        return appOpenDialogFreeCta;
    }

    public String getAppOpenDialogProTitle() {
        return appOpenDialogProTitle;
    }

    public String getAppOpenDialogProDesc() {
        return appOpenDialogProDesc;
    }

    public String getAppOpenDialogProCta() {
        return appOpenDialogProCta;
    }

    public String getExitAppDialogFreeTitle() {
        return exitAppDialogFreeTitle;
    }

    public String getExitAppDialogFreeDesc() {
        return exitAppDialogFreeDesc;
    }

    public String getExitAppDialogFreeCta() {
        return exitAppDialogFreeCta;
    }

    public String getExitAppDialogProTitle() {
        return exitAppDialogProTitle;
    }

    public String getExitAppDialogProDesc() {
        return exitAppDialogProDesc;
    }

    public String getExitAppDialogProCta() {
        return exitAppDialogProCta;
    }

    public String getSuccessDialogFreeTitle() {
        return successDialogFreeTitle;
    }

    public String getSuccessDialogFreeDesc() {
        return successDialogFreeDesc;
    }

    public String getSuccessDialogFreeCta() {
        return successDialogFreeCta;
    }

    public String getSuccessDialogProTitle() {
        return successDialogProTitle;
    }

    public String getSuccessDialogProDesc() {
        return successDialogProDesc;
    }

    public String getSuccessDialogProCta() {
        return successDialogProCta;
    }
}
