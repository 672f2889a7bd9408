/*
 * Tests the employee history, member transactions, omset history, SOP list and document,
 * competencies and achievement tiers against the store's fixture transactions. Before each test,
 * two transactions are dated today, so the current month and the month before hold known totals.
 * Screens are reached through PayTest's section helper, which passes the password menu, or are
 * opened directly. A month switch is detected when the adapter is replaced, and receipts are
 * checked by the URL the print web view loaded.
 */
package com.elsavo.com;

import static com.elsavo.com.PayTest.SARI;
import static com.elsavo.com.PayTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;
import backend.Store;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24 and 25: employee history, history of omset, member transactions, SOP, competencies, achievement. */
public class EmployeeRecordsTest extends AppTest {

    /** Sari's two visits of this month on today, so this month and last month hold known receipts. */
    @Before
    public void visitsOfThisMonth() {
        // T1002 and T1003 are re-dated to today; T1001 stays in the month before, as the
        // previous-month assertions show.
        BackendServer.data().trx.get("T1002").date = BackendServer.data().today();
        BackendServer.data().trx.get("T1003").date = BackendServer.data().today();
    }

    private static String loadedUrl(Activity screen, int id) {
        // The shadow records the last URL given to the web view, so no page has to render.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void employeeHistoryShowsBothMonthsAndOpensAReceipt() {
        MainKaryawanActivity home = PayTest.home(SARI);
        click(home, R.id.LL_historyKaryawan);
        // The click starts the history screen, which Host.next hands back.
        HistoryKaryawan h = (HistoryKaryawan) Host.next();
        Host.until(() -> h.adapter != null);
        // The header must match the store's label for the current year-month.
        assertEquals(Store.label(java.time.YearMonth.now()), text(h, R.id.BulanHistoryKaryawan));
        // The two current-month visits sum to 1.150.000 omset; less 50.000 discount, 1.100.000 is
        // paid.
        assertEquals("1.150.000", text(h, R.id.omset_HistoryKaryawan));
        assertEquals("50.000", text(h, R.id.disc_HistoryKaryawan));
        assertEquals("1.100.000", text(h, R.id.bayar_HistoryKaryawan));
        assertEquals(2, h.adapter.getItemCount());

        Object month = h.adapter;
        // The previous month holds one visit: 350.000 omset and 330.000 paid.
        click(h, R.id.BulanHistoryKaryawanSebelumnya);
        Host.until(() -> h.adapter != month);
        assertEquals("350.000", text(h, R.id.omset_HistoryKaryawan));
        assertEquals("330.000", text(h, R.id.bayar_HistoryKaryawan));
        assertEquals(1, h.adapter.getItemCount());
        // In the earliest month with data the back arrow hides and the forward arrow shows.
        assertTrue(shown(h, R.id.BulanHistoryKaryawanBerikutnya) && !shown(h, R.id.BulanHistoryKaryawanSebelumnya));
        row(h.recyclerView, 0).findViewById(R.id.btnLihatOrder).performClick();
        PrintWeb receipt = (PrintWeb) Host.next();
        // The receipt URL carries outlet OUT1 and transaction T1001 as query parameters.
        assertTrue(loadedUrl(receipt, R.id.PrintWebView).endsWith("salesPrint.php?nC=OUT1&nTrx=T1001"));
    }

    @Test
    public void memberTransactionsShowBothMonthsAndOpenAReceipt() {
        TransaksiMember t = (TransaksiMember) section(SARI, "sari123", R.id.LL_MemberView);
        Host.until(() -> t.adapter != null);
        // The paid total of this month's two visits, the same 1.100.000 as on the history screen.
        assertEquals("1.100.000", text(t, R.id.txt_jumlahTransaksiMember));
        assertEquals(2, t.adapter.getItemCount());
        assertTrue(Host.texts(t).contains("Citra Dewi"));

        Object month = t.adapter;
        click(t, R.id.BulanMemberViewSebelumnya);
        Host.until(() -> t.adapter != month);
        assertEquals("330.000", text(t, R.id.txt_jumlahTransaksiMember));
        assertEquals(1, t.adapter.getItemCount());
        row(t.recycler, 0).findViewById(R.id.ViewStruk_MemberView).performClick();
        PrintWeb receipt = (PrintWeb) Host.next();
        assertTrue(loadedUrl(receipt, R.id.PrintWebView).endsWith("salesPrint.php?nC=OUT1&nTrx=T1001"));
    }

    @Test
    public void historyOfOmsetListsEachMonthWithWork() {
        HistoryOmset h = (HistoryOmset) section(SARI, "sari123", R.id.LL_historyOmsetdanKomisi);
        Host.until(() -> h.adapter != null);
        assertEquals(2, h.adapter.getItemCount());
        List<String> shown = Host.texts(h);
        // Each month row shows its omset with a figure one tenth of it: 1.050.000 with 105.000 and
        // 150.000 with 15.000.
        assertTrue(shown.contains("1.050.000") && shown.contains("105.000"));
        assertTrue(shown.contains("150.000") && shown.contains("15.000"));
    }

    @Test
    public void sopListOpensTheDocumentAndCompetenciesAreListed() {
        SOPView list = (SOPView) section(SARI, "sari123", R.id.LL_SOP);
        Host.until(() -> list.adapter != null);
        assertEquals(3, list.adapter.getItemCount());
        // Row 1's PDF address is handed to the SOP screen as the pdf_url extra.
        tap(list.recycler, 1);
        SOP sop = (SOP) Host.next();
        assertTrue(sop.getIntent().getStringExtra("pdf_url").endsWith("/sop_kebersihan.pdf"));
        // The web view loads a viewer URL whose url parameter is the PDF address, URI-encoded.
        assertTrue(loadedUrl(sop, R.id.webviewSOP).endsWith("url=" + android.net.Uri.encode(sop.getIntent().getStringExtra("pdf_url"))));
        Object firstList = list.adapter;
        // Resuming the list reloads it with a new adapter.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertTrue(Host.until(() -> list.adapter != firstList));
        tap(list.recycler, 1);
        assertTrue(Host.next() instanceof SOP);
        // After the reload a single tap must start exactly one SOP screen; a second started intent
        // would mean the tap fired twice.
        assertNull("one tap after coming back opens one SOP", shadowOf(Host.app()).getNextStartedActivity());

        Kompetensi k = (Kompetensi) section(SARI, "sari123", R.id.LL_Kompetensi);
        Host.until(() -> k.adapter != null);
        assertEquals(3, k.adapter.getItemCount());
        List<String> shown = Host.texts(k);
        // Each competency row shows its name, an amount and a percentage.
        assertTrue(shown.contains("Smoothing") && shown.contains("800.000") && shown.contains("10%"));
    }

    @Test
    public void achievementShowsTheTierStarsOrClosesWithItsToast() {
        Achievement a = (Achievement) section(SARI, "sari123", R.id.LL_Achievement);
        // The tier text fills only once the backend answer arrives.
        Host.until(() -> !text(a, R.id.TipeRating).isEmpty());
        assertEquals("Sari Wulandari", text(a, R.id.namaAchievement));
        assertEquals("SILVER", text(a, R.id.TipeRating));
        assertEquals("4.0", text(a, R.id.nilaiRating));
        // The silver bar shows 4 stars for the 4.0 rating, and it is the only tier bar visible.
        assertEquals(4f, a.silverRating.getRating(), 0);
        assertTrue(shown(a, R.id.Silver_Achievement) && !shown(a, R.id.Gold_Achievement)
                && !shown(a, R.id.Platinum_Achievement));

        // An employee with no achievement makes the screen close with a toast.
        Achievement none = (Achievement) section("085700000004", "wati123", R.id.LL_Achievement);
        Host.until(none::isFinishing);
        assertEquals("Anda belum mendapatkan ACHIEVEMENT.", ShadowToast.getTextOfLatestToast());
    }

    /** Five served receipts make GOLD, twenty PLATINUM; each shows only its own bar. */
    @Test
    public void achievementTierPicksItsBar() {
        // The employee extra is built from the backend's own home answer for this account, joined
        // by bars, matching what the home would pass.
        String tono = String.join("|", PayTest.answer("homeAndroKaryawanNew2", "085700000003"));
        // Each pair gives how many receipts to add and the bar expected; additions accumulate, so
        // the second pass adds 15 on top of the first 3.
        int[][] tiers = {{3, R.id.Gold_Achievement}, {15, R.id.Platinum_Achievement}};
        for (int[] tier : tiers) {
            for (int i = 0; i < tier[0]; i++) {
                Store.Trx t = new Store.Trx();
                // Each put grows the store, so each new id differs from the one before.
                t.id = "X" + BackendServer.data().trx.size();
                t.receipt = t.id; t.outletId = "OUT2"; t.time = "10:00:00"; t.member = "-"; t.guest = "Tamu";
                t.status = "SELESAI"; t.rating = 4; t.date = BackendServer.data().today();
                // The line assigns the receipt to E003, the employee whose tier is tested.
                t.lines.add(new String[]{"E003", "Facial", "300000", "30000"});
                BackendServer.data().trx.put(t.id, t);
            }
            Achievement a = open(Achievement.class, "ANDROID_USER_ID", "085700000003", "ANDROID_KARYAWAN_ID", tono);
            Host.until(() -> !text(a, R.id.TipeRating).isEmpty());
            for (int bar : new int[]{R.id.Silver_Achievement, R.id.Gold_Achievement, R.id.Platinum_Achievement}) {
                // Only the bar of the expected tier may be visible.
                assertEquals(bar == tier[1], shown(a, bar));
            }
            // The visible bar shows 4 stars.
            assertEquals(4f, ((android.widget.RatingBar) a.findViewById(tier[1])).getRating(), 0);
        }
    }
}
