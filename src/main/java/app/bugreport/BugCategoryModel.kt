package app.bugreport

/**
 * A category label with a mutable selection flag; the secondary constructor ignores its Int
 * argument and leaves selected false.
 */
data class BugCategoryModel (val category: String = "", var selected: Boolean = false ) { constructor(category: String, @Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this(category) }
