/*
 * Drives the login screen through Robolectric against the backend and checks where each outcome
 * leads. The helpers login and enter fill the phone and password fields and press the login
 * button, so one screen can be reused for several attempts. ok presses the positive button of the
 * newest dialog, and the tests call it before reading the next dialog. After the UI steps,
 * assertions read backend state through BackendServer.data() to confirm what the login stored or
 * left unchanged.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 3: logging in with its error codes, and the forgotten password. */
public class LoginTest extends AppTest {
    @Test
    public void memberAndEmployeeLoginOpenTheirHomeWithTheUserId() {
        login("081200000003", "citra123");
        // StartTest.started() returns the activity the login launched, and its class name shows
        // which home this account type is routed to.
        Intent home = StartTest.started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("081200000003", home.getStringExtra("ANDROID_USER_ID"));
        // A successful login records the opening machine id on the account and stores the instance
        // id under the key "user|device".
        assertEquals("test-device", BackendServer.data().accounts.get("081200000003").device);
        assertEquals("iid-test-device", BackendServer.data().tokens.get("081200000003|test-device"));

        // An employee account goes through the same flow but lands on the employee home.
        login("085700000003", "tono123");
        home = StartTest.started();
        assertEquals(MainKaryawanActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("085700000003", home.getStringExtra("ANDROID_USER_ID"));
    }

    @Test
    public void eachLoginErrorCodeHasItsOwnDialog() {
        // One Login screen is reused for every failing attempt, because a failed login leaves it
        // open, as the end of the test checks.
        Login screen = login("081200000005", "salah");
        assertEquals("Password SALAH.", dialogMessage());
        ok();
        // ok() closes each error dialog before the next attempt starts.
        enter(screen, "089999999999", "eka123");
        assertEquals("Anda belum terdaftar.", dialogMessage());
        ok();
        // This account is already bound to another device, so the attempt is refused and the bound
        // device is kept, as the last assertion shows.
        enter(screen, "081200000001", "ani123");
        assertEquals("Anda masih LOGIN di perangkat lain, silahkan LOGOUT terlebih dahulu untuk LOGIN di perangkat yang baru.",
                dialogMessage());
        ok();
        // Maintenance mode is switched through the backend config, and the finally block sets it
        // back to "0" even when the assertion fails.
        BackendServer.data().config.put("maintenance", "1");
        try {
            enter(screen, "081200000005", "eka123");
            assertEquals("TIDAK BERHASIL LOGIN, Silahkan ulangi beberapa saat lagi.", dialogMessage());
        } finally {
            BackendServer.data().config.put("maintenance", "0");
        }
        // None of the failed attempts closes the login screen.
        assertFalse(screen.isFinishing());
        assertEquals("a1b2c3d4e5f60001", BackendServer.data().accounts.get("081200000001").device);
    }

    @Test
    public void forgotPasswordAsksForTheEmailAndShowsTheAnswer() {
        // With the phone field empty, the forgot-password link only shows a warning, and the modal
        // stays hidden.
        Login screen = open(Login.class, "ANDROID_MACHINE_ID", "test-device");
        click(screen, R.id.LupaPassword);
        assertEquals("Isi No. HP !!!", dialogMessage());
        ok();
        assertFalse(shown(screen, R.id.RL_Modal));

        ((TextView) screen.findViewById(R.id.inputUsername)).setText("081200000004");
        click(screen, R.id.LupaPassword);
        // Once a phone number is entered, the same link opens the email modal instead.
        assertTrue(shown(screen, R.id.RL_Modal));
        ((TextView) screen.findViewById(R.id.inputAlamatEmail)).setText("salah@example.com");
        click(screen, R.id.btnSendLupaPassword);
        // Sending first asks for confirmation and quotes the email. Confirming an address that
        // doesn't match the account then gives the failure dialog.
        assertTrue(dialogMessage().contains("salah@example.com"));
        ok();
        assertEquals("Tidak berhasil mengirimkan password.", dialogMessage());
        ok();

        ((TextView) screen.findViewById(R.id.inputAlamatEmail)).setText("dewi@example.com");
        click(screen, R.id.btnSendLupaPassword);
        // The confirmation text puts the email and the phone number each on its own line.
        assertEquals("Apakah email: \ndewi@example.com \ndan No. HP: 081200000004 sudah benar ?", dialogMessage());
        ok();
        assertEquals("Silahkan cek email Anda.", dialogMessage());
        assertFalse(shown(screen, R.id.RL_Modal));
        // On success the modal closes and the backend outbox holds the mail sent to the matching
        // address.
        assertTrue(BackendServer.data().outbox.contains("mail dewi@example.com: password dewi123"));
    }

    /**
     * Opens a fresh Login screen with the test machine id and submits the credentials. The screen
     * is returned so callers can reuse it for more attempts.
     */
    private static Login login(String user, String password) {
        Login screen = open(Login.class, "ANDROID_MACHINE_ID", "test-device");
        enter(screen, user, password);
        return screen;
    }

    private static void enter(Login screen, String user, String password) {
        ((TextView) screen.findViewById(R.id.inputUsername)).setText(user);
        ((TextView) screen.findViewById(R.id.inputPassword)).setText(password);
        click(screen, R.id.btn_login);
    }

    /** Presses the positive button of the dialog showing now. */
    static void ok() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the host for 200 after the press, so the caller's next assertion sees what the
        // press triggered.
        Host.run(200);
    }
}
