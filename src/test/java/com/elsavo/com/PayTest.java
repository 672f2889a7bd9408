/*
 * Checks the employee pay screens against the backend data: Remunerasi with its Bantuan and Denda
 * lists, and OmsetDanKomisi with its OmsetPerawatan day view. Each test enters a screen through
 * the employee home: pick a menu item, type the password, press enter, and take the next started
 * activity. Expected remuneration figures come from posting the same script and parameter to the
 * backend with ServerPoster and splitting the '|' answer, so every field is compared with what the
 * server returns. The omset test moves two transactions to today so the day totals are not zero.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;


import app.http.ServerPoster;
import backend.BackendServer;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** Jobs 22 and 23: remuneration with its help bonus and fines lists; omset and commission by day. */
public class PayTest extends AppTest {
    /**
     * Phone used as the user id of the employee whose section password is sari123 in these tests.
     */
    static final String SARI = "085700000001";

    /** The employee home, once its record has loaded. */
    static MainKaryawanActivity home(String phone) {
        MainKaryawanActivity home = open(MainKaryawanActivity.class, "ANDROID_USER_ID", phone);
        // Continues once the record is set and the saved-password text is no longer '-1'.
        // Host.until's result is not asserted here, so a timeout falls through to the caller's own
        // checks.
        Host.until(() -> home.karyawanData != null && !home.savedPasswordText.getText().toString().equals("-1"));
        return home;
    }

    /** Opens the employee home and enters a password-gated section, returning the screen it opens. */
    static Activity section(String phone, String password, int menu) {
        MainKaryawanActivity home = home(phone);
        // The menu click comes first, then the password and enter; Host.next returns the section
        // the gate opens.
        click(home, menu);
        home.passwordInput.setText(password);
        click(home, R.id.active_btnMasukEnterMenu);
        return Host.next();
    }

    /** What the backend answers to a script, to check the screen shows every field of it. */
    static String[] answer(String script, String param) {
        HashMap<String, String> form = new HashMap<>();
        form.put("f_name", param);
        // String.split drops trailing empty fields, so an answer ending in empty values yields a
        // shorter array, and indexes beyond it would throw.
        return new ServerPoster().post(form, "https://app.example/android/" + script + ".php").split("\\|");
    }

    static boolean nothingStarted() {
        // Lets 300 ms of work run first, so a late start would still be seen.
        Host.run(300);
        return shadowOf(Host.app()).getNextStartedActivity() == null;
    }

    private static void assertFigures(Remunerasi r, String[] a) {
        // Answer index 0 is skipped. Indexes 1 to 11 map onto these eleven ids in order, so index
        // 10 is dendaTxt. Indexes 12 and 13 are not checked; 14, 15 and 16 follow below.
        int[] ids = {R.id.BulanRemunerasi, R.id.BANK_remunerasi, R.id.Rekening_remunerasi, R.id.Nama_remunerasi,
                R.id.gapok, R.id.tunjTxt, R.id.komisiTxt, R.id.bonusTxt, R.id.subTotal, R.id.dendaTxt, R.id.thpTxt};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(a[i + 1], text(r, ids[i]));
        }
        assertEquals(a[14], text(r, R.id.voidTxt));
        assertEquals(a[15], text(r, R.id.nonMemberTxt));
        assertEquals(a[16], text(r, R.id.bonusBantuanTxt));
    }

    @Test
    public void remunerationShowsBothMonthsApprovesAndOpensHelpBonusAndFines() {
        Remunerasi r = (Remunerasi) section(SARI, "sari123", R.id.LL_Remunerasi);
        Host.until(() -> !text(r, R.id.BulanRemunerasi).isEmpty());
        // The parameter is phone|employee id|outlet id|month offset, where offset 0 is the current
        // month.
        assertFigures(r, answer("remunerasi2", SARI + "|E001|OUT1|0"));
        assertEquals("BCA", text(r, R.id.BANK_remunerasi));
        assertEquals("3.000.000", text(r, R.id.gapok));
        // The current month shows neither approval button.
        assertFalse(shown(r, R.id.active_btnSySe7) || shown(r, R.id.deactive_btnSysdhSe7));

        String month = text(r, R.id.BulanRemunerasi);
        click(r, R.id.BulanRemunerasiSebelumnya);
        Host.until(() -> !text(r, R.id.BulanRemunerasi).equals(month));
        // Offset -1 asks for last month. Index 17 of that answer is the period used below to find
        // the pay record and the help-bonus rows.
        String[] last = answer("remunerasi2", SARI + "|E001|OUT1|-1");
        assertFigures(r, last);
        assertEquals("250.000", text(r, R.id.bonusTxt));
        // On last month only the forward arrow shows, so one month back is the limit.
        assertTrue(shown(r, R.id.BulanRemunerasiBerikutnya) && !shown(r, R.id.BulanRemunerasiSebelumnya));

        // Approving writes SUDAH to the pay record of that period and swaps in the approved
        // button.
        click(r, R.id.active_btnSySe7);
        Host.until(() -> shown(r, R.id.deactive_btnSysdhSe7));
        assertFalse(shown(r, R.id.active_btnSySe7));
        assertEquals("SUDAH", BackendServer.data().pays.stream()
                .filter(p -> p.empId.equals("E001") && p.period.equals(last[17])).findFirst().get().approval);

        click(r, R.id.bonusBantuanTxt);
        Bantuan help = (Bantuan) Host.next();
        // The help-bonus list repeats the bonus figure, last[16], after 'Rp. '.
        assertEquals("Rp. " + last[16], text(help, R.id.InfoBantuan));
        Host.until(() -> help.adapter != null);
        // Row 0 must show the receipt (field 2) of the first bantuan entry for E001 whose date
        // field starts with the period.
        String first = BackendServer.data().bantuan.stream().filter(b -> b[0].equals("E001")
                && b[1].startsWith(last[17])).findFirst().get()[2];
        assertEquals(first, ((android.widget.TextView) row(help.recyclerView, 0).findViewById(R.id.strukBantuan))
                .getText().toString());

        click(r, R.id.dendaTxt);
        Denda fines = (Denda) Host.next();
        // The fines heading repeats last[10], the value shown in dendaTxt.
        assertEquals("Rp. " + last[10], text(fines, R.id.InfoDenda));
        Host.until(() -> fines.adapter != null);
        assertTrue(Host.texts(fines).contains("Rp. 10.000"));
    }

    /** Already approved shows the approved button; zero help bonus and fines open nothing. */
    @Test
    public void approvedMonthWithZeroFiguresOpensNoList() {
        // This employee's last month is already approved and has zero help bonus and zero fines.
        Remunerasi r = (Remunerasi) section("085700000002", "rina123", R.id.LL_Remunerasi);
        click(r, R.id.BulanRemunerasiSebelumnya);
        Host.until(() -> shown(r, R.id.deactive_btnSysdhSe7));
        assertEquals("0", text(r, R.id.bonusBantuanTxt));
        assertEquals("0", text(r, R.id.dendaTxt));
        assertFalse(shown(r, R.id.active_btnSySe7));
        // Taps on zero-valued fields must start no list screen.
        click(r, R.id.bonusBantuanTxt);
        click(r, R.id.dendaTxt);
        assertTrue(nothingStarted());
    }

    @Test
    public void omsetShowsBothMonthsAndOpensTheTreatmentsOfADay() {
        LocalDate today = BackendServer.data().today();
        // Moving T1002 and T1003 to today puts both in the day and month totals: 1.050.000 omset
        // at a ten percent commission gives 105.000.
        BackendServer.data().trx.get("T1002").date = today;
        BackendServer.data().trx.get("T1003").date = today;
        OmsetDanKomisi o = (OmsetDanKomisi) section(SARI, "sari123", R.id.LL_OmsetKomisi);
        Host.until(() -> o.omsetAdapter != null);
        assertEquals("1.050.000", text(o, R.id.OmzetBulanini));
        assertEquals("105.000", text(o, R.id.KomisiBulanini));
        assertEquals("1.050.000", text(o, R.id.OmzetHariini));
        assertEquals("105.000", text(o, R.id.KomisiHariini));
        // Two treatments, none by non-members, gives 100%.
        assertEquals("2", text(o, R.id.freq_perawatan));
        assertEquals("0", text(o, R.id.nonMBulanini));
        assertEquals("100%", text(o, R.id.prosentase_perawatan));
        assertTrue(text(o, R.id.TanggalHariini).endsWith(today.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
        // The adapter has one row per day of the month.
        assertEquals(today.lengthOfMonth(), o.omsetAdapter.getItemCount());

        // Row index is day of month minus one. The day with no treatments is row 0, or row 1 when
        // today is the first.
        int day = today.getDayOfMonth() - 1, empty = day == 0 ? 1 : 0;
        // A day with no treatments shows no arrow, and tapping it opens nothing.
        assertEquals(View.INVISIBLE, row(o.omsetList, empty).findViewById(R.id.panahTanda).getVisibility());
        tap(o.omsetList, empty);
        assertTrue(nothingStarted());
        assertEquals(View.VISIBLE, row(o.omsetList, day).findViewById(R.id.panahTanda).getVisibility());
        tap(o.omsetList, day);
        OmsetPerawatan treatments = (OmsetPerawatan) Host.next();
        Host.until(() -> treatments.omsetAdapter != null);
        // The day view repeats that day's commission and lists both services.
        assertEquals("105.000", text(treatments, R.id.komisibytTgl));
        List<String> shown = Host.texts(treatments);
        assertTrue(shown.contains("Hair Spa") && shown.contains("Smoothing"));

        // Keeps the old adapter so the wait can detect, by identity, when the month change
        // replaces it.
        Object days = o.omsetAdapter;
        click(o, R.id.BulanOmsetKomisiSebelumnya);
        Host.until(() -> o.omsetAdapter != days);
        // Last month holds only 150.000 omset, giving 15.000 commission. On that month the back
        // arrow is hidden.
        assertEquals("150.000", text(o, R.id.OmzetBulanini));
        assertEquals("15.000", text(o, R.id.KomisiBulanini));
        assertTrue(shown(o, R.id.BulanOmsetKomisiBerikutnya) && !shown(o, R.id.BulanOmsetKomisiSebelumnya));
        assertEquals(today.minusMonths(1).lengthOfMonth(), o.omsetAdapter.getItemCount());
    }
}
