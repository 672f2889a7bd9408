/*
 * Saves and reloads the shift list for an InputJadwalShift screen. Both modes post params[0] as
 * "f_name" through the screen's pendingRequests map and HTTP helper to the screen's current url.
 * Mode 0 reads an update result; on success it hides the modal and starts a mode 1 task. Mode 1
 * parses the list reply, sets selectedShift and the locked card, and binds the rows to
 * recyclerView. ItemTouchListener later reads the items and selectedShift that this task leaves on
 * the screen.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;

import com.elsavo.com.InputJadwalShift;

import java.util.ArrayList;

final public class ShiftScheduleTask extends AsyncTask {
    public final int mode;
    public final InputJadwalShift screen;

    public ShiftScheduleTask(InputJadwalShift screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (mode) {
            case 0 -> {
                return sendRequest((String[]) params);
            }
            default -> {
                return sendRequest((String[]) params);
            }
        }
    }

    @Override
    public void onPostExecute(Object value) {
        switch (mode) {
            case 0 -> handleResult((String) value);
            default -> handleResult((String) value);
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0 -> super.onPreExecute();
            default -> super.onPreExecute();
        }
    }

    public String sendRequest(String... params) {
        switch (mode) {
            case 0 -> {
                // pendingRequests is a single map on the screen, reused by every run, so "f_name"
                // is overwritten each time.
                screen.pendingRequests.put("f_name", params[0]);
                return screen.httpHelper.post(screen.pendingRequests, screen.url);
            }
            default -> {
                screen.pendingRequests.put("f_name", params[0]);
                return screen.httpHelper.post(screen.pendingRequests, screen.url);
            }
        }
    }

    public void handleResult(String result) {
        switch (mode) {
            case 0 -> {
                super.onPostExecute(result);
                // The reply must be an integer. 0 or less keeps the modal open and shows a toast;
                // anything above closes the modal and reloads the list.
                if (Integer.parseInt(result) <= 0) {
                    Toast.makeText(screen, "Tidak berhasil update jadwal shift, silahkan ulangi beberapa saat lagi", Toast.LENGTH_LONG).show();
                } else {
                    screen.modalLayout.setVisibility(View.INVISIBLE);
                    // Clearing selectedDate drops the payload that the row tap stored.
                    screen.selectedDate = "";

                    String user = screen.userId;
                    String karyawan = screen.karyawanId;
                    // karyawanId must hold at least five '|' fields. The reload sends
                    // userId|field0|field4.
                    String[] arrayKaryawan = karyawan.split("\\|");
                    String karyawanId = arrayKaryawan[0];

                    // Set before execute because the mode 1 task posts to screen.url when it runs.
                    screen.url = "https://api.beautycenter.example/android/jadwal_shift_input.php";

                    // Reload the schedule list after a successful update
                    new ShiftScheduleTask(screen, 1).execute(new String[]{user + "|" + karyawanId + "|" + arrayKaryawan[4]});
                }
            }
            default -> {
                super.onPostExecute(result);
                // Part 0 is the row count n, part 1 is "title|shift", and parts 2 to n+1 are rows.
                // For example, "2#T|-1#r1#r2" shows title T, hides lockedCard, allows row taps and
                // lists r1 and r2.
                String[] parts = result.split("\\#");
                int numOfData = Integer.parseInt(parts[0]);

                String[] titleAndShift = parts[1].split("\\|");
                screen.monthText.setText(titleAndShift[0]);
                // Trimmed, so "-1 " still matches. "-1" hides lockedCard and is the value
                // ItemTouchListener requires before a tap opens the modal.
                screen.selectedShift = titleAndShift[1].trim();
                if (screen.selectedShift.equals("-1")) {
                    screen.lockedCard.setVisibility(View.INVISIBLE);
                } else {
                    screen.lockedCard.setVisibility(View.VISIBLE);
                }

                // With no rows the list is hidden, but the title and lock state above are still
                // applied.
                if (numOfData <= 0) {
                    screen.recyclerView.setVisibility(View.GONE);
                } else {
                    screen.recyclerView.setVisibility(View.VISIBLE);

                    screen.items = new ArrayList<>();
                    for (int i = 2; i <= numOfData + 1; i++) {
                        String labelLeft = "";
                        String labelRight = "";
                        String payload = parts[i];
                        String attachment = screen.userId + "|" + screen.karyawanId;
                        screen.items.add(new ListItem(labelLeft, labelRight, attachment, payload));
                    }

                    // The touch listener reads the screen's current items and selectedShift, so only
                    // the first list adds it.
                    if (screen.adapter == null) {
                        ItemTouchListener itemTouchListener = new ItemTouchListener(this);
                        screen.recyclerView.addOnItemTouchListener(itemTouchListener);
                    }
                    // View type 3. A new adapter and a new layout manager replace the old ones on
                    // every reload, while the touch listener added once stays in place.
                    screen.adapter = new MultiTypeAdapter(screen.items, 3);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(screen);

                    screen.recyclerView.setLayoutManager(layoutManager);
                    screen.recyclerView.setAdapter(screen.adapter);
                }

            }
        }
    }
}
