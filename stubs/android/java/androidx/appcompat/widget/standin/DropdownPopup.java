// Stand-in for AppCompat's AppCompatSpinner.DropdownPopup (private there); only for code the app never reaches.
package androidx.appcompat.widget.standin;

import android.widget.Adapter;
import android.widget.AdapterView;

public final class DropdownPopup {
    public AdapterView spinner;
    public Adapter adapter;

    public void dismiss() {
    }
}
