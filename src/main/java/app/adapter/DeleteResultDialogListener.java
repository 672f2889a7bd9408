/*
 * Runs the answer to the delete-result confirmation: kind 0 sends a value from the right entry to
 * the delete request and collapses the row to its left entry, while other kinds only close the
 * dialog.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import app.handlers.ListItem;

public final class DeleteResultDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ActionClickListener owner;

    public DeleteResultDialogListener(ActionClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {

            case 0:
                String[] args =  new String[1];
                ActionClickListener actionClickListener = this.owner;
                ((ResultAdapter) actionClickListener.context).deleteUrl = "https://service.example/android/hasilKaryaHapus.php";
                // field holds the row's payload split at "@"; sides[1] is the right entry, which
                // must have at least five "|"-fields for right[4].
                String[] right = ((String[]) actionClickListener.field)[1].split("\\|");
                ResultAdapter adapter = (ResultAdapter) actionClickListener.context;

                args[0] = right[4];

                new BackgroundTask(0, adapter).execute(args);

                ((ResultItemHolder) actionClickListener.extra).rightLayout.setVisibility(View.INVISIBLE);
                // Uses the holder's current adapter position rather than the position at bind
                // time; RecyclerView reports -1 while the holder is unbound.
                int row = ((ResultItemHolder) actionClickListener.extra).getAdapterPosition();
                ListItem item = (ListItem) adapter.items.get(row);
                // The replacement keeps label, detail and key and passes sides[0], the left entry
                // alone, as the last argument.
                adapter.items.set(row, new ListItem(item.label, item.detail, item.key, ((String[]) actionClickListener.field)[0]));
                adapter.notifyDataSetChanged();

                dialog.dismiss();
                return;
            default:

                dialog.dismiss();
       }
    }
}
