package app.marketplace

/**
 * Any Number whose toInt is 3 passes, such as 3L; other types throw.
 */
object ValueThreeTest : rq.c_2<Any> {
    // 3 is EditorInfo.IME_ACTION_SEARCH
    override fun test(value: Any) = (value as Number).toInt() == 3
}
