package com.core.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bg.socialcardmaker.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.AppStateStore;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader3;
import unnamed.LoadPriority;

/**
 * Push-message service: each message becomes a notification that opens the splash screen with
 * the message's "click_action_type" and "post_id". A message with an image is shown once the image
 * has loaded (as a big picture); one without is shown at once. The building of the notification is
 * {@link ImageLoadCallback} kind 0.
 */
public class OBFirebaseMessagingService extends FirebaseMessagingService {

    /** Channel every push and reminder notification is posted on. */
    public static final String CHANNEL_ID = "ob_notification_channel";

    /** Number of messages this process has turned into notifications. */
    public static int state;

    /**
     * Returns the channel id, creating the channel first where the platform has channels (API 26
     * and up); creating an existing channel again changes nothing.
     */
    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }
        }
        return CHANNEL_ID;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null) {
            return;
        }
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();

        String title = notification != null && notification.getTitle() != null ? notification.getTitle() : data.get("title");
        String body = notification != null && notification.getBody() != null ? notification.getBody() : firstOf(data, "body", "message");
        String subText = data.get("sub_text");
        String actionType = data.get("click_action_type");
        String postId = data.get("post_id");
        String imageUrl = null;
        if (notification != null && notification.getImageUrl() != null) {
            Uri image = notification.getImageUrl();
            imageUrl = image.toString();
        } else {
            imageUrl = firstOf(data, "image", "image_url");
        }
        if ((title == null || title.isEmpty()) && (body == null || body.isEmpty())) {
            return;
        }
        state++;

        ImageLoadCallback show = new ImageLoadCallback(this, title, body, actionType, subText, postId, 0);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            new ImageLoader3(this).loadBitmap(imageUrl, show, null, LoadPriority.IMMEDIATE);
        } else {
            // No picture: the notification is built at once, without the big-picture style.
            show.onResourceReady(null, null, null, null, false);
        }
    }

    /** The new registration token is kept in the settings store. */
    @Override
    public void onNewToken(String token) {
        AppStateStore store = AppStateStore.getInstance();
        store.editor.putString("fcm_token", token);
        store.editor.apply();
    }

    private static String firstOf(Map<String, String> data, String... keys) {
        for (String key : keys) {
            String value = data.get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
