package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Performs one HTTP round-trip described by an {@link HttpRequest}.
 *
 * <h3>Lifecycle</h3>
 * <ol>
 *   <li>Construct with a request and an earlier response</li>
 *   <li>Call {@link #execute()} → opens the connection, writes the body,
 *       reads the response headers, returns a populated {@link HttpResponse}</li>
 *   <li>Caller reads the response body via {@link #getResponseStream()}</li>
 * </ol>
 *
 * <h3>Cookie handling</h3>
 * Combines two sources of cookies, in this order:
 * <ol>
 *   <li>{@link HttpRequest#cookies} — explicit cookies the caller set</li>
 *   <li>{@link HttpRequest#cookieManager} — cookies the manager has
 *       stored for this URL</li>
 * </ol>
 * Duplicates within a request are dropped (set semantics). The cookies
 * go into a single {@code Cookie} header; {@code Cookie2} values from the
 * manager go into a separate {@code Cookie2} header.
 *
 * <h3>Request body</h3>
 * When the request method has a body {@code setDoOutput(true)} is called
 * automatically. Redirects are not followed by the connection itself.
 */
public final class HttpCall
{
    /** What the caller asked us to do — read-only after construction. */
    public final HttpRequest request;

    /** The earlier response handed in at construction; it is passed to the
     *  header processing of the new response. */
    public final HttpResponse response;

    /** The connection, set during {@link #execute()}. */
    public HttpURLConnection connection;


    /**
     * Both are stored as given; the earlier response is only read later, when execute() hands it
     * to processHeaders of the new response.
     */
    public HttpCall(HttpRequest request, HttpResponse response) {
        this.request  = request;
        this.response = response;
    }


    /**
     * Opens a connection for the request and sets method, timeouts,
     * cookies and headers. The connection is not yet connected.
     */
    public static HttpURLConnection createConnection(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.buildUrl().openConnection();
        connection.setRequestMethod(request.method.name());
        // Redirects are not followed, so a 3xx status and its Location header reach the caller
        // unchanged.
        connection.setInstanceFollowRedirects(false);
        int timeout = request.timeout;
        connection.setConnectTimeout(timeout);
        // The read timeout is half the connect timeout, e.g. 10000 ms gives 5000 ms. With integer
        // division a timeout of 1 becomes 0, which HttpURLConnection treats as no read limit.
        connection.setReadTimeout(timeout / 2);
        if (request.method.hasBody()) {
            connection.setDoOutput(true);
        }

        // Caller cookies go first, in insertion order. Only identical "name=value" strings
        // collapse, so the same name with two values is sent twice.
        LinkedHashSet<String> cookies = new LinkedHashSet<>();
        for (Map.Entry<String, String> entry : request.cookies.entrySet()) {
            cookies.add(entry.getKey() + "=" + entry.getValue());
        }

        CookieManager cookieManager = request.cookieManager;
        URI uri;
        try {
            // A URL that URI rejects is rethrown as MalformedURLException, so callers only need to
            // handle IOException.
            uri = request.url.toURI();
        } catch (URISyntaxException e) {
            MalformedURLException malformed = new MalformedURLException(e.getMessage());
            malformed.initCause(e);
            throw malformed;
        }

        Set<String> cookies2 = null;
        // Only the "Cookie" and "Cookie2" keys of the manager's map are used; empty or null value
        // lists are skipped.
        for (Map.Entry<String, List<String>> entry
                : cookieManager.get(uri, RequestDefaults.EMPTY_HEADERS).entrySet()) {
            List<String> values = entry.getValue();
            if (values == null || values.size() == 0) {
                continue;
            }
            String key = entry.getKey();
            Set<String> target;
            if ("Cookie".equals(key)) {
                target = cookies;
            } else if ("Cookie2".equals(key)) {
                // Map keys are unique, so this set is created at most once. HashSet does not keep
                // the manager's order.
                target = new HashSet<>();
                cookies2 = target;
            } else {
                continue;
            }
            target.addAll(values);
        }

        // The header is added only when there is at least one cookie, joined as "a=1; b=2".
        if (cookies.size() > 0) {
            connection.addRequestProperty("Cookie", StringUtil.join(cookies, "; "));
        }
        if (cookies2 != null && cookies2.size() > 0) {
            connection.addRequestProperty("Cookie2", StringUtil.join(cookies2, "; "));
        }

        // Custom headers are added after the cookies. addRequestProperty appends, so a caller-set
        // Cookie header becomes an extra value rather than a replacement.
        for (Map.Entry<String, List<String>> entry : request.headers.entrySet()) {
            for (String value : entry.getValue()) {
                connection.addRequestProperty(entry.getKey(), value);
            }
        }
        return connection;
    }


    /**
     * Open the connection, set headers + cookies, write body, read
     * response, return the populated response.
     *
     * On failure, the connection is disconnected and the exception
     * propagates to the caller.
     */
    public HttpResponse execute() throws IOException {
        try {
            this.connection = createConnection(request);
            this.connection.connect();

            // doOutput is true only for methods with a body, as set in createConnection.
            if (this.connection.getDoOutput()) {
                try (OutputStream os = this.connection.getOutputStream()) {
                    HttpResponse.writeBody(request, os);
                } catch (IOException e) {
                    // The outer catch also disconnects and clears the field, so a write failure
                    // reaches disconnect twice.
                    this.connection.disconnect();
                    throw e;
                }
            }

            HttpResponse result = new HttpResponse(request);
            result.call = this;
            result.method = HttpMethod.valueOf(this.connection.getRequestMethod());
            result.url = this.connection.getURL();
            result.statusCode = this.connection.getResponseCode();
            this.connection.getResponseMessage();
            result.contentType = this.connection.getContentType();
            result.contentLength = this.connection.getContentLength();

            // Collect the response headers; index 0 may be the status line with a null key.
            HttpURLConnection conn = this.connection;
            LinkedHashMap<String, List<String>> headers = new LinkedHashMap<>();
            // Header indexes are walked until both key and value are null. Index 0 usually holds
            // the status line with a null key; it is skipped, not treated as the end.
            int i = 0;
            while (true) {
                String key = conn.getHeaderFieldKey(i);
                String value = conn.getHeaderField(i);
                if (key == null && value == null) {
                    break;
                }
                i++;
                if (key != null && value != null) {
                    headers.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            // The earlier response from the constructor is passed on here.
            result.processHeaders(headers, response);
            return result;
        } catch (IOException e) {
            // The connection is null when createConnection itself threw.
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
            throw e;
        }
    }


    /**
     * The response body stream. Returns the error stream when the
     * connection has one, otherwise the input stream.
     *
     * @throws IllegalStateException if {@link #execute()} wasn't called
     */
    public InputStream getResponseStream() throws IOException {
        if (this.connection == null) {
            throw new IllegalStateException("Not yet executed");
        }
        // The error stream is non-null only for an error response, so error bodies are read from
        // it instead of getInputStream.
        return (this.connection.getErrorStream() != null)
                ? this.connection.getErrorStream()
                : this.connection.getInputStream();
    }

}
