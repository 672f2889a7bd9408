/*
 * Holds the name, address and distance views of a nearby-location row, bound by MultiTypeAdapter
 * for viewType 5.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LocationHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView addressText;
    public TextView distanceText;

    public LocationHolder(View itemView) {
        super(itemView);
    }
}
