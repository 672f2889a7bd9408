/*
 * Exercises the member home screen: how it fills in from account data, how it picks
 * level-dependent badges and texts, when it shows the birthday and data-completion panels, and
 * where its shortcuts lead. home opens MainActivity for a phone and waits until the name field has
 * text, and each test opens its screens through it before asserting. Tests often change an account
 * in the backend store first and then open or refresh the screen, so the views reflect the changed
 * data. image and started read drawable resources and launched intents through Robolectric
 * shadows.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;
import backend.Store;

import com.synnapps.carouselview.CarouselView;

import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7-9: the member home, completing data on it, and its shortcuts. */
public class MemberHomeTest extends AppTest {

    static MainActivity home(String phone) {
        MainActivity home = open(MainActivity.class, "ANDROID_USER_ID", phone);
        // The wait ends once the name has been filled, so later assertions see loaded data rather
        // than blank views.
        assertTrue(Host.until(() -> text(home, R.id.NamaMember).length() > 0));
        return home;
    }

    static int image(Activity screen, int id) {
        // Returns the resource id the ImageView's drawable was created from, so tests can compare
        // it with R.drawable constants.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Store.Account account(String phone) {
        return BackendServer.data().accounts.get(phone);
    }

    static Intent started() {
        // Runs the host briefly so a pending launch gets recorded, then pops the next started
        // intent. It returns null when nothing was started, which the shortcut test relies on at
        // its end.
        Host.run(100);
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void cardMemberHomeShowsCardAndOpensRatingForUnratedVisit() {
        MainActivity home = home("081200000001");
        assertEquals("Ani Lestari", text(home, R.id.NamaMember));
        // The card number sits in four separate digit-group fields, and joining them with spaces
        // gives the full number back, 6012 0000 0000 0001 here.
        assertEquals("6012 0000 0000 0001", text(home, R.id.digitPertama) + " " + text(home, R.id.digitKedua) + " "
                + text(home, R.id.digitKetiga) + " " + text(home, R.id.digitKeempat));
        assertEquals("SILVER MEMBER", text(home, R.id.textDiAtasNomerMember));
        assertEquals(R.drawable.vip_silver, image(home, R.id.vip_member));
        // A silver member gets no status card but does get the prompt to move up to gold.
        assertFalse(shown(home, R.id.RL_statusMemberCard));
        assertTrue(text(home, R.id.txt_notif).startsWith("Naikkan level Anda ke GOLD MEMBER dengan transaksi Rp."));
        assertTrue(shown(home, R.id.RL_Bday));
        CarouselView promo = home.findViewById(R.id.iklanPromo);
        // The promo carousel fills its images later, hence the wait on the first child's drawable.
        assertTrue(Host.until(() -> ((ImageView) promo.getChildAt(0)).getDrawable() != null));

        // An unrated visit makes the home open the rating screen on its own. Its pipe-separated
        // extras carry the transaction key and the detail of the employee who served.
        Activity rating = Host.next();
        assertTrue(rating instanceof RatingPelayanan);
        assertTrue(rating.getIntent().getStringExtra("ANDROID_TRANSAKSI_ID").startsWith("T1002|S-0002|OUT1|"));
        assertTrue(rating.getIntent().getStringExtra("ANDROID_TRANSAKSI_DETAIL").contains("E001|OUT1|Sari Wulandari"));
        // The home also registers this device's instance id under the key "user|device".
        assertTrue(Host.until(() -> "iid-test-device".equals(BackendServer.data().tokens.get("081200000001|test-device"))));

        // A member with no visit yet: the check answers "0" and nothing opens.
        home("081200000006");
        // The host runs for 3000 before checking, so a rating screen that opened late would still
        // be caught.
        Host.run(3000);
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void levelBranchesPickBadgeLevelUpPictureAndText() {
        // A gold member gets the gold badge, the gold status-card picture, a visible status card
        // and a prompt toward platinum.
        MainActivity gold = home("081200000003");
        assertEquals(R.drawable.vip_gold, image(gold, R.id.vip_member));
        assertEquals(R.drawable.gold_status_member, image(gold, R.id.card_member_status));
        assertTrue(shown(gold, R.id.RL_statusMemberCard));
        assertTrue(text(gold, R.id.txt_notif).startsWith("Naikkan level Anda ke PLATINUM MEMBER"));

        MainActivity platinum = home("081200000005");
        assertEquals(R.drawable.vip_platinum, image(platinum, R.id.vip_member));
        assertEquals(R.drawable.platinum_status_member, image(platinum, R.id.card_member_status));
        // Platinum has no next level, so the text congratulates the member instead of prompting an
        // upgrade.
        assertTrue(text(platinum, R.id.txt_notif).startsWith("Selamat level Anda PLATINUM MEMBER dengan transaksi Rp."));
        assertFalse(shown(home("081200000006"), R.id.RL_statusMemberCard));

        MainActivity non = home("081300000001");
        // A non-member gets " /NON MEMBER" appended to the name, a relabelled order button and no
        // badge.
        assertEquals("Gita Permata /NON MEMBER", text(non, R.id.NamaMember));
        assertEquals("Order Non Member", text(non, R.id.btn_orderPerawatan));
        assertTrue(shown(non, R.id.btn_orderPerawatan));
        assertFalse(shown(non, R.id.vip_member));
        click(non, R.id.LL_profil);
        Intent profile = started();
        assertEquals(MemberProfile.class.getName(), profile.getComponent().getClassName());
        // The profile's member id is "card|name|class". With no card the first field is empty,
        // which gives the leading '|'.
        assertEquals("|Gita Permata /NON MEMBER|NON MEMBER", profile.getStringExtra("ANDROID_MEMBER_ID"));
    }

    @Test
    public void birthdayCardShowsOnlyWithinSevenDays() {
        DateTimeFormatter dayMonth = DateTimeFormatter.ofPattern("dd-MM");
        // Birth dates are stored as day-month (dd-MM) with no year. Setting them relative to the
        // backend's today tests the edges of the window: today and today+7 show the card, and
        // today+8 does not.
        account("081200000006").birth = BackendServer.data().today().format(dayMonth);
        assertTrue(shown(home("081200000006"), R.id.RL_Bday));
        account("081200000006").birth = BackendServer.data().today().plusDays(7).format(dayMonth);
        assertTrue(shown(home("081200000006"), R.id.RL_Bday));
        account("081200000006").birth = BackendServer.data().today().plusDays(8).format(dayMonth);
        assertFalse(shown(home("081200000006"), R.id.RL_Bday));
        // An account with no birth date shows the birth-date input panel instead of the card.
        MainActivity noBirthDate = home("081200000002");
        assertFalse(shown(noBirthDate, R.id.RL_Bday));
        assertTrue(shown(noBirthDate, R.id.RL_inTglLahir));
    }

    @Test
    public void pullToRefreshReloadsHome() throws Exception {
        MainActivity home = home("081200000006");
        // The stored name changes after the first load, so the new name can only appear if the
        // pull fetches the data again.
        account("081200000006").name = "Fitri Baru";
        pull(home.findViewById(R.id.refresh_main));
        assertTrue(Host.until(() -> text(home, R.id.NamaMember).equals("Fitri Baru")));
    }

    @Test
    public void completingDataWarnsOnEachEmptyField() {
        MainActivity home = home("081200000006");
        // Each save button checks its own field. The dialog is dismissed between clicks, so each
        // message comes from a fresh dialog.
        click(home, R.id.btnSaveKelengkapanData);
        assertEquals("Isi nama untuk kelengkapan data", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.active_btnSimpanEmail);
        assertEquals("Isi email untuk kelengkapan data", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.active_btnSimpanLahir);
        assertEquals("Pilih Tanggal dan Bulan Lahir", dialogMessage());
    }

    @Test
    public void nameIsSavedAndHomeReloads() {
        MainActivity home = home("081400000001");
        // This non-member account starts without a name, so the completion modal is open.
        assertTrue(shown(home, R.id.RL_Modal));
        ((android.widget.EditText) home.findViewById(R.id.inputNamaLengkap)).setText("Rina Baru");
        click(home, R.id.btnSaveKelengkapanData);
        assertTrue(Host.until(() -> text(home, R.id.NamaMember).equals("Rina Baru /NON MEMBER")));
        // The screen shows the name with the " /NON MEMBER" suffix, while the stored name has no
        // suffix.
        assertEquals("Rina Baru", account("081400000001").name);
        assertFalse(shown(home, R.id.RL_Modal));
    }

    @Test
    public void emailIsSavedAndBirthDateIsConfirmedFirst() {
        MainActivity home = home("081200000003");
        // An account without an email shows the email modal, and it closes once the save succeeds.
        assertTrue(shown(home, R.id.RL_ModalEnterEmail));
        ((android.widget.EditText) home.findViewById(R.id.emailKaryawan)).setText("citra@example.com");
        click(home, R.id.active_btnSimpanEmail);
        assertTrue(Host.until(() -> !shown(home, R.id.RL_ModalEnterEmail)));
        assertEquals("citra@example.com", account("081200000003").email);

        // Day and month are set directly on the two picker texts, and the month is chosen by its
        // name.
        home.birthDayText.setText("5", false);
        home.birthMonthText.setText("Mei", false);
        click(home, R.id.active_btnSimpanLahir);
        assertEquals("Yakin Tanggal dan Bulan Lahir sudah sesuai, 5 Mei ?", dialogMessage());
        // The old value is still stored while the confirmation is open. Only the positive button
        // saves, turning day "5" and month "Mei" into "05-05".
        assertEquals("14-02", account("081200000003").birth);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.until(() -> "05-05".equals(account("081200000003").birth)));
    }

    @Test
    public void shortcutsOpenTheirScreensWithMemberData() {
        MainActivity home = home("081200000006");
        click(home, R.id.NomerWA);
        Intent wa = started();
        assertEquals(Intent.ACTION_VIEW, wa.getAction());
        // The chat shortcut opens a view intent on the send link, with a phone parameter and an
        // empty text.
        assertEquals("https://api.whatsapp.com/send?phone=+62 080000000000&text=", wa.getDataString());

        // Each row holds the view id as a string (parsed back below), the expected activity class,
        // the expected ANDROID_MEMBER_ID, the key of one more extra and its value. Order and
        // artwork both open LokasiTerdekat and differ only by ANDROID_FORM_ID. History and profile
        // get the full "card|name|class" id, the others only the card number.
        String[][] cases = {
                {"" + R.id.btn_orderPerawatan, LokasiTerdekat.class.getName(), "6012000000000006", "ANDROID_FORM_ID", "ORDER"},
                {"" + R.id.LL_Artwork, LokasiTerdekat.class.getName(), "6012000000000006", "ANDROID_FORM_ID", "ARTWORK"},
                {"" + R.id.LL_Messages, MessagesActivity.class.getName(), "6012000000000006", "ANDROID_MEMBER_CLASS", "U"},
                {"" + R.id.LL_history, History.class.getName(), "6012000000000006|Fitri Handayani|PLATINUM MEMBER",
                        "ANDROID_MEMBER_CLASS", "PLATINUM MEMBER"},
                {"" + R.id.LL_profil, MemberProfile.class.getName(), "6012000000000006|Fitri Handayani|PLATINUM MEMBER",
                        "ANDROID_MEMBER_CLASS", "PLATINUM MEMBER"}};
        for (String[] c : cases) {
            click(home, Integer.parseInt(c[0]));
            Intent intent = started();
            assertEquals(c[1], intent.getComponent().getClassName());
            assertEquals("081200000006", intent.getStringExtra("ANDROID_USER_ID"));
            assertEquals(c[2], intent.getStringExtra("ANDROID_MEMBER_ID"));
            assertEquals(c[4], intent.getStringExtra(c[3]));
        }
        // Each click consumed one started intent, and null here shows no extra launch is left in
        // the queue.
        assertNull(started());
    }
}
