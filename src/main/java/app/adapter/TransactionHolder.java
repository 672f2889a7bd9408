/*
 * Holds the views of a member-transaction row for viewType 6 of MultiTypeAdapter. The receipt
 * button is a TextView; MultiTypeAdapter gives it a new HistoryClickListener on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.recyclerview.widget.RecyclerView;

public final class TransactionHolder extends RecyclerView.ViewHolder {

    public TextView dateText;
    public TextView memberIdText;
    public TextView nameText;
    public TextView orderText;
    public TextView receiptText;
    public TextView paymentText;
    public TextView ratingText;
    public TextView receiptButton;
    public AppCompatRatingBar ratingBar;

    public TransactionHolder(View itemView) {
        super(itemView);
    }
}
