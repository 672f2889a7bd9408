/*
 * Holds the views of one two-sided result row, filled by ResultAdapter.onCreateViewHolder;
 * rightLayout is hidden or shown on bind and hidden by the delete dialog.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultItemHolder extends RecyclerView.ViewHolder {
    public TextView dateLeft;
    public TextView dateRight;
    public ImageButton deleteLeftButton;
    public ImageButton deleteRightButton;
    public ImageView imageLeft;
    public ImageView imageRight;
    public LinearLayout rightLayout;
    public TextView titleLeft;
    public TextView titleRight;

    public ResultItemHolder(View view) {
        super(view);
    }
}
