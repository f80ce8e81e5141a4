package app.resetpassword

import com.quavelio.data.models.api.ResetPasswordBody
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that sends [body] (new password + OTP id) through [viewModel]; the outcome is
 * posted to ResetPasswordViewModel.resetResult.
 */
@Suppress("FunctionName")
fun ResetPasswordJob(viewModel: ResetPasswordViewModel, body: ResetPasswordBody): suspend CoroutineScope.() -> Unit =
    { viewModel.resetPassword(body) }
