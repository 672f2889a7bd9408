/*
 * Keeps the number, late-time, amount and date text views of one fine row, filled by
 * MultiTypeAdapter for viewType 1.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FineHolder extends RecyclerView.ViewHolder {

    public TextView numberText;
    public TextView lateText;
    public TextView amountText;
    public TextView dateText;

    public FineHolder(View itemView) {
        super(itemView);
    }
}
