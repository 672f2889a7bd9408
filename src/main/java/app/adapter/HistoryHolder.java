package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import e1.e1_2;

/**
 * Views of one order-history row, assigned in HistoryAdapter.d.
 */
public final class HistoryHolder extends e1_2 {
    public TextView bookingCodeText;
    public Button cancelButton;
    public TextView numberText;
    public Button qrButton;
    public TextView serviceText;
    public TextView statusText;
    public TextView tanggalText;

    public HistoryHolder(View view) {
        super(view);
    }
}
