package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Small shared helpers the app's code calls from many places: the last-but-k element of a list,
 * page counters, sizes of grid cells from the screen width, string building, JSON parsing, view
 * inflation, fragment transactions and storing a fresh session token.
 */
public final class ListUtils {

    private ListUtils() {
    }

    // ---- lists: the element k places from the end (k = 1 is the last one) ----

    /** Returns {@code list.get(list.size() - k)}; callers check the size first. */
    public static <T> T fromEnd(int k, List<T> list) {
        return list.get(list.size() - k);
    }

    public static <T> T getFromEnd(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T elementFromEnd(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getElementFromEnd(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getElement(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getItem(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getItemAt(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T itemAt(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getOrNull(int k, List<T> list) {
        return fromEnd(k, list);
    }

    public static <T> T getItemOrNull(int k, List<T> list) {
        return fromEnd(k, list);
    }

    /** Adds the four values to the list, in order. */
    public static void addAll(List<String> list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /** A new list holding the items in iteration order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    // ---- page counters: the page number plus a step ----

    public static int sum(int step, Integer value) {
        return value.intValue() + step;
    }

    public static int plus(int step, Integer value) {
        return sum(step, value);
    }

    public static int offset(int step, Integer value) {
        return sum(step, value);
    }

    public static int nextPage(int step, Integer page) {
        return sum(step, page);
    }

    public static int nextPageNumber(int step, Integer page) {
        return sum(step, page);
    }

    public static int computePage(int step, Integer page) {
        return sum(step, page);
    }

    public static int getSpanCount(int step, Integer page) {
        return sum(step, page);
    }

    public static int nextIndex(int step, Integer page) {
        return sum(step, page);
    }

    // ---- sizes: (screen width - padding * density) / columns ----

    /** Width of one of {@code columns} cells: {@code (screenWidth - paddingDp * density) / columns}. */
    public static float calculateColumnWidth(float paddingDp, float density, float screenWidth, float columns) {
        return (screenWidth - paddingDp * density) / columns;
    }

    public static float computeColumnWidth(float paddingDp, float density, float screenWidth, float columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    public static float computeItemSize(float paddingDp, float density, float screenWidth, float columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    public static float computeItemWidth(float paddingDp, float density, float screenWidth, float columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    public static float scaleItemSize(float paddingDp, float density, float screenWidth, float columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    public static float computeWidth(float paddingDp, float density, float screenWidth, int columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    public static float computeSize(float density, int paddingDp, float screenWidth, int columns) {
        return calculateColumnWidth(paddingDp, density, screenWidth, columns);
    }

    /** Offset that centres {@code size * scale} inside {@code space}. */
    public static float centeredOffset(int size, float scale, float space, float divisor) {
        return (space - size * scale) / divisor;
    }

    // ---- interpolation: start + (end - start) * fraction ----

    /** {@code (end - start) * fraction + base}; callers pass the start value as base. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static float lerpDelta(float end, float start, float fraction, float base) {
        return lerp(end, start, fraction, base);
    }

    public static float interpolate(float end, float start, float fraction, float base) {
        return lerp(end, start, fraction, base);
    }

    // ---- strings ----

    /** {@code (hash + value.hashCode()) * multiplier}: one step of a 31-based hash code. */
    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix followed by the value. */
    public static String concat(byte value, String prefix) {
        return prefix + value;
    }

    public static String appendNumber(int value, String prefix) {
        return prefix + value;
    }

    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }

    public static String buildMessage(int value, String prefix) {
        return prefix + value;
    }

    public static String concatWithValue(int value, String prefix) {
        return prefix + value;
    }

    public static String formatId(int value, String prefix) {
        return prefix + value;
    }

    public static String formatMessage(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String uniqueKey(int value, String prefix) {
        return prefix + value;
    }

    /** Appends both texts and returns the builder's whole text. */
    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }

    public static String appendTexts(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }

    public static String appendTail(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }

    /** Appends the four texts; the caller goes on with the builder. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** Appends the number and the text and returns the builder's whole text. */
    public static String appendIntAndText(StringBuilder sb, int value, String text) {
        sb.append(value);
        sb.append(text);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, int value, String text) {
        return appendIntAndText(sb, value, text);
    }

    public static String appendAndToString(StringBuilder sb, int value, String text) {
        return appendIntAndText(sb, value, text);
    }

    public static String buildWithSuffix(StringBuilder sb, int value, String text) {
        return appendIntAndText(sb, value, text);
    }

    // ---- JSON ----

    /** Parses the JSON text into the class with Gson; null text gives null. */
    public static <T> T fromJson(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T parseJson(Class<T> type, String json) {
        return fromJson(type, json);
    }

    // ---- views and fragments ----

    /** Inflates the layout with the parent's context, attached to root or not. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return inflate(parent, layoutId, root, attach);
    }

    /** Opens a transaction on the manager (checked, then used). */
    public static FragmentTransaction beginTransaction(FragmentManager checked, FragmentManager manager) {
        java.util.Objects.requireNonNull(checked);
        return manager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager checked, FragmentManager manager) {
        return beginTransaction(checked, manager);
    }

    public static FragmentTransaction createTransaction(FragmentManager checked, FragmentManager manager) {
        return beginTransaction(checked, manager);
    }

    // ---- server replies ----

    /** The HTTP-like code the server put in the error (0 when it sent none). */
    public static int getStatusCode(ApiError error) {
        Integer code = error.getCode();
        return code != null ? code : 0;
    }

    /** Stores the session token of a login reply in the settings store. */
    public static void saveSession(LoginResponse response, AppStateStore store) {
        store.setSessionToken(response.getResponse().getSessionToken());
    }

    public static void storeSession(LoginResponse response, AppStateStore store) {
        saveSession(response, store);
    }

    public static void storeLoginResponse(LoginResponse response, AppStateStore store) {
        saveSession(response, store);
    }

    /** Stores the session token of a login reply through the user session (same store). */
    public static void saveLoginResponse(LoginResponse response, UserSession session) {
        session.setSessionToken(response.getResponse().getSessionToken());
    }
}
