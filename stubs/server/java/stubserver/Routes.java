package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The endpoints of the stand-in server, one register call per group. Paths follow the app's own
 * addresses: {@code /api/public/api/<name>}.
 */
final class Routes {
    static final String API = "/api/public/api/";

    private Routes() {
    }

    static void register(StubServer s) {
        // Guest login: a fresh session token for the app's later calls.
        s.route(API + "doLoginForGuest", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("session_token", s.newSession());
            return d;
        });
    }
}
