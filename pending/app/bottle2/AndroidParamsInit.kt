package app.bottle2

/**
 * Does nothing, so the Android parameters object is used exactly as constructed.
 */
object AndroidParamsInit : (hl.a_2) -> Unit by {}
