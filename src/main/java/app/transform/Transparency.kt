/*
 * Lists three transparency modes: unchanged, translucent and opaque.
 */
package app.transform

enum class Transparency {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE;
}
