package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the day, date, morning and night texts and the shift icon of one shift input row.
 */
public final class ShiftInputHolder extends RecyclerView.ViewHolder {

    public TextView dayText;
    public TextView dateText;
    public TextView morningText;
    public TextView nightText;
    public ImageView iconView;

    public ShiftInputHolder(View itemView) {
        super(itemView);
    }
}
