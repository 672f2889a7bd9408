/*
 * Handles two clicks on the Login activity by action code. Action 0 opens SignUpBaru, passing the
 * activity's machineId as the ANDROID_MACHINE_ID extra, and finishes Login so it is not left
 * behind the new screen. Any other action makes the modal layout invisible.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.elsavo.com.Login;
import com.elsavo.com.SignUpBaru;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final Login activity;

    public LoginClickListener(Login activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, SignUpBaru.class);
                intent.putExtra("ANDROID_MACHINE_ID", activity.machineId);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.modalLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
