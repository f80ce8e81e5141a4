/*
 * Returns false when yf.a_2.b reports either class, when i.f(i.a()) or e0_2.w() is true, or when
 * anything throws. Otherwise it returns whether c_2.a(i.a()) is non-null, caching that answer in
 * c_2.b.
 */
package of

import ef.i
import app.facebook.e0_2

object a_2 {
    @JvmStatic
    fun a(): Boolean {
        if (yf.a_2.b(a_2::class.java)) return false
        return try {
            if (!i.f(i.a()) && !e0_2.w()) {
                if (yf.a_2.b(c_2::class.java)) return false
                try {
                    // A null c_2.b means not computed yet, so later calls reuse the stored answer
                    // without calling c_2.a again.
                    val autolog = c_2.b ?: run {
                        val res = c_2.a(i.a()) != null
                        c_2.b = res
                        res
                    }
                    autolog
                } catch (t: Throwable) {
                    yf.a_2.a(c_2::class.java, t)
                    false
                }
            } else {
                false
            }
        } catch (t: Throwable) {
            yf.a_2.a(a_2::class.java, t)
            false
        }
    }

    @JvmField
    val b: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe",
    )
}
