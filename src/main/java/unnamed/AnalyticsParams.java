package unnamed;

import android.os.Bundle;

/**
 * The parameters added to every "common" analytics event: what is known about the template the
 * user last picked (kept in Logger's fields). Unknown values are left out.
 */
public final class AnalyticsParams {
    private AnalyticsParams() {
    }

    public static Bundle getCommonParams() {
        Bundle params = new Bundle();
        put(params, "template_tap_from", Logger.tapFrom);
        put(params, "template_type", Logger.templateType);
        put(params, "template_name", Logger.templateName);
        put(params, "cyo_type", Logger.cyoType);
        put(params, "ratio", Logger.ratio);
        return params;
    }

    private static void put(Bundle params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.putString(key, value);
        }
    }
}
