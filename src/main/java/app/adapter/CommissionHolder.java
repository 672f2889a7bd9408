package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds the views of one commission row, including the arrow shown only for a positive commission.
 */
public final class CommissionHolder extends e1_2 {

    public TextView dateText;
    public TextView revenueText;
    public TextView commissionText;
    public TextView nonMemberText;
    public ImageView arrowIcon;

    public CommissionHolder(View itemView) {
        super(itemView);
    }
}
