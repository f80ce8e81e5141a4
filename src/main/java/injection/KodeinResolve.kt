package injection

import org.kodein.di.DirectDI
import org.kodein.type.TypeToken

/**
 * Resolves the instance bound to [type] (under [tag], null for the untagged binding) from [di], as
 * the Kodein view-model factories do. [message] is the text of the cast failure callers report
 * when the result is not the type they asked for.
 */
fun <T : Any> resolveInstance(di: DirectDI, type: TypeToken<T>, tag: Any?, message: String): T =
    di.Instance(type, tag)
