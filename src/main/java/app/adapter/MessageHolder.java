package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds two buttons and five texts; all are assigned after construction.
 */
public final class MessageHolder extends e1_2 {
    public Button firstButton;
    public TextView firstText;
    public TextView fourthText;
    public TextView fifthText;
    public Button secondButton;
    public TextView secondText;
    public TextView thirdText;

    public MessageHolder(View view) {
        super(view);
    }
}
