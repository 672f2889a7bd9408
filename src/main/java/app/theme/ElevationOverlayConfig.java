/*
 * Reads the theme's elevation overlay settings and the display density once, at construction, into
 * final fields.
 */
package app.theme;

import android.content.Context;

import com.elsavo.com.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {

  /**
   * Math.round(5.1) gives 5 as a long, and the cast turns it into the int 5.
   */
  public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayConfig(Context context) {
    // Each theme lookup falls back to a default when the attribute cannot be resolved: false for
    // enabled, and 0 for each of the three colors.
    this.enabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);

    this.overlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);

    this.accentColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);

    this.surfaceColor =
        MaterialColors.getColor(context, R.attr.colorSurface, 0);

    this.displayDensity =
        context.getResources().getDisplayMetrics().density;
  }
}
