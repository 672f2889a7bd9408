/*
 * Covers the work-results screen, which shows two results per row in a left cell and a right cell.
 * It checks adding a picture through the upload screen, deleting behind confirmation dialogs,
 * opening one result full size, and the read-only view a member reaches from an outlet's stylist
 * list. The helper own enters the screen from the employee home, cell finds a view in a row,
 * answer presses a dialog button, and picture writes a small PNG.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 26: work results two per row, upload, delete with confirmation, one full size. */
public class WorkResultsTest extends AppTest {

    /** The employee's own work results, entered from the home menu. */
    private static ActivityController<HasilKaryaku> own(String phone, String password) {
        // Opens the employee's home through PayTest, then taps the work-results entry and passes
        // its password gate.
        MainKaryawanActivity home = PayTest.home(phone);
        click(home, R.id.LL_HslKryku);
        home.passwordInput.setText(password);
        click(home, R.id.active_btnMasukEnterMenu);
        // The intent is built into a controller rather than opened, so tests can keep it and later
        // pause and resume the screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<HasilKaryaku> screen = Robolectric.buildActivity(HasilKaryaku.class, started).setup();
        // Item counts and rows need the adapter, which starts out null.
        Host.until(() -> screen.get().adapter != null);
        return screen;
    }

    private static View cell(HasilKaryaku h, int position, int id) {
        // The position selects the row; the id selects a view inside it, in the left or right
        // cell.
        return row(h.recyclerView, position).findViewById(id);
    }

    private static void answer(int button) {
        // Waits for a dialog that is showing, then presses the given button.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.run(300);
    }

    /** A small picture on the device. */
    private static File picture() throws java.io.IOException {
        File picture = File.createTempFile("karya", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap, written as PNG so it can be decoded as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void workResultsTwoPerRowUploadAndOpenFullSize() throws Exception {
        ActivityController<HasilKaryaku> screen = own(PayTest.SARI, "sari123");
        HasilKaryaku h = screen.get();
        assertEquals("Hasil Karya Ku", text(h, R.id.jdlHasilNama));
        // Two rows with the second row's right cell hidden means Sari starts with three results.
        assertEquals(2, h.adapter.getItemCount());
        assertEquals("Bob Pendek", ((TextView) cell(h, 0, R.id.jdlHasKarKanan)).getText().toString().split("\n")[0]);
        assertEquals(View.INVISIBLE, cell(h, 1, R.id.LL_kanan).getVisibility());

        click(h, R.id.addImageHaskar);
        UploadKaryaku u = (UploadKaryaku) Host.next();
        click(u, R.id.pilGbr);
        // The gallery pick is answered by hand. The resolver returns a cursor whose DATA column
        // holds the file's path, plus an input stream of its bytes, and the result comes back as
        // RESULT_OK with the uri.
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = picture();
        Uri uri = Uri.parse("content://gallery.example/picture/77");
        RoboCursor media = new RoboCursor();
        media.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        media.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(u.getContentResolver()).setCursor(uri, media);
        shadowOf(u.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload button shows only after a picture is chosen.
        assertTrue(shown(u, R.id.uplodKaryaku));

        click(u, R.id.uplodKaryaku);
        assertEquals("Caption wajib diisi.", ShadowToast.getTextOfLatestToast());
        u.captionView.setText("Ombre Madu");
        click(u, R.id.uplodKaryaku);
        assertEquals("Prosedur kerja wajib diisi.", ShadowToast.getTextOfLatestToast());
        u.prosedurView.setText("Bleaching lalu toning madu");
        click(u, R.id.uplodKaryaku);
        Host.until(u::isFinishing);
        assertEquals("Your Image Has Been Uploaded.", ShadowToast.getTextOfLatestToast());
        // The new result gets id 5, keeps the path from the cursor's DATA column and has its bytes
        // stored under its file name.
        Store.Karya added = BackendServer.data().karya.get("5");
        assertEquals(picture.getPath(), added.devicePath);
        assertTrue(added.title.contains("Ombre Madu"));
        assertTrue(BackendServer.data().files.get(added.file).length > 0);

        // Pausing and resuming reloads the list into a new adapter, so the wait compares by
        // identity.
        Object before = h.adapter;
        screen.pause().resume();
        Host.until(() -> h.adapter != before);
        // The fourth result fills row 1's empty right cell.
        assertEquals(View.VISIBLE, cell(h, 1, R.id.LL_kanan).getVisibility());
        cell(h, 1, R.id.imgHKKanan).performClick();
        ViewHasilKaryaku full = (ViewHasilKaryaku) Host.next();
        assertTrue(text(full, R.id.txtJudulViewHasilKaryaku).startsWith("Ombre Madu"));
        assertNotNull(((ImageView) full.findViewById(R.id.imgViewHasilKaryaku)).getDrawable());
        click(full, R.id.btnBackViewHasilKaryaku);
        assertTrue(full.isFinishing());

        cell(h, 0, R.id.imgHKKiri).performClick();
        ViewHasilKaryaku left = (ViewHasilKaryaku) Host.next();
        assertTrue(text(left, R.id.txtJudulViewHasilKaryaku).startsWith("Balayage Karamel"));
    }

    @Test
    public void deleteAsksThenRemovesFromListAndBackend() {
        // A second result for E003, dated today. Row 0 then holds result 4 on the left and result
        // 9 on the right.
        Store.Karya second = new Store.Karya();
        second.id = "9"; second.empId = "E003"; second.title = "Hair Tattoo"; second.file = "hk_9.jpg";
        second.devicePath = "/sdcard/DCIM/hk_9.jpg"; second.date = BackendServer.data().today();
        BackendServer.data().karya.put(second.id, second);
        HasilKaryaku h = own("085700000003", "tono123").get();

        cell(h, 0, R.id.del_kanan).performClick();
        assertEquals("Yakin akan menghapus hasil karya ini ?", dialogMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(second.deleted);
        cell(h, 0, R.id.del_kanan).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Host.until(() -> second.deleted);
        // The right cell is hidden, but the row stays because its left result remains.
        assertEquals(View.INVISIBLE, cell(h, 0, R.id.LL_kanan).getVisibility());
        assertEquals("Berhasil menghapus pesan.", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);

        cell(h, 0, R.id.del_kiri).performClick();
        assertEquals("Yakin akan menghapus hasil karya ini ?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        Host.until(() -> BackendServer.data().karya.get("4").deleted);
        // With both results deleted, no rows are left.
        assertEquals(0, h.adapter.getItemCount());
    }

    @Test
    public void aReusedRowWhoseFileIsMissingShowsNoPicture() throws Exception {
        // Result 1 gets a real picture file, so row 0's left cell has an image to show.
        BackendServer.data().karya.get("1").devicePath = picture().getPath();
        HasilKaryaku h = own(PayTest.SARI, "sari123").get();
        RecyclerView.ViewHolder holder = h.adapter.createViewHolder(h.recyclerView, 0);
        ImageView left = holder.itemView.findViewById(R.id.imgHKKiri);
        // One holder is bound to row 0 and then to row 1. The second bind must clear the first
        // picture, because row 1's left file is missing.
        h.adapter.bindViewHolder(holder, 0);
        assertNotNull(left.getDrawable());
        h.adapter.bindViewHolder(holder, 1);
        assertNull(left.getDrawable());
    }

    /** A member opens a stylist's work results from the outlet's stylist list: no add, no delete. */
    @Test
    public void stylistRowOpensThatEmployeesWorkResults() {
        LocationKaryawan2 outlet = open(LocationKaryawan2.class, "ANDROID_USER_ID", "081200000001",
                "ANDROID_MEMBER_ID", "-|081200000001|OUT1|Outlet Kemang|Jl. Kemang Raya 10",
                "ANDROID_MESSAGE", "Hasil karya|ARTWORK");
        Host.until(() -> outlet.adapter != null);
        // The first stylist is Sari, and her name replaces the screen's usual title.
        row(outlet.recyclerView, 0).findViewById(R.id.btnLihatOrder).performClick();
        HasilKaryaku h = (HasilKaryaku) Host.next();
        Host.until(() -> h.adapter != null);
        assertEquals("Sari Wulandari", text(h, R.id.jdlHasilNama));
        // Another employee's results offer no add button and a hidden delete button.
        assertFalse(shown(h, R.id.addImageHaskar));
        assertEquals(2, h.adapter.getItemCount());
        assertEquals(View.INVISIBLE, cell(h, 0, R.id.del_kiri).getVisibility());
        List<String> shown = Host.texts(h);
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("Smoothing Natural")));
    }
}
