/*
 * Static wrappers around newer platform APIs. They build window-insets animation bounds from lower
 * and upper insets, clear a system bar appearance flag, and create a CloseGuard.
 */
package app.events;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public final class InsetsApiHelper {
  public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }

  /** Clears the light navigation bar appearance flag (16). */
  public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
    // A value of 0 under mask 16 turns off only that flag and leaves the other appearance flags as
    // they were.
    windowInsetsController.setSystemBarsAppearance(0, 16);
  }

  public static CloseGuard createCloseGuard() {
    return new CloseGuard();
  }
}
