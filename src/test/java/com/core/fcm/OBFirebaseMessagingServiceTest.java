/*
 * Delivers a data-only push message straight to the messaging service and then reads what reached
 * the notification manager. The message carries a title, a body, an image address on the shared
 * stub server and two click extras. The image is fetched off the main thread, so the test
 * alternates sleeps with main-looper time until a notification appears. It then checks the
 * notification's title and text, that a picture bitmap is attached, and that a tap opens the
 * splash screen with both click extras passed on unchanged.
 */
package com.core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.ServerConfig;

/** J23 push: a message with an image becomes a big-picture notification that opens the app on the message's post. */
@RunWith(RobolectricTestRunner.class)
public class OBFirebaseMessagingServiceTest {

    @Test
    public void aPushWithAnImagePostsABigPictureNotification() throws Exception {
        // The image address is built from the stub server's base URL, so the server must be
        // running before the message is built and delivered.
        StubServer.startShared();
        Bundle data = new Bundle();
        data.putString("title", "New templates");
        data.putString("body", "Fresh designs for the week");
        data.putString("image", ServerConfig.baseUrl() + "/resource/thumb_105.png");
        data.putString("click_action_type", "105");
        data.putString("post_id", "42");
        OBFirebaseMessagingService service = Robolectric.buildService(OBFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // This allows at most 100 rounds, each a 100 ms real sleep plus 100 ms of looper time, or
        // about 10 s, and stops as soon as one notification is posted.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            Thread.sleep(100);   // the image loads off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            posted = shadowOf(nm).getAllNotifications();
        }
        // If nothing was posted within the wait, get(0) throws and the test fails here rather than
        // at an assertion.
        Notification n = posted.get(0);
        assertEquals("New templates", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh designs for the week", n.extras.getString(Notification.EXTRA_TEXT));
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertNotNull(picture);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("click_action_type"));
        assertEquals("42", open.getStringExtra("post_id"));
    }
}
