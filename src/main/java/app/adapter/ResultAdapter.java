/*
 * Shows result rows that each hold a left entry and an optional right entry: the ListItem payload
 * is split at "@" into sides, and each side at "|" into an HTML title, a remote image path, a
 * local file path, a date and a fifth field that the delete flow sends. The label picks the
 * picture source: "M" loads both sides from the server and hides the delete buttons, "KA" loads
 * the right side from the server and the left from a local file, and any other label uses local
 * files for both. Listeners attached on bind carry this adapter, the row position and the split
 * sides.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ListItem;
import app.http.ServerPoster;

import com.elsavo.com.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ResultAdapter extends RecyclerView.Adapter {
    /**
     * Read by the click and dialog listeners, which also replace entries in it.
     */
    public ArrayList items;
    /**
     * Taken from the last inflated row view.
     */
    public Context context;
    public HashMap requestParams;
    /**
     * Overwritten with the right entry's local path on every bind and with a composed string by
     * ResultOpenListener, so it holds whatever was written last.
     */
    public String imagePath;
    public ServerPoster poster;

    public String selectedImage;
    /**
     * Set by the delete dialog before it starts its request.
     */
    public String deleteUrl;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultItemHolder holder = (ResultItemHolder) viewHolder;
        ArrayList items = this.items;
        // The label is trimmed before comparing, so " M " also counts as "M".
        if (((ListItem) items.get(position)).label.trim().equals("M")) {
            holder.deleteRightButton.setVisibility(View.INVISIBLE);
            holder.deleteLeftButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteRightButton.setVisibility(View.VISIBLE);
            holder.deleteLeftButton.setVisibility(View.VISIBLE);
        }
        String[] sides = ((ListItem) items.get(position)).payload.split("\\@");
        // Without "@" the whole payload is the left entry; it needs at least four "|"-fields, or
        // left[3] throws.
        String[] left = (sides.length > 1 ? sides[0] : ((ListItem) items.get(position)).payload).split("\\|");
        // left[0] is rendered as HTML markup, not plain text.
        Spanned leftTitle = Html.fromHtml(left[0]);
        TextView leftTitleView = holder.titleLeft;
        leftTitleView.setText(leftTitle);
        holder.dateLeft.setText(left[3]);
        if (((ListItem) items.get(position)).label.trim().equals("M")) {
            ImageView leftImage = holder.imageLeft;
            // A remote path of "-1" loads nothing and clears the reused holder's picture. Otherwise
            // it needs at least four "/"-parts, and the fourth names the file, e.g. "a/b/c/x.jpg"
            // gives "x.jpg".
            if (!left[1].equals("-1")) {
                String[] leftPathParts = left[1].split("\\/");
                RequestCreator request = Picasso.get().load("https://service.example/images/hasil_karya/" + leftPathParts[3]);
                // fit() scales the picture to the ImageView's size, NO_STORE keeps it out of
                // Picasso's memory cache, and noFade shows it without the fade-in.
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.noFade();
                request.into(leftImage);
            } else {
                leftImage.setImageDrawable(null);
            }
        } else {
            // If the local file is missing, the picture the reused holder showed before is cleared.
            File leftFile = new File(left[2]);
            if (leftFile.exists()) {
                holder.imageLeft.setImageBitmap(BitmapFactory.decodeFile(leftFile.getAbsolutePath()));
            } else {
                holder.imageLeft.setImageDrawable(null);
            }
        }
        // Reset to hidden first because holders are reused; only a row with a right side shows it
        // again.
        holder.rightLayout.setVisibility(View.INVISIBLE);
        if (sides.length > 1) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            String[] right = sides[1].split("\\|");
            this.imagePath = right[2];
            Spanned rightTitle = Html.fromHtml(right[0]);
            TextView rightTitleView = holder.titleRight;
            rightTitleView.setText(rightTitle);
            holder.dateRight.setText(right[3]);
            // The right side uses a local file unless the label is "M" or "KA", in which case the
            // remote path is loaded; the left side loads remotely only for "M".
            if (!((ListItem) items.get(position)).label.trim().equals("M") && !((ListItem) items.get(position)).label.trim().equals("KA")) {
                File rightFile = new File(right[2]);
                if (rightFile.exists()) {
                    holder.imageRight.setImageBitmap(BitmapFactory.decodeFile(rightFile.getAbsolutePath()));
                } else {
                    holder.imageRight.setImageDrawable(null);
                }
            } else if (!right[1].equals("-1")) {
                String[] rightPathParts = right[1].split("\\/");
                RequestCreator request = Picasso.get().load("https://service.example/images/hasil_karya/" + rightPathParts[3]);
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.noFade();
                request.into(holder.imageRight);
            } else {
                holder.imageRight.setImageDrawable(null);
            }
        }
        // Listeners are replaced on every bind so a reused holder acts on its new row; the left
        // side uses ItemClickListener kinds 0 and 1.
        holder.deleteLeftButton.setOnClickListener(new ItemClickListener(this, position, 0));
        holder.imageLeft.setOnClickListener(new ItemClickListener(this, position, 1));
        // Both right-side listeners receive sides and read sides[1] when clicked.
        holder.imageRight.setOnClickListener(new ResultOpenListener(this, sides, position));
        // Kind 0 makes the right delete button ask for confirmation; the holder is passed so the
        // dialog can hide rightLayout and read the current adapter position.
        holder.deleteRightButton.setOnClickListener(new ActionClickListener(this, sides, holder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only one row layout exists, so the type argument is not consulted.
        View itemView = AdapterUtils.inflate(parent, R.layout.rv_hasil_karyaku, parent, false);
        this.context = itemView.getContext();
        ResultItemHolder holder = new ResultItemHolder(itemView);
        holder.titleLeft = itemView.findViewById(R.id.jdlHasKarKiri);
        holder.titleRight = itemView.findViewById(R.id.jdlHasKarKanan);
        holder.dateLeft = itemView.findViewById(R.id.tglHasKarKiri);
        holder.dateRight = itemView.findViewById(R.id.tglHaskarKanan);
        holder.imageLeft = itemView.findViewById(R.id.imgHKKiri);
        holder.imageRight = itemView.findViewById(R.id.imgHKKanan);
        holder.rightLayout = itemView.findViewById(R.id.LL_kanan);
        holder.deleteLeftButton = itemView.findViewById(R.id.del_kiri);
        holder.deleteRightButton = itemView.findViewById(R.id.del_kanan);
        return holder;
    }

}
