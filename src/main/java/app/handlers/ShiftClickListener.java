/*
 * Handles clicks on a JadwalShiftDanPresensi screen. Mode 0 closes it. Mode 1 adds one to
 * monthOffset and any other mode subtracts one, then the schedule reloads for the new offset. The
 * offset lives on the screen, so repeated clicks add up.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.JadwalShiftDanPresensi;

final public class ShiftClickListener implements View.OnClickListener {
    public final int mode;
    public final JadwalShiftDanPresensi screen;

    public ShiftClickListener(JadwalShiftDanPresensi screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> screen.finish();
            case 1 -> {
                screen.monthOffset = screen.monthOffset + 1;
                screen.loadShift(screen.monthOffset);
            }
            default -> {
                screen.monthOffset = screen.monthOffset - 1;
                screen.loadShift(screen.monthOffset);
            }
        }
    }
}
