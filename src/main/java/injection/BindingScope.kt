package injection

/** The same binding receiver as binding.BindingScope, under the name some providers import. */
typealias BindingScope = binding.BindingScope
