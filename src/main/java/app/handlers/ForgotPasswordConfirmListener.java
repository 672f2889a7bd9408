/*
 * Handles the confirm button of a password-reset dialog by closing the dialog, setting the parent
 * activity's URL to the reset endpoint and starting a LoginTask with one parameter built from the
 * phone and email inputs.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.TextView;

public final class ForgotPasswordConfirmListener implements DialogInterface.OnClickListener {
    public final ForgotPasswordClickListener parent;
    public final TextView emailView;

    public ForgotPasswordConfirmListener(ForgotPasswordClickListener parent, TextView emailView) {
        this.parent = parent;
        this.emailView = emailView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String[] params = new String[1];

        parent.activity.url = "https://msi.mysalon.id/android/forgetPassword.php";
        params[0] = parent.phoneInput.getText().toString().trim() + "|" + emailView.getText().toString().trim();

        new LoginTask(parent.activity, 0).execute(params);
    }
}
