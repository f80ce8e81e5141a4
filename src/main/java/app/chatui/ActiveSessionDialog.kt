/*
 * Shows a dialog whose title names the current session kind, read from the obreNiaPref
 * activityType preference, and dismisses itself when OK is clicked. The title is set once in
 * onViewCreated. OK clicks pass through ViewUtils.throttleClicks into a LifecycleSubscriber that
 * calls dismissDialog(false, false).
 */
package app.chatui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavelio.R
import app.base.dialog.BaseBindingDialogFragment
import app.ui.binding.ActiveSessionDialogBinding
import app.util.ViewUtils

/**
 * The title reads the same obreNiaPref activityType that the walk/bike reminder uses.
 */
class ActiveSessionDialog : BaseBindingDialogFragment<ActiveSessionDialogBinding>() {
  override fun createBinding(): ActiveSessionDialogBinding {
    return ActiveSessionDialogBinding.inflate(layoutInflater)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activeTypePref = requireContext().getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
    val obreNiaSessionType = activeTypePref.getString("activityType", "") ?: ""
    // Only the exact value BIKING gives the biking title. WALKING, any other value, or a missing
    // key (read as empty) gives the walking title.
    if (obreNiaSessionType == "BIKING") {
      val string = getString(R.string.active_session, getString(R.string.biking_session))
      (binding!! as ActiveSessionDialogBinding).title.text = string
    } else {
      val activeSession = getString(R.string.active_session, getString(R.string.walking_session))
      (binding!! as ActiveSessionDialogBinding).title.text = activeSession
    }
    val okButton = (binding!! as ActiveSessionDialogBinding).ok
    val clicks = ViewUtils.throttleClicks(okButton)
    val onOkClicked = io.reactivex.rxjava3.functions.Consumer<Unit> { dismissDialog(false, false) }
    val observer = app.rx.LifecycleSubscriber(onOkClicked)
    clicks.subscribe(observer)
    observer.isDisposed
  }
}
