package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one shift schedule row: check-in and check-out times, settings, differences
 * and fines, and the shift icon.
 */
public final class ShiftScheduleHolder extends RecyclerView.ViewHolder {

    public TextView dateText;
    public TextView inTimeText;
    public TextView inSettingText;
    public TextView inDiffText;
    public TextView outTimeText;
    public TextView outSettingText;
    public TextView outDiffText;
    public TextView inFineText;
    public TextView outFineText;
    public ImageView scheduleIcon;
    public View inFineLayout;
    public View outFineLayout;

    public ShiftScheduleHolder(View itemView) {
        super(itemView);
    }
}
