/*
 * Keeps the order, receipt, treatment, price and commission views of one treatment row, which
 * MultiTypeAdapter fills for viewType 8.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TreatmentHolder extends RecyclerView.ViewHolder {

    public TextView orderText;
    public TextView receiptText;
    public TextView treatmentText;
    public TextView priceText;
    public TextView commissionText;

    public TreatmentHolder(View itemView) {
        super(itemView);
    }
}
