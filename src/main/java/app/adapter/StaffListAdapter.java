/*
 * Binds each ListItem payload to a two-text row from rv_staff: a running number on the left and
 * the first '#'-separated part on the right.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ListItem;

import com.elsavo.com.R;

import java.util.ArrayList;

/**
 * Lists the employees of an outlet. Each payload is "row#userId", and only the row is shown.
 */
public final class StaffListAdapter extends RecyclerView.Adapter {
    /**
     * No constructor fills this list, so it has to be assigned before the RecyclerView calls
     * getItemCount, which dereferences it.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultSimpleHolder holder = (ResultSimpleHolder) viewHolder;
        // A payload without '#' splits into one part, so the whole payload is shown.
        String[] parts = ((ListItem) this.items.get(position)).payload.split("\\#");
        // The int sum is taken before the string is joined, so position 0 shows "1.".
        holder.titleLeft.setText(position + 1 + ".");
        holder.titleRight.setText(parts[0]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = AdapterUtils.inflate(parent, R.layout.rv_staff, parent, false);
        ResultSimpleHolder holder = new ResultSimpleHolder(view);
        holder.titleLeft = view.findViewById(R.id.noKaryawanOutlet);
        holder.titleRight = view.findViewById(R.id.namaKaryawanOutlet);
        return holder;
    }
}
