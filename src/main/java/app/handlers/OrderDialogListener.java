/*
 * OK-button handler for the order dialogs that LocationLoadTask shows. Action 0, used after the -1
 * failure, only dismisses the dialog so the user stays on the screen. Action 1 and any other
 * action finish the LocationKaryawan2 activity, reached through the task.
 */
package app.handlers;

import android.content.DialogInterface;

public final class OrderDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LocationLoadTask task;

    public OrderDialogListener(LocationLoadTask task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                task.activity.finish();
                break;
            default:
                task.activity.finish();
                break;
        }
    }
}
