/*
 * Holds a verification screen inside a NestedScrollView: the OtpView input, a verify Button, a
 * RoundedButton for resending and a progress bar. The constructor stores each argument and getRoot
 * returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.otp.OtpView;
import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class OtpVerificationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A plain Button, separate from the RoundedButton used for resending.
   */
  @NonNull
  public final Button verifyButton;

  @NonNull
  public final RoundedButton resendButton;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final ProgressBar loadingBar;

  public OtpVerificationBinding(@NonNull NestedScrollView rootView, @NonNull Button verifyButton,
      @NonNull RoundedButton resendButton, @NonNull OtpView otpView,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.resendButton = resendButton;
    this.otpView = otpView;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
