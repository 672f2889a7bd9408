/*
 * Click handler for a ResultAdapter row that captures the row index when it is built. Type 0 asks
 * for delete confirmation and hands itself to DeleteKaryaListener, which later reads its adapter
 * and position; any other type records the chosen image on the adapter and opens ViewHasilKaryaku
 * with the row's data.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.handlers.ListItem;
import app.receiver.AlertDialogBuilder;

import com.elsavo.com.ViewHasilKaryaku;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final ResultAdapter adapter;
    public final int position;

    public ItemClickListener(ResultAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                AlertDialogBuilder dialog = new AlertDialogBuilder(view.getContext());
                dialog.setTitle("KONFIRMASI");
                dialog.setMessage("Yakin akan menghapus hasil karya ini ?");
                // Yes gets type 0, which deletes the row; no gets type 1, which only dismisses.
                dialog.setYesButton(new DeleteKaryaListener(this, 0));
                dialog.setNoButton(new DeleteKaryaListener(this, 1));

                dialog.create().show();
                break;
            }

            default: {
                ArrayList items = this.adapter.items;
                int position = this.position;
                String[] parts = ((ListItem) items.get(position)).payload.split("\\|");

                // selectedImage joins the label with payload fields 1 and 2; label "A" with
                // payload "k|b|c" gives "A|b|c". It is kept on the shared adapter and also sent as
                // the IMAGE_HASIL extra.
                this.adapter.selectedImage = ((ListItem) this.adapter.items.get(position)).label + "|" + parts[1] + "|" + parts[2];

                Intent intent = new Intent(view.getContext(), ViewHasilKaryaku.class);
                intent.putExtra("ANDROID_KARYAWAN_ID", ((ListItem) this.adapter.items.get(position)).detail);
                // The user detail extra joins the item's key and payload field 0 with '@', so the
                // payload needs at least three fields for this branch.
                intent.putExtra("ANDROID_USER_DETAIL", ((ListItem) this.adapter.items.get(position)).key + "@" + parts[0]);
                intent.putExtra("IMAGE_HASIL", this.adapter.selectedImage);

                view.getContext().startActivity(intent);
                break;
            }
        }
    }
}
