/*
 * Holds three single-element int arrays of attribute ids as public constants.
 */
package app.navigation;

public final class DialogThemeAttrs {
    public static final int[] attrsPrimary = {16842755};
    public static final int[] attrsSecondary = {16842755};
    public static final int[] attrsTertiary = {2130969083};
}
