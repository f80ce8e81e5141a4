/*
 * Wraps ActivityType.value as a property reference object; get casts its receiver to ActivityType
 * and returns the Int value.
 */
package galteren

import kotlin.jvm.internal.PropertyReference1Impl
import sustainability.ActivityType

/**
 * Property reference to [ActivityType.value]
 */
object EventTypeValueProperty : PropertyReference1Impl(ActivityType::class.java, "value", "getValue()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ActivityType).value
    }
}
