// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served by Maven Central).
// A push message as the app's messaging service reads it: data pairs and an optional notification part,
// built from the intent extras the service is started with (keys as FCM delivers them).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A received push message. */
public final class RemoteMessage {
    private final Bundle extras;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : new Bundle(extras);
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getTo() {
        return extras.getString("google.to");
    }

    public String getMessageId() {
        String id = extras.getString("google.message_id");
        return id != null ? id : extras.getString("message_id");
    }

    public String getMessageType() {
        return extras.getString("message_type");
    }

    public long getSentTime() {
        Object v = extras.get("google.sent_time");
        if (v instanceof Long) {
            return (Long) v;
        }
        try {
            return v == null ? 0L : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The data pairs: every extra that is not an FCM control key (google.*, gcm.*, from, collapse_key...). */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (v instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) v);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part (gcm.n.* keys), or null when the message has none. */
    public Notification getNotification() {
        if (notification == null && (extras.containsKey("gcm.n.title") || extras.containsKey("gcm.n.body")
                || extras.containsKey("gcm.n.e"))) {
            notification = new Notification(extras);
        }
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;
        private final String clickAction;
        private final String channelId;

        Notification(Bundle extras) {
            this.title = extras.getString("gcm.n.title");
            this.body = extras.getString("gcm.n.body");
            this.imageUrl = extras.getString("gcm.n.image");
            this.clickAction = extras.getString("gcm.n.click_action");
            this.channelId = extras.getString("gcm.n.android_channel_id");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null || imageUrl.isEmpty() ? null : Uri.parse(imageUrl);
        }

        public String getClickAction() {
            return clickAction;
        }

        public String getChannelId() {
            return channelId;
        }
    }

    /** Builds a message (for sending upstream, or for tests). */
    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            return this;
        }

        public Builder setMessageId(String id) {
            bundle.putString("google.message_id", id);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(bundle);
        }
    }
}
