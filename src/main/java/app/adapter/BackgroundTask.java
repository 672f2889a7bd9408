/*
 * Runs one of many network jobs off the main thread for the screen or list adapter held in target,
 * with mode choosing the job at every step. AsyncTask calls onPreExecute on the main thread, then
 * doInBackground on a worker thread, then onPostExecute back on the main thread, and each of them
 * switches on mode. doInBackground sends modes 0 to 18 to fetchData, which stores the first
 * argument under "f_name" in a map owned by the target and posts that map to the target's URL; any
 * other mode goes to uploadFile. onPostExecute hands the reply text to handleResult, which splits
 * it on '#', '|', '@' or '~' and fills the target's views, item list and adapter. Nearly all state
 * lives in the target's fields, so the target's class must match the mode or a cast throws
 * ClassCastException.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.GenericDialogListener;
import app.handlers.ItemTouchListener;
import app.handlers.ListItem;
import app.http.ServerPoster;
import app.network.RequestEncoder;
import app.receiver.AlertDialogBuilder;
import app.state.AppHelper;
import app.tasks.TaskRunnable;

import com.elsavo.com.Achievement;
import com.elsavo.com.Bantuan;
import com.elsavo.com.Denda;
import com.elsavo.com.HasilKaryaku;
import com.elsavo.com.HistoryKaryawan;
import com.elsavo.com.HistoryOmset;
import com.elsavo.com.JadwalShiftDanPresensi;
import com.elsavo.com.KaryawanActivity;
import com.elsavo.com.Kompetensi;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MessagesActivity;
import com.elsavo.com.OmsetPerawatan;
import com.elsavo.com.RatingPelayanan;
import com.elsavo.com.SOPView;
import com.elsavo.com.Splash;
import com.elsavo.com.TransaksiMember;
import com.elsavo.com.UploadImageActivity;
import com.elsavo.com.UploadKaryaku;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background task whose work depends on mode: modes 0-18 post a request for the
 * screen or adapter in target and show the result, mode 19 and above upload an image.
 */
public final class BackgroundTask extends AsyncTask {
    /**
     * Set once and read by every switch. Values 0 to 18 post a request and render the reply, and
     * 19 uploads from an UploadImageActivity. Any other value, negatives included, takes the
     * default branches, which upload from an UploadKaryaku. In fetchData, mode 18 has no case of
     * its own and is served by the default branch.
     */
    public final int mode;
    /**
     * The object every branch casts and then reads and writes. It is a ResultAdapter for mode 0, a
     * HistoryAdapter for 1 and 2, the activity named in that mode's branch for 3 to 19, and an
     * UploadKaryaku otherwise. The task reads its maps, URLs and ids and replaces its item list,
     * adapter, connection and dialog fields.
     */
    public final Object target;

    /**
     * Neither argument is checked here. A target of the wrong class shows up only as a
     * ClassCastException when a later step casts it: in onPreExecute for upload modes, or on the
     * worker thread for fetch modes.
     */
    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Posts the form fields of the upload screen in target and returns the response body. Lines
     * are joined without separators because readLine strips line endings. The result is an empty
     * string when the status is not 200, and the exception's text when one is thrown, so the toast
     * shows it.
     */
    public final String uploadFile() {
        // Mode 19 posts the fields of an UploadImageActivity. Every other mode that reaches this
        // method posts the fields of an UploadKaryaku; doInBackground sends modes outside 0 to 18
        // here.
        switch (mode) {
            case 19: {
                UploadImageActivity activity = (UploadImageActivity) target;
                AppHelper helper = new AppHelper(activity);
                HashMap<String, String> params = new HashMap<>();
                // The body holds two pairs: the screen's tag pair, and its responseBody under
                // dataKey. Because this is a HashMap, a tagKey equal to dataKey would leave only
                // the second value.
                params.put(activity.tagKey, activity.tagValue);
                params.put(activity.dataKey, activity.responseBody);
                StringBuilder response = new StringBuilder();
                try {
                    // The exact string "KARYAWAN" selects the first endpoint and any other value
                    // selects the second. A null memberClass throws inside the try, so the caller
                    // receives the exception's text instead of a reply.
                    if (activity.memberClass.equals("KARYAWAN")) {
                        activity.url = new URL("https://backend.example/android/upload_image_to_server.php");
                    } else {
                        activity.url = new URL("https://backend.example/android/upload_image_to_server_member.php");
                    }
                    // The URL, connection, writer, stream and reader are kept in the activity's
                    // fields rather than in locals, so each run overwrites whatever the previous
                    // run left there.
                    activity.connection = (HttpURLConnection) activity.url.openConnection();
                    // Connecting and each read may each wait up to 20000 ms before throwing. The
                    // exception then lands in the catch below.
                    activity.connection.setReadTimeout(20000);
                    activity.connection.setConnectTimeout(20000);
                    activity.connection.setRequestMethod("POST");
                    activity.connection.setDoInput(true);
                    activity.connection.setDoOutput(true);
                    // The query string must be fully written and the writer closed before
                    // getResponseCode is called. Asking for the status is what sends the request
                    // and waits for the reply.
                    activity.outputStream = activity.connection.getOutputStream();
                    activity.writer = new BufferedWriter(new OutputStreamWriter(activity.outputStream, StandardCharsets.UTF_8));
                    activity.writer.write(helper.buildQuery(params));
                    activity.writer.flush();
                    activity.writer.close();
                    activity.outputStream.close();
                    if (activity.connection.getResponseCode() == 200) {
                        // Only a 200 reply is read, through getInputStream; no error stream is
                        // read for other codes. The reader uses the platform default charset,
                        // while the request was written as UTF-8.
                        activity.reader = new BufferedReader(new InputStreamReader(activity.connection.getInputStream()));
                        response = new StringBuilder();
                        String line;
                        while ((line = activity.reader.readLine()) != null) {
                            response.append(line);
                        }
                        activity.reader.close();
                    }
                    activity.connection.disconnect();
                } catch (Exception e) {
                    // Replacing the builder discards any part of the body already read, so a
                    // failure during reading yields only the exception text.
                    e.printStackTrace();
                    response = new StringBuilder(e.toString());
                }
                return response.toString();
            }
            default: {
                UploadKaryaku activity = (UploadKaryaku) target;
                // This branch encodes the same two-pair map with a RequestEncoder built with 10
                // and the activity, instead of the AppHelper query builder used for mode 19.
                RequestEncoder encoder = new RequestEncoder(10, activity);
                HashMap<String, String> params = new HashMap<>();
                params.put(activity.tagKey, activity.tagValue);
                params.put(activity.dataKey, activity.responseBody);
                StringBuilder response = new StringBuilder();
                try {
                    // There is no choice by member class here; every UploadKaryaku upload goes to
                    // this one endpoint.
                    activity.url = new URL("https://backend.example/android/upload_hasil_karyaku.php");
                    activity.connection = (HttpURLConnection) activity.url.openConnection();
                    activity.connection.setReadTimeout(20000);
                    activity.connection.setConnectTimeout(20000);
                    activity.connection.setRequestMethod("POST");
                    activity.connection.setDoInput(true);
                    activity.connection.setDoOutput(true);
                    activity.outputStream = activity.connection.getOutputStream();
                    activity.writer = new BufferedWriter(new OutputStreamWriter(activity.outputStream, StandardCharsets.UTF_8));
                    activity.writer.write(encoder.encode(params));
                    activity.writer.flush();
                    activity.writer.close();
                    activity.outputStream.close();
                    // The status code is also kept on the activity, so the screen can read it
                    // after the task ends; the mode 19 branch keeps no such copy.
                    activity.status = activity.connection.getResponseCode();
                    if (activity.status == 200) {
                        activity.reader = new BufferedReader(new InputStreamReader(activity.connection.getInputStream()));
                        response = new StringBuilder();
                        String line;
                        while ((line = activity.reader.readLine()) != null) {
                            response.append(line);
                        }
                        activity.reader.close();
                    }
                    activity.connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    response = new StringBuilder(e.toString());
                }

                return response.toString();
            }
        }
    }

    /**
     * Runs on the worker thread for modes 0 to 18 and returns the poster's reply unchanged. Each
     * branch writes params[0] under "f_name" into a map that belongs to the target. Keys already
     * in that map are sent too, and a second run replaces only "f_name". Calling this with an
     * empty array throws ArrayIndexOutOfBoundsException before anything is posted; arguments after
     * the first are ignored.
     */
    public final String fetchData(String... params) {
        switch (mode) {
            case 0: {
                ResultAdapter adapter = (ResultAdapter) target;
                // Mode 0 posts to deleteUrl, while the HistoryAdapter modes below use requestUrl.
                adapter.requestParams.put("f_name", params[0]);
                return adapter.poster.post(adapter.requestParams, adapter.deleteUrl);
            }
            case 1: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                adapter.requestParams.put("f_name", params[0]);
                return adapter.poster.post(adapter.requestParams, adapter.requestUrl);
            }
            // This is identical to mode 1 here; modes 1 and 2 differ only in the dialogs that
            // handleResult shows.
            case 2: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                adapter.requestParams.put("f_name", params[0]);
                return adapter.poster.post(adapter.requestParams, adapter.requestUrl);
            }
            case 3: {
                Achievement activity = (Achievement) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 4: {
                Bantuan activity = (Bantuan) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 5: {
                Denda activity = (Denda) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 6: {
                HasilKaryaku activity = (HasilKaryaku) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 7: {
                HistoryKaryawan activity = (HistoryKaryawan) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 8: {
                HistoryOmset activity = (HistoryOmset) target;
                activity.pendingRequests.put("f_name", params[0]);
                return activity.httpHelper.post(activity.pendingRequests, activity.url);
            }
            case 9: {
                JadwalShiftDanPresensi activity = (JadwalShiftDanPresensi) target;
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
            }
            case 10: {
                KaryawanActivity activity = (KaryawanActivity) target;
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
            }
            case 11: {
                Kompetensi activity = (Kompetensi) target;
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
            }
            case 12: {
                LokasiTerdekat activity = (LokasiTerdekat) target;
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
            }
            case 13: {
                // MessagesActivity, OmsetPerawatan and RatingPelayanan keep their map in a field
                // named headers. It is filled and passed to post in the same way as the other
                // screens' maps.
                MessagesActivity activity = (MessagesActivity) target;
                activity.headers.put("f_name", params[0]);
                return activity.requestQueue.post(activity.headers, activity.messagesUrl);
            }
            case 14: {
                OmsetPerawatan activity = (OmsetPerawatan) target;
                activity.headers.put("f_name", params[0]);
                return activity.requestQueue.post(activity.headers, activity.omsetUrl);
            }
            case 15: {
                RatingPelayanan activity = (RatingPelayanan) target;
                activity.headers.put("f_name", params[0]);
                return activity.requestQueue.post(activity.headers, activity.url);
            }
            case 16: {
                SOPView activity = (SOPView) target;
                activity.cache.put("f_name", params[0]);
                return activity.queue.post(activity.cache, activity.requestUrl);
            }
            case 17: {
                Splash activity = (Splash) target;
                activity.cache.put("f_name", params[0]);
                return activity.queue.post(activity.cache, activity.userIdUrl);
            }
            // This switch has no case 18, so TransaksiMember requests arrive here. Any other mode
            // outside 0 to 17 would also be cast to TransaksiMember, but doInBackground routes
            // those modes to uploadFile.
            default: {
                TransaksiMember activity = (TransaksiMember) target;
                activity.cache.put("f_name", params[0]);
                return activity.queue.post(activity.cache, activity.requestUrl);
            }
        }
    }

    /**
     * Called on the main thread from onPostExecute with the string that doInBackground returned,
     * and renders it by mode. Each branch calls super.onPostExecute first and then parses the
     * reply. Counts are read with Integer.parseInt and pieces are indexed without bounds checks. A
     * non-numeric count throws NumberFormatException, and a reply with fewer pieces than its count
     * promises throws ArrayIndexOutOfBoundsException, both on the main thread.
     */
    public final void handleResult(String result) {
        switch (mode) {
            case 0: {
                ResultAdapter adapter = (ResultAdapter) target;
                super.onPostExecute(result);
                // The reply must be a bare integer. -1 shows the error dialog and any other
                // number, 0 included, counts as success. Surrounding text or whitespace makes
                // parseInt throw.
                if (Integer.parseInt(result) == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil menghapus pesan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new CancelDialogListener(0));
                    builder.create().show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("INFORMASI");
                    builder.setMessage("Berhasil menghapus pesan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new CancelDialogListener(1));
                    builder.create().show();
                }
                break;
            }
            // Same -1 rule as mode 0, but with its own message texts and a DismissDialogListener.
            case 1: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                super.onPostExecute(result);
                if (Integer.parseInt(result) == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil membetalkan order perawatan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new DismissDialogListener(0));
                    builder.create().show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("INFORMASI");
                    builder.setMessage("Order perawatan sudah dibatalkan");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new DismissDialogListener(1));
                    builder.create().show();
                }
                break;
            }
            // Uses the same message texts as mode 0 but a CloseDialogListener, so the OK button
            // does whatever that listener defines.
            case 2: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                super.onPostExecute(result);
                if (Integer.parseInt(result) == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil menghapus pesan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new CloseDialogListener(0));
                    builder.create().show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
                    builder.setTitle("INFORMASI");
                    builder.setMessage("Berhasil menghapus pesan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new CloseDialogListener(1));
                    builder.create().show();
                }
                break;
            }
            case 3: {
                Achievement activity = (Achievement) target;
                super.onPostExecute(result);
                // Expects "level|type", such as "4|GOLD". Here 4 passes the check, the texts show
                // "4.0" and "GOLD", and only the gold bar is visible, with rating 4.0. A zero or
                // negative level shows the toast and closes the screen.
                String[] parts = result.split("\\|");
                // The level is parsed as an int first, so a reply like "4.5|GOLD" throws
                // NumberFormatException even though the bar could take a fraction.
                if (Integer.parseInt(parts[0]) >= 1) {
                    float rating = Float.parseFloat(parts[0]);
                    activity.nilaiRatingText.setText(parts[0] + ".0");
                    activity.tipeRatingText.setText(parts[1]);
                    // The type is trimmed for comparison but shown untrimmed in the label above.
                    // Any type other than SILVER or GOLD selects the platinum bar.
                    if (parts[1].trim().equals("SILVER")) {
                        activity.silverRating.setRating(rating);
                        activity.silverRating.setVisibility(View.VISIBLE);
                        activity.goldRating.setVisibility(View.INVISIBLE);
                        activity.platinumRating.setVisibility(View.INVISIBLE);
                    } else if (parts[1].trim().equals("GOLD")) {
                        activity.goldRating.setRating(rating);
                        activity.silverRating.setVisibility(View.INVISIBLE);
                        activity.goldRating.setVisibility(View.VISIBLE);
                        activity.platinumRating.setVisibility(View.INVISIBLE);
                    } else {
                        activity.platinumRating.setRating(rating);
                        activity.silverRating.setVisibility(View.INVISIBLE);
                        activity.goldRating.setVisibility(View.INVISIBLE);
                        activity.platinumRating.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(activity, "Anda belum mendapatkan ACHIEVEMENT.", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
                break;
            }
            case 4: {
                Bantuan activity = (Bantuan) target;
                super.onPostExecute(result);
                // Expects "count#row1#row2...", with rows at indices 1 to count. For "2#a#b" the
                // list gets two ListItems with rows "a" and "b", each carrying the screen's
                // userId. Rows past the count are ignored.
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                // A zero or negative count only hides the list; the previous items and adapter
                // stay attached to it.
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    // A new list and adapter are built for every reply rather than the old ones
                    // being updated, so nothing from an earlier reply survives.
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        activity.items.add(new ListItem("", "", activity.userId, parts[i]));
                    }
                    // The second argument differs by screen: 0 here, 1 for Denda, 2, 4, 5, 8 and 9
                    // for the other MultiTypeAdapter screens, and 6 for TransaksiMember.
                    activity.adapter = new MultiTypeAdapter(activity.items, 0);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 5: {
                Denda activity = (Denda) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        activity.items.add(new ListItem("", "", activity.userId, parts[i]));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 1);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 6: {
                HasilKaryaku activity = (HasilKaryaku) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // HasilKaryaku rows fill the first three ListItem slots with appId,
                        // karyawanId and userId; most other screens leave those slots empty or put
                        // ids only in the third.
                        activity.items.add(new ListItem(activity.appId, activity.karyawanId, activity.userId, parts[i]));
                    }
                    // The ResultAdapter is assembled field by field. It gets its own empty
                    // requestParams and ServerPoster, the two fields fetchData reads in mode 0, so
                    // a later mode 0 task on this adapter starts from an empty map.
                    ResultAdapter resultAdapter = new ResultAdapter();
                    resultAdapter.imagePath = "";
                    resultAdapter.selectedImage = "";
                    resultAdapter.requestParams = new HashMap<>();
                    resultAdapter.poster = new ServerPoster();
                    resultAdapter.items = activity.items;
                    activity.adapter = resultAdapter;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 7: {
                HistoryKaryawan activity = (HistoryKaryawan) target;
                super.onPostExecute(result);
                // Expects "omset|disc|bayar@count#month#row...". For "100|10|90@2#Jan#a#b" the
                // totals read "100", "10" and "90" and the month reads "Jan". The list gets
                // "a|uid|kid" and "b|uid|kid", using the screen's userId and karyawanId.
                String[] sections = result.split("\\@");
                String[] listParts = sections[1].split("\\#");
                int count = Integer.parseInt(listParts[0]);
                // The month and the totals are set before the count check, so they update even
                // when a zero count hides the list.
                activity.monthText.setText(listParts[1]);
                String[] totals = sections[0].split("\\|");
                activity.omsetText.setText(totals[0]);
                activity.discText.setText(totals[1]);
                activity.bayarText.setText(totals[2]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    // Rows start at index 2 because index 1 holds the month, so the loop runs up
                    // to count + 1.
                    for (int i = 2; i <= count + 1; i++) {
                        // The ids are appended with '|', so the adapter receives one string
                        // holding the row followed by userId and karyawanId.
                        String payload = listParts[i] + "|" + activity.userId + "|" + activity.karyawanId;
                        activity.items.add(new ListItem("", "", "", payload));
                    }
                    activity.adapter = new OrderAdapter(activity.items, 0);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 8: {
                HistoryOmset activity = (HistoryOmset) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // Every row gets the same "userId|karyawanId" key in the third ListItem
                        // slot, while the row text stays unchanged in the fourth.
                        String key = activity.userId + "|" + activity.karyawanId;
                        activity.items.add(new ListItem("", "", key, parts[i]));
                    }
                    activity.adapter = new OrderAdapter(activity.items, 1);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 9: {
                JadwalShiftDanPresensi activity = (JadwalShiftDanPresensi) target;
                super.onPostExecute(result);
                // Expects "count#month#row...". Index 1 is the month, rows run from index 2 to
                // count + 1, and each row gets "|userId|karyawanId" appended. The month is shown
                // even when the count is zero.
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                activity.monthText.setText(parts[1]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 2; i <= count + 1; i++) {
                        String payload = parts[i] + "|" + activity.userId + "|" + activity.karyawanId;
                        activity.items.add(new ListItem("", "", "", payload));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 2);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 10: {
                KaryawanActivity activity = (KaryawanActivity) target;
                super.onPostExecute(result);
                // This reply is split on '|' rather than '#', as "count|row1|row2...", so a row
                // cannot contain '|'. For "2|a|b" the items become "a#uid" and "b#uid", with the
                // userId joined by '#'.
                String[] parts = result.split("\\|");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        String payload = parts[i] + "#" + activity.userId;
                        activity.items.add(new ListItem("", "", "", payload));
                    }
                    // The StaffListAdapter is created empty and then given the item list through
                    // its field.
                    StaffListAdapter staffAdapter = new StaffListAdapter();
                    staffAdapter.items = activity.items;
                    activity.adapter = staffAdapter;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 11: {
                Kompetensi activity = (Kompetensi) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        String key = activity.userId + "|" + activity.karyawanId;
                        activity.items.add(new ListItem("", "", key, parts[i]));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 4);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 12: {
                LokasiTerdekat activity = (LokasiTerdekat) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // Each row is followed by "|userId|memberInfo" before it goes to the
                        // MultiTypeAdapter of type 5.
                        String payload = parts[i] + "|" + activity.userId + "|" + activity.memberInfo;
                        activity.items.add(new ListItem("", "", "", payload));
                    }
                    // The touch listener reads the screen's current items, so only the first list adds it.
                    if (activity.adapter == null) {
                        activity.recyclerView.addOnItemTouchListener(new ItemTouchListener(this));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 5);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                break;
            }
            case 13: {
                MessagesActivity activity = (MessagesActivity) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.messagesList.setVisibility(View.GONE);
                } else {
                    activity.messagesList.setVisibility(View.VISIBLE);
                    activity.messages = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // Message rows carry "|userId|memberId", and the list uses a
                        // HistoryAdapter of type 1 rather than a MultiTypeAdapter.
                        String payload = parts[i] + "|" + activity.userId + "|" + activity.memberId;
                        activity.messages.add(new ListItem("", "", "", payload));
                    }
                    activity.messagesAdapter = new HistoryAdapter(activity.messages, 1);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.messagesList.setLayoutManager(layoutManager);
                    activity.messagesList.setAdapter(activity.messagesAdapter);
                }
                break;
            }
            case 14: {
                OmsetPerawatan activity = (OmsetPerawatan) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.omsetList.setVisibility(View.GONE);
                } else {
                    activity.omsetList.setVisibility(View.VISIBLE);
                    activity.omsetItems = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // Same layout and key as HistoryOmset, but this branch uses the screen's
                        // omsetItems, omsetAdapter and omsetList fields and type 8.
                        String key = activity.userId + "|" + activity.karyawanId;
                        activity.omsetItems.add(new ListItem("", "", key, parts[i]));
                    }
                    activity.omsetAdapter = new MultiTypeAdapter(activity.omsetItems, 8);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.omsetList.setLayoutManager(layoutManager);
                    activity.omsetList.setAdapter(activity.omsetAdapter);
                }
                break;
            }
            case 15: {
                RatingPelayanan activity = (RatingPelayanan) target;
                super.onPostExecute(result);
                // Only the first '|' field is read. Zero or less shows the error dialog, whose OK
                // listener gets code 9 and this task; a positive value counts as saved.
                String[] parts = result.split("\\|");
                if (Integer.parseInt(parts[0]) <= 0) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil isi rating.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new GenericDialogListener(9, this));
                    builder.create().show();
                } else {
                    // The bar is read when the reply arrives, not when the request was sent. Any
                    // rating below 5.0 opens the comment panel, and a full 5.0 closes the screen.
                    if (activity.ratingBar.getRating() < 5.0f) {
                        activity.commentPanel.setVisibility(View.VISIBLE);
                    } else {
                        activity.finish();
                    }
                }
                break;
            }
            case 16: {
                SOPView activity = (SOPView) target;
                super.onPostExecute(result);
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                if (count <= 0) {
                    activity.recycler.setVisibility(View.GONE);
                } else {
                    activity.recycler.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        // SOP rows are passed through as they are, with no ids appended.
                        activity.items.add(new ListItem("", "", "", parts[i]));
                    }
                    // The touch listener reads the screen's current items, so only the first list adds it.
                    if (activity.adapter == null) {
                        activity.recycler.addOnItemTouchListener(new ItemTouchListener(this, 0));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 9);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recycler.setLayoutManager(layoutManager);
                    activity.recycler.setAdapter(activity.adapter);
                }
                break;
            }
            case 17: {
                Splash activity = (Splash) target;
                super.onPostExecute(result);
                // The whole reply is shown unparsed, and the same string is handed to the delayed
                // TaskRunnable.
                activity.userIdText.setText(result);
                Handler handler = new Handler();
                // new Handler() binds to the looper of the thread running onPostExecute, which is
                // the main thread. The TaskRunnable, built with this task, code 7 and the reply,
                // therefore runs there after 1000 ms.
                handler.postDelayed(new TaskRunnable(this, 7, result), 1000);
                break;
            }
            case 18: {
                TransaksiMember activity = (TransaksiMember) target;
                super.onPostExecute(result);
                // Expects "count#month~total#row...". For "1#Jan~500#r" the month reads "Jan" and
                // the total "500", and the list gets one item, "r|uid|data", using the screen's
                // userId and karyawanData.
                String[] parts = result.split("\\#");
                int count = Integer.parseInt(parts[0]);
                // A second field without '~' throws ArrayIndexOutOfBoundsException when the total
                // is read, before the count is checked.
                String[] monthAndTotal = parts[1].split("\\~");
                activity.bulanView.setText(monthAndTotal[0]);
                activity.totalText.setText(monthAndTotal[1]);
                if (count <= 0) {
                    activity.recycler.setVisibility(View.GONE);
                } else {
                    activity.recycler.setVisibility(View.VISIBLE);
                    activity.items = new ArrayList<>();
                    // Rows start at index 2 because index 1 holds the month and total.
                    for (int i = 2; i <= count + 1; i++) {
                        String payload = parts[i] + "|" + activity.userId + "|" + activity.karyawanData;
                        activity.items.add(new ListItem("", "", "", payload));
                    }
                    activity.adapter = new MultiTypeAdapter(activity.items, 6);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    activity.recycler.setLayoutManager(layoutManager);
                    activity.recycler.setAdapter(activity.adapter);
                }
                break;
            }
            case 19: {
                UploadImageActivity activity = (UploadImageActivity) target;
                super.onPostExecute(result);
                // The dialog that onPreExecute stored is dismissed before the toast, so it closes
                // whatever the upload returned.
                activity.progressDialog.dismiss();
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                // Success is detected only by exact equality with this message. Any other text,
                // including the empty string that uploadFile returns on a non-200 status or an
                // exception's text, leaves the screen open after the toast.
                if (result.equals("Your Image Has Been Uploaded.")) {
                    activity.finish();
                }
                break;
            }
            // Covers every mode outside 0 to 19, matching the UploadKaryaku branches of uploadFile
            // and onPreExecute, and applies the same finish rule as mode 19.
            default: {
                UploadKaryaku activity = (UploadKaryaku) target;
                super.onPostExecute(result);
                activity.progressDialog.dismiss();
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                if (result.equals("Your Image Has Been Uploaded.")) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Runs on the worker thread. Each fetch mode casts the argument array to String[], so the
     * array given to execute must be a String[] at run time or the cast throws ClassCastException.
     * Its first element becomes "f_name". Every branch returns a String, which onPostExecute casts
     * back.
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        switch (mode) {
            case 0:
                return fetchData((String[]) params);
            case 1:
                return fetchData((String[]) params);
            case 2:
                return fetchData((String[]) params);
            case 3:
                return fetchData((String[]) params);
            case 4:
                return fetchData((String[]) params);
            case 5:
                return fetchData((String[]) params);
            case 6:
                return fetchData((String[]) params);
            case 7:
                return fetchData((String[]) params);
            case 8:
                return fetchData((String[]) params);
            case 9:
                return fetchData((String[]) params);
            case 10:
                return fetchData((String[]) params);
            case 11:
                return fetchData((String[]) params);
            case 12:
                return fetchData((String[]) params);
            case 13:
                return fetchData((String[]) params);
            case 14:
                return fetchData((String[]) params);
            case 15:
                return fetchData((String[]) params);
            case 16:
                return fetchData((String[]) params);
            case 17:
                return fetchData((String[]) params);
            case 18:
                return fetchData((String[]) params);
            case 19:
                // Upload modes only check that the array is a Void[]; uploadFile reads all of its
                // inputs from the target's fields.
                Void[] v19 = (Void[]) params;
                return uploadFile();
            default:
                Void[] v = (Void[]) params;
                return uploadFile();
        }
    }

    /**
     * Runs on the main thread with doInBackground's String. Every mode forwards it to
     * handleResult, which switches on mode again to pick the rendering.
     */
    @Override
    public final void onPostExecute(final Object result) {
        switch (mode) {
            case 0:
                handleResult((String) result);
                break;
            case 1:
                handleResult((String) result);
                break;
            case 2:
                handleResult((String) result);
                break;
            case 3:
                handleResult((String) result);
                break;
            case 4:
                handleResult((String) result);
                break;
            case 5:
                handleResult((String) result);
                break;
            case 6:
                handleResult((String) result);
                break;
            case 7:
                handleResult((String) result);
                break;
            case 8:
                handleResult((String) result);
                break;
            case 9:
                handleResult((String) result);
                break;
            case 10:
                handleResult((String) result);
                break;
            case 11:
                handleResult((String) result);
                break;
            case 12:
                handleResult((String) result);
                break;
            case 13:
                handleResult((String) result);
                break;
            case 14:
                handleResult((String) result);
                break;
            case 15:
                handleResult((String) result);
                break;
            case 16:
                handleResult((String) result);
                break;
            case 17:
                handleResult((String) result);
                break;
            case 18:
                handleResult((String) result);
                break;
            case 19:
                handleResult((String) result);
                break;
            default:
                handleResult((String) result);
                break;
        }
    }

    /**
     * Runs on the main thread before doInBackground. Fetch modes do nothing beyond the base call,
     * and the upload modes open their progress dialog here so it is showing before the worker
     * starts.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            case 1:
                super.onPreExecute();
                break;
            case 2:
                super.onPreExecute();
                break;
            case 3:
                super.onPreExecute();
                break;
            case 4:
                super.onPreExecute();
                break;
            case 5:
                super.onPreExecute();
                break;
            case 6:
                super.onPreExecute();
                break;
            case 7:
                super.onPreExecute();
                break;
            case 8:
                super.onPreExecute();
                break;
            case 9:
                super.onPreExecute();
                break;
            case 10:
                super.onPreExecute();
                break;
            case 11:
                super.onPreExecute();
                break;
            case 12:
                super.onPreExecute();
                break;
            case 13:
                super.onPreExecute();
                break;
            case 14:
                super.onPreExecute();
                break;
            case 15:
                super.onPreExecute();
                break;
            case 16:
                super.onPreExecute();
                break;
            case 17:
                super.onPreExecute();
                break;
            case 18:
                super.onPreExecute();
                break;
            case 19:
                UploadImageActivity activity = (UploadImageActivity) target;
                super.onPreExecute();
                // Indeterminate and cancelable are both false, so the dialog cannot be closed with
                // back and stays until handleResult dismisses it. It is stored on the activity
                // because that is where handleResult looks for it.
                activity.progressDialog = ProgressDialog.show(activity, "Image is Uploading", "Please Wait", false, false);
                break;
            default:
                UploadKaryaku uploadKaryaku = (UploadKaryaku) target;
                super.onPreExecute();
                // Same dialog as mode 19, stored on the UploadKaryaku for the default branch of
                // handleResult to dismiss.
                uploadKaryaku.progressDialog = ProgressDialog.show(uploadKaryaku, "Image is Uploading", "Please Wait", false, false);
                break;
        }
    }
}
