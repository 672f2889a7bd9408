package app.adapter;

import android.view.View;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds the name, address and distance views of one location row.
 */
public final class LocationHolder extends e1_2 {

    public TextView nameText;
    public TextView addressText;
    public TextView distanceText;

    public LocationHolder(View itemView) {
        super(itemView);
    }
}
