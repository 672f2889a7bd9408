/*
 * Caches the date, code, name, time and amount texts, the rating bar, photo and view button of one
 * rating-detail row. Its constructor assigns none of these, so each stays null until set.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.recyclerview.widget.RecyclerView;

public final class RatingDetailHolder extends RecyclerView.ViewHolder {

    public TextView dateText;
    public TextView codeText;
    public TextView nameText;
    public TextView timeText;
    public TextView amountText;
    public AppCompatRatingBar ratingBar;
    public ImageView photoView;
    public AppCompatButton viewButton;

    public RatingDetailHolder(View itemView) {
        super(itemView);
    }
}
