package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for Twitter/X's OAuth 1.0a endpoints (/oauth/request_token, /oauth/authorize,
 * /oauth/access_token), which the Twitter channel sign-in (TwitterLogin, TwitterAuthListener,
 * ObSocialLoginTwitterLoginActivity) uses. A signed request gets a request token; the authorize
 * page signs the member in at once and redirects to the app's registered callback with the token
 * and a verifier; token and verifier are exchanged for the member's access token and secret, with
 * the account's id, screen name and display name (user_name, which the app's TwitterAccount reads
 * from this reply and its account sheet shows).
 */
final class TwitterRoutes {
    /** The callback registered for the app on the developer portal (the app's obsociallogin_twitter_redirect_url). */
    static final String REGISTERED_CALLBACK = "https://www.appsite.example/twitter/callback";

    /** Request tokens not yet authorized, and authorized ones with their verifier. */
    private final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    private final Map<String, String> verifiers = new ConcurrentHashMap<>();

    private TwitterRoutes() {
    }

    static void register(StubServer s) {
        TwitterRoutes r = new TwitterRoutes();
        s.context("/oauth/request_token", r::requestToken);
        s.context("/oauth/authorize", r::authorize);
        s.context("/oauth/access_token", r::accessToken);
    }

    private void requestToken(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(ex.getRequestMethod()) || auth == null || !auth.startsWith("OAuth ")
                || !auth.contains("oauth_consumer_key=") || !auth.contains("oauth_signature=")) {
            reply(ex, 401, "Could not authenticate you.");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        requestTokens.put(token, "");
        reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID().toString().replace("-", "") + "&oauth_callback_confirmed=true");
    }

    private void authorize(HttpExchange ex) throws IOException {
        String token = form(ex.getRequestURI().getRawQuery()).getOrDefault("oauth_token", "");
        if (requestTokens.remove(token) == null) {
            reply(ex, 400, "Invalid request token.");
            return;
        }
        String verifier = UUID.randomUUID().toString().replace("-", "");
        verifiers.put(token, verifier);
        ex.getResponseHeaders().set("Location", REGISTERED_CALLBACK + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void accessToken(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String token = q.getOrDefault("oauth_token", "");
        String verifier = verifiers.get(token);
        if (!"POST".equals(ex.getRequestMethod()) || verifier == null || !verifier.equals(q.get("oauth_verifier"))) {
            reply(ex, 401, "Invalid oauth_verifier parameter");
            return;
        }
        verifiers.remove(token);
        String userId = String.valueOf(Math.abs((long) token.hashCode()));
        reply(ex, 200, "oauth_token=" + userId + "-" + UUID.randomUUID().toString().replace("-", "") + "&oauth_token_secret="
                + UUID.randomUUID().toString().replace("-", "") + "&user_id=" + userId + "&screen_name=member" + userId + "&user_name=Member%20" + userId);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
