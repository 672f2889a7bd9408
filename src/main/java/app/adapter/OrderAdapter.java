package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ListItem;

import com.elsavo.com.R;

import java.util.ArrayList;

/**
 * Serves three lists with RatingDetailHolder rows. viewType 0 shows an employee's orders, and the
 * row button opens the receipt. viewType 1 shows the omset history. viewType 2 shows an outlet's
 * stylists, and the row button opens the stylist's work results.
 */
public final class OrderAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final int viewType;
    public Context context;

    public OrderAdapter(ArrayList items, int viewType) {
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RatingDetailHolder holder = (RatingDetailHolder) viewHolder;
        String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");
        switch (this.viewType) {
            case 0:
                // Order fields: 0 transaction, 1 receipt, 2 outlet, 3 time, 4 date, 5 payment,
                // 7 member name, 8 rating.
                holder.dateText.setText(parts[4]);
                holder.timeText.setText(parts[3]);
                holder.codeText.setText(parts[1]);
                holder.nameText.setText(parts[7]);
                holder.amountText.setText(parts[5]);
                holder.ratingBar.setRating(Float.parseFloat(parts[8]));
                holder.viewButton.setOnClickListener(new HistoryClickListener(this, position, 0));
                return;
            case 1:
                // Omset fields: 0 period, 1 omset, 2 commission, 3 non-member commission.
                holder.dateText.setText(parts[0]);
                holder.amountText.setText(parts[1]);
                holder.codeText.setText(parts[2]);
                holder.nameText.setText(parts[3]);
                holder.ratingBar.setVisibility(View.GONE);
                holder.viewButton.setVisibility(View.GONE);
                return;
            default:
                // Stylist fields: 0 employee id, 1 name, 2 position, 4 rating.
                holder.nameText.setText(parts[1]);
                holder.codeText.setText(parts[2]);
                holder.ratingBar.setRating(Float.parseFloat(parts[4]));
                holder.viewButton.setOnClickListener(new HistoryClickListener(this, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = AdapterUtils.inflate(parent, R.layout.rv_order, parent, false);
        this.context = view.getContext();
        RatingDetailHolder holder = new RatingDetailHolder(view);
        holder.dateText = view.findViewById(R.id.tanggalOrder);
        holder.timeText = view.findViewById(R.id.jamOrder);
        holder.codeText = view.findViewById(R.id.kodeOrder);
        holder.nameText = view.findViewById(R.id.namaOrder);
        holder.amountText = view.findViewById(R.id.jumlahOrder);
        holder.ratingBar = view.findViewById(R.id.ratingOrder);
        holder.viewButton = view.findViewById(R.id.btnLihatOrder);
        return holder;
    }
}
