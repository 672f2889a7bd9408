/*
 * Handles the two buttons of an order-history row at a given HistoryAdapter position: kind 0 opens
 * a cancel confirmation answered by CancelOrderDialogListener, and any other kind opens the detail
 * screen with the row's payload.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.handlers.ListItem;

import com.elsavo.com.PrintWeb;

import app.receiver.AlertDialogBuilder;

public final class OrderActionClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;
    public final int kind;

    public OrderActionClickListener(HistoryAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view.getContext());
                alertDialogBuilder.setTitle("KONFIRMASI");
                alertDialogBuilder.setMessage("Yakin akan membatalkan order perawatan ini ?");
                // Yes gets kind 0, which cancels; no gets kind 1, which only dismisses. Both keep
                // this listener to read its adapter and position.
                alertDialogBuilder.setYesButton(new CancelOrderDialogListener(this, 0));
                alertDialogBuilder.setNoButton(new CancelOrderDialogListener(this, 1));
                alertDialogBuilder.create().show();
                return;
            default:

                Intent intent = new Intent(view.getContext(), PrintWeb.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The item is read at click time using the position captured at bind time.
                intent.putExtra("ANDROID_USER_DETAIL", ((ListItem) this.adapter.items.get(this.position)).payload);
                view.getContext().startActivity(intent);
        }

    }

}
