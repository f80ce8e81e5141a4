/*
 * Group kinds, each constant carrying its integer code in value.
 */
package app.domain

enum class GroupKind(val value: Int) {
    None(0),
    Booster(1),
    Challenge(2),
}
