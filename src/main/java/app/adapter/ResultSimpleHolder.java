package app.adapter;

import android.view.View;
import android.widget.TextView;

import e1.e1_2;

/**
 * Holds a left and right title; views are assigned after construction.
 */
public final class ResultSimpleHolder extends e1_2 {
    public TextView titleLeft;
    public TextView titleRight;

    public ResultSimpleHolder(View view) {
        super(view);
    }
}
