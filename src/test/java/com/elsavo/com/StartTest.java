package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
}
