/*
 * Reacts to a tap on a RecyclerView row for four owners, chosen by which constructor is used. Each
 * constructor wraps a GestureDetector around a CropGestureListener in the matching mode 0 to 3,
 * which reports true only for a completed single tap, so onInterceptTouchEvent acts once per tap
 * on the row under the finger. The row's adapter position indexes the owning screen's item list,
 * and that item's payload is split on '|' to fill a modal or an intent. Touches are never
 * intercepted, so scrolling and child views keep receiving events.
 */
package app.handlers;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackgroundTask;

import com.elsavo.com.InputJadwalShift;
import com.elsavo.com.LocationKaryawan2;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.OmsetDanKomisi;
import com.elsavo.com.OmsetPerawatan;
import com.elsavo.com.SOP;
import com.elsavo.com.SOPView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final public class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * 0 for a ShiftScheduleTask owner, 1 for a BackgroundTask whose target is a LokasiTerdekat, 2
     * for an OmsetTask, and 3 for a BackgroundTask whose target is an SOPView.
     */
    public final int mode;
    /**
     * Each case casts this back to its concrete task type to reach the screen.
     */
    public final AsyncTask owner;
    /**
     * Fed every intercepted event that lands on a row; its listener uses the same mode as this
     * object.
     */
    public final GestureDetector detector;

    public ItemTouchListener(ShiftScheduleTask async) {
        this.mode = 0;
        this.owner = async;
        this.detector = new GestureDetector(async.screen, new CropGestureListener(0, this));
    }

    public ItemTouchListener(BackgroundTask async) {
        this.mode = 1;
        this.owner = async;
        // The task's target must already be a LokasiTerdekat activity, or this cast throws.
        this.detector = new GestureDetector(((LokasiTerdekat) async.target), new CropGestureListener(1, this));
    }

    public ItemTouchListener(OmsetTask async) {
        this.mode = 2;
        this.owner = async;
        this.detector = new GestureDetector(async.screen, new CropGestureListener(2, this));
    }

    /**
     * place is not read. The extra parameter only separates this overload, which selects mode 3,
     * from the mode 1 constructor.
     */
    public ItemTouchListener(BackgroundTask async, int place) {
        this.mode = 3;
        this.owner = async;
        this.detector = new GestureDetector((SOPView) async.target, new CropGestureListener(3, this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Used to find the row under the finger.
        float x = e.getX();
        float y = e.getY();

        switch (mode) {
            case 0 -> {
                // When the touch falls between rows, childView is null and the detector is not fed
                // that event, so only events over a row build up a tap.
                View childView = rv.findChildViewUnder(x, y);
                if (childView != null && detector.onTouchEvent(e)) {
                    int selectedIndex = -1;
                    RecyclerView recyclerView = null;
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(childView);
                    if (holder != null) {
                        recyclerView = rv;
                    }
                    if (recyclerView != null) {
                        // selectedIndex indexes the screen's items list directly, so that list
                        // must be the one backing this adapter.
                        selectedIndex = recyclerView.getChildAdapterPosition(childView);
                    }

                    ShiftScheduleTask task = (ShiftScheduleTask) owner;
                    InputJadwalShift context = task.screen;

                    // selectedShift is set by ShiftScheduleTask from the list reply. Only the
                    // value "-1" lets a tap open the modal; any other value leaves taps ignored.
                    if (context.selectedShift.equals("-1")) {
                        String line = ((ListItem) context.items.get(selectedIndex)).payload;
                        String[] lineSplit = line.split("\\|");
                        // The first '|' field is split on commas and its first two pieces are
                        // shown joined by a comma, so any further comma pieces are dropped.
                        String[] dateParts = lineSplit[0].split("\\,");
                        context.jadwalText.setText(dateParts[0] + "," + dateParts[1]);
                        context.modalLayout.setVisibility(View.VISIBLE);
                        // The whole payload, not just the text shown, is stored in selectedDate.
                        context.selectedDate = ((ListItem) context.items.get(selectedIndex)).payload;
                    }
                }
            }
            case 1 -> {
                View childView = rv.findChildViewUnder(x, y);
                if (childView != null && detector.onTouchEvent(e)) {
                    int selectedIndex = -1;
                    RecyclerView recyclerView = null;
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(childView);
                    if (holder != null) {
                        recyclerView = rv;
                    }
                    if (recyclerView != null) {
                        selectedIndex = recyclerView.getChildAdapterPosition(childView);
                    }

                    BackgroundTask task = (BackgroundTask) owner;
                    LokasiTerdekat context = (LokasiTerdekat) task.target;

                    // Fields 2 and 4 must parse as floats, or parseFloat throws. Fields 0, 1 and 3
                    // go into memberId.
                    String[] lineSplit = ((ListItem) context.items.get(selectedIndex)).payload.split("\\|");
                    float distanceKm = Float.parseFloat(lineSplit[2]);
                    float allowedRadius = Float.parseFloat(lineSplit[4]);
                    String memberId = context.memberInfo + "|" + context.userId + "|" + lineSplit[0] + "|" + lineSplit[1] + "|" + lineSplit[3];

                    Date currentTime = Calendar.getInstance().getTime();

                    System.out.println("Current time => " + currentTime);

                    // The day and date are cut out by position. With this pattern, characters 0 to
                    // 2 are the day abbreviation and 5 to 15 are the 11-character date. The
                    // comparisons below match only English abbreviations; for any other day text,
                    // dayName stays empty.
                    SimpleDateFormat df = new SimpleDateFormat("E, dd-MMM-yyyy", Locale.getDefault());
                    String formattedDate = df.format(currentTime);

                    String day = formattedDate.substring(0, 3);
                    String dateVal = formattedDate.substring(5, 16);
                    String dayName = "";

                    // Indonesian name of the day
                    if (day.equals("Sun")) {
                        dayName = "Minggu";
                    } else if (day.equals("Sat")) {
                        dayName = "Sabtu";
                    } else if (day.equals("Mon")) {
                        dayName = "Senin";
                    } else if (day.equals("Tue")) {
                        dayName = "Selasa";
                    } else if (day.equals("Wed")) {
                        dayName = "Rabu";
                    } else if (day.equals("Thu")) {
                        dayName = "Kamis";
                    } else if (day.equals("Fri")) {
                        dayName = "Jum`at";
                    }

                    Intent intent = new Intent(context, LocationKaryawan2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("ANDROID_USER_ID", context.userId);
                    intent.putExtra("ANDROID_MEMBER_ID", memberId);
                    // orderMode is appended after a '|' inside the same message extra.
                    intent.putExtra("ANDROID_MESSAGE", "Anda melakukan ORDER perawatan di outlet " + lineSplit[1] + " pada hari ini, " + dayName + ", " + dateVal + " ?|" + context.orderMode);
                    // In ORDER mode the screen opens only when the first value is within the
                    // second. For example, 1.2 against 2.0 opens it, while 2.5 against 2.0 shows
                    // the toast instead. Any other orderMode opens the screen without checking.
                    if (context.orderMode.equals("ORDER")) {
                        if (distanceKm <= allowedRadius) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Silahkan melakukan order di area salon terdekat", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        context.startActivity(intent);
                    }

                }
            }
            case 2 -> {
                View childView = rv.findChildViewUnder(x, y);
                if (childView != null && detector.onTouchEvent(e)) {
                    int selectedIndex = -1;
                    RecyclerView recyclerView = null;
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(childView);
                    if (holder != null) {
                        recyclerView = rv;
                    }
                    if (recyclerView != null) {
                        selectedIndex = recyclerView.getChildAdapterPosition(childView);
                    }

                    OmsetTask task = (OmsetTask) owner;
                    OmsetDanKomisi context = task.screen;
                    // Mode 2 reads omsetItems, not items. If payload field 2, after trimming, is
                    // "0", the tap does nothing.
                    String[] lineSplit = ((ListItem) context.omsetItems.get(selectedIndex)).payload.split("\\|");

                    if (!lineSplit[2].trim().equals("0")) {
                        Intent intent = new Intent(context, OmsetPerawatan.class);
                        intent.putExtra("ANDROID_USER_ID", context.userId);
                        intent.putExtra("ANDROID_KARYAWAN_ID", context.karyawanId);
                        // The whole payload is passed on unchanged.
                        intent.putExtra("ANDROID_OMSET_DATA", ((ListItem) context.omsetItems.get(selectedIndex)).payload);
                        context.startActivity(intent);
                    }
                }

            }
            default -> {
                View childView = rv.findChildViewUnder(x, y);
                if (childView != null && detector.onTouchEvent(e)) {
                    int selectedIndex = -1;
                    RecyclerView recyclerView = null;
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(childView);
                    if (holder != null) {
                        recyclerView = rv;
                    }
                    if (recyclerView != null) {
                        selectedIndex = recyclerView.getChildAdapterPosition(childView);
                    }

                    BackgroundTask task = (BackgroundTask) owner;
                    SOPView context = (SOPView) task.target;
                    // Payload field 2 is appended to the fixed document path and sent as the
                    // pdf_url extra.
                    String[] lineSplit = ((ListItem) context.items.get(selectedIndex)).payload.split("\\|");

                    Intent intent = new Intent(context, SOP.class);
                    intent.putExtra("ANDROID_USER_DETAIL", context.userDetail);
                    intent.putExtra("ANDROID_KARYAWAN_ID", context.karyawanId);
                    intent.putExtra("pdf_url", "https://www.beautycenter.example/docs/sop/" + lineSplit[2]);
                    context.startActivity(intent);
                }

            }
        }
        // This always returns false. Taps are handled as a side effect and the RecyclerView keeps
        // every event, so the onTouchEvent below is never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
