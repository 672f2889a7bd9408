/*
 * Runs a POST for the LocationKaryawan2 activity on a background thread and renders the reply, in
 * one of two modes fixed at construction. Both modes store the single parameter under "f_name" in
 * the activity's cache and post it to activity.url through activity.helper, so the caller must set
 * url before execute. Mode 0 reads the reply as an order result code and shows a dialog whose OK
 * button is an OrderDialogListener. Any other mode reads a '#'-separated list and fills the
 * activity's recycler view.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderAdapter;

import app.receiver.AlertDialogBuilder;

import com.elsavo.com.LocationKaryawan2;

import java.util.ArrayList;

public final class LocationLoadTask extends AsyncTask {
    /**
     * 0 selects the order-result handling; any other value selects list loading.
     */
    public final int mode;
    public final LocationKaryawan2 activity;

    public LocationLoadTask(LocationKaryawan2 activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Called from doInBackground, so the post runs off the UI thread. Only params[0] is sent, and
     * an empty array would throw ArrayIndexOutOfBoundsException.
     */
    public final String requestData(String... params) {
        switch (mode) {
            case 0:
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
            default:
                activity.cache.put("f_name", params[0]);
                return activity.helper.post(activity.cache, activity.url);
        }
    }

    public final void showOrders(String data) {
        switch (mode) {
            case 0:
                super.onPostExecute(data);
                // Integer.parseInt throws NumberFormatException unless the reply is a bare
                // integer, so surrounding whitespace or extra text ends this callback with an
                // exception.
                int code = Integer.parseInt(data);
                // Only -1 and -2 are failures. Every other number, including 0, counts as success
                // and shows the thank-you dialog with action 2.
                if (code == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil order perawatan.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new OrderDialogListener(this, 0));
                    builder.create().show();
                } else if (code == -2) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("PERINGATAN");
                    builder.setMessage("Anda sudah melakukan ORDER di Outlet lain, silakan melakukan perawatan di outlet tersebut.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    // Action 1 makes OK finish the activity, unlike action 0 above, which only
                    // dismisses the dialog.
                    builder.setOkButton(new OrderDialogListener(this, 1));
                    builder.create().show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("INFORMASI");
                    builder.setMessage("Terima kasih sudah melakukan ORDER, silakan lakukan perawatan di outlet yang dipilih.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new OrderDialogListener(this, 2));
                    builder.create().show();
                }
                break;
            default:
                super.onPostExecute(data);
                // first field is the row count, followed by one field per row
                String[] parts = data.split("\\#");
                // For example, "2#a#b" gives count 2 and rows parts[1] and parts[2]. A count
                // larger than the number of remaining fields throws ArrayIndexOutOfBoundsException
                // in the loop below.
                int count = Integer.parseInt(parts[0]);
                // A zero or negative count hides the list and leaves items, adapter and count as
                // they were.
                if (count <= 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    // A fresh list replaces any earlier items, so a reload does not append to the
                    // old rows.
                    activity.items = new ArrayList<>();

                    int i = 0;
                    while (i <= count - 1) {
                        // Each row carries the activity's userId, outletId and status along with
                        // its own raw field.
                        activity.items.add(new ListItem(activity.userId, activity.outletId, activity.status, parts[i + 1]));
                        i++;
                    }
                    activity.adapter = new OrderAdapter(activity.items, 2);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(manager);
                    activity.recyclerView.setAdapter(activity.adapter);
                    // count mirrors the adapter's size once it has been bound.
                    activity.count = activity.adapter.getItemCount();
                    break;
                }
        }
    }

    /**
     * Both branches delegate to requestData. The cast to String[] works because callers pass a
     * String[] to execute.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                return requestData((String[])params);
            }
            default: {
                return requestData((String[])params);
            }
        }
    }

    /**
     * Called on the UI thread with the posted reply and passes it to showOrders. A null reply
     * would fail in parseInt or split there.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                showOrders((String) result);
                break;
            }
            default:
                showOrders((String) result);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                break;
            }
            default: {
                super.onPreExecute();
                break;
            }
        }
    }
}
