/*
 * Subscription kinds with numeric codes; None uses -1 and the others run from 0 to 5.
 */
package app.domain

enum class SubscriptionType(val value: Int) {
    None(value = -1),
    PurchaseFreeTrial(value = 0),
    FreeSubscription(value = 1),
    CorporateSeat(value = 2),
    PaidSubscription(value = 3),
    Corporate(value = 4),
    Redeemable(value = 5)
}
