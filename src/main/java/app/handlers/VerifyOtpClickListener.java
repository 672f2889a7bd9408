/*
 * Handles the OTP screen. caseId 0 restarts verification. Any other id checks the entered code
 * against the stored OTP record and, on a match, submits the registration data through
 * OtpRequestTask case 1.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.elsavo.com.VerifyPhoneOTPActivity;

public final class VerifyOtpClickListener implements View.OnClickListener {
    public final int caseId;
    public final VerifyPhoneOTPActivity verifyActivity;

    public VerifyOtpClickListener(VerifyPhoneOTPActivity verifyActivity, int caseId) {
        this.caseId = caseId;
        this.verifyActivity = verifyActivity;
    }

    @Override
    public final void onClick(View view) {
        VerifyPhoneOTPActivity activity = this.verifyActivity;
        switch (this.caseId) {
            case 0:
                activity.startVerification();
                break;
            default:
                // An empty codeText gets the resend hint. A timer reading exactly '0 s' gets the
                // expiry message, and any other timer text lets the check continue.
                if (activity.codeText.getText().toString().trim().equals("")) {
                    Toast.makeText(activity, "Belum mendapatkan OTP, silahkan tap resend.", Toast.LENGTH_LONG).show();
                } else if (activity.codeInput.getText().toString().trim().equals("")) {
                    Toast.makeText(activity, "Kode OTP Harus terisi !!!", Toast.LENGTH_LONG).show();
                } else if (!activity.timerText.getText().toString().trim().equals("0 s")) {
                    // The record in codeText is split on '|'. A first field of '-1' shows the
                    // second field as the error; otherwise the third field is the expected code,
                    // so '1|ok|4821' accepts input '4821'.
                    String[] otpParts = activity.codeText.getText().toString().trim().split("\\|");
                    if (otpParts[0].equals("-1")) {
                        Toast.makeText(activity, otpParts[1], Toast.LENGTH_LONG).show();
                    } else if (!activity.codeInput.getText().toString().trim().equals(otpParts[2])) {
                        Toast.makeText(activity, "Kode OTP tidak sesuai, silahkan cek Whatsapp Anda", Toast.LENGTH_LONG).show();
                    } else {
                        // otpUrl is switched to the sign-up endpoint before execute because
                        // OtpRequestTask reads it when its background work runs.
                        activity.otpUrl = "https://backend.example/android/signUpNonMember.php";
                        String[] signUpParams = {activity.registerData};
                        new OtpRequestTask(activity, 1).execute(signUpParams);
                    }
                } else {
                    Toast.makeText(activity, "Waktu Anda sudah terlewat, silahkan kirim ulang OTP.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
