package app.handlers;

import com.google.android.play.core.install.zza;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MainKaryawanActivity;

public final class UpdateStatusListener implements g5.a_2 {
    public final f.l_2 activity;
    public final int caseId;

    public UpdateStatusListener(f.l_2 handler, int caseId) {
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
                    y4.m_2 snackbar = y4.m_2.f(activity.findViewById(android.R.id.content));
                    snackbar.g(new MainClickListener(activity, 6));
                    snackbar.h();
                    return;
                }
                return;
            default:
                if (installStatus == 11) {
                    MainKaryawanActivity karyawanActivity = (MainKaryawanActivity) this.activity;
                    int i = MainKaryawanActivity.NONE;
                    y4.m_2 snackbar = y4.m_2.f(karyawanActivity.findViewById(android.R.id.content));
                    snackbar.g(new MenuClickListener(karyawanActivity, 15));
                    snackbar.h();
                    return;
                }
                return;
        }
    }
}
