/*
 * Click handler for the RatingPelayanan screen that finishes the activity. The action code is
 * stored, but every value, 0 or otherwise, takes the same path, so buttons built with different
 * codes behave alike.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.RatingPelayanan;

public final class RatingCloseListener implements View.OnClickListener {
    public final int action;
    public final RatingPelayanan activity;

    public RatingCloseListener(RatingPelayanan activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
