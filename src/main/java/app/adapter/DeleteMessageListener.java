/*
 * Confirms or cancels deleting a message row. For type 0 it sets the adapter's request URL, starts
 * BackgroundTask mode 2 with the first payload field, removes the row at the owner's captured
 * position and refreshes the list; any other type only closes the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

import app.handlers.ListItem;

import java.util.ArrayList;

public final class DeleteMessageListener implements DialogInterface.OnClickListener {

    public final int type;
    public final HistoryClickListener owner;

    public DeleteMessageListener(HistoryClickListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The owner's position is read before the switch, so it is taken even when the dialog is
        // only dismissed.
        int position = this.owner.position;

        switch (this.type) {
            case 0: {
                ((HistoryAdapter) this.owner.adapter).requestUrl = "https://app.example/android/hapusMessage.php";

                // The owner's adapter must be a HistoryAdapter at runtime here, or each of these
                // casts throws ClassCastException.
                ArrayList items = ((HistoryAdapter) this.owner.adapter).items;
                String[] parts = ((ListItem) items.get(position)).payload.split("\\|");

                new BackgroundTask(2, (HistoryAdapter) this.owner.adapter).execute(new String[]{parts[0]});

                ((HistoryAdapter) this.owner.adapter).items.remove(position);
                ((HistoryAdapter) this.owner.adapter).notifyDataSetChanged();

                dialog.dismiss();
                break;
            }

            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
