/*
 * Caches the number, receipt, guest and date views of a help row, which MultiTypeAdapter binds for
 * viewType 0.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpHolder extends RecyclerView.ViewHolder {

    public TextView numberText;
    public TextView receiptText;
    public TextView guestText;
    public TextView dateText;

    public HelpHolder(View itemView) {
        super(itemView);
    }
}
