/*
 * Feeds RemoteMessages straight into the service's onMessageReceived and inspects the notification
 * it posts: its title, text and channel, and the intent it opens. The cases are JSON data,
 * non-JSON data, notification payloads and messages carrying neither.
 */
package com.xyz.be9au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Hands the service RemoteMessages as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with a fresh service and an
     * empty notification list.
     */
    private final MyFirebaseMessageingService service = Robolectric.setupService(MyFirebaseMessageingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Always reads id 0, so the service is expected to post under that id; a second receive in one
     * test replaces the first.
     */
    private Notification receive(RemoteMessage message) {
        service.onMessageReceived(message);
        return notifications.getNotification(0);
    }

    /**
     * Builds the bundle that the RemoteMessage constructor reads as a notification payload, with
     * title News and the given body.
     */
    private static RemoteMessage notificationPayload(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "News");
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void dataMessageShowsItsMessageInfoAndOpensTheLauncher() {
        Notification notification = receive(new RemoteMessage.Builder("demo@fcm.googleapis.com")
                .addData("message", "{\"title\":\"Hello\",\"content\":\"World\"}").build());

        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.app_name), notification.getChannelId());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The JSON is expected to reach the launcher as a parsed MessageInfo, not as raw text.
        assertEquals("World", ((MessageInfo) intent.getSerializableExtra("message")).getContent());
    }

    @Test
    public void dataMessageThatIsNotJsonOrEmptyShowsItsText() {
        // Both cases fall back to the raw text: "not json" fails to parse, and Gson returns null
        // for empty text.
        for (String value : new String[] {"not json", ""}) {
            Notification notification = receive(new RemoteMessage.Builder("demo@fcm.googleapis.com")
                    .addData("message", value).build());
            // String.valueOf turns a missing text into "null" rather than throwing, so the
            // assertion still reports a mismatch.
            assertEquals(value, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
    }

    @Test
    public void notificationPayloadShowsJsonContentOrThePlainBody() {
        Notification notification = receive(notificationPayload("{\"title\":\"t\",\"content\":\"From JSON\"}"));
        // The title comes from the payload, not from the JSON's own title field, while the text
        // comes from the JSON content.
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("From JSON", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification = receive(notificationPayload("plain text"));
        assertEquals("plain text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A plain body goes into the intent as a string extra instead of a MessageInfo.
        assertEquals("plain text", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void messageWithNeitherShowsNothing() {
        // A message with no message key and no notification payload should post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("demo@fcm.googleapis.com").addData("other", "x").build());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
