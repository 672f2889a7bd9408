package app.receiver;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.standin.DropdownPopup;
import androidx.appcompat.app.standin.AlertController;
import androidx.appcompat.app.standin.AlertParams;

/**
 * With kind 0, owner is the AlertParams and target the AlertController. With any other kind,
 * owner is a DropdownPopup and target is unused.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ItemClickListener(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                AlertParams params = (AlertParams) this.owner;
                params.onClickListener.onClick(((AlertController) this.target).dialog, position);
                // The dialog closes after the item callback unless it is a single-choice list.
                if (!params.isSingleChoice) {
                    ((AlertController) this.target).dialog.dismiss();
                    return;
                }
                return;
            default:
                DropdownPopup popup = (DropdownPopup) this.owner;
                popup.spinner.setSelection(position);
                AdapterView spinner = popup.spinner;
                // The click is forwarded only when the spinner has its own item-click listener.
                // The popup is dismissed either way.
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
                return;
        }
    }
}
