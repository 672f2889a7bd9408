/*
 * Dialog button listener that dismisses the dialog it is attached to. The action value picks a
 * switch branch, but both branches call dismiss, so every value behaves the same.
 */
package app.adapter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public CancelDialogListener(int action) {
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
