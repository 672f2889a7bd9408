/*
 * Runs the background request for a MemberProfile screen and handles the reply. doInBackground
 * posts through the screen's shared headers map and HTTP helper, and onPostExecute passes the
 * reply string to handleResult on the main thread. The mode decides how the reply is read: a count
 * for a password change, -1 or not for logout, or an image file name to load into the photo view.
 * Password and logout outcomes end either in a dialog whose OK listener belongs to this task, or
 * in a return to Login that clears the task.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;

import com.elsavo.com.Login;
import com.elsavo.com.MemberProfile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.receiver.AlertDialogBuilder;

/**
 * Task for the member profile screen. Mode 0 handles a password update result, mode 1 a logout
 * result, and other modes a photo file name. Every mode posts params[0] as "f_name" to url,
 * overwriting the shared headers entry.
 */
final public class MemberProfileTask extends AsyncTask {
    public static final int MODE_PASSWORD = 0;

    public final int mode;
    public final MemberProfile profile;

    public MemberProfileTask(MemberProfile profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // execute must be given a String[], which arrives here as params; any other array type
        // makes this cast fail.
        return sendRequest((String[]) params);
    }

    @Override
    public void onPostExecute(Object value) {
        handleResult((String) value);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    public String sendRequest(String... params) {
        switch (this.mode) {
            case MODE_PASSWORD -> {
                // The post goes to whatever profile.url holds when this runs on the worker thread,
                // so the url has to be set before execute.
                profile.headers.put("f_name", params[0]);
                return profile.httpHelper.post(this.profile.headers, this.profile.url);
            }
            case 1 -> {
                profile.headers.put("f_name", params[0]);
                return profile.httpHelper.post(this.profile.headers, this.profile.url);
            }
            default -> {
                profile.headers.put("f_name", params[0]);
                return profile.httpHelper.post(this.profile.headers, this.profile.url);
            }
        }
    }

    /**
     * In mode 0, only the "INFORMASI" title, which handleResult sets on success, sends the user
     * back to Login in a fresh task; after a failed update the dialog just closes. Any other mode
     * finishes the profile screen.
     */
    public void onInfoDismissed(DialogInterface dialog) {
        switch (this.mode) {
            case MODE_PASSWORD -> {
                dialog.dismiss();
                if (profile.dialogTitle.equals("INFORMASI")) {
                    // The device's ANDROID_ID is passed to Login as ANDROID_MACHINE_ID.
                    String androidId = Settings.Secure.getString(profile.getContentResolver(), Settings.Secure.ANDROID_ID);
                    Intent intent = new Intent(profile, Login.class);
                    intent.putExtra("ANDROID_MACHINE_ID", androidId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    profile.startActivity(intent);
                    // finishAffinity also closes the activities below this one in the same task.
                    profile.finishAffinity();
                }
            }
            default -> profile.finish();
        }
    }

    public void handleResult(String result) {
        switch (mode) {
            case MODE_PASSWORD -> {
                super.onPostExecute(result);
                // The reply must be an integer string, or parseInt throws. 0 or less means failure
                // and anything above means success, and the title chosen here is what
                // onInfoDismissed later tests.
                if (Integer.parseInt(result) <= 0) {
                    profile.dialogMessage = "Tidak Berhasil Update Password";
                    profile.dialogTitle = "PERINGATAN";
                } else {
                    profile.dialogMessage = "Berhasil Update Password";
                    profile.dialogTitle = "INFORMASI";
                }

                AlertDialogBuilder builder = new AlertDialogBuilder(profile);
                builder.setTitle(profile.dialogTitle);
                builder.setMessage(profile.dialogMessage);
                builder.setDialogIcon();
                builder.setNotCancelable();
                builder.setOkButton(new MemberProfileDialogListener(1, this));
                builder.create().show();
            }
            case 1 -> {
                super.onPostExecute(result);
                // Only exactly -1 counts as a failed logout; any other integer, including 0, goes
                // to Login.
                if (Integer.parseInt(result) == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(profile);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil logout.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new MemberProfileDialogListener(2, this));
                    builder.create().show();
                } else {
                    String androidId = Settings.Secure.getString(profile.getContentResolver(), Settings.Secure.ANDROID_ID);
                    Intent intent = new Intent(profile, Login.class);
                    intent.putExtra("ANDROID_MACHINE_ID", androidId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    profile.startActivity(intent);
                    profile.finishAffinity();
                }
            }
            default -> {
                super.onPostExecute(result);
                // "-1" means there is no photo. Otherwise the result is the image file name: it is
                // kept in photoFileName and appended to the member image path, so "m12.jpg" ends
                // the path with "/member/m12.jpg".
                if (!result.trim().equals("-1")) {
                    profile.photoFileName = result;
                    // The check above trims the reply, but photoFileName and the URL use it
                    // untrimmed.
                    String imgUrl = "https://api.beautycenter.example/images/member/" + result;

                    // NO_STORE keeps the image out of Picasso's memory cache. fit() sizes the
                    // image to photoView and waits for that view to be measured.
                    RequestCreator img = Picasso.get().load(imgUrl);
                    img.fit();
                    img.memoryPolicy(MemoryPolicy.NO_STORE);
                    img.noFade();
                    img.into(profile.photoView);
                }
            }
        }
    }
}
