package app.bottle

/**
 * Compare offset cumulative objects based on their index
 */
class OffsetIndexComparator : Comparator<OffsetCumulative> {
    /**
     * Ascending by index; objects with equal indexes compare as equal.
     */
    override fun compare(o1: OffsetCumulative, o2: OffsetCumulative): Int {
        return compareValues(o1.index, o2.index)
    }
}
