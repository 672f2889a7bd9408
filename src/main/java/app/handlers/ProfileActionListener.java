/*
 * Handles the ProfileActivity buttons by action code. 0 closes the screen, 1 and 2 show and hide
 * the password panel, and any other action validates the new password fields and, if they pass,
 * starts ProfileUpdateTask mode 1. Validation writes its message into activity.passwordWarning,
 * and the end of the method reads that field to decide whether to show a warning.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.ProfileActivity;

import app.receiver.AlertDialogBuilder;

public final class ProfileActionListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileActionListener(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.passwordPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.passwordPanel.setVisibility(View.INVISIBLE);
                break;
            default:
                // Clearing the warning first stops a message from an earlier click from showing
                // again once the input passes.
                activity.passwordWarning = "";
                // The checks run in order and stop at the first failure: empty new password, empty
                // confirmation, then mismatch. The fields are not trimmed, so spaces count as
                // input.
                if (activity.newPinInput.getText().toString().isEmpty()) {
                    activity.passwordWarning = "Silahkan masukkan password baru.";
                } else if (activity.confirmPinInput.getText().toString().isEmpty()) {
                    activity.passwordWarning = "Silahkan masukkan confirm password baru.";
                } else if (!activity.confirmPinInput.getText().toString().equals(activity.newPinInput.getText().toString())) {
                    activity.passwordWarning = "Confirm password baru tidak sesuai.";
                } else {
                    // One pipe-joined parameter made of user id, new name and new password, such
                    // as 7|Name|abc.
                    String[] params = new String[]{activity.userId + "|" + activity.newNameInput.getText().toString() + "|" + activity.newPinInput.getText().toString()};
                    activity.url = "https://msi.mysalon.id/android/user_edit.php";

                    new ProfileUpdateTask(activity, 1).execute(params);
                }
                if (!activity.passwordWarning.isEmpty()) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    dialog.setTitle("PERINGATAN");
                    dialog.setMessage(activity.passwordWarning);
                    dialog.show();
                }
                break;
        }
    }
}
