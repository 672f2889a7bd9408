/*
 * Checks FcmMessagingService's notifications, and that screens and services no other test starts
 * can start cleanly. Each message is passed straight to onMessageReceived, and the posted
 * notifications are read back from the shadow NotificationManager by id.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 29: push messages become notifications; job 31: the screens and services nothing else starts. */
public class ServicesTest extends AppTest {
    @Test
    public void pushMessagePostsNotificationsOpeningMemberHome() {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        service.onMessageReceived(new RemoteMessage("Promo Senin", "Diskon 20% hari ini"));
        // A title with a non-empty body posts two notifications, ids 0 and notificationId, each
        // opening MainActivity.
        assertEquals(2, notifications.size());
        for (int id : new int[]{0, service.notificationId}) {
            Notification posted = notifications.getNotification(id);
            assertEquals("Promo Senin", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Diskon 20% hari ini", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }

        // Clears everything between messages so the counts refer only to the next message.
        manager.cancelAll();
        // With an empty body, only id 0 is posted.
        service.onMessageReceived(new RemoteMessage("Promo Selasa", ""));
        assertEquals(1, notifications.size());
        assertEquals("Promo Selasa", notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(notifications.getNotification(service.notificationId));

        manager.cancelAll();
        // A null body gives the same single notification as an empty one.
        service.onMessageReceived(new RemoteMessage("Promo Rabu", null));
        assertEquals(1, notifications.size());
        assertNull(notifications.getNotification(service.notificationId));
    }

    @Test
    public void layoutOnlyScreensOpenAndServicesStartAndStop() {
        // Each screen's content root must be a LinearLayout, which shows its layout was inflated.
        for (Class<? extends Activity> screen : java.util.List.of(BookingListActivity.class, ScanQRActivity.class,
                UploadFotoProfile.class)) {
            ViewGroup content = open(screen).findViewById(android.R.id.content);
            assertTrue(screen.getSimpleName(), content.getChildAt(0) instanceof LinearLayout);
        }
        // Runs each service through create, one start command and destroy; the test passes if none
        // of them throws.
        Robolectric.buildService(FcmInstanceIdService.class).create().startCommand(0, 0).destroy();
        Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 0).destroy();
    }
}
