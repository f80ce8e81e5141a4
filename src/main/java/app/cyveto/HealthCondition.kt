/*
 * Row model for one health condition; checked starts true unless given.
 */
package app.cyveto

import app.domain.HealthHabit

class HealthCondition(val type:HealthHabit = HealthHabit.SLEEP, val description:String = "",val title:String = "", var checked:Boolean =true)
