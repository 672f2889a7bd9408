/*
 * Checks the monthly shift schedule with attendance and the next-month shift input against
 * BackendServer.data(). Months come from the store's clock, so the expected labels and day counts
 * follow the backend date rather than the system date. Row index n is day n+1 of the shown month.
 * Icons are compared by the drawable resource they were created from. On the input screen, tapping
 * a day opens a modal, submitting stores the chosen code, and the month then locks.
 */
package com.elsavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;

/** Jobs 20 and 21: the shift schedule with attendance (JadwalShiftDanPresensi) and the shift input (InputJadwalShift). */
public class ShiftTest extends AppTest {
    /**
     * Employee record extra: id, name, role, outlet name, outlet id and photo, separated by '|'.
     */
    static final String SARI_RECORD = "E001|Sari Wulandari|Stylist|Outlet Kemang|OUT1|sari.jpg";

    private static YearMonth month(int offset) {
        // Offset 0 is the month of the store's clock; the schedule reaches from -1 to 1.
        return YearMonth.now(BackendServer.data().clock).plusMonths(offset);
    }

    private static int icon(View row, int id) {
        // Returns the resource id the image's drawable was created from, for example
        // R.drawable.sunny.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads a TextView inside a row view. It overloads the Activity version used elsewhere in
     * these tests.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JadwalShiftDanPresensi schedule() {
        JadwalShiftDanPresensi screen = open(JadwalShiftDanPresensi.class,
                "ANDROID_USER_ID", "085700000001", "ANDROID_KARYAWAN_ID", SARI_RECORD);
        // Waits until the month label is filled in, which marks the first load as done.
        assertTrue(Host.until(() -> text(screen, R.id.Bulan_JadwalShift).length() > 0));
        return screen;
    }

    @Test
    public void scheduleOpensOnThisMonthAndTheArrowsMoveOneMonthEachWay() {
        JadwalShiftDanPresensi screen = schedule();
        assertEquals(Store.label(month(0)), text(screen, R.id.Bulan_JadwalShift));
        // The adapter has one row per day of the month.
        assertEquals(month(0).lengthOfMonth(), screen.adapter.getItemCount());
        // The current month shows both arrows.
        assertTrue(shown(screen, R.id.BulanJadwalShiftSebelumnya) && shown(screen, R.id.BulanJadwalShiftBerikutnya));

        click(screen, R.id.BulanJadwalShiftSebelumnya);
        assertTrue(Host.until(() -> text(screen, R.id.Bulan_JadwalShift).equals(Store.label(month(-1)))));
        // One month back, the back arrow hides.
        assertFalse(shown(screen, R.id.BulanJadwalShiftSebelumnya));
        assertTrue(shown(screen, R.id.BulanJadwalShiftBerikutnya));

        click(screen, R.id.BulanJadwalShiftBerikutnya);
        // Two forward clicks from last month reach next month, where the forward arrow hides.
        click(screen, R.id.BulanJadwalShiftBerikutnya);
        assertTrue(Host.until(() -> text(screen, R.id.Bulan_JadwalShift).equals(Store.label(month(1)))));
        assertTrue(shown(screen, R.id.BulanJadwalShiftSebelumnya));
        assertFalse(shown(screen, R.id.BulanJadwalShiftBerikutnya));
    }

    @Test
    public void eachDayShowsTheIconOfItsStatusAndFinesWhenNotZero() {
        JadwalShiftDanPresensi screen = schedule();
        click(screen, R.id.BulanJadwalShiftSebelumnya);
        assertTrue(Host.until(() -> text(screen, R.id.Bulan_JadwalShift).equals(Store.label(month(-1)))));
        // Seed, last month: day 5 morning shift, in 10 minutes late and out on time; 12 leave; 13 absent.
        View fined = row(screen.recyclerView, 4);
        // Row 4 is day 5, a morning shift: in at 08:10 with a fine of 10.000 shown only on the
        // check-in side.
        assertEquals(R.drawable.sunny, icon(fined, R.id.imageJadwal));
        assertEquals("08:10:00", text(fined, R.id.TSMasuk));
        assertEquals("10.000", text(fined, R.id.DendaMasuk));
        assertTrue(fined.findViewById(R.id.dendaMasuk_LL).getVisibility() == View.VISIBLE);
        assertFalse(fined.findViewById(R.id.dendaOut_LL).getVisibility() == View.VISIBLE);
        // Rows 11 and 12 are days 12 and 13, which show the leave and absent icons.
        assertEquals(R.drawable.ijin, icon(row(screen.recyclerView, 11), R.id.imageJadwal));
        assertEquals(R.drawable.mangkir, icon(row(screen.recyclerView, 12), R.id.imageJadwal));
        // Sari's week: night shifts Thursday to Saturday, Sunday off.
        LocalDate thursday = month(-1).atDay(15);
        // Finds the first Thursday on or after the 15th; that is at most the 21st, so Sunday, at
        // most the 24th, stays in the month.
        while (thursday.getDayOfWeek().getValue() != 4) {
            thursday = thursday.plusDays(1);
        }
        // The Thursday row is day minus one; Sunday, three days later, is at index day plus two.
        assertEquals(R.drawable.sleep, icon(row(screen.recyclerView, thursday.getDayOfMonth() - 1), R.id.imageJadwal));
        assertEquals(R.drawable.dayoff, icon(row(screen.recyclerView, thursday.getDayOfMonth() + 2), R.id.imageJadwal));
    }

    /** The icon a holder shows once it is bound to one row and then reused for another. */
    private static ImageView reused(RecyclerView list, int first, int then, int icon) {
        // Binds a fresh holder to row first and checks it has an icon, then rebinds it to row
        // then. The returned view shows whether binding clears a stale drawable.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        assertNotNull(((ImageView) holder.itemView.findViewById(icon)).getDrawable());
        adapter.bindViewHolder(holder, then);
        return holder.itemView.findViewById(icon);
    }

    @Test
    public void aReusedRowWithAnUnknownStatusShowsNoIcon() {
        LocalDate day = month(0).atDay(1), next = month(1).atDay(1);
        // Stores codes 3 and 5 for E001 on the first day of this month and of next month, so row 0
        // of each screen gets a status that these screens show with no icon.
        BackendServer.data().shifts.put("E001|" + day, "3");
        BackendServer.data().shifts.put("E001|" + next, "5");
        // Schedule row 4 and input row 2 have known icons, and each holder is then rebound to row
        // 0.
        assertNull(reused(schedule().recyclerView, 4, 0, R.id.imageJadwal).getDrawable());
        assertNull(reused(input("085700000001", SARI_RECORD).recyclerView, 2, 0, R.id.icon_InputJadwalShift).getDrawable());
    }

    private static InputJadwalShift input(String userId, String record) {
        InputJadwalShift screen = open(InputJadwalShift.class, "ANDROID_USER_ID", userId, "ANDROID_KARYAWAN_ID", record);
        // Waits for the month label, which shows the first load is done.
        assertTrue(Host.until(() -> text(screen, R.id.BulanInputJadwalShift).length() > 0));
        return screen;
    }

    @Test
    public void inputListsNextMonthAndATappedDayOpensTheModalUntilCancelled() {
        InputJadwalShift screen = input("085700000001", SARI_RECORD);
        YearMonth next = month(1);
        assertEquals(Store.label(next), text(screen, R.id.BulanInputJadwalShift));
        // The input lists every day of next month and starts unlocked.
        assertEquals(next.lengthOfMonth(), screen.adapter.getItemCount());
        assertFalse(shown(screen, R.id.locked_JS));
        Store data = BackendServer.data();
        LocalDate first = next.atDay(1);
        // Tallies how many of the two employees work the morning shift (code 1) and the night
        // shift (code 2) on the first day, to check the row's 'M:' and 'P:' counts.
        int morning = 0, night = 0;
        for (String phone : new String[]{"085700000001", "085700000002"}) {
            String code = data.shift(data.accounts.get(phone), first);
            morning += code.equals("1") ? 1 : 0;
            night += code.equals("2") ? 1 : 0;
        }
        View row = row(screen.recyclerView, 0);
        assertEquals(Store.day(first), text(row, R.id.hari_InputJadwalShift));
        assertEquals(first.format(Store.DMY), text(row, R.id.tgl_InputJadwalShift));
        assertEquals("M: " + morning, text(row, R.id.Pagi_InputJS));
        assertEquals("P: " + night, text(row, R.id.Malam_InputJSt));

        // Row 2 is day 3. The modal heading reads the day name, a comma, then the date.
        tap(screen.recyclerView, 2);
        assertTrue(shown(screen, R.id.RL_ModalPembagianShift));
        LocalDate third = next.atDay(3);
        assertEquals(Store.day(third) + "," + third.format(Store.DMY), text(screen, R.id.Jadwal_PembagianShift));
        click(screen, R.id.btnCancelPembagianShift);
        assertFalse(shown(screen, R.id.RL_ModalPembagianShift));
    }

    @Test
    public void submittingAChosenDayStoresItShowsItAndLocksTheMonth() {
        // Uses a different employee, at outlet OUT2, whose day-3 entry is checked after
        // submitting.
        InputJadwalShift screen = input("085700000003", "E003|Tono Wijaya|Stylist|Outlet Depok|OUT2|tono.jpg");
        LocalDate third = month(1).atDay(3);
        tap(screen.recyclerView, 2);
        // Submitting with no shift chosen stores code 0, shown with the day-off icon, for day 3.
        // It also closes the modal and locks the month.
        click(screen, R.id.active_btnPembagianShift);
        assertTrue(Host.until(() -> shown(screen, R.id.locked_JS)));
        assertFalse(shown(screen, R.id.RL_ModalPembagianShift));
        assertEquals("0", BackendServer.data().shifts.get("E003|" + third));
        assertEquals(R.drawable.dayoff, icon(row(screen.recyclerView, 2), R.id.icon_InputJadwalShift));

        // Locked: a tapped day opens no modal.
        tap(screen.recyclerView, 4);
        // Once the month is locked, tapping row 4 leaves the modal closed.
        assertFalse(shown(screen, R.id.RL_ModalPembagianShift));
    }
}
