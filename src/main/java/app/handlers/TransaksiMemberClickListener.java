/*
 * Handles the transaction screen's buttons: caseId 0 closes the screen, and every other id reloads
 * data for the activity's current monthOffset.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.TransaksiMember;

public final class TransaksiMemberClickListener implements View.OnClickListener {
    public final int caseId;
    public final TransaksiMember transaksiActivity;

    public TransaksiMemberClickListener(TransaksiMember transaksiActivity, int caseId) {
        this.caseId = caseId;
        this.transaksiActivity = transaksiActivity;
    }

    @Override
    public final void onClick(View view) {
        TransaksiMember activity = this.transaksiActivity;
        switch (this.caseId) {
            case 0:
                activity.finish();
                break;
            case 1:
                // This listener never changes monthOffset, so the reload uses whatever offset the
                // activity holds at click time.
                activity.loadMonth(activity.monthOffset);
                break;
            default:
                activity.loadMonth(activity.monthOffset);
                break;
        }
    }
}
