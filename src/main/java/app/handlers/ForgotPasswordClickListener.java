/*
 * Handles two clicks in the login screen's password-reset flow, chosen by the action code. Action
 * 0 opens the activity's modal layout once the phone field holds non-blank text; otherwise it
 * shows a non-cancelable warning whose OK button is a GenericDialogListener. Any other action
 * reads the email field from the activity and shows a confirmation dialog with the email and the
 * phone. Its Yes button is a ForgotPasswordConfirmListener, which sends the request.
 */
package app.handlers;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.receiver.AlertDialogBuilder;

import com.elsavo.com.Login;
import com.elsavo.com.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final TextView phoneInput;
    public final Login activity;

    public ForgotPasswordClickListener(Login activity, TextView phoneInput, int action) {
        this.action = action;
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Trimming first means a phone field of only spaces counts as empty, so it shows
                // the warning instead of opening the modal.
                if (!phoneInput.getText().toString().trim().equals("")) {
                    activity.modalLayout.setVisibility(View.VISIBLE);
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("PERINGATAN");
                    builder.setMessage("Isi No. HP !!!");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new GenericDialogListener(3, this));
                    builder.create().show();
                }
                break;
            default:
                TextView emailView = activity.findViewById(R.id.inputAlamatEmail);
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);

                builder.setTitle("KONFIRMASI");
                // Html.fromHtml turns the br tags into line breaks, so the email and the phone
                // number each start on their own line.
                builder.setMessage(Html.fromHtml("Apakah email: <br>" + emailView.getText().toString().trim() + " <br>dan No. HP: " + phoneInput.getText().toString().trim() + " sudah benar ?"));
                builder.setYesButton(new ForgotPasswordConfirmListener(this, emailView));
                builder.setNoButton(new GenericDialogListener(4, this));
                builder.create().show();
                break;
        }
    }
}
