/*
 * Holds one row's title, subtitle, description and menu-button views; the constructor sets none of
 * them, so each field stays null until code assigns it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView descText;
    public ImageButton menuButton;

    public ActionHolder(View itemView) {
        super(itemView);
    }
}
