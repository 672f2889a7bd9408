/*
 * Dialog button handler that only closes the dialog; kind is stored, but both branches of onClick
 * dismiss in the same way.
 */
package app.adapter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {

            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
