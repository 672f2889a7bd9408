/*
 * Drives the nearby-outlet list (LokasiTerdekat) and the order confirmation screen
 * (LocationKaryawan2) through their intent extras and views, then checks the backend's order
 * store. The helpers open each screen with fixed user and member extras and assert that rows
 * appear, so each test starts from a loaded list. order() scrolls the confirmation list to its
 * last position before pressing yes, because the screen refuses the order otherwise. ok() then
 * dismisses whichever alert came last. Order counts are compared before and after an action rather
 * than as absolute numbers.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: nearby outlets and ordering at one of them (LocationKaryawan2). */
public class NearbyOutletsTest extends AppTest {

    /**
     * Opens the outlet list for the fixed member with the given form id (ORDER or ARTWORK in these
     * tests). The test fails at once if the list never gets a child view.
     */
    static LokasiTerdekat outlets(String form) {
        LokasiTerdekat screen = open(LokasiTerdekat.class, "ANDROID_USER_ID", "081200000001",
                "ANDROID_MEMBER_ID", "6012000000000001", "ANDROID_FORM_ID", form);
        assertTrue(Host.until(() -> screen.recyclerView.getChildCount() > 0));
        return screen;
    }

    /**
     * Reads the outlet name from each child view currently attached to the RecyclerView, in child
     * order. It reads only attached views, not the adapter's full item list.
     */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.txtLokasiTerdekat)).getText().toString());
        }
        return out;
    }

    /**
     * Opens the order screen the way the outlet list would for outlet OUT1. The member extra packs
     * member id, user id, outlet id, name and address separated by '|'. The message ends with
     * '|ORDER'. The wait requires count to be positive because order() scrolls to count - 1.
     */
    static LocationKaryawan2 orderScreen(String userId) {
        LocationKaryawan2 screen = open(LocationKaryawan2.class, "ANDROID_USER_ID", userId,
                "ANDROID_MEMBER_ID", "6012000000000001|" + userId + "|OUT1|Outlet Kemang|Jl. Kemang Raya 10 Jakarta Selatan",
                "ANDROID_MESSAGE", "Anda melakukan ORDER perawatan di outlet Outlet Kemang ?|ORDER");
        assertTrue(Host.until(() -> screen.count > 0 && screen.recyclerView.getChildCount() > 0));
        return screen;
    }

    /**
     * Scrolls to the last row so the screen treats the list as read to the end, lets 200 ms of
     * work run, and presses yes. It returns the message of the dialog that follows, such as the
     * thank-you text on success.
     */
    static String order(LocationKaryawan2 screen) {
        screen.recyclerView.scrollToPosition(screen.count - 1);
        Host.run(200);
        click(screen, R.id.btn_ya2);
        return dialogMessage();
    }

    /**
     * Presses the positive button of the most recent dialog, then lets 200 ms run so any finish or
     * follow-up call takes effect before the caller checks.
     */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(200);
    }

    @Test
    public void outletsComeByDistanceAndSearchNarrowsThem() {
        LokasiTerdekat screen = outlets("ORDER");
        // Nearest first for the fixed test location: Kemang, then Depok, then Bandung.
        assertEquals(List.of("Outlet Kemang", "Outlet Depok", "Outlet Bandung"), names(screen.recyclerView));
        ((EditText) screen.findViewById(R.id.cariLokasi)).setText("depok");
        // The lowercase query 'depok' still matches 'Outlet Depok', leaving one row.
        assertTrue(Host.until(() -> names(screen.recyclerView).equals(List.of("Outlet Depok"))));
    }

    @Test
    public void grantingTheLocationPermissionStartsTheSearch() {
        String fine = android.Manifest.permission.ACCESS_FINE_LOCATION;
        String coarse = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        // With both location permissions denied, the screen must not start loading outlets.
        shadowOf(Host.app()).denyPermissions(fine, coarse);
        LokasiTerdekat screen = open(LokasiTerdekat.class, "ANDROID_USER_ID", "081200000001",
                "ANDROID_MEMBER_ID", "6012000000000001", "ANDROID_FORM_ID", "ORDER");
        Host.run(500);
        // Still no rows after 500 ms shows that the search waits for the permission.
        assertEquals(0, screen.recyclerView.getChildCount());
        shadowOf(Host.app()).grantPermissions(fine, coarse);
        // The system hands the permission name back as a string of its own.
        screen.onRequestPermissionsResult(99, new String[]{new String(fine)}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Granting through the callback, here with request code 99, loads all three outlets.
        assertTrue(Host.until(() -> screen.recyclerView.getChildCount() == 3));
    }

    @Test
    public void tappingAnOutletOpensOrderScreenWithItsMessage() {
        LokasiTerdekat screen = outlets("ORDER");
        ((EditText) screen.findViewById(R.id.cariLokasi)).setText("kemang");
        assertTrue(Host.until(() -> names(screen.recyclerView).equals(List.of("Outlet Kemang"))));
        // Taps the single filtered row, index 0.
        tap(screen.recyclerView, 0);
        Activity order = Host.next();
        // The list loaded twice (full, then filtered), so a second started activity here would
        // mean that one tap opened the order screen twice.
        assertNull("one tap after two loads opens one order screen", shadowOf(Host.app()).getNextStartedActivity());
        assertTrue(order instanceof LocationKaryawan2);
        assertEquals("6012000000000001|081200000001|OUT1|Outlet Kemang|Jl. Kemang Raya 10 Jakarta Selatan",
                order.getIntent().getStringExtra("ANDROID_MEMBER_ID"));
        String message = order.getIntent().getStringExtra("ANDROID_MESSAGE");
        // The message includes today's date, so only its fixed start and end are checked.
        assertTrue(message.startsWith("Anda melakukan ORDER perawatan di outlet Outlet Kemang pada hari ini, "));
        assertTrue(message.endsWith(" ?|ORDER"));
        assertEquals("Outlet Kemang", text(order, R.id.cabLocationKary2));
        // The confirmation text is the message without its six-character '|ORDER' suffix, so it
        // keeps the trailing ' ?'.
        assertEquals(message.substring(0, message.length() - 6), text(order, R.id.txt_konfirmasi2));
        assertTrue(shown(order, R.id.LL_Bottom2));
    }

    @Test
    public void orderIsRefusedOutsideTheOutletRadiusButArtworkOpens() {
        LokasiTerdekat order = outlets("ORDER");
        // Row 2 is the farthest outlet, Bandung. An ORDER tap there only shows a toast and starts
        // nothing.
        tap(order.recyclerView, 2);
        assertEquals("Silahkan melakukan order di area salon terdekat", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        LokasiTerdekat artwork = outlets("ARTWORK");
        // In ARTWORK mode the same far outlet does open the order screen, with '|ARTWORK' at the
        // end of its message.
        tap(artwork.recyclerView, 2);
        Intent opened = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(LocationKaryawan2.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("ANDROID_MESSAGE").endsWith("|ARTWORK"));
    }

    @Test
    public void orderIsSentOnlyAfterScrollingToTheEndAndShowsDone() {
        LocationKaryawan2 screen = orderScreen("081200000001");
        // Existing orders are counted first so the checks below are relative.
        int before = BackendServer.data().orders.size();
        // Pressing yes before scrolling shows the scroll-to-end warning, and after ok nothing has
        // been stored.
        click(screen, R.id.btn_ya2);
        assertEquals("Pastikan scroll sampai selesai untuk menyelesaikan order transaksi", dialogMessage());
        ok();
        assertEquals(before, BackendServer.data().orders.size());
        // This time order() scrolls first, so one order for OUT1 is stored with status Menunggu.
        assertEquals("Terima kasih sudah melakukan ORDER, silakan lakukan perawatan di outlet yang dipilih.", order(screen));
        assertTrue(BackendServer.data().orders.values().stream()
                .anyMatch(o -> o.userId.equals("081200000001") && o.outletId.equals("OUT1") && o.status.equals("Menunggu")));
        assertEquals(before + 1, BackendServer.data().orders.size());
        // Dismissing the thank-you dialog finishes the screen.
        ok();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderAnswersFailedAndAlreadyOrderedElsewhere() {
        LocationKaryawan2 unknown = orderScreen("089900000000");
        // This user gets the failure answer, and the screen stays open after the dialog is
        // dismissed.
        assertEquals("Tidak berhasil order perawatan.", order(unknown));
        ok();
        assertFalse(unknown.isFinishing());

        LocationKaryawan2 elsewhere = orderScreen("081200000002");
        // This user already has an order at another outlet. That answer closes the screen once ok
        // is pressed.
        assertEquals("Anda sudah melakukan ORDER di Outlet lain, silakan melakukan perawatan di outlet tersebut.",
                order(elsewhere));
        ok();
        assertTrue(elsewhere.isFinishing());
    }

    @Test
    public void noButtonAndBackCloseTheOrderScreen() {
        LocationKaryawan2 no = orderScreen("081200000001");
        // The no button finishes the screen directly, without a dialog, as the back button does
        // below.
        click(no, R.id.btn_Tidak2);
        assertTrue(no.isFinishing());
        LocationKaryawan2 back = orderScreen("081200000001");
        click(back, R.id.btnBackLocKar2);
        assertTrue(back.isFinishing());
    }
}
