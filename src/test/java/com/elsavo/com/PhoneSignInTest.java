/*
 * Checks the phone sign-in flow with FirebaseAuth. PhoneOTP opens ProfileOTPActivity on a cleared
 * task after Continue, or right away when a user is already signed in. Logout signs out and
 * returns to PhoneOTP the same way. StartTest.started() supplies each started intent that is
 * checked.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

/** Job 6: the phone sign-in screens, through the sign-in stand-in. */
public class PhoneSignInTest extends AppTest {
    /**
     * Both flags must be set. Masking the intent's flags with this pair and comparing the result
     * to the pair checks that, whatever other flags are present.
     */
    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void continueSignsInAndOpensTheProfileAsOnStartDoesWhenSignedIn() {
        FirebaseAuth.getInstance().signOut();
        PhoneOTP screen = open(PhoneOTP.class);
        // When signed out, opening PhoneOTP starts nothing.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        click(screen, R.id.buttonContinue);
        assertNotNull(FirebaseAuth.getInstance().currentUser);
        assertProfile(StartTest.started());

        // Already signed in, the screen forwards to the profile at once.
        open(PhoneOTP.class);
        assertProfile(StartTest.started());
    }

    @Test
    public void continueThenLogOutSignsOutAndReturnsToThePhoneSignInOnAClearedTask() {
        FirebaseAuth.getInstance().signOut();
        click(open(PhoneOTP.class), R.id.buttonContinue);
        click((ProfileOTPActivity) Host.next(), R.id.buttonLogout);
        assertNull(FirebaseAuth.getInstance().currentUser);
        Intent back = StartTest.started();
        assertEquals(PhoneOTP.class.getName(), back.getComponent().getClassName());
        assertEquals(CLEARED_TASK, back.getFlags() & CLEARED_TASK);
        // The returned intent builds a working sign-in screen with its Continue button.
        assertEquals("Lanjut", text(Host.start(PhoneOTP.class, back), R.id.buttonContinue));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    private static void assertProfile(Intent intent) {
        assertEquals(ProfileOTPActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
    }
}
