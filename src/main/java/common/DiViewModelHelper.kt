package common

import org.kodein.di.DirectDI
import org.kodein.type.TypeToken

/**
 * Builds a view model through Kodein for the hand-written ViewModelProvider factories.
 */
object DiViewModelHelper {
    /**
     * The instance bound to [type] under [tag] (null: the untagged binding). [message] is the
     * text of the failure when the binding yields nothing.
     */
    @JvmStatic
    fun viewModel(direct: DirectDI, type: TypeToken<*>, tag: Any?, message: String): Any {
        @Suppress("UNCHECKED_CAST")
        val instance: Any? = direct.Instance(type as TypeToken<Any>, tag)
        return instance ?: throw NullPointerException(message)
    }
}
