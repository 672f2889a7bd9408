/*
 * Opens the result viewer for a row's right entry: it splits sides[1] at "|", stores a summary
 * string in the adapter's imagePath, and passes it with the item's key, detail and right title as
 * intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.handlers.ListItem;

import com.elsavo.com.ViewHasilKaryaku;

import java.util.ArrayList;

public final class ResultOpenListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final String[] parts;
    public final int position;

    public ResultOpenListener(ResultAdapter adapter, String[] parts, int position) {
        this.adapter = adapter;
        this.parts = parts;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String[] right = this.parts[1].split("\\|");
        ResultAdapter adapter = this.adapter;

        ArrayList items = adapter.items;
        int row = this.position;

        // E.g. label "KA" and right fields "T|r/x.jpg|/f.jpg|d" give "KA|r/x.jpg|/f.jpg".
        adapter.imagePath = ((ListItem) items.get(row)).label + "|" + right[1] + "|" + right[2];

        Intent intent = new Intent(view.getContext(), ViewHasilKaryaku.class);

        // Key and right title are joined by "@", e.g. key "k1" and title "T" give "k1@T".
        intent.putExtra("ANDROID_USER_DETAIL", ((ListItem) adapter.items.get(row)).key + "@" + right[0]);
        intent.putExtra("ANDROID_KARYAWAN_ID", ((ListItem) adapter.items.get(row)).detail);
        intent.putExtra("IMAGE_HASIL", adapter.imagePath);

        view.getContext().startActivity(intent);
    }
}
