/*
 * Feeds a RecyclerView from ListItem objects whose payload is a "|"-separated string, in one of
 * two layouts fixed at construction by viewType: 0 shows order-history rows, and any other value
 * shows message rows. onCreateViewHolder builds the holder for that layout, and onBindViewHolder
 * splits each payload, fills the texts, toggles the buttons and attaches click listeners that
 * carry the adapter and row position. Those listeners later read items back from this adapter, and
 * the cancel flow sets requestUrl and removes rows from items.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ListItem;
import app.http.ServerPoster;

import com.elsavo.com.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the click listeners; the cancel dialog removes entries from it directly and then
     * calls notifyDataSetChanged.
     */
    public final ArrayList items;
    public final int viewType;
    public final ServerPoster poster = new ServerPoster();
    public final HashMap requestParams = new HashMap();
    /**
     * Taken from the last inflated row view; null until the first holder is created.
     */
    public Context context;
    /**
     * Set by the cancel dialog just before it starts its request.
     */
    public String requestUrl;
    public HistoryAdapter(ArrayList items, int viewType) {
        this.viewType = viewType;
        if (viewType != 1) {
            this.items = items;
        } else {
            this.items = items;
        }
    }

    @Override
    public final int getItemCount() {
        // Both view types report the full list size.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                HistoryHolder holder = (HistoryHolder) viewHolder;
                // History payload fields used here: 1 booking code, 3 service, 4 date, 5 status;
                // the cancel flow also reads fields 6 and 7.
                String[] fields = ((ListItem) this.items.get(position)).payload.split("\\|");
                // The int addition runs before the string join, so position 0 shows "1.".
                holder.numberText.setText(position + 1 + ".");
                holder.serviceText.setText(fields[3]);
                holder.statusText.setText(fields[5]);
                holder.bookingCodeText.setText(fields[1]);
                holder.tanggalText.setText(fields[4]);
                // With booking code "-1" the row shows the cancel button, hides QR and displays
                // "-" instead of the code.
                boolean noBookingCode = fields[1].equals("-1");
                View qrView = holder.qrButton;
                View cancelView = holder.cancelButton;
                if (noBookingCode) {
                    qrView.setVisibility(View.INVISIBLE);
                    cancelView.setVisibility(View.VISIBLE);
                    holder.bookingCodeText.setText("-");
                } else {
                    // With a booking code present, QR is shown unless the status field is "-", and
                    // cancel stays hidden.
                    if (fields[5].equals("-")) {
                        qrView.setVisibility(View.INVISIBLE);
                    } else {
                        qrView.setVisibility(View.VISIBLE);
                    }
                    cancelView.setVisibility(View.INVISIBLE);
                }
                // Both listeners are attached even while their button is invisible, and they are
                // replaced on each bind so a reused holder points at its new position.
                cancelView.setOnClickListener(new OrderActionClickListener(this, position, 0));
                qrView.setOnClickListener(new OrderActionClickListener(this, position, 1));
                return;
            default:
                ActionHolder actionHolder = (ActionHolder) viewHolder;
                // Message payload fields 1 to 3 fill the texts, and field 4 equal to "1" shows the
                // delete button, so at least five fields are needed.
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");
                actionHolder.titleText.setText(parts[1]);
                actionHolder.subtitleText.setText(parts[2]);
                actionHolder.descText.setText(parts[3]);
                View deleteView = actionHolder.menuButton;
                if (parts[4].equals("1"))
                    deleteView.setVisibility(View.VISIBLE);
                else
                    deleteView.setVisibility(View.INVISIBLE);
                // Kind 3 makes the click open the delete-message confirmation.
                deleteView.setOnClickListener(new HistoryClickListener(this, position, 3));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Switches on the adapter's viewType rather than the type argument, so every holder
        // matches the layout chosen at construction.
        switch (this.viewType) {
            case 0:
                View historyView = AdapterUtils.inflate(parent, R.layout.rv_history, parent, false);
                this.context = historyView.getContext();
                HistoryHolder historyHolder = new HistoryHolder(historyView);
                historyHolder.tanggalText = historyView.findViewById(R.id.tanggalHistory);
                historyHolder.serviceText = historyView.findViewById(R.id.perawatanHistory);
                historyHolder.statusText = historyView.findViewById(R.id.statusHistory);
                historyHolder.bookingCodeText = historyView.findViewById(R.id.kodeBookingHistory);
                historyHolder.numberText = historyView.findViewById(R.id.noHistory);
                historyHolder.qrButton = historyView.findViewById(R.id.btnQRHistory);
                historyHolder.cancelButton = historyView.findViewById(R.id.btnBATAListory);
                return historyHolder;
            default:
                View messageView = AdapterUtils.inflate(parent, R.layout.rv_messages, parent, false);
                this.context = messageView.getContext();
                ActionHolder actionHolder = new ActionHolder(messageView);
                actionHolder.titleText = messageView.findViewById(R.id.JudulMessages);
                actionHolder.subtitleText = messageView.findViewById(R.id.txtLine1Messages);
                actionHolder.descText = messageView.findViewById(R.id.TglJamMessages);
                actionHolder.menuButton = messageView.findViewById(R.id.imgbtn_deleteMessage);
                return actionHolder;
        }
    }
}
