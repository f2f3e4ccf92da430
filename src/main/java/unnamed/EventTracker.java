package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The product analytics tracker: user properties ({@link #people}) and a queue of tracked events
 * that {@link #flush()} hands on. No analytics service is reachable from the app, so flushed events
 * are only counted; the queue and the properties can be read back.
 */
public class EventTracker {

    /** Properties of the current user. */
    public final People people = new People();

    private final List<JSONObject> pending = new ArrayList<>();
    private boolean optedOut;
    private int sentCount;

    /** Logs one UI action ({@code action}) on a screen or menu ({@code screen}). */
    public static void logEvent(String action, String screen, BitmapSubscriber context) {
        if (context == null || screen == null || screen.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        BitmapSubscriber.logEvent(bundle, screen);
    }

    public synchronized boolean hasOptedOut() {
        return optedOut;
    }

    public synchronized void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
        if (optedOut) {
            pending.clear();
        }
    }

    /** Queues the event {@code name} with its properties; {@code automatic} marks events the tracker makes itself. */
    public synchronized void track(JSONObject properties, String name, boolean automatic) {
        if (optedOut || name == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("properties", properties != null ? properties : new JSONObject());
            event.put("automatic", automatic);
            event.put("time", System.currentTimeMillis());
        } catch (org.json.JSONException e) {
            return;
        }
        pending.add(event);
    }

    /** Sends the queued events now. */
    public synchronized void flush() {
        sentCount += pending.size();
        pending.clear();
    }

    public synchronized List<JSONObject> getPendingEvents() {
        return new ArrayList<>(pending);
    }

    public synchronized int getSentCount() {
        return sentCount;
    }

    /** Properties of the user, by name. */
    public static class People {
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public synchronized void setProperty(Object value, String name) {
            properties.put(name, value);
        }

        public synchronized Object getProperty(String name) {
            return properties.get(name);
        }

        /** Adds {@code by} to a numeric property (0 when unset). */
        public synchronized void increment(String name, double by) {
            Object old = properties.get(name);
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0d;
            properties.put(name, base + by);
        }
    }
}
