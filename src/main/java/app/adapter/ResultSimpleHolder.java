/*
 * Holds left and right title views for a RecyclerView row, null until assigned after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultSimpleHolder extends RecyclerView.ViewHolder {
    public TextView titleLeft;
    public TextView titleRight;

    public ResultSimpleHolder(View view) {
        super(view);
    }
}
