/*
 * Handles the sign-up screen's two buttons. One returns to login carrying the machine id. The
 * other validates the form and, once every check passes, sends the joined registration data to the
 * phone OTP screen. Both paths finish the sign-up activity after starting the next screen, and a
 * failed check only shows a toast or a field error.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavo.com.Login;
import com.elsavo.com.R;
import com.elsavo.com.SignUpBaru;
import com.elsavo.com.VerifyPhoneOTPActivity;

public final class SignUpClickListener implements View.OnClickListener {
    public final int caseId;
    public final SignUpBaru signUpActivity;

    public SignUpClickListener(SignUpBaru signUpActivity, int caseId) {
        this.caseId = caseId;
        this.signUpActivity = signUpActivity;
    }

    @Override
    public final void onClick(View view) {
        SignUpBaru activity = this.signUpActivity;
        switch (this.caseId) {
            case 0:
                Intent loginIntent = new Intent(activity, Login.class);
                // finish() drops the sign-up screen from the back stack, so Back from the next
                // screen does not return here.
                loginIntent.putExtra("ANDROID_MACHINE_ID", activity.machineId);
                activity.startActivity(loginIntent);
                activity.finish();
                break;
            default:
                TextView phoneView = activity.findViewById(R.id.inputNoHP_SU);
                TextView nameView = activity.findViewById(R.id.inputNama_SU);
                TextView emailView = activity.findViewById(R.id.inputEmail_SU);
                TextView pinView = activity.findViewById(R.id.inputPIN_SU);
                TextView confirmPinView = activity.findViewById(R.id.inputKonfirPIN_SU);
                // Checks run in this order and stop at the first failure: phone, name, email and
                // password must not be empty, and the password '123456' is refused. After that the
                // confirmation must be filled and equal, and finally the phone length is checked.
                // The emptiness tests use untrimmed text, so whitespace-only input passes them.
                if (phoneView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "No HP wajib diisi.", Toast.LENGTH_LONG).show();
                } else if (nameView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Nama wajib diisi.", Toast.LENGTH_LONG).show();
                } else if (emailView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Email wajib diisi.", Toast.LENGTH_LONG).show();
                } else if (pinView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Password wajib diisi.", Toast.LENGTH_LONG).show();
                } else if (!pinView.getText().toString().equals("123456")) {
                    if (confirmPinView.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Confirm Password wajib diisi.", Toast.LENGTH_LONG).show();
                    } else if (pinView.getText().toString().equals(confirmPinView.getText().toString())) {
                        String phone = phoneView.getText().toString().trim();
                        // The phone is trimmed here, so ' 12345 ' becomes 5 characters and is
                        // rejected; the error is shown on that field, which takes focus.
                        if (phone.isEmpty() || phone.length() < 7) {
                            phoneView.setError("Nomor HP tidak VALID.");
                            phoneView.requestFocus();
                            break;
                        } else {
                            // Registration data is 'phone|name|email|pin'; only the phone is
                            // trimmed, so spaces in the name or email are sent as typed.
                            activity.registrationId = phoneView.getText().toString().trim() + "|" + nameView.getText().toString() + "|" + emailView.getText().toString() + "|" + pinView.getText().toString();
                            Intent verifyIntent = new Intent(activity, VerifyPhoneOTPActivity.class);
                            verifyIntent.putExtra("ANDROID_REGISTER_DATA", activity.registrationId);
                            activity.startActivity(verifyIntent);
                            activity.finish();
                            break;
                        }
                    } else {
                        Toast.makeText(activity, "Confirm Password TIDAK SESUAI !!!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "Tidak diijinkan menggunakan PASSWORD ini !!!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
