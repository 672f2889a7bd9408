/*
 * Handles clicks on an OmsetDanKomisi screen. Mode 0 closes it; every other mode reloads data for
 * the screen's current monthOffset without changing it.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.OmsetDanKomisi;

final public class OmsetClickListener implements View.OnClickListener {
    public final int mode;
    public final OmsetDanKomisi screen;

    public OmsetClickListener(OmsetDanKomisi screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> screen.finish();
            case 1 -> screen.loadOmsetData(screen.monthOffset);
            default -> screen.loadOmsetData(screen.monthOffset);
        }
    }
}
