/*
 * Loads data for an OmsetDanKomisi screen in two chained steps. Mode 0 posts the request and
 * spreads the summary reply over the screen's text views. It then points omsetUrl at the detail
 * endpoint and starts a mode 1 task, which turns the detail reply into omsetItems and binds them
 * to omsetList. Both modes share the screen's headers map and requestQueue, and omsetUrl must be
 * set before a mode 0 run starts.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;

import com.elsavo.com.OmsetDanKomisi;

import java.util.ArrayList;

final public class OmsetTask extends AsyncTask {
    public final int mode;
    public final OmsetDanKomisi screen;

    public OmsetTask(OmsetDanKomisi screen, int mode) {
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
                // Runs on the worker thread. It writes "f_name" into the screen's shared headers
                // and posts to whatever omsetUrl holds at that moment.
                screen.headers.put("f_name", params[0]);
                return screen.requestQueue.post(screen.headers, screen.omsetUrl);
            }
            default -> {
                screen.headers.put("f_name", params[0]);
                return screen.requestQueue.post(screen.headers, screen.omsetUrl);
            }
        }
    }

    public void handleResult(String result) {
        switch (mode) {
            case 0 -> {
                super.onPostExecute(result);
                // fields[0] is the count. When the count is at least 1, fields[1] holds
                // '#'-separated parts: 0 is the month label, 1 is the dateToday text or "-1" to
                // leave it unchanged, and 2 is the freqPerawatan text.
                String[] fields = result.split("\\|");
                int numOfData = Integer.parseInt(fields[0]);
                if (numOfData >= 1) {


                    String[] date = fields[1].split("\\#");
                    screen.monthLabel.setText(date[0]);
                    if (!date[1].trim().equals("-1")) {
                        screen.dateToday.setText(date[1]);
                    }


                    screen.freqPerawatan.setText(date[2]);

                    // fields 3 to 5 fill the month views. When the count is above 1, fields 7 to 9
                    // fill the today views. fields 2 and 6 are not read.
                    screen.omsetMonth.setText(fields[3]);
                    screen.komisiMonth.setText(fields[4]);
                    screen.nonMemberMonth.setText(fields[5]);

                    if (numOfData > 1) {
                        screen.omzetToday.setText(fields[7]);
                        screen.komisiToday.setText(fields[8]);
                        screen.nonMemberToday.setText(fields[9]);
                    }

                    // The whole reply is split again, this time on '#', and part 4 is the
                    // percentage, so the reply needs at least four '#' characters.
                    String[] hashParts = result.split("\\#");
                    String percent = hashParts[4];

                    screen.prosentasePerawatan.setText(percent + "%");

                    String user = screen.userId;
                    String karyawan = screen.karyawanId;
                    String period = screen.period;

                    // The screen's karyawanId is itself '|'-separated with at least five fields;
                    // field 0 and field 4 go into the detail request.
                    String[] arrayKaryawan = karyawan.split("\\|");
                    String karyawanId = arrayKaryawan[0];
                    String karyawanShop = arrayKaryawan[4];

                    // Set before execute because the mode 1 task reads omsetUrl when it runs.
                    screen.omsetUrl = "https://api.beautycenter.example/android/omsetKomisiDetail2.php";

                    // Load the detail list for the same period
                    new OmsetTask(screen, 1).execute(new String[]{user + "|" + karyawanId + "|" + karyawanShop + "|" + period});
                } else {
                    // With a count below 1, fields[1] becomes the month label and no detail load
                    // starts.
                    screen.monthLabel.setText(fields[1]);
                }
            }
            default -> {
                super.onPostExecute(result);
                // Part 0 is the row count n and parts 1 to n are the row payloads; for example,
                // "2#a#b" gives rows a and b. A count of 0 or less hides the list.
                String[] fields = result.split("\\#");
                int numOfData = Integer.parseInt(fields[0]);
                if (numOfData <= 0) {
                    screen.omsetList.setVisibility(View.GONE);
                } else {
                    screen.omsetList.setVisibility(View.VISIBLE);

                    screen.omsetItems = new ArrayList<>();
                    for (int i = 1; i <= numOfData; i++) {
                        String infoLeft = "";
                        String infoRight = "";
                        String payload = fields[i];
                        // Every row gets the same userId|karyawanId key, and label and detail stay
                        // empty.
                        String attachment = screen.userId + "|" + screen.karyawanId;
                        screen.omsetItems.add(new ListItem(infoLeft, infoRight, attachment, payload));
                    }

                    // The touch listener reads omsetItems from this task's screen, so only the
                    // first list adds it.
                    if (screen.omsetAdapter == null) {
                        ItemTouchListener itemTouchListener = new ItemTouchListener(this);
                        screen.omsetList.addOnItemTouchListener(itemTouchListener);
                    }
                    // View type 7. A new adapter and a new layout manager replace the old ones on
                    // every load.
                    screen.omsetAdapter = new MultiTypeAdapter(screen.omsetItems, 7);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(screen);

                    screen.omsetList.setLayoutManager(layoutManager);
                    screen.omsetList.setAdapter(screen.omsetAdapter);
                }
            }
        }
    }
}
