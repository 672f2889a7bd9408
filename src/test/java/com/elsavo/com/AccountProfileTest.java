/*
 * Drives the outlet employee list and the profile screen against the backend's in-memory store.
 * Assertions cover both the views and the store records those screens read and write. Each test
 * opens a screen with a phone number extra and waits for the asynchronous load to fill a view. It
 * then changes store data or inputs and waits again. The profile test walks the save button
 * through each validation dialog in order before a successful save.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 27 and 28: the employees of an outlet; the account profile with its password checks. */
public class AccountProfileTest extends AppTest {

    @Test
    public void outletEmployeesListRefreshesAndGoesBack() {
        // The outlet code picks which accounts the list shows, while the outlet name extra is
        // echoed into the header, as the next assertion checks.
        KaryawanActivity k = open(KaryawanActivity.class, "ANDROID_USER_ID", "085700000001",
                "OUTLET_KODE", "OUT1", "OUTLET_NAMA", "Outlet Kemang");
        // The adapter is set only once the list answer has arrived, so its presence marks the end
        // of the first load.
        Host.until(() -> k.adapter != null);
        assertEquals("Outlet Kemang", text(k, R.id.txt_KaryawanOutlet));
        assertEquals(2, k.adapter.getItemCount());
        assertEquals("Sari Wulandari - Stylist",
                ((TextView) row(k.recyclerView, 0).findViewById(R.id.namaKaryawanOutlet)).getText().toString());

        // A new account with the same outlet id is put straight into the store, so the refresh is
        // seen to fetch again when the count goes from 2 to 3.
        Store.Account newcomer = new Store.Account();
        newcomer.phone = "085700000009"; newcomer.role = "K"; newcomer.name = "Dina Lestari";
        newcomer.position = "Stylist"; newcomer.outletId = "OUT1"; newcomer.empId = "E009";
        BackendServer.data().accounts.put(newcomer.phone, newcomer);
        // The refresh replaces the adapter rather than updating it, so a change of identity
        // against this reference marks the reload.
        Object before = k.adapter;
        SwipeRefreshLayout pull = k.findViewById(R.id.refreshKaryawan);
        pull(pull);
        Host.until(() -> k.adapter != before);
        assertEquals(3, k.adapter.getItemCount());
        // The refresh listener must stop the spinner once the answer has arrived.
        assertFalse(pull.isRefreshing());

        click(k, R.id.btn_backKaryawanOutlet);
        assertTrue(k.isFinishing());
    }

    @Test
    public void profileLoadsChecksThePasswordAndSaves() {
        ProfileActivity p = open(ProfileActivity.class, "ANDROID_USER_ID", "085700000002");
        // The name view starts empty and fills from the backend answer, so non-empty text marks
        // the load as done.
        Host.until(() -> !text(p, R.id.NamaProfile).isEmpty());
        assertEquals("Rina Marlina", text(p, R.id.NamaProfile));
        assertEquals("Terapis", text(p, R.id.JabatanProfile));
        assertEquals("rina123", text(p, R.id.passwordProfile));
        assertEquals("Rina Marlina", text(p, R.id.inputNamaBaru));

        // The edit button reveals the bottom panel and cancel hides it again; it is then reopened
        // for the save checks.
        click(p, R.id.editPassProfile);
        assertTrue(shown(p, R.id.kotakbawah));
        click(p, R.id.btnBatalProfile);
        assertFalse(shown(p, R.id.kotakbawah));
        click(p, R.id.editPassProfile);

        // The save checks run in order: empty new password, then empty confirmation, then a
        // mismatch; each stops with its own dialog.
        click(p, R.id.btnSimpanProfile);
        assertEquals("Silahkan masukkan password baru.", dialogMessage());
        p.newPinInput.setText("rina456");
        click(p, R.id.btnSimpanProfile);
        assertEquals("Silahkan masukkan confirm password baru.", dialogMessage());
        p.confirmPinInput.setText("rina465");
        click(p, R.id.btnSimpanProfile);
        assertEquals("Confirm password baru tidak sesuai.", dialogMessage());

        p.confirmPinInput.setText("rina456");
        p.newNameInput.setText("Rina Marliana");
        // Counting dialogs before the valid save lets the equal count afterwards show that no
        // warning appeared.
        int warnings = ShadowDialog.getShownDialogs().size();
        click(p, R.id.btnSimpanProfile);
        // The panel closing marks a successful save, after which both the shown password and the
        // stored account carry the new values.
        Host.until(() -> !shown(p, R.id.kotakbawah));
        assertEquals(warnings, ShadowDialog.getShownDialogs().size());
        assertEquals("rina456", text(p, R.id.passwordProfile));
        Store.Account rina = BackendServer.data().accounts.get("085700000002");
        assertEquals("Rina Marliana", rina.name);
        assertEquals("rina456", rina.password);
    }

    /** The backend refusing the change (no name) warns; an unknown user closes the screen. */
    @Test
    public void refusedChangeWarnsAndUnknownUserCloses() {
        // With an empty new name the backend refuses the change, so the stored password keeps its
        // old value.
        ProfileActivity p = open(ProfileActivity.class, "ANDROID_USER_ID", "085700000003");
        Host.until(() -> !text(p, R.id.NamaProfile).isEmpty());
        click(p, R.id.editPassProfile);
        p.newNameInput.setText("");
        p.newPinInput.setText("tono456");
        p.confirmPinInput.setText("tono456");
        click(p, R.id.btnSimpanProfile);
        assertEquals("Gagal ubah data. silahkan coba beberapa saat lagi", dialogMessage());
        assertEquals("tono123", BackendServer.data().accounts.get("085700000003").password);

        // A phone number with no account in the store makes the screen finish itself instead of
        // showing data.
        ProfileActivity unknown = open(ProfileActivity.class, "ANDROID_USER_ID", "089999999999");
        Host.until(unknown::isFinishing);
    }
}
