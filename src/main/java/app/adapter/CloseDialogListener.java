/*
 * Closes the dialog whose button was pressed. The stored action selects a branch of the switch in
 * onClick, yet case 0 and the default both call dismiss, so the outcome never depends on it.
 */
package app.adapter;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public CloseDialogListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                break;
            }

            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
