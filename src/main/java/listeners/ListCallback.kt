package listeners

interface ListCallback {
    fun onItemsLoaded(items: ArrayList<*>)
}
