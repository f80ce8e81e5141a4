/*
 * Orders bottles by date, with a null date sorting before any set date.
 */
package app.bottle

class BottleDateComparator : Comparator<BottleData> {
    override fun compare(o1: BottleData, o2: BottleData): Int {
        return compareValues(o1.date, o2.date)
    }
}
