/*
 * Closes the dialog when its button is pressed. Action 0 and every other value take the same path.
 */
package app.handlers;

import android.content.DialogInterface;

public final class ForgotPasswordResultListener implements DialogInterface.OnClickListener {
    public final int action;

    public ForgotPasswordResultListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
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
