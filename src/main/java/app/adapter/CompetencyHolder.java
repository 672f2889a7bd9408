/*
 * Caches the four text views of a competency row, which MultiTypeAdapter fills from payload fields
 * 1 to 4 for viewType 4.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompetencyHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView commissionText;

    public CompetencyHolder(View itemView) {
        super(itemView);
    }
}
