/*
 * The states a user can be in, in declaration order.
 */
package app.domain

enum class UserState {
  Tour,
  Initial,
  LoggedIn,
  Onboarded,
  LoggedOut,
  Rooted
}
