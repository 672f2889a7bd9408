/*
 * Handles the yes and no buttons of the delete confirmation opened by ItemClickListener, which
 * passes type 0 for yes and 1 for no. On yes it stores a delete URL on the shared ResultAdapter,
 * starts a BackgroundTask with the item's fifth payload field, drops the row from the list and
 * redraws it; any other type only closes the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

import app.handlers.ListItem;

import java.util.ArrayList;

public final class DeleteKaryaListener implements DialogInterface.OnClickListener {

    public final int type;
    public final ItemClickListener owner;

    public DeleteKaryaListener(ItemClickListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position;

        switch (this.type) {
            case 0: {
                ResultAdapter adapter = this.owner.adapter;
                adapter.deleteUrl = "https://app.example/android/hasilKaryaHapus.php";

                position = this.owner.position;

                ArrayList items = this.owner.adapter.items;
                // The payload needs at least five '|'-separated fields, or reading parts[4] throws
                // before anything is removed.
                String[] parts = ((ListItem) items.get(position)).payload.split("\\|");

                // The row is taken out of the list right after the task starts, without waiting
                // for its result.
                new BackgroundTask(0, this.owner.adapter).execute(new String[]{parts[4]});

                this.owner.adapter.items.remove(position);
                this.owner.adapter.notifyDataSetChanged();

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
