/*
 * Submits either a rating or a complaint text from the RatingPelayanan screen, chosen by the
 * action code. Both paths build one pipe-joined parameter from values[0], the entered value and
 * values[2]. They then set the activity's url to a fixed endpoint and run BackgroundTask with code
 * 15 against the activity.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.adapter.BackgroundTask;

import app.receiver.AlertDialogBuilder;

import com.elsavo.com.R;
import com.elsavo.com.RatingPelayanan;

public final class RatingSubmitListener implements View.OnClickListener {
    public final int action;
    /**
     * Must hold at least three entries, since indexes 0 and 2 are read.
     */
    public final String[] values;
    public final RatingPelayanan activity;

    public RatingSubmitListener(RatingPelayanan activity, String[] values, int action) {
        this.action = action;
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                String rating = String.valueOf(activity.ratingBar.getRating());

                // A zero rating means nothing was chosen, so a warning dialog appears and nothing
                // is sent.
                if (activity.ratingBar.getRating() == 0) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle("PERINGATAN");
                    builder.setMessage("Isi rating.");
                    builder.setDialogIcon();
                    builder.setNotCancelable();
                    builder.setOkButton(new GenericDialogListener(10, this));
                    builder.create().show();
                } else {
                    // rating is the float as text, so four stars are sent as "4.0", giving for
                    // example a|4.0|b.
                    String[] data = new String[]{values[0] + "|" + rating + "|" + values[2]};
                    activity.url = "https://msi.mysalon.id/android/rating_insert.php";
                    new BackgroundTask(15, activity).execute(data);
                }
                break;
            default:
                EditText editText = activity.findViewById(R.id.editKomentar);

                // Blank or whitespace-only text only shows a long toast. Text that passes is sent
                // untrimmed.
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, "Silahkan isi keluhan Anda", Toast.LENGTH_LONG).show();
                } else {
                    String[] input = new String[]{values[0] + "|" + editText.getText().toString() + "|" + values[2]};
                    activity.url = "https://msi.mysalon.id/android/ratingKomen_insert.php";
                    new BackgroundTask(15, activity).execute(input);
                }
                break;
        }
    }
}
