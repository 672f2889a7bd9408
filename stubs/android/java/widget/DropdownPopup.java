// Stand-in for AppCompat's AppCompatSpinner.DropdownPopup; only for code the app never reaches.
package widget;

import android.widget.Adapter;
import android.widget.AdapterView;

public final class DropdownPopup {
    public AdapterView spinner;
    public Adapter adapter;

    public void dismiss() {
    }
}
