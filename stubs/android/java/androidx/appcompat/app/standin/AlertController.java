// Stand-in for AppCompat's AlertController (package-private there); only for code the app never reaches.
package androidx.appcompat.app.standin;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class AlertController {
    public View buttonPositive;
    public View buttonNegative;
    public View buttonNeutral;
    public Message buttonPositiveMessage;
    public Message buttonNegativeMessage;
    public Message buttonNeutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
