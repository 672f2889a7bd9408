/*
 * Handles clicks on a LocationKaryawan2 screen. Modes 0 and 1 close the screen. Any other mode
 * submits the order, but only once the last item of the screen's list is completely visible;
 * otherwise a warning dialog asks the user to scroll to the end.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.receiver.AlertDialogBuilder;

import com.elsavo.com.LocationKaryawan2;

final public class LocationClickListener implements View.OnClickListener {
    public final int mode;
    public final LocationKaryawan2 screen;

    public LocationClickListener(LocationKaryawan2 screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> screen.finish();
            case 1 -> screen.finish();
            default -> {
                // Stays 0 when there is no list or when it is not laid out by a
                // LinearLayoutManager, so with a count above 1 the warning is shown.
                int lastVisiblePosition = 0;
                if (screen.recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = screen.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                }

                // The order can only be sent once the list has been scrolled to its end
                if (screen.count > 0) {
                    // For example, with a count of 5, position 4 must be completely visible.
                    if (lastVisiblePosition >= (screen.count - 1)) {
                        screen.url = "https://api.beautycenter.example/android/orderPerawatan.php";
                        // screen.url is replaced first, and then the screen's memberId is sent by
                        // a mode 0 LocationLoadTask.
                        new LocationLoadTask(screen, 0).execute(new String[]{screen.memberId});
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(screen);
                        builder.setTitle("PERINGATAN");
                        builder.setMessage("Pastikan scroll sampai selesai untuk menyelesaikan order transaksi");
                        builder.setDialogIcon();
                        builder.setNotCancelable();
                        builder.setOkButton(new GenericDialogListener(1, this));
                        builder.create().show();
                    }
                }
            }
        }
    }
}
