/*
 * Runs the answer to the cancel-order confirmation: kind 0 sends a cancel request for the owner's
 * row and drops that row from the list, while other kinds just close the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

import app.handlers.ListItem;

public final class CancelOrderDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OrderActionClickListener owner;

    public CancelOrderDialogListener(OrderActionClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:

                String[] args =  new String[1];

                OrderActionClickListener actionClickListener = this.owner;
                HistoryAdapter adapter = actionClickListener.adapter;
                adapter.requestUrl = "https://service.example/android/orderBatalNew.php";
                int actionPosition = actionClickListener.position;
                String[] fields = ((ListItem) adapter.items.get(actionPosition)).payload.split("\\|");

                // Sends payload fields 7 and 6 joined by "|", so the payload needs at least eight
                // fields.
                args[0] = fields[7] + "|" + fields[6];

                new BackgroundTask(1, adapter).execute(args);

                // The payload is read above, before the row is removed; removing first would make
                // position point at the next row or past the end.
                adapter.items.remove(actionPosition);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                return;
            default:

                dialog.dismiss();
        }
    }

}
