package app.bottle

/**
 * Order offset-cumulative objects by their index
 */
class OffsetIndexOrder : Comparator<OffsetCumulative> {
    /**
     * Same ascending index order as OffsetIndexComparator.
     */
    override fun compare(o1: OffsetCumulative, o2: OffsetCumulative): Int {
        return compareValues(o1.index, o2.index)
    }
}
