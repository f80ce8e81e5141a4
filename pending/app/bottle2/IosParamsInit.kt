package app.bottle2

/**
 * Does nothing, so the iOS parameters object is used exactly as constructed.
 */
object IosParamsInit : (hl.c_2) -> Unit by {}
