/*
 * Sends a login or password-reset request for the Login activity on a background thread and reacts
 * to the reply on the UI thread. requestData stores the single parameter under "f_name" in
 * activity.cache and posts it to activity.url through activity.helper, so the url must be set
 * before execute. Mode 0, started by ForgotPasswordConfirmListener, treats the reply as a reset
 * result. Any other mode parses a pipe-separated login reply and either shows a warning or opens
 * the main screen for the account type.
 */
package app.handlers;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import app.receiver.AlertDialogBuilder;

import com.elsavo.com.Login;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MainKaryawanActivity;

public final class LoginTask extends AsyncTask {
    /**
     * 0 selects reset-result handling; every other value selects login handling.
     */
    public final int mode;
    public final Login activity;

    public LoginTask(Login activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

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

    public final void handleResult(String data) {
        switch (mode) {
            case 0:
                super.onPostExecute(data);

                // Only -1 counts as failure. Any other integer hides the modal and tells the user
                // to check their email, and a reply that is not a bare integer makes parseInt
                // throw.
                if (Integer.parseInt(data) == -1) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("ERROR");
                    builder.setMessage("Tidak berhasil mengirimkan password.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new ForgotPasswordResultListener(0));
                    builder.create().show();
                } else {
                    activity.modalLayout.setVisibility(View.INVISIBLE);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("INFORMASI");
                    builder.setMessage("Silahkan cek email Anda.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new ForgotPasswordResultListener(1));
                    builder.create().show();
                }
                break;
            default:
                super.onPostExecute(data);

                // parts[0] is a status code. When it is positive, parts[1] is passed on as the
                // ANDROID_USER_ID extra and parts[3] picks the screen.
                String[] parts = data.split("\\|");
                int count = Integer.parseInt(parts[0]);

                // Codes -2, -3 and -4 each have their own message, and 0, -1 or any other
                // non-positive value gets the generic retry message. The text is kept in
                // activity.errorMessage before the dialog shows it.
                if (count <= 0) {
                    if (count == -2) {
                        activity.errorMessage = "Anda belum terdaftar.";
                    } else if (count == -3) {
                        activity.errorMessage = "Password SALAH.";
                    } else if (count == -4) {
                        activity.errorMessage = "Anda masih LOGIN di perangkat lain, silahkan LOGOUT terlebih dahulu untuk LOGIN di perangkat yang baru.";
                    } else {
                        activity.errorMessage = "TIDAK BERHASIL LOGIN, Silahkan ulangi beberapa saat lagi.";
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("PERINGATAN");
                    builder.setMessage(activity.errorMessage);
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new GenericDialogListener(2, this));
                    builder.create().show();
                } else {
                    // "U" marks a member account, anything else an employee account
                    Intent intent;
                    // A positive reply needs at least four fields, or parts[3] throws
                    // ArrayIndexOutOfBoundsException. Trimming lets "U" followed by a space or
                    // newline still match.
                    if (parts[3].trim().equals("U")) {
                        intent = new Intent(activity, MainActivity.class);
                    } else {
                        intent = new Intent(activity, MainKaryawanActivity.class);
                    }

                    intent.putExtra("ANDROID_USER_ID", parts[1]);
                    activity.startActivity(intent);
                    // Finishing Login means that going back from the main screen does not return
                    // to the login form.
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Both modes share requestData. The cast works because execute is given a String[].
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

    /**
     * Called on the UI thread after doInBackground and passes the reply string to handleResult.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                handleResult((String) result);
                break;
            }
            default: {
                handleResult((String) result);
                break;
            }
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
