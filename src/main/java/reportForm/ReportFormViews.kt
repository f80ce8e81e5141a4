package reportForm

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.config3.EnvironmentConfig
import app.ui.binding.AutoCompleteFormBinding

// The report form's views under the names of R.layout.report_form_bottomsheet.

internal val AutoCompleteFormBinding.btnReport: Button get() = submitButton
internal val AutoCompleteFormBinding.categoryEdit: AppCompatAutoCompleteTextView get() = autoInput
internal val AutoCompleteFormBinding.closeButton: ImageButton get() = clearButton
internal val AutoCompleteFormBinding.detailsEdit: EditText get() = manualInput
internal val AutoCompleteFormBinding.ivArrow: ImageView get() = iconImage
internal val AutoCompleteFormBinding.progressBar: ProgressBar get() = loadingBar
internal val AutoCompleteFormBinding.termscheckbox: CheckBox get() = optionCheck

/**
 * Whether water reports apply: only where the bottle programme (the source of water data) is
 * available.
 */
internal val EnvironmentConfig.USEC: Boolean get() = selected.isBluProgramAvailable
