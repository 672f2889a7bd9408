package app.adapter;

import android.view.View;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds the number, late, amount and date views of one fine row.
 */
public final class FineHolder extends e1_2 {

    public TextView numberText;
    public TextView lateText;
    public TextView amountText;
    public TextView dateText;

    public FineHolder(View itemView) {
        super(itemView);
    }
}
