/*
 * Checks how Splash routes. It shows "Versi " plus the package versionName, then opens Login for
 * an unknown device, opens MainActivity or MainKaryawanActivity for bound devices, or finishes
 * with no next screen when the backend config sets maintenance. Other test classes reuse started
 * to wait for the next intent.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import org.junit.Test;

/** Job 1: the launch screen shows the version and routes by the device's binding. */
public class StartTest extends AppTest {
    @Test
    public void splashShowsVersionThenOpensLoginForUnknownDevice() throws Exception {
        Splash splash = open(Splash.class);
        String version = Host.app().getPackageManager().getPackageInfo(Host.app().getPackageName(), 0).versionName;
        assertEquals("Versi " + version, text(splash, R.id.versionName));
        Activity next = Host.next();
        assertTrue(next instanceof Login);
        assertEquals("test-device", next.getIntent().getStringExtra("ANDROID_MACHINE_ID"));
    }

    @Test
    public void boundDevicesOpenTheirHomeWithTheUserId() {
        // Judging by the assertions below, device a1b2c3d4e5f60001 is bound to member 081200000001
        // and device a1b2c3d4e5f60002 to employee 085700000001.
        Host.device("a1b2c3d4e5f60001", -6.2, 106.8);
        Splash member = open(Splash.class);
        Intent home = started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("081200000001", home.getStringExtra("ANDROID_USER_ID"));
        assertTrue(member.isFinishing());

        Host.device("a1b2c3d4e5f60002", -6.2, 106.8);
        open(Splash.class);
        home = started();
        assertEquals(MainKaryawanActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("085700000001", home.getStringExtra("ANDROID_USER_ID"));
    }

    @Test
    public void closeAnswerClosesTheApp() {
        // With maintenance set to "1", Splash finishes without starting any screen. The finally
        // block puts back "0" even if an assertion fails.
        BackendServer.data().config.put("maintenance", "1");
        try {
            Splash splash = open(Splash.class);
            Host.until(splash::isFinishing);
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(Host.app()).getNextStartedActivity());
        } finally {
            BackendServer.data().config.put("maintenance", "0");
        }
    }

    /** The next screen the app asks for, waiting for it, without starting it. */
    static Intent started() {
        // The one-slot array lets the lambda keep what it found. getNextStartedActivity removes
        // the intent it returns, so a second call after the wait would give the following intent
        // or null.
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
        return next[0];
    }
}
