/*
 * User types, each constant carrying its integer code in value.
 */
package app.domain

enum class UserType(val value: Int) {
    OTHER(0),
    ENTERTAINER(1) ;
}
