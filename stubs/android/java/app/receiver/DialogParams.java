// Stand-in for AppCompat's AlertController.AlertParams; only for code the app never reaches.
package app.receiver;

import android.content.DialogInterface;

public final class DialogParams {
    public DialogInterface.OnClickListener itemClickListener;
    public boolean keepOpen;
}
