package binding

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeToken

/**
 * What a binding's lambda receives, as the app's providers in app/di read it: the Kodein binding
 * receiver ([bindingDI]) with lookups by a full type token. Built in the modules as
 * `BindingScope(this)`.
 */
class BindingScope(val bindingDI: NoArgBindingDI<*>) {
    val container: BindingScope get() = this

    fun container(): BindingScope = this

    fun directDI(): BindingScope = this

    /** The instance bound to [type] (no tag), resolved from the container being built. */
    fun <T : Any> instance(type: TypeToken<T>): T = bindingDI.Instance(type)
}
