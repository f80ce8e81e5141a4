package listeners

/** Told when a sideways drag is taken over by a HorizontalScrollConstraintLayout. */
fun interface HorizontalScrollListener {
    fun onHorizontalScroll()
}
