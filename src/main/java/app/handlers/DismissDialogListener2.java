package app.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
