// Stand-in for AppCompat's AlertController.AlertParams; only for code the app never reaches.
package androidx.appcompat.app.standin;

import android.content.DialogInterface;

public final class AlertParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean isSingleChoice;
}
