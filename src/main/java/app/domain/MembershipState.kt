/*
 * Membership states, each constant carrying its integer code in value.
 */
package app.domain

enum class MembershipState(val value: Int) {
    None(0),
    New(1),
    Active(2),
    Inactive(3)
}
