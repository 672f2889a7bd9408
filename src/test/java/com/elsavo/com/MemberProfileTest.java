/*
 * Covers the member profile screen and the photo upload screen it opens. profile opens
 * MemberProfile with a user id, a pipe-separated member id and a class. change goes through the
 * password panel and returns the message shown, after pressing its positive button. uploadScreen
 * goes from a profile through the photo click to UploadImageActivity, and the upload tests feed it
 * images through Robolectric's activity-result and content-resolver shadows. Password and logout
 * checks then read the backend account to confirm what was, or was not, stored.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Jobs 13 and 14: member profile (name, phone, photo, password, logout) and the photo upload screen. */
public class MemberProfileTest extends AppTest {

    static MemberProfile profile(String userId, String memberId, String memberClass) {
        return open(MemberProfile.class, "ANDROID_USER_ID", userId, "ANDROID_MEMBER_ID", memberId,
                "ANDROID_MEMBER_CLASS", memberClass);
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the host for 300 after the press, so the next step sees its result.
        Host.run(300);
    }

    /**
     * Opens the password panel, fills both fields and saves. It returns the dialog text before
     * dismissing the dialog, so each call starts with no dialog open.
     */
    static String change(MemberProfile screen, String password, String confirmation) {
        click(screen, R.id.LL_GantiPassword);
        ((EditText) screen.findViewById(R.id.inputNewPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.inputConfirmNewPassword)).setText(confirmation);
        click(screen, R.id.btnSaveGantiPassword);
        String message = dialogMessage();
        ok();
        return message;
    }

    static Bitmap picture() {
        // A small 8×8 bitmap filled with one opaque colour, used both as the gallery file and as
        // the camera result.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3366);
        return bitmap;
    }

    static UploadImageActivity uploadScreen() {
        MemberProfile fitri = profile("081200000006", "6012000000000006|Fitri Handayani|PLATINUM MEMBER", "PLATINUM MEMBER");
        // The photo is clicked only after photoFileName leaves its "-1" value, that is, once the
        // profile has loaded the photo name.
        Host.until(() -> !fitri.photoFileName.equals("-1"));
        click(fitri, R.id.fotoProfil);
        return (UploadImageActivity) Host.next();
    }

    @Test
    public void profileShowsNamePhonePhotoAndPhotoOpensUpload() {
        MemberProfile eka = profile("081200000005", "6012000000000005|Eka Putri|PLATINUM MEMBER", "PLATINUM MEMBER");
        assertEquals("Eka Putri /PLATINUM MEMBER", text(eka, R.id.namaProfil));
        assertEquals("081200000005", text(eka, R.id.hpUser));
        assertTrue(Host.until(() -> eka.photoView.getDrawable() != null));

        click(eka, R.id.fotoProfil);
        Activity upload = Host.next();
        assertTrue(upload instanceof UploadImageActivity);
        // The upload screen gets the profile's member id with the current photo file name appended
        // as a fourth '|' field.
        assertEquals("6012000000000005|Eka Putri|PLATINUM MEMBER|eka.jpg",
                upload.getIntent().getStringExtra("ANDROID_MEMBER_ID"));
    }

    @Test
    public void passwordChangeChecksInOrder() {
        MemberProfile eka = profile("081200000005", "6012000000000005|Eka Putri|PLATINUM MEMBER", "PLATINUM MEMBER");
        // The checks run in order: empty password, a disallowed password, empty confirmation, then
        // a mismatch. Each case passes the earlier checks, so only its own message shows.
        assertEquals("Password wajib diisi.", change(eka, "", ""));
        assertEquals("Tidak diijinkan menggunakan PASSWORD ini !!!", change(eka, "123456", "123456"));
        assertEquals("Confirm Password wajib diisi.", change(eka, "eka456", ""));
        assertEquals("Confirm Password TIDAK SESUAI !!!", change(eka, "eka456", "eka457"));
        // After all the rejected attempts, the stored password is still the seeded one.
        assertEquals("eka123", BackendServer.data().accounts.get("081200000005").password);
    }

    @Test
    public void goodPasswordIsSavedAndLeadsToLogin() {
        MemberProfile member = profile("081200000006", "6012000000000006|Fitri Handayani|PLATINUM MEMBER", "PLATINUM MEMBER");
        // A staff profile uses an employee id, name and photo instead of a card number, with class
        // "KARYAWAN", and the same change flow has to work for it.
        MemberProfile staff = profile("085700000002", "E002|Rina Marlina|rina.jpg", "KARYAWAN");
        for (MemberProfile screen : new MemberProfile[]{member, staff}) {
            assertEquals("Berhasil Update Password", change(screen, "baru789", "baru789"));
            // A successful change sends the user back to the login screen, and the new password is
            // stored for that user id.
            assertTrue(Host.next() instanceof Login);
            assertEquals("baru789", BackendServer.data().accounts.get(screen.userId).password);
        }
    }

    @Test
    public void logoutAsksThenLogsOutAndOpensLogin() {
        // Host.device is given the device id bound to this account, the same value the login test
        // finds stored on it.
        Host.device("a1b2c3d4e5f60001", -6.2, 106.8);
        MemberProfile ani = profile("081200000001", "6012000000000001|Ani Lestari|SILVER MEMBER", "SILVER MEMBER");
        click(ani, R.id.LL_Logout);
        assertEquals("Yakin akan logout dari aplikasi ini ?", dialogMessage());
        ok();
        assertTrue(Host.next() instanceof Login);
        // Logging out clears the device binding on the account.
        assertNull(BackendServer.data().accounts.get("081200000001").device);
    }

    @Test
    public void galleryPickPreviewsAndUploadIsStored() {
        UploadImageActivity upload = uploadScreen();
        // The upload button stays hidden until an image is chosen.
        assertFalse(shown(upload, R.id.buttonUpload));
        click(upload, R.id.pilihGambar);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picked image is supplied by registering PNG bytes for a content URI, and that URI is
        // then delivered as the pick result.
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The decoded bitmap is kept in upload.bitmap, and the preview shows that same object.
        assertSame(upload.bitmap, ((BitmapDrawable) ((android.widget.ImageView) upload.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        assertTrue(shown(upload, R.id.buttonUpload));

        click(upload, R.id.buttonUpload);
        assertTrue(Host.until(upload::isFinishing));
        assertEquals("Your Image Has Been Uploaded.", ShadowToast.getTextOfLatestToast());
        String photo = BackendServer.data().accounts.get("081200000006").photo;
        // The stored photo name starts with the user id and '_', and the name has to exist as a
        // key in the backend's file store.
        assertTrue(photo.startsWith("081200000006_") && BackendServer.data().files.containsKey(photo));
    }

    @Test
    public void cameraPhotoPreviewsAndCancelledPickChangesNothing() {
        UploadImageActivity upload = uploadScreen();
        android.widget.ImageView preview = upload.findViewById(R.id.imageView);
        click(upload, R.id.pilihGambar);
        // A cancelled pick with null data leaves no bitmap and keeps the upload button hidden.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertNull(upload.bitmap);
        assertFalse(shown(upload, R.id.buttonUpload));

        Bitmap photo = picture();
        // The camera path is driven by calling onActivityResult directly, with cameraRequest and
        // the bitmap in the "data" extra. The preview then shows that same instance.
        upload.onActivityResult(upload.cameraRequest, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertTrue(shown(upload, R.id.buttonUpload));
    }
}
