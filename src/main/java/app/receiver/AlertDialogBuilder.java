package app.receiver;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialogs: a title, a message, an info icon, no cancel by Back or outside
 * touch, and either one "OK" button or a "Ya"/"Tidak" pair. Every setter returns this builder.
 */
public final class AlertDialogBuilder {
    public final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public final AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public final AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public final AlertDialogBuilder setDialogIcon() {
        builder.setIcon(android.R.drawable.ic_dialog_info);
        return this;
    }

    public final AlertDialogBuilder setNotCancelable() {
        builder.setCancelable(false);
        return this;
    }

    public final AlertDialogBuilder setOkButton(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton("OK", listener);
        return this;
    }

    public final AlertDialogBuilder setYesButton(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton("Ya", listener);
        return this;
    }

    public final AlertDialogBuilder setNoButton(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton("Tidak", listener);
        return this;
    }

    public final AlertDialog create() {
        return builder.create();
    }

    public final AlertDialog show() {
        return builder.show();
    }
}
