/*
 * Runs the phone-verification screen's server calls off the UI thread. doInBackground posts the
 * activity's shared cache map to the activity's current otpUrl, and onPostExecute handles the
 * response text back on the UI thread. caseId 0 displays the response as the OTP record, and any
 * other caseId treats it as a sign-up result. Both branches of each switch call the same helper,
 * so caseId only changes how the result is handled.
 */
package app.handlers;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.elsavo.com.VerifyPhoneOTPActivity;

import app.receiver.AlertDialogBuilder;

public final class OtpRequestTask extends AsyncTask {
    public final int caseId;
    public final VerifyPhoneOTPActivity activity;

    public OtpRequestTask(VerifyPhoneOTPActivity verifyActivity, int caseId) {
        super();
        this.caseId = caseId;
        this.activity = verifyActivity;
    }

    /**
     * Only values[0] is sent, stored under 'f_name' in the activity's cache, which overwrites any
     * earlier value for that key. otpUrl is read when the background work runs, so it must be set
     * before execute.
     */
    public final String postRequest(String... values) {
        VerifyPhoneOTPActivity verifyActivity = this.activity;
        switch (this.caseId) {
            case 0:
                verifyActivity.cache.put("f_name", values[0]);
                return verifyActivity.queue.post(verifyActivity.cache, verifyActivity.otpUrl);
            default:
                verifyActivity.cache.put("f_name", values[0]);
                return verifyActivity.queue.post(verifyActivity.cache, verifyActivity.otpUrl);
        }
    }

    public final void handleResult(String response) {
        VerifyPhoneOTPActivity verifyActivity = this.activity;
        switch (this.caseId) {
            case 0:
                super.onPostExecute(response);
                verifyActivity.progressBar.setVisibility(View.INVISIBLE);
                // The raw response is kept in codeText so that VerifyOtpClickListener can later
                // split it on '|'.
                verifyActivity.codeText.setText(response);
                break;
            default:
                super.onPostExecute(response);
                Toast.makeText(verifyActivity, response, Toast.LENGTH_LONG).show();
                // The response must parse as an integer. Zero or below shows the non-cancelable
                // failure dialog, while a positive value runs DeferredAction 27 one second later.
                if (Integer.parseInt(response) <= 0) {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(verifyActivity);
                    dialogBuilder.setTitle("ERROR");
                    dialogBuilder.setMessage("Gagal Sign Up.");
                    dialogBuilder.setDialogIcon();
                    dialogBuilder.setNotCancelable();
                    dialogBuilder.setOkButton(new GenericDialogListener(11, this));
                    dialogBuilder.create().show();
                    break;
                } else {
                    new Handler().postDelayed(new DeferredAction(27, this), 1000L);
                    break;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.caseId) {
            case 0:
                return postRequest((String[]) params);
            default:
                return postRequest((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.caseId) {
            case 0:
                handleResult((String) result);
                break;
            default:
                handleResult((String) result);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.caseId) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
