/*
 * Mirrors the RatingPelayanan rating bar into ratingValueText whenever the rating changes. It
 * reads the value back from activity.ratingBar instead of the callback argument and ignores
 * fromUser, so changes made in code update the text too.
 */
package app.handlers;

import android.widget.RatingBar;

import com.elsavo.com.RatingPelayanan;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingPelayanan activity;

    public RatingChangeListener(RatingPelayanan activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingValueText.setText(String.valueOf(activity.ratingBar.getRating()));
    }
}
