/*
 * Genders; value gives a localized label from string resources, while letter is always a fixed "M"
 * or "F".
 */
package app.domain

import app.resource.getString
import com.quavelio.R

enum class Gender {
  Male,
  Female;

  val value: String
    get() = when (this) {
      Male -> getString(R.string.male)
      Female -> getString(R.string.female)
    }

  val letter: String
    get() = when (this) {
      Male -> "M"
      Female -> "F"
    }
}
