package app.common;

import android.view.View;

import app.handlers.ShiftScheduleTask;

import com.elsavo.com.InputJadwalShift;

/**
 * Submit button of the shift modal. karyawanParts is the split employee record of the screen.
 */
public final class ShiftSubmitListener implements View.OnClickListener {
    public final InputJadwalShift screen;
    public final String[] karyawanParts;
    public final int kind;

    public ShiftSubmitListener(InputJadwalShift screen, String[] karyawanParts, int kind) {
        this.screen = screen;
        this.karyawanParts = karyawanParts;
        this.kind = kind;
    }

    /**
     * Sends user id, employee id, outlet id and the tapped row to the screen's url with mode 0,
     * whose result closes the modal and reloads the list.
     */
    @Override
    public final void onClick(View view) {
        String param = screen.userId + "|" + karyawanParts[0] + "|" + karyawanParts[4] + "|" + screen.selectedDate;
        new ShiftScheduleTask(screen, 0).execute(new String[]{param});
    }
}
