/*
 * Watches the install state of an in-app update. When the download completes, it shows a
 * persistent snackbar whose RESTART action completes the update. caseId selects the host: 0 for
 * MainActivity, routed to MainClickListener case 6, and any other id for MainKaryawanActivity,
 * routed to MenuClickListener id 15.
 */
package app.handlers;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MainKaryawanActivity;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class UpdateStatusListener implements InstallStateUpdatedListener {
    public final AppCompatActivity activity;
    public final int caseId;

    public UpdateStatusListener(AppCompatActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState updateStatus) {
        int installStatus = updateStatus.installStatus;
        switch (this.caseId) {
            case 0:
                // 11: the update has been downloaded
                if (installStatus == 11) {
                    // The cast assumes caseId matches the activity passed in; a
                    // MainKaryawanActivity with caseId 0 would throw ClassCastException.
                    MainActivity activity = (MainActivity) this.activity;
                    // LENGTH_INDEFINITE keeps the snackbar until its action is tapped or it is
                    // dismissed; every other install status is ignored.
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Update sudah diunduh.", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("RESTART", new MainClickListener(activity, 6));
                    snackbar.show();
                    return;
                }
                return;
            default:
                if (installStatus == 11) {
                    MainKaryawanActivity karyawanActivity = (MainKaryawanActivity) this.activity;
                    Snackbar snackbar = Snackbar.make(karyawanActivity.findViewById(android.R.id.content), "Update sudah diunduh.", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("RESTART", new MenuClickListener(karyawanActivity, 15));
                    snackbar.show();
                    return;
                }
                return;
        }
    }
}
