/*
 * Emirates with numeric codes and icons; Default uses -1 and the unknown-location icon.
 */
package app.domain

import com.quavelio.R

enum class Emirate(val value: Int, val icon: Int) {
    Default(value = -1, icon = R.drawable.ic_unkown_location),
    Dubai(value = 0, icon = 2131231509),
    AbuDhabi(value = 1, icon = 2131231432);
}
