/*
 * Posts a request for the Remunerasi activity on a background thread and applies the reply on the
 * UI thread. requestData stores the single parameter under "f_name" in activity.cache and posts it
 * to activity.requestUrl through activity.queue. Mode 0, started by RemunerasiClickListener,
 * handles the approval result and swaps the approve button for the approved one. Any other mode
 * fills the pay views from a pipe-separated record.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elsavo.com.Remunerasi;

public final class RemunerasiLoadTask extends AsyncTask {
    public final int mode;
    public final Remunerasi activity;

    public RemunerasiLoadTask(Remunerasi activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    public final String requestData(String... params) {
        switch (mode) {
            case 0:
                activity.cache.put("f_name", params[0]);
                return activity.queue.post(activity.cache, activity.requestUrl);
            default:
                activity.cache.put("f_name", params[0]);
                return activity.queue.post(activity.cache, activity.requestUrl);
        }
    }

    public final void handleResult(String data) {
        switch (mode) {
            case 0:
                super.onPostExecute(data);
                // Zero or negative means failure and shows a long toast, leaving the buttons
                // unchanged. The reply must be a bare integer for parseInt.
                if (Integer.parseInt(data) <= 0) {
                    Toast.makeText(activity, "Tidak berhasil update renumerasi, silahkan ulangi beberapa saat lagi", Toast.LENGTH_LONG).show();
                } else {
                    activity.activeButton.setVisibility(View.INVISIBLE);
                    activity.deactiveButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onPostExecute(data);
                String[] parts = data.split("\\|");
                int count = Integer.parseInt(parts[0]);

                // A record with fewer than 18 fields throws ArrayIndexOutOfBoundsException here. A
                // count of 0 or less leaves every view unchanged.
                if (count >= 1) {
                    activity.bulanView.setText(parts[1]);
                    activity.bankView.setText(parts[2]);
                    activity.rekeningView.setText(parts[3]);
                    activity.nameView.setText(parts[4]);
                    activity.gapokView.setText(parts[5]);
                    activity.tunjanganView.setText(parts[6]);
                    activity.komisiView.setText(parts[7]);
                    activity.bonusView.setText(parts[8]);
                    activity.subTotalView.setText(parts[9]);
                    activity.dendaView.setText(parts[10]);
                    activity.thpView.setText(parts[11]);
                    activity.voidView.setText(parts[14]);
                    activity.nonMemberView.setText(parts[15]);
                    activity.bonusBantuanView.setText(parts[16]);
                    // RemunerasiClickListener reads period and puts it into the extras for the
                    // detail screens.
                    activity.period = parts[17];
                    // approval state: "TIDAK" shows no button, "SUDAH" the approved one
                    if (!parts[13].equals("TIDAK")) {
                        // Any value other than "TIDAK" and "SUDAH" shows the approve button
                        // instead. Neither branch hides a button, so one made visible earlier
                        // stays visible.
                        if (parts[13].equals("SUDAH")) {
                            activity.deactiveButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.activeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Both modes run requestData on the background thread; the cast relies on execute receiving a
     * String[].
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                return requestData((String[])params);
            }
            default:
                return requestData((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                handleResult((String) result);
                break;
            }
            default:
                handleResult((String) result);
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
