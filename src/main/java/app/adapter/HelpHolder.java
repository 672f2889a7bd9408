package app.adapter;

import android.view.View;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds the number, receipt, guest and date views of one help row.
 */
public final class HelpHolder extends e1_2 {

    public TextView numberText;
    public TextView receiptText;
    public TextView guestText;
    public TextView dateText;

    public HelpHolder(View itemView) {
        super(itemView);
    }
}
