/*
 * Checks RatingPelayanan with the extras the member home passes for an unrated visit; ratings and
 * comments are written into the trx records of BackendServer.data(). The transaction extra packs
 * trx id, receipt, outlet id and name, date, total and a -1 rating, separated by '|'. The detail
 * extra is a count, then '#', then one stylist record.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import backend.BackendServer;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 15: rating a visit (receipt, stylists, stars, submit, comment under 5, close). */
public class RatingTest extends AppTest {

    /** The extras the member home passes for an unrated visit (rating_cek's answer). */
    static RatingPelayanan rating(String trx, String receipt) {
        return open(RatingPelayanan.class, "ANDROID_USER_ID", "081200000001",
                "ANDROID_TRANSAKSI_ID", trx + "|" + receipt + "|OUT1|Outlet Kemang|01-01-2025|Rp 250.000|-1",
                "ANDROID_TRANSAKSI_DETAIL", "1#E001|OUT1|Sari Wulandari|Hair Spa|Stylist|sari.jpg");
    }

    /**
     * Sets stars directly on the RatingBar; the screen echoes the value, so 4f shows as '4.0'.
     */
    static void stars(RatingPelayanan screen, float value) {
        ((RatingBar) screen.findViewById(R.id.ratingStruk_RatingPelayanan)).setRating(value);
    }

    @Test
    public void ratingUnderFiveStoresRatingThenComment() {
        RatingPelayanan screen = rating("T1002", "S-0002");
        Store.Trx trx = BackendServer.data().trx.get("T1002");
        assertEquals("No. Struk: S-0002", text(screen, R.id.noStrukRating));
        assertEquals("Outlet Kemang", text(screen, R.id.cab_RatingPelayanan));
        Host.until(() -> Host.texts(screen).contains("Sari Wulandari"));
        assertTrue(Host.texts(screen).contains("Stylist"));

        stars(screen, 4f);
        assertEquals("4.0", text(screen, R.id.angkaRating_RatingPelayanan));
        // Below five stars, submitting stores the rating and opens the comment panel instead of
        // closing.
        click(screen, R.id.btn_Submit_RatingPelayanan);
        assertTrue(Host.until(() -> shown(screen, R.id.RL_komentar)));
        assertEquals(4.0, trx.rating, 0);
        // An empty comment is refused with a toast.
        click(screen, R.id.active_btnSimpanKomen);
        assertEquals("Silahkan isi keluhan Anda", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.editKomentar)).setText("Kurang rapi");
        click(screen, R.id.active_btnSimpanKomen);
        assertTrue(Host.until(() -> "Kurang rapi".equals(trx.comment)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ratingRules() {
        RatingPelayanan screen = rating("T1001", "S-0001");
        // Submitting with no stars shows a dialog.
        click(screen, R.id.btn_Submit_RatingPelayanan);
        assertEquals("Isi rating.", dialogMessage());

        // Resets T1001 to unrated (-1). A five-star submit then stores 5 and finishes the screen
        // with no comment step.
        BackendServer.data().trx.get("T1001").rating = -1;
        stars(screen, 5f);
        click(screen, R.id.btn_Submit_RatingPelayanan);
        assertTrue(Host.until(screen::isFinishing));
        assertEquals(5.0, BackendServer.data().trx.get("T1001").rating, 0);
    }

    @Test
    public void backAndCancelClose() {
        RatingPelayanan back = rating("T1002", "S-0002");
        click(back, R.id.btnBackRatingPelayanan);
        assertTrue(back.isFinishing());
        RatingPelayanan cancel = rating("T1002", "S-0002");
        click(cancel, R.id.btn_Cancel_RatingPelayanan);
        assertTrue(cancel.isFinishing());
    }
}
