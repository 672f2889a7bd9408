package com.elsavo.com;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would: the backend replacement, then Splash under Robolectric for the
 * device id given, following each screen the app opens; prints the screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        System.setProperty("start.device", args.length > 0 ? args[0] : "unknown-device");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        BackendServer server = BackendServer.start();
        try {
            Host.device(System.getProperty("start.device"), -6.2, 106.8);
            Activity screen = Host.start(Splash.class, new Intent(Host.app(), Splash.class));
            System.out.println(screen.getClass().getSimpleName() + ": " + Host.texts(screen));
            for (Activity next = Host.next(); next != null; next = Host.next()) {
                screen = next;
                Host.run(3000);
                System.out.println(screen.getClass().getSimpleName() + ": " + Host.texts(screen));
            }
            System.out.println("Reached " + screen.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }
}
