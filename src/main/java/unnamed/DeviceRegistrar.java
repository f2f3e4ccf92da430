/*
 * Builds a JSON body of device facts, sends it with the session token as a bearer header, and
 * queues one POST on the shared Volley queue through a single process-wide instance. The running
 * flag blocks a second call until the success or error listener clears it. Only a response code of
 * exactly 200 stores the registered flag; any other answer or error is just logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Registers the signed-in user's device with the app's server (a Volley POST to
 * {@code ServerConfig.baseUrl() + "/api/register-device"}). Once the server answers 200 the
 * "is_device_registered" flag is stored, so it is done once per install.
 */
public final class DeviceRegistrar {

    private static final String TAG = "DeviceRegistrar";
    /**
     * Computed once when the class loads, so a later change to the base URL is not picked up.
     */
    public static final String REGISTER_DEVICE_URL = ServerConfig.baseUrl() + "/api/register-device";

    private static DeviceRegistrar instance;
    private boolean running;

    /**
     * Lazy creation under the class lock gives every caller the same instance, so they share one
     * running flag.
     */
    public static synchronized DeviceRegistrar getInstance() {
        if (instance == null) {
            instance = new DeviceRegistrar();
        }
        return instance;
    }

    /** Sends the device's facts with the session token; does nothing without a token or while a request runs. */
    public void registerDevice(Context context) {
        String token = UserSession.getInstance().getAuthToken();
        // Nothing is stored on these early returns, so a later call can try again.
        if (context == null || running || token == null || token.isEmpty()) {
            return;
        }
        DeviceInfo3 device = DeviceInfo3.getInstance();
        JsonObject body = new JsonObject();
        body.addProperty("device_udid", device.getUdid());
        body.addProperty("device_type", device.getDeviceType());
        body.addProperty("device_model_name", device.getPhoneModel());
        body.addProperty("device_os_version", device.getLibraryVersion());
        body.addProperty("device_resolution", device.getResolution());
        body.addProperty("device_country_code", device.getCountryCode());
        body.addProperty("device_language", device.getLanguage());
        body.addProperty("device_application_version", device.getAppVersion());
        body.addProperty("device_platform", "android");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        GsonRequest2<BaseResponse> request = new GsonRequest2<>(REGISTER_DEVICE_URL, body.toString(),
                BaseResponse.class, headers,
                response -> {
                    running = false;
                    // getCode is checked for null before the comparison, because comparing a null
                    // code with 200 would throw.
                    if (response != null && response.getCode() != null && response.getCode() == 200) {
                        AppStateStore.getInstance().setDeviceRegistered(true);
                    } else {
                        Log.i(TAG, "Device not registered: " + (response != null ? response.getMessage() : null));
                    }
                },
                error -> {
                    running = false;
                    Log.i(TAG, "Device registration failed: " + error);
                });
        request.setShouldCache(false);
        // A 30000 ms timeout with one retry; with multiplier 1.0, Volley doubles the retry's
        // timeout to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Set before queuing, so a call made while this request is pending returns at the guard
        // above.
        running = true;
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }
}
