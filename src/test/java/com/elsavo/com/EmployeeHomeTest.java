/*
 * Tests the employee home screen: the record, outlet and rating it loads, the pull refresh, the
 * distance panel and the location permission result. It also covers the menu, where every item
 * opens a password modal before its section. home() opens the screen for a phone number and waits
 * until the name view fills. enter() clicks a menu item, types into the modal and presses its
 * enter button. After a right password, the started intent is taken from the application shadow
 * and its class and extras are checked; a wrong password leaves the modal open with a toast.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 and 18: the employee home and its password-gated menu. */
public class EmployeeHomeTest extends AppTest {
    /**
     * Phone number of the first employee and the device id that account is bound to; attendance
     * checks from any other device are blocked.
     */
    static final String SARI = "085700000001", SARI_DEVICE = "a1b2c3d4e5f60002";
    /**
     * Coordinates of outlet OUT1; placing the device here gives a distance of 0.00 km.
     */
    static final double OUT1_LAT = -6.2607, OUT1_LNG = 106.8137;

    /** Opens the home of an employee as the system does and waits for the record to show. */
    static MainKaryawanActivity home(String userId) {
        MainKaryawanActivity home = open(MainKaryawanActivity.class, "ANDROID_USER_ID", userId);
        // The name view is empty until the backend answer arrives, so non-empty text marks the
        // load as done.
        assertTrue(Host.until(() -> text(home, R.id.namaKaryawan).length() > 0));
        return home;
    }

    /** Opens the menu item, types the password and presses the enter button. */
    static void enter(MainKaryawanActivity home, int item, String password) {
        click(home, item);
        ((EditText) home.findViewById(R.id.inputPasswordModal)).setText(password);
        click(home, R.id.active_btnMasukEnterMenu);
    }

    @Test
    public void homeShowsProfileOutletRatingPhotoAndSendsPushToken() {
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        MainKaryawanActivity home = home(SARI);
        assertEquals("Sari Wulandari", text(home, R.id.namaKaryawan));
        assertEquals("Stylist", text(home, R.id.jabatanKaryawan));
        assertEquals(SARI, text(home, R.id.noHPKaryawan));
        assertEquals("Outlet Kemang", text(home, R.id.NamaOutletKaryawan));
        assertEquals("Jl. Kemang Raya 10 Jakarta Selatan", text(home, R.id.AlamatOutletKaryawan));
        // Rated visits 5 and 4.5.
        assertEquals("4.8", text(home, R.id.txtRatingKaryawan));
        // The stars go by half steps.
        assertEquals(5.0f, home.ratingBar.getRating(), 0.01f);
        // The count of rated visits behind the average shown above.
        assertEquals("2 rating", text(home, R.id.ratingUser));
        // The photo loads separately and may arrive after the text, hence the wait.
        assertTrue(Host.until(() -> home.photoView.getDrawable() != null));
        // The push token is stored under the phone, a bar and the device id, and its value is
        // "iid-" followed by the device id.
        assertTrue(Host.until(() -> ("iid-" + SARI_DEVICE).equals(
                BackendServer.data().tokens.get(SARI + "|" + SARI_DEVICE))));
    }

    @Test
    public void refreshReloadsTheRecord() {
        MainKaryawanActivity home = home(SARI);
        // The store record is changed in place, so the finally block restores the position for
        // later tests of the class.
        Store.Account sari = BackendServer.data().accounts.get(SARI);
        sari.position = "Senior Stylist";
        try {
            SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_mainKaryawan);
            pull(refresh);
            assertTrue(Host.until(() -> text(home, R.id.jabatanKaryawan).equals("Senior Stylist")));
            // The refresh spinner must be stopped once the reload has finished.
            assertFalse(refresh.isRefreshing());
        } finally {
            sari.position = "Stylist";
        }
    }

    @Test
    public void distanceToTheOutletComesFromTheDeviceLocation() {
        // 0.01 degree of latitude south of OUT1 gives a non-zero distance, and the expected text
        // reuses the store helpers.
        Host.device(SARI_DEVICE, -6.2707, OUT1_LNG);
        MainKaryawanActivity home = home(SARI);
        click(home, R.id.RL_RefreshJarakAbsensiKaryawan);
        assertTrue(Host.until(() -> shown(home, R.id.RL_ModalAbsensiKaryawan)));
        assertEquals(Store.num(Store.km(-6.2707, OUT1_LNG, OUT1_LAT, OUT1_LNG), 2),
                text(home, R.id.JarakKaryawanKeOutlet));
    }

    /** The location grant starts a location request on both homes; the employee home sends the new position. */
    @Test
    public void locationGrantStartsTheRequestOnBothHomes() {
        // The system hands the permission name back as a string of its own.
        String[] fine = {new String(android.Manifest.permission.ACCESS_FINE_LOCATION)};
        int[] granted = {android.content.pm.PackageManager.PERMISSION_GRANTED};
        Host.device(SARI_DEVICE, OUT1_LAT, OUT1_LNG);
        // The member home receives the same grant; only that it handles it without failing is
        // exercised here.
        MemberHomeTest.home("081200000001").onRequestPermissionsResult(99, fine, granted);
        MainKaryawanActivity home = home(SARI);
        // Moving the device after the home has opened shows that locationData comes from the
        // request the grant starts, not from the first position.
        Host.device(SARI_DEVICE, -6.2707, OUT1_LNG);
        home.onRequestPermissionsResult(99, fine, granted);
        assertTrue(Host.until(() -> home.locationData.contains("-6.2707")));
    }

    @Test
    public void eachMenuItemOpensThePasswordModalWithItsTitle() {
        MainKaryawanActivity home = home(SARI);
        int[] items = {R.id.LL_JadwalShift, R.id.LL_AW, R.id.LL_HslKryku, R.id.LL_SOP, R.id.LL_Remunerasi,
                R.id.LL_OmsetKomisi, R.id.LL_MemberView, R.id.LL_historyOmsetdanKomisi, R.id.LL_InputJadwalShift,
                R.id.LL_Achievement, R.id.LL_Kompetensi, R.id.LL_Absensi};
        String[] titles = {"Jadwal Shift dan Presensi", "Artwork", "Hasil Karya Ku", "SOP", "Remunerasi",
                "Omzet dan Komisi", "Transaksi Member", "History Omzet dan Komisi", "Input Jadwal Shift",
                "Achievement", "Kompetensi", "ABSENSI"};
        // Setting "x" before each item lets the later empty-text check show that opening an item
        // clears the password field.
        for (int i = 0; i < items.length; i++) {
            ((EditText) home.findViewById(R.id.inputPasswordModal)).setText("x");
            click(home, items[i]);
            assertTrue(titles[i], shown(home, R.id.RL_ModalEnterMenu));
            assertEquals(titles[i], text(home, R.id.currentmenu_EnterMenu));
            assertEquals("", text(home, R.id.inputPasswordModal));
            // Cancel must hide the modal, so the next item opens it fresh.
            click(home, R.id.btnCancelEnterMenu);
            assertFalse(shown(home, R.id.RL_ModalEnterMenu));
        }
    }

    @Test
    public void enterButtonIsEnabledOnlyWhileThePasswordHasText() {
        MainKaryawanActivity home = home(SARI);
        click(home, R.id.LL_SOP);
        EditText password = home.findViewById(R.id.inputPasswordModal);
        // The two enter buttons swap visibility with the text: the active one shows while there is
        // text, the disabled one once it is empty.
        password.setText("s");
        assertTrue(shown(home, R.id.active_btnMasukEnterMenu));
        assertFalse(shown(home, R.id.deactive_btnEnterMenu));
        password.setText("");
        assertFalse(shown(home, R.id.active_btnMasukEnterMenu));
        assertTrue(shown(home, R.id.deactive_btnEnterMenu));
    }

    @Test
    public void rightPasswordOpensEachSectionWithUserAndEmployeeRecord() {
        MainKaryawanActivity home = home(SARI);
        int[] items = {R.id.LL_JadwalShift, R.id.LL_HslKryku, R.id.LL_SOP, R.id.LL_Remunerasi, R.id.LL_OmsetKomisi,
                R.id.LL_MemberView, R.id.LL_historyOmsetdanKomisi, R.id.LL_InputJadwalShift, R.id.LL_Achievement,
                R.id.LL_Kompetensi};
        Class<?>[] screens = {JadwalShiftDanPresensi.class, HasilKaryaku.class, SOPView.class, Remunerasi.class,
                OmsetDanKomisi.class, TransaksiMember.class, HistoryOmset.class, InputJadwalShift.class,
                Achievement.class, Kompetensi.class};
        // getNextStartedActivity consumes each started intent, so every pass reads the one its own
        // item started.
        for (int i = 0; i < items.length; i++) {
            enter(home, items[i], "sari123");
            assertFalse(shown(home, R.id.RL_ModalEnterMenu));
            Intent started = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(SARI, started.getStringExtra("ANDROID_USER_ID"));
            // The employee extra begins with id, name and position joined by bars; the rest of it
            // is not checked.
            assertTrue(started.getStringExtra("ANDROID_KARYAWAN_ID").startsWith("E001|Sari Wulandari|Stylist|"));
        }
        // The results section is the only one checked for the app id extra "K".
        assertEquals("K", started(home, R.id.LL_HslKryku).getStringExtra("ANDROID_APP_ID"));

        // The artwork item opens the nearest-location screen with form id ARTWORK rather than a
        // section screen of its own.
        Intent artwork = started(home, R.id.LL_AW);
        assertEquals(LokasiTerdekat.class.getName(), artwork.getComponent().getClassName());
        assertEquals(SARI, artwork.getStringExtra("ANDROID_USER_ID"));
        assertEquals("ARTWORK", artwork.getStringExtra("ANDROID_FORM_ID"));

        // The attendance section starts the attendance check instead of a screen.
        enter(home, R.id.LL_Absensi, "sari123");
        assertTrue(Host.until(() -> shown(home, R.id.RL_ModalAbsensiKaryawan)));
        // A null here shows that the attendance item started no screen.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    /**
     * Fails at once if the item started nothing, so callers can read extras without a null check.
     */
    private static Intent started(MainKaryawanActivity home, int item) {
        enter(home, item, "sari123");
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void wrongPasswordSaysSoAndOpensNothing() {
        MainKaryawanActivity home = home(SARI);
        enter(home, R.id.LL_Remunerasi, "salah");
        // A wrong password shows a toast, keeps the modal open and starts no screen.
        assertEquals("SALAH PASSWORD", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home, R.id.RL_ModalEnterMenu));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }
}
