/*
 * Keeps the date, revenue, commission and non-member text views plus the arrow icon of one
 * commission row; MultiTypeAdapter looks them up once in onCreateViewHolder for viewType 7.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CommissionHolder extends RecyclerView.ViewHolder {

    public TextView dateText;
    public TextView revenueText;
    public TextView commissionText;
    public TextView nonMemberText;
    public ImageView arrowIcon;

    public CommissionHolder(View itemView) {
        super(itemView);
    }
}
