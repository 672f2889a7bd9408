/*
 * Tests the attendance check and the treatment release from the employee home. Three inputs decide
 * the outcome: the distance from the device position to the outlet, the device the account is
 * bound to, and the day's attendance record in the store. Each test first sets today's record
 * (removed, check-in only, or both times filled) and places the device. It then opens the home
 * through the password menu via check() and asserts which buttons or dialogs appear. press()
 * clicks a button of the latest alert dialog, and assertBlocked() asserts that only the disabled
 * check-in button shows.
 */
package com.elsavo.com;

import static com.elsavo.com.EmployeeHomeTest.OUT1_LAT;
import static com.elsavo.com.EmployeeHomeTest.OUT1_LNG;
import static com.elsavo.com.EmployeeHomeTest.SARI;
import static com.elsavo.com.EmployeeHomeTest.SARI_DEVICE;
import static com.elsavo.com.EmployeeHomeTest.enter;
import static com.elsavo.com.EmployeeHomeTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 19: attendance from the employee home, its distance/radius/status rules and the release of a treatment. */
public class AttendanceTest extends AppTest {
    /** About 1.1 km north of OUT1, outside its 0.5 km radius. */
    static final double FAR_LAT = -6.2507;

    /**
     * Store key of today's attendance record: the employee id, a bar, then the store's today
     * value; the record holds the check-in time at index 0 and the check-out time at index 1.
     */
    private static String today() {
        return "E001|" + BackendServer.data().today();
    }

    /** Opens Sari's home and starts the attendance check through the menu. */
    private static MainKaryawanActivity check() {
        MainKaryawanActivity home = home(SARI);
        enter(home, R.id.LL_Absensi, "sari123");
        // Waits for either the attendance panel or a dialog, since some states answer with a
        // dialog in place of the panel.
        assertTrue(Host.until(() -> shown(home, R.id.RL_ModalAbsensiKaryawan) || ShadowDialog.getLatestDialog() != null));
        return home;
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.run(200);
    }

    @Test
    public void checkInIsRecorded() {
        // With no record for today, only the active check-in button may show.
        BackendServer.data().attendance.remove(today());
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        MainKaryawanActivity home = check();
        // The device sits on the outlet, so the distance is 0 km, shown with two decimals.
        assertEquals("0.00", text(home, R.id.JarakKaryawanKeOutlet));
        assertTrue(shown(home, R.id.active_btnMasukAbsensiKaryawan));
        assertFalse(shown(home, R.id.active_btnPulangAbsensiKaryawan));
        assertFalse(shown(home, R.id.deactive_btnMasukAbsensiKaryawanAbsensiKaryawan));
        click(home, R.id.active_btnMasukAbsensiKaryawan);
        String message = dialogMessage();
        // The time in the message is read back from index 0 of the record the backend just wrote.
        assertEquals("Absen masuk berhasil pada pukul " + BackendServer.data().attendance.get(today())[0] + ".", message);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(shown(home, R.id.RL_ModalAbsensiKaryawan));
    }

    @Test
    public void checkOutAsksThenIsRecorded() {
        // A check-in with no check-out time yet makes the home offer the check-out button instead.
        BackendServer.data().attendance.put(today(), new String[]{"08:00:00", null});
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        MainKaryawanActivity home = check();
        assertTrue(shown(home, R.id.active_btnPulangAbsensiKaryawan));
        assertFalse(shown(home, R.id.active_btnMasukAbsensiKaryawan));
        click(home, R.id.active_btnPulangAbsensiKaryawan);
        assertEquals("Yakin akan melakukan Absen Pulang  ?", dialogMessage());
        // Cancelling the confirmation must leave the check-out time null.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(BackendServer.data().attendance.get(today())[1]);

        click(home, R.id.active_btnPulangAbsensiKaryawan);
        press(DialogInterface.BUTTON_POSITIVE);
        // The check-out is written asynchronously after confirming, so the test waits for index 1
        // to fill.
        assertTrue(Host.until(() -> BackendServer.data().attendance.get(today())[1] != null));
        String out = BackendServer.data().attendance.get(today())[1];
        assertEquals("Absen pulang berhasil pada pukul " + out + ".", dialogMessage());
    }

    @Test
    public void outsideTheRadiusOrOnAnotherDeviceIsBlocked() {
        BackendServer.data().attendance.remove(today());
        Host.device(SARI_DEVICE, FAR_LAT, OUT1_LNG);
        MainKaryawanActivity far = check();
        // The expected text uses the store's own distance and number helpers with two decimals, so
        // it follows the same computation the app shows.
        assertEquals(Store.num(Store.km(FAR_LAT, OUT1_LNG, OUT1_LAT, OUT1_LNG), 2), text(far, R.id.JarakKaryawanKeOutlet));
        assertBlocked(far);
        click(far, R.id.btnCancelAbsensiKaryawan);
        assertFalse(shown(far, R.id.RL_ModalAbsensiKaryawan));

        // Same outlet position but a device id other than the one the account is bound to: the
        // distance reads 0.00 and check-in is still disabled.
        Host.device("test-device", OUT1_LAT, OUT1_LNG);
        MainKaryawanActivity other = check();
        assertEquals("0.00", text(other, R.id.JarakKaryawanKeOutlet));
        assertBlocked(other);
    }

    private static void assertBlocked(MainKaryawanActivity home) {
        assertTrue(shown(home, R.id.deactive_btnMasukAbsensiKaryawanAbsensiKaryawan));
        assertFalse(shown(home, R.id.active_btnMasukAbsensiKaryawan));
        assertFalse(shown(home, R.id.active_btnPulangAbsensiKaryawan));
    }

    @Test
    public void noShiftAndAlreadyCheckedOutShowTheirDialogs() {
        // A second employee with no shift in the store gets a dialog in place of the panel, and
        // confirming it leaves the panel hidden.
        Host.device("a1b2c3d4e5f60003", OUT1_LAT, OUT1_LNG);
        MainKaryawanActivity rina = home("085700000002");
        enter(rina, R.id.LL_Absensi, "rina123");
        assertEquals("Tidak Ada Jadwal Shift", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(shown(rina, R.id.RL_ModalAbsensiKaryawan));

        // Both times filled means the day is finished, and the check answers with a dialog.
        BackendServer.data().attendance.put(today(), new String[]{"08:00:00", "16:00:00"});
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        check();
        assertEquals("Sudah Absen Pulang", dialogMessage());
    }

    @Test
    public void releaseAsksWithTheCustomerWithinTheRadiusAndToastsTheDistanceOutside() {
        // Too far from the outlet, the release is refused with a toast carrying the distance, and
        // no dialog is shown.
        Host.device(SARI_DEVICE, FAR_LAT, OUT1_LNG);
        MainKaryawanActivity home = home(SARI);
        assertTrue(shown(home, R.id.releaseBtn));
        click(home, R.id.releaseBtn);
        assertTrue(Host.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Jarak Anda : " + Store.num(Store.km(FAR_LAT, OUT1_LNG, OUT1_LAT, OUT1_LNG), 2)
                + " dari Outlet, tidak diijinkan melakukan RELEASE", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Back at the outlet, confirming opens the password menu titled RELEASE; the right
        // password sets transaction T1006 to SELESAI and hides the release button.
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        click(home, R.id.releaseBtn);
        assertEquals("Yakin akan me-RELEASE perawatan untuk Dewi Anggraini ? ", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(home, R.id.RL_ModalEnterMenu));
        assertEquals("RELEASE", text(home, R.id.currentmenu_EnterMenu));
        ((android.widget.EditText) home.findViewById(R.id.inputPasswordModal)).setText("sari123");
        click(home, R.id.active_btnMasukEnterMenu);
        assertTrue(Host.until(() -> "SELESAI".equals(BackendServer.data().trx.get("T1006").status)));
        assertTrue(Host.until(() -> !shown(home, R.id.releaseBtn)));
    }
}
