// Stand-in for AppCompat's AlertController; only for code the app never reaches.
package app.receiver;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DialogController {
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public Message firstMessage;
    public Message secondMessage;
    public Message thirdMessage;
    public Handler handler;
    public Dialog dialog;

    public interface Dialog extends DialogInterface {
        void close();
    }
}
