package app.bottle2

/**
 * Supplies an empty configurator that leaves iOS link parameters at their defaults.
 */
object IosParamsInit : (com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder) -> Unit by {}
