/*
 * Holds five static int arrays of attribute ids, grouped by view kind.
 */
package app.ui.styleable;

public final class StyleableIds {

    /**
     * Only the array reference is final and the elements stay writable. A value is read by its
     * position, so reordering changes what an index returns, and 16842960 appears here and in
     * frameAttrs.
     */
    public static final int[] toolbarAttrs = {
            16842960,
            2130969096,
            2130969183,
            2130969196,
            2130969413,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
            2130969760,
            2130969815
    };

    public static final int[] textAttrs = {
            16842755,
            16843245,
            2130968656,
            2130969692
    };

    public static final int[] buttonAttrs = {
            16844014,
            2130968579,
            2130969621,
            2130970229
    };

    public static final int[] imageAttrs = {
            2130969973
    };

    public static final int[] frameAttrs = {
            16842753,
            16842960,
            2130969833
    };
}
