/*
 * Subscription states, each constant carrying its integer code in value.
 */
package app.domain

enum class SubscriptionState(val value: Int){
    None(0),
    Inactive(1),
    Active(2),
    Cancelled(3),
    AutoCancelled(4)
}
