/*
 * Acts as the click handler for many views of MainKaryawanActivity, with each instance bound to
 * one fixed index that picks its action. Most section buttons do not open their screen directly.
 * They show the password overlay, record a section name in activity.section and clear the input.
 * Only the confirm action (index 18) opens that section, and only once the typed password equals
 * the saved one. Other indexes refresh data, open profile, message or history screens at once,
 * hide panels, finish an app update or start a check-in request. Any index outside 0 to 21 shows a
 * yes/no confirmation dialog.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.receiver.AlertDialogBuilder;
import com.elsavo.com.Achievement;
import com.elsavo.com.HasilKaryaku;
import com.elsavo.com.HistoryKaryawan;
import com.elsavo.com.HistoryOmset;
import com.elsavo.com.InputJadwalShift;
import com.elsavo.com.JadwalShiftDanPresensi;
import com.elsavo.com.Kompetensi;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MainKaryawanActivity;
import com.elsavo.com.MemberProfile;
import com.elsavo.com.MessagesActivity;
import com.elsavo.com.OmsetDanKomisi;
import com.elsavo.com.Remunerasi;
import com.elsavo.com.SOPView;
import com.elsavo.com.TransaksiMember;

public final class MenuClickListener implements View.OnClickListener {

    public final int index;
    public final MainKaryawanActivity activity;

    public MenuClickListener(MainKaryawanActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        MainKaryawanActivity activity = this.activity;
        // Indexes 3 to 14 and 16 share one pattern that only prepares the overlay. To add a
        // guarded section, set a new section string in such a case and add the matching case under
        // index 18.
        switch(this.index) {
            case 0:
                // action is set before refreshData is called. "Refresh" and "RELEASE" are the
                // values that LocationUpdateListener.onSuccess(Object) tests when it picks a
                // request.
                activity.action = "Refresh";
                MainKaryawanActivity.refreshData(activity);
                break;
            case 1:
                Intent profileIntent = new Intent(activity, MemberProfile.class);
                profileIntent.putExtra("ANDROID_USER_ID", activity.userId);
                // The regex "\\|" splits on a literal pipe, because a bare "|" would split between
                // every character. karyawanData needs at least six fields here, or indexing throws
                // ArrayIndexOutOfBoundsException. For "A|B|C|D|E|F" the member id becomes "A|B|F".
                String[] karyawanFields = activity.karyawanData.split("\\|");
                String memberId = karyawanFields[0] + "|" + karyawanFields[1] + "|" + karyawanFields[5];
                profileIntent.putExtra("ANDROID_MEMBER_ID", memberId);
                profileIntent.putExtra("ANDROID_MEMBER_CLASS", "KARYAWAN");
                activity.startActivity(profileIntent);
                break;
            case 2:
                Intent messagesIntent = new Intent(activity, MessagesActivity.class);
                messagesIntent.putExtra("ANDROID_USER_ID", activity.userId);
                messagesIntent.putExtra("ANDROID_MEMBER_ID", "");
                messagesIntent.putExtra("ANDROID_MEMBER_CLASS", "K");
                activity.startActivity(messagesIntent);
                break;
            case 3:
                // The section string stored here is what index 18 switches on. The input is
                // emptied so an earlier entry is not reused.
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "PRESENSI";
                activity.titleText.setText("Jadwal Shift dan Presensi");
                activity.passwordInput.setText("");
                break;
            case 4:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "ARTWORK";
                activity.titleText.setText("Artwork");
                activity.passwordInput.setText("");
                break;
            case 5:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "HASIL_KARYA";
                activity.titleText.setText("Hasil Karya Ku");
                activity.passwordInput.setText("");
                break;
            case 6:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "SOP";
                activity.titleText.setText("SOP");
                activity.passwordInput.setText("");
                break;
            case 7:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "REMUNERASI";
                activity.titleText.setText("Remunerasi");
                activity.passwordInput.setText("");
                break;
            case 8:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "OMSET";
                activity.titleText.setText("Omzet dan Komisi");
                activity.passwordInput.setText("");
                break;
            case 9:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "TRX_MEMBER";
                activity.titleText.setText("Transaksi Member");
                activity.passwordInput.setText("");
                break;
            case 10:
                Intent historyIntent = new Intent(activity, HistoryKaryawan.class);
                historyIntent.putExtra("ANDROID_USER_ID", activity.userId);
                // The history screen receives the whole karyawanData string, unlike the profile
                // case, which builds an id from selected fields.
                historyIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                activity.startActivity(historyIntent);
                break;
            case 11:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "HISTORY_OMSET";
                activity.titleText.setText("History Omzet dan Komisi");
                activity.passwordInput.setText("");
                break;
            case 12:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "INPUT_JS";
                activity.titleText.setText("Input Jadwal Shift");
                activity.passwordInput.setText("");
                break;
            case 13:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "ACHIEVEMENT";
                activity.titleText.setText("Achievement");
                activity.passwordInput.setText("");
                break;
            case 14:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "KOMPETENSI";
                activity.titleText.setText("Kompetensi");
                activity.passwordInput.setText("");
                break;
            case 15:
                // Completes a downloaded update
                activity.appUpdateManager.completeUpdate();
                break;
            case 16:
                activity.overlay.setVisibility(View.VISIBLE);
                activity.section = "ABSENSI";
                activity.titleText.setText("ABSENSI");
                activity.passwordInput.setText("");
                break;
            case 17:
                // Cancels the overlay only. section keeps its last value until another section
                // button replaces it.
                activity.overlay.setVisibility(View.INVISIBLE);
                break;
            case 18:
                // The chosen section opens only when the entered password matches
                String enteredPassword = activity.passwordInput.getText().toString().trim();
                // Both sides are trimmed, so leading and trailing spaces are ignored, but the
                // match is exact and case-sensitive. For a saved "abc", the entry " abc " matches
                // and "ABC" does not.
                String expected = activity.savedPasswordText.getText().toString().trim();
                if(enteredPassword.equals(expected)) {
                    // The overlay closes before the dispatch, so a section with no case below only
                    // closes it.
                    activity.overlay.setVisibility(View.INVISIBLE);

                    switch(activity.section) {
                        case "ABSENSI":
                            // The ABSENSI section runs the same refresh as index 0, but only after
                            // the password check.
                            activity.action = "Refresh";
                            MainKaryawanActivity.refreshData(activity);
                            break;
                        case "ACHIEVEMENT":
                            Intent achievementIntent = new Intent(activity, Achievement.class);
                            achievementIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            achievementIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(achievementIntent);
                            break;
                        case "ARTWORK":
                            Intent artworkIntent = new Intent(activity, LokasiTerdekat.class);
                            artworkIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            artworkIntent.putExtra("ANDROID_MEMBER_ID", "-1");
                            artworkIntent.putExtra("ANDROID_FORM_ID", "ARTWORK");
                            activity.startActivity(artworkIntent);
                            break;
                        case "HASIL_KARYA":
                            Intent hasilKaryaIntent = new Intent(activity, HasilKaryaku.class);
                            hasilKaryaIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            hasilKaryaIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            hasilKaryaIntent.putExtra("ANDROID_APP_ID", "K");
                            activity.startActivity(hasilKaryaIntent);
                            break;
                        case "HISTORY_OMSET":
                            Intent historyOmsetIntent = new Intent(activity, HistoryOmset.class);
                            historyOmsetIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            historyOmsetIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(historyOmsetIntent);
                            break;
                        case "INPUT_JS":
                            Intent inputJadwalIntent = new Intent(activity, InputJadwalShift.class);
                            inputJadwalIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            inputJadwalIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(inputJadwalIntent);
                            break;
                        case "KOMPETENSI":
                            Intent kompetensiIntent = new Intent(activity, Kompetensi.class);
                            kompetensiIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            kompetensiIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(kompetensiIntent);
                            break;
                        case "OMSET":
                            Intent omsetIntent = new Intent(activity, OmsetDanKomisi.class);
                            omsetIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            omsetIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(omsetIntent);
                            break;
                        case "PRESENSI":
                            Intent presensiIntent = new Intent(activity, JadwalShiftDanPresensi.class);
                            presensiIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            presensiIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(presensiIntent);
                            break;
                        case "REMUNERASI":
                            Intent remunerasiIntent = new Intent(activity, Remunerasi.class);
                            remunerasiIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            remunerasiIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(remunerasiIntent);
                            break;
                        case "RELEASE":
                            // Sends userId joined to releaseData with '|' through submitRequest,
                            // using the release endpoint set on the next line.
                            String releaseData = activity.userId + "|" + activity.releaseData;
                            activity.url = "https://backend.example/android/releaseKaryawan.php";
                            activity.submitRequest(releaseData);
                            break;
                        case "SOP":
                            Intent sopIntent = new Intent(activity, SOPView.class);
                            sopIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            sopIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(sopIntent);
                            break;
                        case "TRX_MEMBER":
                            Intent trxMemberIntent = new Intent(activity, TransaksiMember.class);
                            trxMemberIntent.putExtra("ANDROID_USER_ID", activity.userId);
                            trxMemberIntent.putExtra("ANDROID_KARYAWAN_ID", activity.karyawanData);
                            activity.startActivity(trxMemberIntent);
                            break;
                    }
                } else {
                    // On a wrong password the overlay, section and input all stay as they are, so
                    // the user can retry.
                    Toast.makeText(activity, "SALAH PASSWORD", Toast.LENGTH_LONG).show();
                }
                break;
            case 19:
                // Hides only the shift panel; the overlay and section are untouched.
                activity.shiftPanel.setVisibility(View.INVISIBLE);
                break;
            case 20:
                // Sets "RELEASE" before the refresh; LocationUpdateListener answers this value
                // with request mode 4.
                activity.action = "RELEASE";
                MainKaryawanActivity.refreshData(activity);
                break;
            case 21:
                // Needs at least five karyawanData fields. For "A|B|C|D|E|F" the value sent is
                // "A|E", as request mode 0 to the url set just below.
                String[] karyawanParts = activity.karyawanData.split("\\|");
                String[] params = new String[]{karyawanParts[0] + "|" + karyawanParts[4]};
                activity.url = "https://backend.example/android/absensiMasuk.php";
                new KaryawanRequestTask(activity, 0).execute(params);
                break;
            default:
                // Every index without its own case, including negative ones, lands here. The yes
                // and no buttons each get a SubmitPulangDialogListener that shares this listener
                // and differs only by the code 0 or 1.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                dialogBuilder.setTitle("KONFIRMASI");
                dialogBuilder.setMessage("Yakin akan melakukan Absen Pulang  ?");
                dialogBuilder.setYesButton(new SubmitPulangDialogListener(this, 0));
                dialogBuilder.setNoButton(new SubmitPulangDialogListener(this, 1));
                dialogBuilder.create().show();
        }
    }

}
