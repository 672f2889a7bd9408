package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Shows results two per row. Each payload is "left@right", and each side is a "|"-separated entry:
 * HTML title, remote image path, local file path, date, plus a fifth field used when deleting.
 */
public final class ResultAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public Context context;
    public HashMap headers;
    public String imagePath;
    public ServerPoster imageCache;

    public String selectedUrl;
    public String deleteUrl;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ResultItemHolder resultItemHolder = (ResultItemHolder) viewHolder;
        ArrayList items = this.items;
        // Items labelled "M" (surrounding spaces ignored) show no delete buttons.
        if (((ListItem) items.get(i)).label.trim().equals("M")) {
            resultItemHolder.deleteRightButton.setVisibility(View.INVISIBLE);
            resultItemHolder.deleteLeftButton.setVisibility(View.INVISIBLE);
        } else {
            resultItemHolder.deleteRightButton.setVisibility(View.VISIBLE);
            resultItemHolder.deleteLeftButton.setVisibility(View.VISIBLE);
        }
        String[] split = ((ListItem) items.get(i)).payload.split("\\@");
        // Without "@" the whole payload is the left entry; it needs at least four "|"-fields, or
        // split2[3] throws.
        String[] split2 = (split.length > 1 ? split[0] : ((ListItem) items.get(i)).payload).split("\\|");
        Spanned fromHtml = Html.fromHtml(split2[0]);
        TextView textView = resultItemHolder.titleLeft;
        textView.setText(fromHtml);
        resultItemHolder.dateLeft.setText(split2[3]);
        if (((ListItem) items.get(i)).label.trim().equals("M")) {
            ImageView imageView = resultItemHolder.imageLeft;
            // A remote path of "-1" loads nothing and clears the reused holder's picture. Otherwise
            // it needs at least four "/"-parts, and the fourth names the file, e.g. "a/b/c/x.jpg"
            // gives "x.jpg".
            if (!split2[1].equals("-1")) {
                String[] split3 = split2[1].split("\\/");
                RequestCreator request = Picasso.get().load("https://service.example/images/hasil_karya/" + split3[3]);
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.noFade();
                request.into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            // If the local file is missing, the picture the reused holder showed before is cleared.
            File file = new File(split2[2]);
            if (file.exists()) {
                resultItemHolder.imageLeft.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                resultItemHolder.imageLeft.setImageDrawable(null);
            }
        }
        // Reset before the check because holders are reused; a row with no right entry must not
        // show the previous row's right half.
        resultItemHolder.rightLayout.setVisibility(View.INVISIBLE);
        if (split.length > 1) {
            resultItemHolder.rightLayout.setVisibility(View.VISIBLE);
            String[] split4 = split[1].split("\\|");
            // After binding, imagePath holds the local path of the last bound row's right entry;
            // ResultOpenListener overwrites it on tap.
            this.imagePath = split4[2];
            Spanned fromHtml2 = Html.fromHtml(split4[0]);
            TextView textView2 = resultItemHolder.titleRight;
            textView2.setText(fromHtml2);
            resultItemHolder.dateRight.setText(split4[3]);
            // The right image is remote for "M" and "KA" labels and a local file for any other
            // label.
            if (!((ListItem) items.get(i)).label.trim().equals("M") && !((ListItem) items.get(i)).label.trim().equals("KA")) {
                File file2 = new File(split4[2]);
                if (file2.exists()) {
                    resultItemHolder.imageRight.setImageBitmap(BitmapFactory.decodeFile(file2.getAbsolutePath()));
                } else {
                    resultItemHolder.imageRight.setImageDrawable(null);
                }
            } else if (!split4[1].equals("-1")) {
                String[] split5 = split4[1].split("\\/");
                RequestCreator request = Picasso.get().load("https://service.example/images/hasil_karya/" + split5[3]);
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.noFade();
                request.into(resultItemHolder.imageRight);
            } else {
                resultItemHolder.imageRight.setImageDrawable(null);
            }
        }
        // Listeners are rebuilt on every bind so they carry this row's position and split payload.
        resultItemHolder.deleteLeftButton.setOnClickListener(new ItemClickListener(this, i, 0));
        resultItemHolder.imageLeft.setOnClickListener(new ItemClickListener(this, i, 1));
        resultItemHolder.imageRight.setOnClickListener(new ResultOpenListener(this, split, i));
        resultItemHolder.deleteRightButton.setOnClickListener(new ActionClickListener(this, split, resultItemHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        View itemView = MessageFormatter.inflate(recyclerView, R.layout.rv_hasil_karyaku, recyclerView, false);
        // context is replaced by each newly inflated row's context.
        this.context = itemView.getContext();
        ResultItemHolder holder = new ResultItemHolder(itemView);
        holder.titleLeft = (TextView) itemView.findViewById(R.id.jdlHasKarKiri);
        holder.titleRight = (TextView) itemView.findViewById(R.id.jdlHasKarKanan);
        holder.dateLeft = (TextView) itemView.findViewById(R.id.tglHasKarKiri);
        holder.dateRight = (TextView) itemView.findViewById(R.id.tglHaskarKanan);
        holder.imageLeft = (ImageView) itemView.findViewById(R.id.imgHKKiri);
        holder.imageRight = (ImageView) itemView.findViewById(R.id.imgHKKanan);
        LinearLayout leftLayout = (LinearLayout) itemView.findViewById(R.id.LL_kiri);
        holder.rightLayout = (LinearLayout) itemView.findViewById(R.id.LL_kanan);
        holder.deleteLeftButton = (ImageButton) itemView.findViewById(R.id.del_kiri);
        holder.deleteRightButton = (ImageButton) itemView.findViewById(R.id.del_kanan);
        return holder;
    }

}
