/*
 * Supplies an empty configurator that leaves Android link parameters at their defaults.
 */
package app.bottle2

object AndroidParamsInit : (com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder) -> Unit by {}
