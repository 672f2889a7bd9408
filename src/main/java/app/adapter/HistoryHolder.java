/*
 * Fields are plain and public, null until onCreateViewHolder assigns them; qrButton and
 * cancelButton are shown or hidden again on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one order-history row, assigned in HistoryAdapter.onCreateViewHolder.
 */
public final class HistoryHolder extends RecyclerView.ViewHolder {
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
