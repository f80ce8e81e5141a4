/*
 * Filter that passes only values whose integer form is 3; any input that is not a Number throws a
 * ClassCastException.
 */
package app.marketplace

object ValueThreeTest : io.reactivex.rxjava3.functions.Predicate<Any> {
    // 3 is EditorInfo.IME_ACTION_SEARCH
    override fun test(value: Any) = (value as Number).toInt() == 3
}
