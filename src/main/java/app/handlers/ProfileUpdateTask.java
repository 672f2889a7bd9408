/*
 * Loads or saves the ProfileActivity's data with a background POST and updates the views from the
 * pipe-separated reply. requestData puts the single parameter under "f_name" in activity.headers
 * and posts it to activity.url through activity.requestQueue, so the caller sets url first. Mode 0
 * fills the name, job and password views and loads the photo with Picasso, or closes the screen.
 * Any other mode, started by ProfileActionListener after validation, either reports a failed save
 * or hides the password panel.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;

import com.elsavo.com.ProfileActivity;

import app.receiver.AlertDialogBuilder;

import com.squareup.picasso.Picasso;

public final class ProfileUpdateTask extends AsyncTask {
    /**
     * 0 selects profile loading; any other value selects the save result.
     */
    public final int mode;
    public final ProfileActivity activity;

    public ProfileUpdateTask(ProfileActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    public final String requestData(String... params) {
        switch (mode) {
            case 0:
                activity.headers.put("f_name", params[0]);
                return activity.requestQueue.post(activity.headers, activity.url);
            default:
                activity.headers.put("f_name", params[0]);
                return activity.requestQueue.post(activity.headers, activity.url);
        }
    }

    public final void handleResult(String data) {
        switch (mode) {
            case 0:
                super.onPostExecute(data);
                String[] parts = data.split("\\|");
                // A positive first field needs at least six fields, since indexes up to 5 are
                // read. Zero or negative closes the activity.
                if (Integer.parseInt(parts[0]) > 0) {
                    activity.nameText.setText(parts[2]);
                    activity.newNameInput.setText(parts[2]);
                    activity.jobText.setText(parts[3]);
                    activity.passwordText.setText(parts[5]);
                    activity.oldPinInput.setText(parts[5]);
                    // "-1" means the member has no profile photo
                    if (!parts[4].equals("-1")) {
                        // parts[4] is appended as a file name to a fixed image path, and Picasso
                        // loads it asynchronously into photoView.
                        Picasso.get().load("https://msi.mysalon.id/images/profil_on_member/" + parts[4]).into(activity.photoView);
                    }
                } else {
                    activity.finish();
                }
                break;
            default:
                super.onPostExecute(data);
                // Only -2 counts as a failed save. Any other first field is treated as success,
                // and the shown password comes from the new-password input rather than from the
                // reply.
                if (Integer.parseInt(data.split("\\|")[0]) == -2) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    dialog.setTitle("PERINGATAN");
                    dialog.setMessage("Gagal ubah data. silahkan coba beberapa saat lagi");
                    dialog.show();
                } else {
                    activity.passwordPanel.setVisibility(View.INVISIBLE);
                    activity.passwordText.setText(activity.newPinInput.getText().toString());
                }
                break;
        }
    }

    /**
     * Both modes run requestData on the background thread; the cast relies on callers passing a
     * String[].
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                return requestData((String[]) params);
            }
            default: {
                return requestData((String[]) params);
            }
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
