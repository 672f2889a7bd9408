/*
 * Turns a row click into one of several actions: opening a detail screen with the row's payload,
 * opening the results screen with the row's label, payload and key, asking for confirmation before
 * deleting a message, or moving a calendar to the tapped entry's month within its allowed range.
 * The adapter and position are fixed when the listener is built, while the item itself is read
 * from the adapter's list only at click time.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.handlers.ListItem;

import com.google.android.material.datepicker.standin.CalendarConstraints;
import com.google.android.material.datepicker.standin.MaterialCalendar;
import com.google.android.material.datepicker.standin.Month;
import com.google.android.material.datepicker.standin.YearGridAdapter;
import com.elsavo.com.HasilKaryaku;
import com.elsavo.com.PrintWeb;

import androidx.recyclerview.widget.RecyclerView;

import app.receiver.AlertDialogBuilder;

import java.util.Calendar;

/**
 * Click handler shared by several adapters, and kind decides the cast. Kinds 0 and 1 expect
 * OrderAdapter. Kind 2 expects MultiTypeAdapter. Kind 3 hands this listener to
 * DeleteMessageListener. Any other kind expects YearGridAdapter. A kind paired with the wrong adapter throws
 * ClassCastException.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public HistoryClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Captured at bind time and used at click time against the adapter's current list.
        int item = this.position;
        Object target = this.adapter;
        switch (kind) {
            case 0:

                Intent intent1 = new Intent(view.getContext(), PrintWeb.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent1.putExtra("ANDROID_USER_DETAIL", ((ListItem) ((OrderAdapter) target).items.get(item)).payload);
                view.getContext().startActivity(intent1);
                return;
            case 1:

                // Built from the adapter's stored context, while kinds 0 and 2 use the clicked
                // view's context.
                Intent intent = new Intent(((OrderAdapter) target).context, HasilKaryaku.class);
                // All three extras come from the same item: its label, payload and key under
                // separate names.
                intent.putExtra("ANDROID_USER_ID", ((ListItem) ((OrderAdapter) target).items.get(item)).label);
                intent.putExtra("ANDROID_KARYAWAN_ID", ((ListItem) ((OrderAdapter) target).items.get(item)).payload);
                intent.putExtra("ANDROID_APP_ID", ((ListItem) ((OrderAdapter) target).items.get(item)).key);
                view.getContext().startActivity(intent);
                return;
            case 2:

                Intent intent2 = new Intent(view.getContext(), PrintWeb.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent2.putExtra("ANDROID_USER_DETAIL", ((ListItem) ((MultiTypeAdapter) target).items.get(item)).payload);
                view.getContext().startActivity(intent2);
                return;
            case 3:

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view.getContext());
                alertDialogBuilder.setTitle("KONFIRMASI");
                alertDialogBuilder.setMessage("Yakin akan menghapus pesan ini ?");
                // Yes gets kind 0 and no gets kind 1; both receive this listener, which carries
                // the adapter and position.
                alertDialogBuilder.setYesButton(new DeleteMessageListener(this, 0));
                alertDialogBuilder.setNoButton(new DeleteMessageListener(this, 1));
                alertDialogBuilder.create().show();
                return;
            default:

                // clamp the chosen entry to the allowed start/end bounds
                YearGridAdapter gridAdapter = (YearGridAdapter) target;
                // Builds a month from the position and the calendar's current month value; it is
                // then compared with the bounds by the first day of each month.
                Month month = Month.create(item, gridAdapter.materialCalendar.current.month);
                MaterialCalendar calendarView = gridAdapter.materialCalendar;
                CalendarConstraints bounds = calendarView.calendarConstraints;
                Month start = bounds.start;
                Calendar startCalendar = start.firstOfMonth;
                Calendar monthCalendar = month.firstOfMonth;
                // Example: with bounds from March to October, a built January becomes March, a
                // December becomes October, and June stays June.
                if (monthCalendar.compareTo(startCalendar) < 0) {
                    month = start;
                } else {
                    Month end = bounds.end;
                    month = monthCalendar.compareTo(end.firstOfMonth) > 0 ? end : month;
                }
                // The clamped month is made current first, then selector value 1 is set.
                calendarView.setCurrentMonth(month);
                calendarView.setSelector(1);

        }
    }

}
