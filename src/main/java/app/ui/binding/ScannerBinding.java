/*
 * Holds a scanner screen's views under a ConstraintLayout root: a back ImageButton, a progress
 * bar, a CoordinatorLayout and a DecoratedBarcodeView from the barcodescanner library, which shows
 * the camera preview used for scanning. The constructor stores each argument and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBinding;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Scanning is started and stopped through this view's own methods, not through the binding.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
