package sizing

import android.view.ViewGroup

/**
 * Event that calls [f5.b_2.e0] and [f5.b_2.o0] on a listener; also holds static sizing and text unit helpers.
 */
class SizeUtils(
    event: f5.b_2.a_2,
    name: String,
    first: Long,
    second: Long
) : a5.m_2.a_2<f5.b_2> {

    /**
     * Calls e0 and then o0 on the listener, always in that order.
     */
    override fun invoke(listener: f5.b_2) {
        listener.e0()
        listener.o0()
    }

    companion object {

        /**
         * Resolve each dimension given the layout and measured dimensions as well as the padding.
         */
        @JvmStatic
        fun resolveDimension(
            layoutSize: Int,
            measuredSize: Int,
            padding: Int
        ): Dimension? = when {
            // WRAP_CONTENT yields Undefined before padding matters. Otherwise layout 200 with
            // padding 16 gives Pixels(184). A layout value that leaves nothing positive falls back
            // to the measured size. Null means neither leaves a positive size yet.
            layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            (layoutSize - padding) > 0 -> Dimension.Pixels(layoutSize - padding)
            (measuredSize - padding) > 0 -> Dimension.Pixels(measuredSize - padding)
            else -> null
        }

        /**
         * Try to fetch the current width/height of the view, or null if either cannot be resolved yet.
         */
        @JvmStatic
        fun getViewSize(resolver: ViewSizeResolver<*>): Size? {
            // Fetch the layout parameters and dimensions.
            val lp = resolver.view.layoutParams
            val widthPx = resolver.view.width
            val heightPx = resolver.view.height
            val widthPadding = if (resolver.subtractPadding) {
                resolver.view.run { paddingLeft + paddingRight }
            } else 0
            val heightPadding = if (resolver.subtractPadding) {
                resolver.view.run { paddingTop + paddingBottom }
            } else 0

            // Missing LayoutParams counts as -1, the MATCH_PARENT value, so the measured size
            // decides. A null for either side makes the whole result null.
            val width = this.resolveDimension(lp?.width ?: -1, widthPx, widthPadding) ?: return null
            val height = this.resolveDimension(lp?.height ?: -1, heightPx, heightPadding) ?: return null
            return Size(width, height)
        }

        /**
         * Convert an Sp [textUnit] to pixels. Only Sp can convert to Px.
         */
        @JvmStatic
        fun t2.d_2.toPx(textUnit: Long): Float {
            // 4294967296L is the Sp unit type.
            check(t2.r_2.a(t2.q_2.b(textUnit), 4294967296L)) { "Only Sp can convert to Px" }
            // Use the non-linear font scale converter when it applies.
            if (l0() >= u2.b_2.c && !(t2.k_2.a.value as Boolean)) {
                // If the converter is null, the same linear scaling as the fallback path below is
                // used.
                val converter = u2.b_2.a(l0())
                return converter?.b(t2.q_2.c(textUnit)) ?: (l0() * t2.q_2.c(textUnit))
            }
            // Linear path: if l0() returns 2.0, an Sp value of 14 gives 28 px.
            return l0() * t2.q_2.c(textUnit)
        }

        /**
         * Convert [px] pixels to an Sp text unit.
         */
        @JvmStatic
        fun t2.j_2.toSp(px: Float): Long {
            // Use the non-linear font scale converter when it applies.
            if (l0() >= u2.b_2.c && !(t2.k_2.a.value as Boolean)) {
                val converter = u2.b_2.a(l0())
                return uh.a_2.x(converter?.a(px) ?: (px / l0()), 4294967296L)
            }
            // Inverse of the linear toPx path: 28 px with l0() of 2.0 gives 14, tagged with the
            // same unit constant.
            return uh.a_2.x(px / l0(), 4294967296L)
        }

        @JvmStatic
        fun attach(host: k1.q_2, node: k1.j0_2) {
            host.j(node, 1)
        }

        @JvmStatic
        fun concat3(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun throwNull(first: Int, second: Int, type: Class<*>) {
            // Always throws NullPointerException, whatever the arguments.
            throw NullPointerException()
        }
    }
}
