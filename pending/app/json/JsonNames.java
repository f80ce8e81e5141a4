/*
 * Holds five JSON key names, built once through c_2.a_2.a.
 */
package app.json;

import u9.c_2;

public final class JsonNames {
    public static final c_2.a_2 NAMES = c_2.a_2.a("nm", "p", "s", "r", "hd");
}
