/*
 * Holds one image view and left and right title views for a RecyclerView row, all null until
 * assigned after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleLeft;
    public TextView titleRight;

    public ResultImageHolder(View view) {
        super(view);
    }
}
