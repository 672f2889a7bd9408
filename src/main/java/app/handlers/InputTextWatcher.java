package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MainKaryawanActivity;

/**
 * Text watchers; kind 2 searches outlets as the user types, kind 3 enables the menu's enter
 * button while a password is typed.
 */
public final class InputTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public InputTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 2:
                ((LokasiTerdekat) this.owner).searchNearby(s.toString());
                return;
            default:
                MainKaryawanActivity activity = (MainKaryawanActivity) this.owner;
                // The active button shows only while the field holds text; the inactive one
                // stands in for it otherwise.
                if (s.length() > 0) {
                    activity.btnMasukEnterMenu.setVisibility(View.VISIBLE);
                    activity.btnDeactiveEnterMenu.setVisibility(View.INVISIBLE);
                } else {
                    activity.btnMasukEnterMenu.setVisibility(View.INVISIBLE);
                    activity.btnDeactiveEnterMenu.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
