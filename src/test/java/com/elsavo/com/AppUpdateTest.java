/*
 * Checks that each home screen asks the update manager on start and drives the flexible update
 * flow. The shared updates routine launches a home twice. With no update on offer, no intent
 * sender request is made and no download prompt shows. With an update offered, the flow starts
 * with request code 5, survives a stop and restart, shows the downloaded snackbar and completes
 * through its action.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;

/** Job 30: both homes check the Play store on start, start the flexible flow, prompt when downloaded, complete. */
public class AppUpdateTest extends AppTest {
    @Test
    public void memberHomeUpdates() {
        updates(MainActivity.class, "081200000001", "a11b2eb4e1ae6ca9");
    }

    @Test
    public void employeeHomeUpdates() {
        updates(MainKaryawanActivity.class, "085700000001", "a13bd9e4aa85a667");
    }

    /** The stand-in's state outlives a test: it answers "no update" before and after each. */
    @Before
    @After
    public void noUpdate() {
        // Clearing the holder's component makes the next home build a fresh manager, so listeners
        // left by an earlier test are not reused.
        AppUpdateComponentHolder.component = null;
        AppUpdateManager.offerUpdate(false);
    }

    private static void updates(Class<? extends Activity> home, String userId, String device) {
        Host.device(device, -6.2607, 106.8137);
        // setup() runs create, start and resume, so the start-up update check happens inside this
        // call.
        ActivityController<? extends Activity> quiet = launch(home, userId);
        Host.run(500);
        assertNull(shadowOf(quiet.get()).getLastIntentSenderRequest());
        assertFalse(Host.texts(quiet.get()).contains("Update sudah diunduh."));
        // The quiet instance is stopped so that it does not also react to the offer made next.
        quiet.pause().stop();

        AppUpdateManager.offerUpdate(true);
        ActivityController<? extends Activity> offered = launch(home, userId);
        Activity screen = offered.get();
        assertTrue(Host.until(AppUpdateManager::flowStarted));
        // 5 is the request code the home passes when it starts the flow.
        assertEquals(5, shadowOf(screen).getLastIntentSenderRequest().requestCode);

        // Leaving the app and coming back keeps the download prompt.
        offered.pause().stop().restart().resume();
        // The download is reported only after the restart, so the prompt must come from the
        // listener the resumed screen holds.
        AppUpdateManager.reportDownloaded();
        Host.run(300);
        assertTrue(Host.texts(screen).contains("Update sudah diunduh."));
        assertFalse(AppUpdateManager.updateCompleted);
        screen.findViewById(R.id.snackbar_action).performClick();
        assertTrue(Host.until(() -> AppUpdateManager.updateCompleted));

        offered.pause().stop();
        // Stopping the screen must unregister its listener from the manager; an empty registry
        // shows that none stayed behind.
        assertTrue(AppUpdateComponentHolder.component.managerProvider.get().listenerRegistry.listeners.isEmpty());
    }

    private static ActivityController<? extends Activity> launch(Class<? extends Activity> home, String userId) {
        Intent intent = new Intent(Host.app(), home).putExtra("ANDROID_USER_ID", userId);
        return Robolectric.buildActivity(home, intent).setup();
    }
}
