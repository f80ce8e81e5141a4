package pointsystem

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.bottle2.DialogHelper
import com.quavelio.R

/** Shown once after the update that changed how points are earned. */
class NewPointSystemDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DialogHelper.buildDialog(
            requireContext(),
            getString(R.string.new_point_system_title),
            getString(R.string.new_point_system_message)
        )
}
