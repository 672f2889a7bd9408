package app.handlers;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.zza;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MainKaryawanActivity;

public final class UpdateStatusListener implements g5.a_2 {
    public final AppCompatActivity activity;
    public final int caseId;

    public UpdateStatusListener(AppCompatActivity handler, int caseId) {
        this.caseId = caseId;
        this.activity = handler;
    }

    public final void a(zza updateStatus) {
        int installStatus = updateStatus.a;
        switch (this.caseId) {
            case 0:
                // 11: the update has been downloaded
                if (installStatus == 11) {
                    MainActivity activity = (MainActivity) this.activity;
                    int i = MainActivity.NONE;
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Update sudah diunduh.", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("RESTART", new MainClickListener(activity, 6));
                    snackbar.show();
                    return;
                }
                return;
            default:
                if (installStatus == 11) {
                    MainKaryawanActivity karyawanActivity = (MainKaryawanActivity) this.activity;
                    int i = MainKaryawanActivity.NONE;
                    Snackbar snackbar = Snackbar.make(karyawanActivity.findViewById(android.R.id.content), "Update sudah diunduh.", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("RESTART", new MenuClickListener(karyawanActivity, 15));
                    snackbar.show();
                    return;
                }
                return;
        }
    }
}
