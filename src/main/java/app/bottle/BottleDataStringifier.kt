/*
 * Function object that turns a BottleData into its generated data-class toString text.
 */
package app.bottle

object BottleDataStringifier : (BottleData) -> String {
    override fun invoke(bottleData: BottleData): String {
        return bottleData.toString()
    }

}
