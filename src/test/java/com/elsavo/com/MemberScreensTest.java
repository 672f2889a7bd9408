/*
 * Checks the screens a member reaches for messages, history (with its level tabs, order cancelling
 * and receipt) and the SOP document. row waits until a RecyclerView has laid out a given position,
 * rows counts adapter items, and answer presses a dialog button. history opens History and waits
 * until its items arrive or its list is hidden. Tests that change backend data assert on both the
 * backend record and the visible row count.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Jobs 11, 12 and 16: messages, history with its receipt, and the SOP document. */
public class MemberScreensTest extends AppTest {

    static RecyclerView.ViewHolder row(android.app.Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Waits until the holder for that position exists, meaning the list has data and has laid
        // out the row. If it never appears, the second lookup returns null.
        Host.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    static int rows(android.app.Activity screen, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as 0 rows instead of failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.run(300);
    }

    static History history(String userId, String memberId) {
        // The class extra is the last '|' field of the member id: "x|name|SILVER MEMBER" gives
        // "SILVER MEMBER", and "|name|NON MEMBER" gives "NON MEMBER".
        History screen = open(History.class, "ANDROID_USER_ID", userId, "ANDROID_MEMBER_ID", memberId,
                "ANDROID_MEMBER_CLASS", memberId.substring(memberId.lastIndexOf('|') + 1));
        // Either the items arrive or the list is hidden, and both end the wait.
        Host.until(() -> screen.items != null || !shown(screen, R.id.rvHistory));
        return screen;
    }

    @Test
    public void messagesListAndDeleteAfterConfirmation() {
        MessagesActivity screen = open(MessagesActivity.class, "ANDROID_USER_ID", "081200000001",
                "ANDROID_MEMBER_ID", "6012000000000001", "ANDROID_MEMBER_CLASS", "U");
        View first = row(screen, R.id.rvMessages, 0).itemView;
        assertEquals(2, rows(screen, R.id.rvMessages));
        assertTrue(Host.texts(screen).contains("Promo Akhir Pekan"));
        // Only the first message shows a delete button. The second row's button is hidden.
        assertFalse(row(screen, R.id.rvMessages, 1).itemView.findViewById(R.id.imgbtn_deleteMessage).isShown());

        first.findViewById(R.id.imgbtn_deleteMessage).performClick();
        assertEquals("Yakin akan menghapus pesan ini ?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The wait is on the backend flag, because the delete happens after the confirmation and
        // the success dialog follows it.
        Host.until(() -> BackendServer.data().messages.get("1").deleted);
        assertEquals("Berhasil menghapus pesan.", dialogMessage());
        // The deleted row leaves the list, so the count drops from 2 to 1.
        assertEquals(1, rows(screen, R.id.rvMessages));
        assertTrue(BackendServer.data().messages.get("1").deleted);
    }

    @Test
    public void employeeMessagesAndEmptyListHidden() {
        // Employee messages use class "K" and an empty member id.
        MessagesActivity staff = open(MessagesActivity.class, "ANDROID_USER_ID", "085700000001",
                "ANDROID_MEMBER_ID", "", "ANDROID_MEMBER_CLASS", "K");
        row(staff, R.id.rvMessages, 0);
        assertTrue(Host.texts(staff).contains("Info Shift"));

        MessagesActivity none = open(MessagesActivity.class, "ANDROID_USER_ID", "081200000002",
                "ANDROID_MEMBER_ID", "6012000000000002", "ANDROID_MEMBER_CLASS", "U");
        // With no messages, the list view is set to GONE rather than shown empty.
        assertTrue(Host.until(() -> none.messagesList.getVisibility() == View.GONE));
    }

    @Test
    public void historyHeaderTabsBenefitAndTreatments() {
        History ani = history("081200000001", "6012000000000001|Ani Lestari|SILVER MEMBER");
        // The card number is shown in groups of four separated by dashes.
        assertEquals("No. Member: 6012-0000-0000-0001", text(ani, R.id.txt_NomerKartuHistory));
        assertEquals("Nama         : Ani Lestari /SILVER MEMBER", text(ani, R.id.txt_NamaKartuHistory));
        assertEquals(2, rows(ani, R.id.rvHistory));
        assertTrue(Host.texts(ani).contains("Hair Spa"));
        assertEquals("Silver Member", text(ani, R.id.ketSilver));
        // A silver member sees its own level in the first tab, with both higher tabs visible.
        assertTrue(shown(ani, R.id.goldTab) && shown(ani, R.id.platinumTab));

        click(ani, R.id.silverTab);
        // Each tab opens a dialog that starts with that level's name.
        assertTrue(dialogMessage().startsWith("SILVER MEMBER"));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(ani, R.id.goldTab);
        assertTrue(dialogMessage().startsWith("GOLD MEMBER"));
        answer(DialogInterface.BUTTON_POSITIVE);

        History gita = history("081300000001", "|Gita Permata|NON MEMBER");
        // For a non-member the header fields are reused: the card-number field shows the name, the
        // name field shows the card offer, and the list is hidden.
        assertEquals("Nama         : Gita Permata", text(gita, R.id.txt_NomerKartuHistory));
        assertEquals("Miliki kartu member untuk mendapatkan discount hingga 30%", text(gita, R.id.txt_NamaKartuHistory));
        assertFalse(shown(gita, R.id.rvHistory));
    }

    @Test
    public void historyTiersByLevel() {
        History citra = history("081200000003", "6012000000000003|Citra Dewi|GOLD MEMBER");
        assertEquals("Gold Member", text(citra, R.id.ketSilver));
        assertTrue(shown(citra, R.id.goldTab));
        // A gold member keeps the gold tab but not the platinum tab, and the first tab already
        // shows gold.
        assertFalse(shown(citra, R.id.platinumTab));
        click(citra, R.id.silverTab);
        assertTrue(dialogMessage().startsWith("GOLD MEMBER"));
        answer(DialogInterface.BUTTON_POSITIVE);

        History eka = history("081200000005", "6012000000000005|Eka Putri|PLATINUM MEMBER");
        assertEquals("Platinum Member", text(eka, R.id.ketSilver));
        // For a platinum member both higher tabs are hidden.
        assertFalse(shown(eka, R.id.goldTab) || shown(eka, R.id.platinumTab));
    }

    @Test
    public void historyCancelsOpenOrderAfterConfirmation() {
        History budi = history("081200000002", "6012000000000002|Budi Santoso|SILVER MEMBER");
        View open = row(budi, R.id.rvHistory, 0).itemView;
        // An open order's row shows the status "Menunggu" and a cancel button.
        assertEquals("Menunggu", ((android.widget.TextView) open.findViewById(R.id.statusHistory)).getText().toString());
        open.findViewById(R.id.btnBATAListory).performClick();
        assertEquals("Yakin akan membatalkan order perawatan ini ?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The wait is on the backend status. After cancelling, the list drops the order and one
        // row remains.
        Host.until(() -> BackendServer.data().orders.get("501").status.equals("Batal"));
        assertEquals("Order perawatan sudah dibatalkan", dialogMessage());
        assertEquals("Batal", BackendServer.data().orders.get("501").status);
        assertEquals(1, rows(budi, R.id.rvHistory));
    }

    @Test
    public void finishedOrderOpensItsReceipt() {
        History ani = history("081200000001", "6012000000000001|Ani Lestari|SILVER MEMBER");
        View done = row(ani, R.id.rvHistory, 0).itemView;
        // A finished order shows the receipt button and hides the cancel button.
        assertTrue(done.findViewById(R.id.btnQRHistory).isShown());
        assertFalse(done.findViewById(R.id.btnBATAListory).isShown());
        done.findViewById(R.id.btnQRHistory).performClick();
        PrintWeb receipt = (PrintWeb) Host.next();
        // The receipt page is loaded with the outlet as nC and the transaction as nTrx.
        assertEquals("https://server.example/android/salesPrint.php?nC=OUT1&nTrx=T1002",
                shadowOf((WebView) receipt.findViewById(R.id.PrintWebView)).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsHistory() throws Exception {
        History dewi = history("081200000004", "6012000000000004|Dewi Anggraini|GOLD MEMBER");
        // This member starts with no history, so the list is hidden.
        assertFalse(shown(dewi, R.id.rvHistory));
        Store.Order order = new Store.Order();
        // The order is added straight into the backend store, so only a refresh can bring it into
        // the list.
        order.id = "601"; order.userId = "081200000004"; order.outletId = "OUT1"; order.date = LocalDate.now();
        order.service = "Order perawatan"; order.code = "-1"; order.status = "Menunggu";
        BackendServer.data().orders.put(order.id, order);

        pull(dewi.refreshLayout);
        // After the pull, the list becomes visible with the one new order.
        assertTrue(Host.until(() -> shown(dewi, R.id.rvHistory) && rows(dewi, R.id.rvHistory) == 1));

        // The backend can't be reached: the answer is empty, and the list is hidden.
        server.stop();
        pull(dewi.refreshLayout);
        Host.run(3000);
        // The server is restarted and stored back in server before the assertion, so server again
        // points at a running backend.
        server = BackendServer.start();
        assertFalse(shown(dewi, R.id.rvHistory));
    }

    @Test
    public void sopLoadsDocumentViewer() {
        SOP sop = open(SOP.class, "pdf_url", "https://www.beautycenter.example/docs/sop/sop_pelayanan.pdf");
        // The PDF link is URL-encoded into the url parameter of the embedded Google Docs viewer,
        // with ':' becoming %3A and '/' becoming %2F.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fwww.beautycenter.example%2Fdocs%2Fsop%2Fsop_pelayanan.pdf",
                shadowOf((WebView) sop.findViewById(R.id.webviewSOP)).getLastLoadedUrl());
    }
}
