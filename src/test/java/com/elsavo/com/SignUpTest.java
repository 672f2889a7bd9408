/*
 * Drives the sign-up form and the OTP screen that completes it, checking toasts, field errors,
 * started intents and the accounts held in BackendServer.data(). Form tests use fill to set the
 * five fields, press the button and read the latest toast or the next intent. OTP tests enter
 * through verify, then read the expected code from the backend's otps map, keyed by phone.
 * Countdowns follow simulated time, advanced by idling the main looper.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: the sign-up form and the phone verification that completes it. */
public class SignUpTest extends AppTest {
    /**
     * fill sets these by index, so every value array lists phone, name, email, PIN and confirm PIN
     * in this order.
     */
    private static final int[] FIELDS = {R.id.inputNoHP_SU, R.id.inputNama_SU, R.id.inputEmail_SU, R.id.inputPIN_SU,
            R.id.inputKonfirPIN_SU};

    @Test
    public void goodInputFromLoginsLinkOpensVerificationWithTheRegistrationData() {
        // The machine ID given to Login must reach SignUpBaru through the sign-up link.
        click(open(Login.class, "ANDROID_MACHINE_ID", "test-device"), R.id.txt_signup);
        SignUpBaru screen = (SignUpBaru) Host.next();
        assertEquals("test-device", screen.machineId);
        fill(screen, "0899100200", "Nina", "nina@example.com", "rahasia", "rahasia");
        click(screen, R.id.btn_signup);
        Intent verify = StartTest.started();
        assertEquals(VerifyPhoneOTPActivity.class.getName(), verify.getComponent().getClassName());
        // Phone, name, email and PIN are joined with '|'; the confirm PIN is left out.
        assertEquals("0899100200|Nina|nina@example.com|rahasia", verify.getStringExtra("ANDROID_REGISTER_DATA"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signUpChecksRefuseInTheirOrder() {
        SignUpBaru screen = open(SignUpBaru.class, "ANDROID_MACHINE_ID", "test-device");
        String[] messages = {"No HP wajib diisi.", "Nama wajib diisi.", "Email wajib diisi.", "Password wajib diisi."};
        String[] input = {"", "", "", "", ""};
        String[] good = {"08991", "Nina", "nina@example.com", "123456", ""};
        // Each round expects the message for field i, then fills field i with good[i] so the next
        // round passes that check. Round 0 sends all fields empty and gets the phone message;
        // round 1 has phone 08991 and gets the name message.
        for (int i = 0; i < messages.length; i++) {
            fill(screen, input);
            click(screen, R.id.btn_signup);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            input[i] = good[i];
        }
        // After the loop the PIN is 123456 and the confirm PIN is still empty, so the PIN is
        // refused before the confirm PIN is checked.
        fill(screen, input);
        click(screen, R.id.btn_signup);
        assertEquals("Tidak diijinkan menggunakan PASSWORD ini !!!", ShadowToast.getTextOfLatestToast());
        input[3] = "rahasia";
        fill(screen, input);
        click(screen, R.id.btn_signup);
        assertEquals("Confirm Password wajib diisi.", ShadowToast.getTextOfLatestToast());
        input[4] = "rahasia2";
        fill(screen, input);
        click(screen, R.id.btn_signup);
        assertEquals("Confirm Password TIDAK SESUAI !!!", ShadowToast.getTextOfLatestToast());
        input[4] = "rahasia";
        fill(screen, input);
        click(screen, R.id.btn_signup);
        // Once every other check passes, the five-digit phone 08991 is reported as an error on the
        // phone field, not as a toast.
        assertEquals("Nomor HP tidak VALID.", String.valueOf(((TextView) screen.findViewById(R.id.inputNoHP_SU)).getError()));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void rightCodeFromTheBackendSignsUpAndLeaves() {
        VerifyPhoneOTPActivity screen = verify("0899300400|Rani|rani@example.com|rani99");
        // The countdown starts from 300 seconds, so just after opening it reads 290 to 299, e.g.
        // 299 s.
        assertTrue(text(screen, R.id.txtCountDown).matches("29\\d s"));
        // otps maps a phone to an array whose first element is the current code.
        String code = BackendServer.data().otps.get("0899300400")[0];
        assertTrue(text(screen, R.id.txtKodeOTP).endsWith("|" + code));
        ((TextView) screen.findViewById(R.id.editTextCode)).setText(code);
        click(screen, R.id.buttonSignIn);
        Intent login = StartTest.started();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("test-device", login.getStringExtra("ANDROID_MACHINE_ID"));
        assertTrue(screen.isFinishing());
        // The account is stored under its phone, with the name and PIN from the register data.
        Store.Account account = BackendServer.data().accounts.get("0899300400");
        assertEquals("Rani", account.name);
        assertEquals("rani99", account.password);
    }

    @Test
    public void otpChecksEmptyWrongExpiredResendAndTakenPhone() {
        VerifyPhoneOTPActivity screen = verify("0899500600|Sinta|sinta@example.com|sinta99");
        String code = BackendServer.data().otps.get("0899500600")[0];
        click(screen, R.id.buttonSignIn);
        assertEquals("Kode OTP Harus terisi !!!", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.editTextCode)).setText(code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.buttonSignIn);
        assertEquals("Kode OTP tidak sesuai, silahkan cek Whatsapp Anda", ShadowToast.getTextOfLatestToast());

        // Five simulated minutes run out the 300-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("0 s", text(screen, R.id.txtCountDown));
        ((TextView) screen.findViewById(R.id.editTextCode)).setText(code);
        click(screen, R.id.buttonSignIn);
        assertEquals("Waktu Anda sudah terlewat, silahkan kirim ulang OTP.", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.data().accounts.get("0899500600"));

        // A resend replaces the array, so the wait compares by identity and still works if the new
        // digits equal the old.
        String[] first = BackendServer.data().otps.get("0899500600");
        click(screen, R.id.txtOTPDisable);
        Host.until(() -> BackendServer.data().otps.get("0899500600") != first
                && text(screen, R.id.txtKodeOTP).endsWith("|" + BackendServer.data().otps.get("0899500600")[0]));
        assertTrue(text(screen, R.id.txtKodeOTP).endsWith("|" + BackendServer.data().otps.get("0899500600")[0]));
        assertNotEquals("0 s", text(screen, R.id.txtCountDown));

        // 081200000001 already has an account. The taken-phone toast is expected with a code that
        // is not read from the backend.
        VerifyPhoneOTPActivity taken = verify("081200000001|Ani|ani@example.com|ani123");
        ((TextView) taken.findViewById(R.id.editTextCode)).setText("123456");
        click(taken, R.id.buttonSignIn);
        assertEquals("Nomor HP sudah terdaftar, silahkan login.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resendKeepsOneCountdownSoTheNewCodeOutlivesTheFirstTimer() {
        // Taken before opening, so this is about when the first code's timer ends.
        long firstEnds = SystemClock.elapsedRealtime() + 300_000;
        VerifyPhoneOTPActivity screen = verify("0899700800|Tari|tari@example.com|tari99");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20_050));
        String[] first = BackendServer.data().otps.get("0899700800");
        click(screen, R.id.txtOTPDisable);
        Host.until(() -> BackendServer.data().otps.get("0899700800") != first
                && text(screen, R.id.txtKodeOTP).endsWith("|" + BackendServer.data().otps.get("0899700800")[0]));
        // For three seconds after the resend, the display must stay within 280 to 300 s. A first
        // timer still ticking would write about 279 s or less and fail the pattern.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(text(screen, R.id.txtCountDown), text(screen, R.id.txtCountDown).matches("(300|2[89]\\d) s"));
        }
        // Idles to 20 ms past the first timer's end. The new code, whose timer began about 20 s
        // later, must still be accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(firstEnds + 20 - SystemClock.elapsedRealtime()));
        ((TextView) screen.findViewById(R.id.editTextCode)).setText(BackendServer.data().otps.get("0899700800")[0]);
        click(screen, R.id.buttonSignIn);
        assertEquals(Login.class.getName(), StartTest.started().getComponent().getClassName());
    }

    /**
     * Waits until the screen shows its code, so callers can then read otps.
     */
    private static VerifyPhoneOTPActivity verify(String registerData) {
        VerifyPhoneOTPActivity screen = open(VerifyPhoneOTPActivity.class, "ANDROID_REGISTER_DATA", registerData);
        Host.until(() -> !text(screen, R.id.txtKodeOTP).isEmpty());
        return screen;
    }

    /**
     * values needs at least five entries; extra entries are ignored, and fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(SignUpBaru screen, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
    }
}
